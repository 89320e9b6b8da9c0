/*
 * Gson model for one video entry, read from the "video_id" and "video_title" JSON keys. It
 * implements Serializable, so instances can go through standard Java serialization.
 */
package com.edu.myacademybd.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Video implements Serializable {

    @SerializedName("video_id")
    @Expose
    private String videoId;
    @SerializedName("video_title")
    @Expose
    private String videoTitle;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }
}
