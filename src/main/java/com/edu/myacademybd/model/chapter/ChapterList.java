/*
 * Gson wrapper whose "chapters" array becomes the chapter list; the list stays null when the key
 * is missing.
 */
package com.edu.myacademybd.model.chapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChapterList {

    @SerializedName("chapters")
    @Expose
    private List<Chapter> chapters = null;


    public List<Chapter> getChapters() {
        return chapters;
    }
}
