/*
 * Gson wrapper whose "cats" array becomes the category list; the list stays null when the response
 * omits that key.
 */
package com.edu.myacademybd.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryList {

    @SerializedName("cats")
    @Expose
    private List<Category> categories = null;


    public List<Category> getCategories() {
        return categories;
    }
}
