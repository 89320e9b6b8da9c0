/*
 * Gson wrapper mapping the "subTopics" array to SubTopic objects; the list is null if the response
 * omits it.
 */
package com.edu.myacademybd.model.chapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubTopicList {

    @SerializedName("subTopics")
    @Expose
    private List<SubTopic> subTopics = null;


    public List<SubTopic> getSubTopics() {
        return subTopics;
    }
}
