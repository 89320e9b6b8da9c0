/*
 * Sends requests to the academy backend through a Retrofit service and hands the results to
 * listener interfaces. Each fetch method builds a relative query string, enqueues an asynchronous
 * call, and on a 200 reply passes either raw JSON text tagged with a numeric type code or a parsed
 * list. Every non-200 reply and every transport failure goes to errorListener instead. The
 * constructor chosen decides which result callback is set, so use the one whose callback matches
 * the fetch methods you will call.
 */
package com.edu.myacademybd.data;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.edu.myacademybd.api.AcademyService;
import com.edu.myacademybd.api.ServiceFactory;
import com.edu.myacademybd.model.category.Category;
import com.edu.myacademybd.model.category.CategoryList;
import com.edu.myacademybd.model.category.Video;
import com.edu.myacademybd.model.category.VideoList;
import com.edu.myacademybd.model.chapter.Chapter;
import com.edu.myacademybd.model.chapter.ChapterList;
import com.edu.myacademybd.model.chapter.SubTopic;
import com.edu.myacademybd.model.chapter.SubTopicList;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class ApiClient {

    /**
     * Set only by the first constructor, and receives results from the book, quiz, MCQ, chapter
     * and subtopic fetches.
     */
    private DataCallback listener;
    private Context context;
    private ErrorCallback errorListener;
    /**
     * Set only by the second constructor, and receives results from fetchChildCorner and
     * fetchVideos.
     */
    private ChildCornerCallback childCornerListener;
    private AcademyService service;

    public ApiClient(Context context, DataCallback listener, ErrorCallback errorListener) {
        this.context = context;
        this.listener = listener;
        this.errorListener = errorListener;
        // Each instance builds its own service object, so its calls do not depend on other
        // ApiClient instances.
        service = ServiceFactory.create();
    }

    public ApiClient(Context context, ChildCornerCallback listener, ErrorCallback errorListener) {
        this.context = context;
        this.childCornerListener = listener;
        this.errorListener = errorListener;
        service = ServiceFactory.create();
    }

    /**
     * mode tells which list is filled: 1 means categories with videos null, 2 means videos with
     * categories null.
     */
    public interface ChildCornerCallback {
        void onChildCornerLoaded(ArrayList<Category> categories, ArrayList<Video> videos, int mode);
    }

    /**
     * Posts the digital-books listing as raw JSON with type code 1, the same code fetchHomeBooks
     * uses, so a shared listener cannot tell the two apart by type alone.
     */
    public void fetchDigitalBooks() {

        Call<JsonObject> call = service.fetchUrl("app/?mdl=digital-books");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Log.e("HTTP", " class url : "+response.toString());
                if (response.isSuccessful()) {
                    // isSuccessful accepts any 2xx code, but only 200 delivers data; a 204 reply,
                    // for example, passes the outer check and then reaches the error branch.
                    if (response.code()
                            == 200) {

                        // Calling toString on the Gson JsonObject turns the parsed body back into
                        // JSON text for the listener; extra is always empty here.
                        listener.onUrlReceived(response.body().toString(), 1, "");
                    }
                    else
                    {
                        // Both failure branches pass response.message() to errorListener.
                        errorListener.onError(response.message());
                    }
                } else {
                    errorListener.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                // Called for network errors or when the reply cannot be processed; getMessage may
                // return null, and that null is passed on.
                errorListener.onError(throwable.getMessage());
            }
        });

    }

    /**
     * Loads the home video and document data from the service's fixed endpoint and reports it as
     * type code 1.
     */
    public void fetchHomeBooks() {

        Call<JsonObject> call = service.getVideoDocument();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    if (response.code()
                            == 200) {

                        listener.onUrlReceived(response.body().toString(), 1, "");
                    }
                    else
                    {
                        errorListener.onError(response.message());
                    }
                } else {
                    errorListener.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                errorListener.onError(throwable.getMessage());
            }
        });

    }


    /**
     * categoryId is appended as is, so the id 12 gives app/?mdl=child-corner&vedios=12.
     */
    public void fetchVideos(String categoryId) {

        String URL = "app/?mdl=child-corner&vedios=" +  categoryId;

        Call<VideoList> call = service.fetchVideos(URL);
        call.enqueue(new Callback<VideoList>() {
            @Override
            public void onResponse(Call<VideoList> call, Response<VideoList> response) {

                if (response.isSuccessful()) {
                    if (response.code()
                            == 200) {
                        // The cast to ArrayList succeeds only if the model holds an ArrayList at
                        // runtime; any other List type throws ClassCastException inside this
                        // callback.
                        ArrayList<Video> videos = (ArrayList<Video>) response.body().getVideos();
                        childCornerListener.onChildCornerLoaded(null, videos, 2);
                    } else {
                        errorListener.onError(response.message());
                    }

                } else {
                    errorListener.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<VideoList> call, Throwable throwable) {
                errorListener.onError(throwable.getMessage());
            }
        });
    }

    /**
     * Reports the quiz class listing as raw JSON with type code 5.
     */
    public void fetchQuizClasses() {

        Call<JsonObject> call = service.getQuiz();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    if (response.code()
                            == 200) {

                        listener.onUrlReceived(response.body().toString(), 5, "");
                    }
                    else
                    {
                        errorListener.onError(response.message());
                    }
                } else {
                    errorListener.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                errorListener.onError(throwable.getMessage());
            }
        });

    }


    /**
     * Fetches the child-corner category list and reports it as mode 1 through childCornerListener.
     */
    public void fetchChildCorner() {
        String URL = "app/?mdl=child-corner";
        Call<CategoryList> call = service.fetchCategories(URL);
        call.enqueue(new Callback<CategoryList>() {
            @Override
            public void onResponse(Call<CategoryList> call, Response<CategoryList> response) {

                if (response.isSuccessful()) {
                    if (response.code()
                            == 200) {
                        ArrayList<Category> categories =  (ArrayList<Category>) response.body().getCategories();
                        childCornerListener.onChildCornerLoaded(categories, null, 1);
                    }
                    else
                    {
                        errorListener.onError(response.message());
                    }
                } else {
                    errorListener.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CategoryList> call, Throwable throwable) {
                errorListener.onError(throwable.getMessage());
            }
        });

    }

    /**
     * Fetches the chapters for one class and reports them as a parsed list through
     * onChaptersLoaded.
     */
    public void fetchChapters(String classId) {

        String URL = "app/?mdl=digital-books&chapters=" +  classId;

        Call<ChapterList> call = service.fetchChapters(URL);

        call.enqueue(new Callback<ChapterList>() {
            @Override
            public void onResponse(Call<ChapterList> call, Response<ChapterList> response) {

                Log.e("HTTP", " chapter url : "+response.toString());
                if (response.isSuccessful()) {

                    if (response.code()
                            == 200) {
                        // The list is built so the entry with id "0" sits at index 0 and the
                        // server's chapters follow from index 1 in reply order. Three chapters
                        // from the server give a list of four.
                        ArrayList<Chapter> chapters = new ArrayList<>();
                        // placeholder entry shown first in the chapter list
                        Chapter chapterExc = new Chapter();
                        chapterExc.setId("0");
                        chapterExc.setChapterName("\u0985\u09a7\u09cd\u09af\u09be\u09df \u09b8\u09bf\u09b2\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8");

                        chapters.add(chapterExc);
                        chapters.addAll(response.body().getChapters());
                        listener.onChaptersLoaded(chapters);
                    } else {
                        errorListener.onError(response.message());
                    }
                } else {
                    errorListener.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<ChapterList> call, Throwable throwable) {
                errorListener.onError(throwable.getMessage());
            }
        });
    }

    /**
     * Fetches the subtopics for one id and passes the parsed list to onSubTopicsLoaded.
     */
    public void fetchSubTopics(String subTopicsId) {

        String URL = "app/?mdl=digital-books&subTopics=" +  subTopicsId;
        Log.e("HTTP", "url : https://www.academy.example/"+URL);
        Call<SubTopicList> call = service.fetchSubTopics(URL);

        call.enqueue(new Callback<SubTopicList>() {
            @Override
            public void onResponse(Call<SubTopicList> call, Response<SubTopicList> response) {

                if (response.isSuccessful()) {
                    if (response.code()
                            == 200) {
                        ArrayList<SubTopic> subTopics = (ArrayList<SubTopic>) response.body().getSubTopics();
                        listener.onSubTopicsLoaded(subTopics);
                    } else {
                        errorListener.onError(response.message());
                    }
                } else {
                    errorListener.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<SubTopicList> call, Throwable throwable) {
                errorListener.onError(throwable.getMessage());
            }
        });
    }

    /**
     * Builds the quiz listing query from class and subject; class 8 with subject math gives
     * app/?mdl=quiz&class=8&sub=math. The result is reported as type code 6.
     */
    public void fetchQuiz(String className, String subject) {

        String URL = "app/?mdl=quiz&class=" + className + "&sub=" + subject;

        // Uses the same service method as fetchMcq; only the mdl value and the type code differ
        // between the two.
        Call<JsonObject> call = service.fetchQuizList(URL);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    if (response.code()
                            == 200) {
                        listener.onUrlReceived(response.body().toString(), 6, "");
                    } else {
                        errorListener.onError(response.message());
                    }
                } else {
                    errorListener.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                errorListener.onError(throwable.getMessage());
            }
        });

    }

    /**
     * Same flow as fetchQuiz with mdl=mcq, reported as type code 7.
     */
    public void fetchMcq(String className, String subject) {

        String URL = "app/?mdl=mcq&class=" + className + "&sub=" + subject;

        Call<JsonObject> call = service.fetchQuizList(URL);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    if (response.code()
                            == 200) {
                        listener.onUrlReceived(response.body().toString(), 7, "");
                    } else {
                        errorListener.onError(response.message());
                    }
                } else {
                    errorListener.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                errorListener.onError(throwable.getMessage());
            }
        });

    }

    /**
     * Picks the question URL by type: only the exact string "quiz" uses quizId, and any other
     * value builds the MCQ URL with schoolId and mcqIndex as year. Parameters for the other branch
     * are ignored, and type must not be null because equals is called on it.
     */
    public void fetchQuizOrMcq(String className, String subject, String quizId, String schoolId, String mcqIndex, String type) {

        String URL = null;
        if (type.equals("quiz")) {
             URL = "app/?mdl=quiz&class=" + className + "&sub=" + subject + "&quiz_id=" + quizId;
            Log.e("HTTp", " url : "+URL);
        }
        else
        {
             URL = "app/?mdl=mcq&class=" + className + "&school_id=" + schoolId +
                    "&sub=" + subject+ "&year="+ mcqIndex;
            Log.e("Http", "ur : "+URL);
        }

        Call<JsonObject> call = service.fetchQuestions(URL);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    if (response.code()
                            == 200) {
                        // Both branches report type code 8, so the receiver has to remember which
                        // kind it asked for.
                        listener.onUrlReceived(response.body().toString(), 8, "");
                    } else {
                        errorListener.onError(response.message());
                    }
                } else {
                    errorListener.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                errorListener.onError(throwable.getMessage());
            }
        });

    }

}
