/*
 * Gson model for one category, filled from the "id" and "cat_name" JSON keys. Its toString returns
 * the name, so anything that renders the object as text shows the category name.
 */
package com.edu.myacademybd.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("cat_name")
    @Expose
    private String catName;

    public String getId() {
        return id;
    }

    public String getCatName() {
        return catName;
    }

    @Override
    public String toString() {
        return getCatName();
    }
}
