/*
 * Receives successful fetch results: raw JSON with an integer type code and an extra string, or
 * parsed chapter and subtopic lists.
 */
package com.edu.myacademybd.data;

import com.edu.myacademybd.model.chapter.SubTopic;
import com.edu.myacademybd.model.chapter.Chapter;

import java.util.ArrayList;

public interface DataCallback {
    void onUrlReceived(String json, int type, String extra);
    void onChaptersLoaded(ArrayList<Chapter> chapters);
    void onSubTopicsLoaded(ArrayList<SubTopic> subTopics);
}
