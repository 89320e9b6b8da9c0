/*
 * Keeps the two strings given to its constructor in private fields.
 */
package com.edu.myacademybd.model;

public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second){
        this.first=first;
        this.second=second;

    }

}
