/*
 * Static, process-wide fields shared between screens: the current video list and the selected
 * class, subject and video, which start empty.
 */
package com.edu.myacademybd.data;

import com.edu.myacademybd.model.category.Video;

import java.util.ArrayList;

public class AppState {

    public static ArrayList<Video> videoItems = new ArrayList<Video>();

    public static String selectedClass = "";
    public static String selectedSubject = "";
    public static String selectedVideo = "";
}
