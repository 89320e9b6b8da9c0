/*
 * Turns JSON response strings into lists of model objects, one method per response type, and as a
 * side effect stores newly seen books in the local database through the BookDao built in the
 * constructor. Each parse method builds its list from a fresh org.json tree, catches
 * JSONException, prints it, and returns whatever it had added before the failure, so a normal
 * return is a possibly empty list rather than null. Several methods put a fixed entry with id or
 * index 0 in front of the real items, so position 0 of the result is that entry and server items
 * start at position 1.
 */
package com.edu.myacademybd.parser;

import android.content.Context;
import android.text.Html;

import com.edu.myacademybd.database.BookDao;
import com.edu.myacademybd.model.IndexedTitle;
import com.edu.myacademybd.model.mocktest.MockTestItem;
import com.edu.myacademybd.model.chapter.Book;
import com.edu.myacademybd.model.chapter.ClassInfo;
import com.edu.myacademybd.model.quiz.ModelSubject;
import com.edu.myacademybd.model.quiz.Question;
import com.edu.myacademybd.model.quiz.QuizItem;
import com.edu.myacademybd.model.item.BookItem;
import com.edu.myacademybd.model.item.VideoItem;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    private Context context;
    /**
     * Local book store used only by parseClasses to look up and insert books; it is created with
     * the same context.
     */
    private BookDao database;

    public ResponseParser(Context context) {
        this.context = context;
        database = new BookDao(context);
    }

    /**
     * Both "status" and "msg" must be present or the parse fails with an empty list, and only
     * status "1" yields entries. The "class" and "books" arrays are both fetched before anything
     * is added, so a response missing either gives an empty list and stores no books.
     */
    public ArrayList<ClassInfo> parseClasses(String responseString) {
        ArrayList<ClassInfo> classInfoArrayList = new ArrayList<ClassInfo>();

        try {
            JSONObject jobj = new JSONObject(responseString);
            String status = jobj.getString("status");
            String msg = jobj.getString("msg");
            if (status.equals("1")) {
                JSONArray jClassArray = jobj.getJSONArray("class");
                JSONArray jBooksArray = jobj.getJSONArray("books");

                // Leading entry with id "0", an empty second field and a fixed prompt title; real
                // classes follow from position 1.
                classInfoArrayList.add(new ClassInfo("0","","ক্লাস সিলেক্ট করুন"));

                for (int i = 0; i < jClassArray.length(); i++) {
                    JSONObject jClass = jClassArray.getJSONObject(i);
                    String id = jClass.getString("id");
                    String link = jClass.getString("name");
                    String title = jClass.getString("name_bn");
                    classInfoArrayList.add(new ClassInfo(id, link, title));
                }

                // store books that are not yet in the local database
                for (int i = 0; i < jBooksArray.length(); i++) {
                    // All classes are already in the list before this loop runs, so a malformed
                    // book stops storage of later books but leaves the returned class list
                    // complete.
                    JSONObject jBook = jBooksArray.getJSONObject(i);
                    int id = jBook.getInt("id");
                    int class_id = jBook.getInt("class_id");
                    String name_en = jBook.getString("name_en");
                    String name_bn = jBook.getString("name_bn");

                    Book book = new Book(id, class_id, name_en, name_bn);
                    // hasBook answers with a string, and only "0" triggers an insert, so a book
                    // already stored is not inserted again and its stored names are left as they
                    // were.
                    String hasbook = database.hasBook(id);

                    if (hasbook.equals("0")) {
                        database.insertBook(book);
                    }
                }





            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return classInfoArrayList;
    }

    /**
     * Returns the books of the class at position index in the "class" array. The loop only acts
     * when i equals index, so the result is the same as reading that one element, and an index
     * outside 0 to length-1 gives an empty list.
     */
    public ArrayList<BookItem> parseBooks(String responseString, int index) {
        ArrayList<BookItem> bookItemArrayList = new ArrayList<BookItem>();

        try {
            JSONObject jobj = new JSONObject(responseString);
            String status = jobj.getString("status");
            String msg = jobj.getString("msg");
            JSONArray classArray = jobj.getJSONArray("class");

            for(int i=0; i< classArray.length(); i++){

                if(i==index){


                    JSONObject jBooks = classArray.getJSONObject(index);
                    // The "books" value is read as text and parsed again as a JSON object; for
                    // example {"12":"Physics"} yields BookItem("Physics", "12"), with the value as
                    // the first argument and the key as the second.
                    String booksListstr = jBooks.getString("books");
                    JSONObject jbookArray = new JSONObject(booksListstr);
                    Iterator<String> iterator = jbookArray.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // This inner catch lets the remaining keys still be read if one lookup
                        // fails; value+"" turns a number or nested JSON value into its text form.
                        try {
                            Object value = jbookArray.get(key);
                            bookItemArrayList.add(new BookItem(value+"", key));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bookItemArrayList;
    }
    /**
     * Gives one IndexedTitle per element of "class", using the element's position as the index, so
     * index i names the same position that parseBooks selects for that response. Each element's
     * "info" is a JSON string that is parsed again to read its "title". A missing field stops the
     * loop, and the titles gathered so far are returned.
     */
    public ArrayList<IndexedTitle> parseTitles(String responseStr, String class_id){
        ArrayList<IndexedTitle> indexedTitleArrayList = new ArrayList<IndexedTitle>();

        try {
            JSONObject jobj = new JSONObject(responseStr);
            String status = jobj.getString("status");
            String msg =jobj.getString("msg");
            JSONArray classes = jobj.getJSONArray("class");
            for(int i = 0; i< classes.length(); i++) {

                    JSONObject jClass = classes.getJSONObject(i);
                    String info = jClass.getString("info");

                JSONObject jInfo = new JSONObject(info);
                String title = jInfo.getString("title");

                indexedTitleArrayList.add(new IndexedTitle(title, i));


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return indexedTitleArrayList;
    }
    /**
     * Here "class" is an object, not an array: each key is a numeric class id and its value is the
     * title. For example {"6":"Six"} gives IndexedTitle("Six", 6) after the leading entry with
     * index 0. Without a "class" key the list stays empty, without even the leading entry.
     */
    public ArrayList<IndexedTitle> parseClassMap(String responseStr) {
        ArrayList<IndexedTitle> indexedTitleArrayList = new ArrayList<IndexedTitle>();

        try {
            JSONObject jobj = new JSONObject(responseStr);
            String status = jobj.getString("status");
            String msg = jobj.getString("msg");

            if (jobj.has("class")) {
                JSONObject jClasses = jobj.getJSONObject("class");

                Iterator<String> iterator = jClasses.keys();
                indexedTitleArrayList.add(new IndexedTitle("ক্লাস সিলেক্ট করুন", 0));

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jClasses.get(key);
                    // Integer.parseInt throws NumberFormatException for a non-numeric key; that is
                    // not a JSONException, so it escapes this method instead of being caught
                    // below.
                    indexedTitleArrayList.add(new IndexedTitle(value + "", Integer.parseInt(key)));

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }







        return indexedTitleArrayList;
    }


    /**
     * Videos are grouped under the "vedios" object by class id string. class_id_str must match a
     * key exactly, for example "6" and not "06", or the result is empty. Every video needs title,
     * imgCode, vedio_code and vt; one missing field ends the loop, and the earlier videos are
     * kept.
     */
    public ArrayList<VideoItem>parseVideos(String responseStr, String class_id_str){
        ArrayList<VideoItem> videoItemArrayList = new ArrayList<VideoItem>();
        try {
            JSONObject jobj = new JSONObject(responseStr);
            String status = jobj.getString("status");
            String msg = jobj.getString("msg");
            JSONObject videoclasses = jobj.getJSONObject("vedios");
            if(videoclasses.has(class_id_str)){

                JSONArray vids = videoclasses.getJSONArray(class_id_str);
                for(int i=0; i<vids.length(); i++){

                    JSONObject vid = vids.getJSONObject(i);
                    String title = vid.getString("title");
                    String imgCode = vid.getString("imgCode");
                    String vedio_code = vid.getString("vedio_code");
                    String vt = vid.getString("vt");

                    videoItemArrayList.add(new VideoItem(title, imgCode, vedio_code, vt));



                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return videoItemArrayList;
    }

    /**
     * "status" must exist, but its value is not compared and "msg" is not read. When "quizlist" is
     * missing the result is empty; otherwise it starts with a QuizItem whose id is "0", followed
     * by one item per quiz built from its "id" and "quiz_name".
     */
    public ArrayList<QuizItem> parseQuizzes(String responseStr){
        ArrayList<QuizItem> quizItemArrayList = new ArrayList<QuizItem>();
        try {
            JSONObject jobj = new JSONObject(responseStr);
            String status  = jobj.getString("status");
            if(jobj.has("quizlist")){

                JSONArray quizlist = jobj.getJSONArray("quizlist");
                quizItemArrayList.add(new QuizItem("0", "কুইজ সিলেক্ট করুন"));
                for(int i=0; i< quizlist.length(); i++){

                    JSONObject quiz = quizlist.getJSONObject(i);
                    String id = quiz.getString("id");
                    String quiz_name = quiz.getString("quiz_name");

                    quizItemArrayList.add(new QuizItem(id, quiz_name));






                }

            }




        } catch (JSONException e) {
            e.printStackTrace();
        }

        return quizItemArrayList;
    }

    /**
     * Requires status "1", a "subjects" object, and a key equal to classId whose value is an
     * array; if any of these is absent the list is empty. The leading entry with id "0" is added
     * only after the array is found, so a non-empty result always has it at position 0.
     */
    public ArrayList<ModelSubject> parseSubjects(String resStr, String classId){
        ArrayList<ModelSubject> modelSubjectArrayList = new ArrayList<ModelSubject>();
        try{
            JSONObject jobj = new JSONObject(resStr);
            String status = jobj.getString("status");
            String msg = jobj.getString("msg");

            if(status.equals("1")){
                if(jobj.has("subjects")){
                    JSONObject jClasses = jobj.getJSONObject("subjects");
                    if(jClasses.has(classId)){

                        JSONArray subjects = jClasses.getJSONArray(classId);
                        modelSubjectArrayList.add(new ModelSubject("0", "\u09ac\u09bf\u09b7\u09df \u09b8\u09bf\u09b2\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8"));
                        for(int i=0; i<subjects.length(); i++){

                            JSONObject subj = subjects.getJSONObject(i);
                            String id = subj.getString("id");
                            // Only the English name is read, and it is passed with the id.
                            String nameEn = subj.getString("name_en");


                            modelSubjectArrayList.add(new ModelSubject(id, nameEn));


                        }

                    }



                }


            }


        }catch (JSONException e){
            e.printStackTrace();
        }

        return modelSubjectArrayList;
    }
    /**
     * Unlike the other methods it reads neither "status" nor "msg" and adds no leading entry. Each
     * question needs id, question, i and ans, plus option objects A to D that each have title,
     * data and i. A missing field stops parsing, and the earlier questions are returned.
     */
    public ArrayList<Question> parseQuestions(String responseStr){
        ArrayList<Question> questionArrayList = new ArrayList<Question>();

        try {
            JSONObject jObj = new JSONObject(responseStr);
            JSONArray questions = jObj.getJSONArray("questions");
            for(int i=0; i<questions.length(); i++){
                JSONObject quest = questions.getJSONObject(i);
                String id = quest.getString("id");
                String question = quest.getString("question");
                String i_forquest = quest.getString("i");
                String ans_str = quest.getString("ans");

                //option A Attributes
                JSONObject optionA = quest.getJSONObject("A");
                String a_title = optionA.getString("title");
                String a_data = optionA.getString("data");
                String a_i = optionA.getString("i");
                String a_data_html = Html.fromHtml(a_data)+"";

                //option B Attributes
                JSONObject optionB = quest.getJSONObject("B");
                String b_title = optionB.getString("title");
                String b_data = optionB.getString("data");
                String b_i = optionB.getString("i");
                String b_data_html = Html.fromHtml(b_data)+"";

                //option C Attributes
                JSONObject optionC = quest.getJSONObject("C");
                String c_title = optionC.getString("title");
                String c_data = optionC.getString("data");
                String c_i = optionC.getString("i");
                String c_data_html = Html.fromHtml(c_data)+"";

                //option D Attributes
                JSONObject optionD = quest.getJSONObject("D");
                String d_title = optionD.getString("title");
                String d_data = optionD.getString("data");
                String d_i = optionD.getString("i");
                String d_data_html = Html.fromHtml(d_data)+"";

                // Constructor order is id, question text, i, answer, then data and i for options A
                // to D in turn, then the four titles A to D.
                questionArrayList.add(new Question(id, question, i_forquest, ans_str, a_data, a_i, b_data, b_i, c_data, c_i, d_data, d_i, a_title, b_title, c_title, d_title));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return  questionArrayList;
    }

    /**
     * "status" must exist but is not compared. With a "quizlist" array, the result starts with an
     * entry whose id, school_id and year are all "0" and whose last field holds a prompt. Then
     * comes one MockTestItem per test, built from id, school_id, year and sr in that order.
     */
    public ArrayList<MockTestItem>parseMockTests(String str){
        ArrayList<MockTestItem> mocktests = new ArrayList<MockTestItem>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            String status = jsonObject.getString("status");
            if(jsonObject.has("quizlist")){
                JSONArray quizlist = jsonObject.getJSONArray("quizlist");
                mocktests.add(new MockTestItem("0","0", "0", "মডেল টেস্ট সিলেক্ট করুন"));
                for(int i=0; i<quizlist.length(); i++){
                    JSONObject mockt = quizlist.getJSONObject(i);
                    String id = mockt.getString("id");
                    String school_id = mockt.getString("school_id");
                    String year= mockt.getString("year");
                    String sr = mockt.getString("sr");


                    mocktests.add(new MockTestItem(id, school_id, year, sr));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mocktests;

    }




}
