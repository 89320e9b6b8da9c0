/*
 * Holds one listed video's title, image code, video code and vt, all set once in the constructor.
 * Only the title and video code can be read back.
 */
package com.edu.myacademybd.model.item;

import java.io.Serializable;

/**
 * Serializable, so it can be sent whole in an Intent extra.
 */
public class VideoItem implements Serializable {

    private String title;
    private String imgCode;
    private String videoCode;
    private String vt;

    public VideoItem(String title, String imgCode, String videoCode, String vt) {
        this.title = title;
        this.imgCode = imgCode;
        this.videoCode = videoCode;
        this.vt = vt;
    }

    public String getTitle() {
        return title;
    }

    /**
     * VideoPlayActivity puts this after /embed/ to build the player URL.
     */
    public String getVideoCode() {
        return videoCode;
    }
}
