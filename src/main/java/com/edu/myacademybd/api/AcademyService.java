package com.edu.myacademybd.api;

import b.b.c;
import b.b.e;
import b.b.f;
import b.b.o;
import b.b.x;

import com.edu.myacademybd.model.category.CategoryList;
import com.edu.myacademybd.model.category.VideoList;
import com.edu.myacademybd.model.chapter.ChapterList;
import com.edu.myacademybd.model.chapter.SubTopicList;
import com.google.a.m;

public interface AcademyService {

    /**
     * Login and register post to the same path. The request_for value is what tells the two
     * requests apart.
     */
    @e
    @o(a = "/app.php")
    b.b_2<m> login(@c(a = "user_id") String mobile,
                           @c(a = "password") String pass,
                           @c(a = "request_for") String request,
                           @c(a = "devicetype") String deviceType,
                           @c(a = "deviceid") String deviceid);


    @e
    @o(a = "/app.php")
    b.b_2<m> register(@c(a = "user_name") String name,
                              @c(a = "user_id") String mobile,
                              @c(a = "user_type") String user_type,
                              @c(a = "user_class") String user_class,
                              @c(a = "password") String pass,
                              @c(a = "confirm_pass") String confirmPass,
                              @c(a = "request_for") String request,
                              @c(a = "devicetype") String deviceType,
                              @c(a = "deviceid") String deviceid);


    @f(a = "app/?mdl=video-document")
    b.b_2<m> getVideoDocument();

    @f(a = "app/?mdl=quiz")
    b.b_2<m> getQuiz();

    /**
     * These take a full URL from the caller instead of a fixed path, so callers must build the
     * complete address each time.
     */
    @f
    b.b_2<SubTopicList> fetchQuizzes(@x String url);

    @f
    b.b_2<ChapterList> fetchQuizDetail(@x String url);

    @f
    b.b_2<CategoryList> fetchCourses(@x String url);

    @f
    b.b_2<VideoList> fetchCourseDetail(@x String url);

    @f
    b.b_2<m> fetchNotices(@x String url);

    @f
    b.b_2<m> fetchResults(@x String url);

    @f
    b.b_2<m> fetchUrl(@x String url);
}
