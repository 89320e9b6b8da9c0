package com.edu.myacademybd.model;

/**
 * Holds a title with an int id; both are fixed at construction. toString gives the title, so a
 * spinner shows it.
 */
public class IndexedTitle {

    private String title;
    private int id;

    public IndexedTitle(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return getTitle();
    }
}
