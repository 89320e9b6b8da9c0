/*
 * Declares the Retrofit HTTP endpoints the app calls: form-encoded POSTs for login and
 * registration to one script, two fixed GET queries, and GETs whose whole address is supplied at
 * call time. Each method returns a Retrofit Call that the caller must execute or enqueue. Typed
 * results are parsed by the Gson converter into list models, and the rest come back as a raw
 * JsonObject.
 */
package com.edu.myacademybd.api;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.edu.myacademybd.model.category.CategoryList;
import com.edu.myacademybd.model.category.VideoList;
import com.edu.myacademybd.model.chapter.ChapterList;
import com.edu.myacademybd.model.chapter.SubTopicList;
import com.google.gson.JsonObject;

public interface AcademyService {

    /**
     * Login and register post to the same path and differ only in the fields sent; each String
     * argument is URL-encoded as the named form field.
     */
    @FormUrlEncoded
    @POST("/app.php")
    Call<JsonObject> login(@Field("user_id") String mobile,
                           @Field("password") String pass,
                           @Field("request_for") String request,
                           @Field("devicetype") String deviceType,
                           @Field("deviceid") String deviceid);


    @FormUrlEncoded
    @POST("/app.php")
    Call<JsonObject> register(@Field("user_name") String name,
                              @Field("user_id") String mobile,
                              @Field("user_type") String user_type,
                              @Field("user_class") String user_class,
                              @Field("password") String pass,
                              @Field("confirm_pass") String confirmPass,
                              @Field("request_for") String request,
                              @Field("devicetype") String deviceType,
                              @Field("deviceid") String deviceid);


    /**
     * The path has no leading slash, so it resolves under the base URL's path, while the /app.php
     * posts resolve from the host root.
     */
    @GET("app/?mdl=video-document")
    Call<JsonObject> getVideoDocument();

    @GET("app/?mdl=quiz")
    Call<JsonObject> getQuiz();

    @GET
    Call<SubTopicList> fetchSubTopics(@Url String url);

    @GET
    Call<ChapterList> fetchChapters(@Url String url);

    @GET
    Call<CategoryList> fetchCategories(@Url String url);

    @GET
    Call<VideoList> fetchVideos(@Url String url);

    @GET
    Call<JsonObject> fetchQuizList(@Url String url);

    @GET
    Call<JsonObject> fetchQuestions(@Url String url);

    @GET
    Call<JsonObject> fetchUrl(@Url String url);
}
