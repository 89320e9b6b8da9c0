/*
 * Gson model for one chapter, filled from the "id" and "chapter_name" keys. Unlike the other
 * models it also has setters. Its toString returns the chapter name, which is null if that key was
 * never set.
 */
package com.edu.myacademybd.model.chapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Chapter {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("chapter_name")
    @Expose
    private String chapterName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    @Override
    public String toString(){
        return getChapterName();
    }
}
