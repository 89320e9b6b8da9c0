package com.edu.myacademybd.model.chapter;

/**
 * One class of the digital-book picker; toString gives the title, so a spinner shows it.
 */
public class ClassInfo {

    private String id;
    private String link;
    private String title;

    public ClassInfo(String id, String link, String title) {
        this.id = id;
        this.link = link;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return title;
    }
}
