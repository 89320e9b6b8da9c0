/*
 * Gson wrapper that maps the response key spelled "vedios" to the video list, which stays null
 * when absent.
 */
package com.edu.myacademybd.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoList {

    @SerializedName("vedios")
    @Expose
    private List<Video> videos = null;


    public List<Video> getVideos() {
        return videos;
    }
}
