package com.edu.myacademybd.model.quiz;

/**
 * Holds a subject id with its name; toString gives the name, so a spinner shows it.
 */
public class ModelSubject {

    private String id;
    private String name;

    public ModelSubject(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
