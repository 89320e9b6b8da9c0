package com.edu.myacademybd.model.item;

/**
 * Holds a title with its string id; toString gives the title, so a spinner shows it.
 */
public class BookItem {

    private String title;
    private String id;

    public BookItem(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return getTitle();
    }
}
