package com.edu.myacademybd.model.chapter;

/**
 * One book of a class, as stored by BookDao; toString gives the English name, so a spinner shows
 * it.
 */
public class Book {

    private int id;
    private int classId;
    private String nameEn;
    private String nameBn;

    public Book(int id, int classId, String nameEn, String nameBn) {
        this.id = id;
        this.classId = classId;
        this.nameEn = nameEn;
        this.nameBn = nameBn;
    }

    public int getId() {
        return id;
    }

    public int getClassId() {
        return classId;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameBn() {
        return nameBn;
    }

    @Override
    public String toString() {
        return getNameEn();
    }
}
