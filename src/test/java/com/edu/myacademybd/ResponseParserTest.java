/*
 * Feeds hand-written JSON to each ResponseParser method and checks the shape of what comes back.
 * Every list parser under test that returns items puts a placeholder first, with id "0" or 0 and a
 * Bengali prompt as its text, and returns an empty list rather than throwing when the status is
 * "0", a key is missing or the input is not JSON. Input is written with single quotes and turned
 * into JSON by j. parseClasses also stores the books of each class through BookDao, so that test
 * reads the stored rows back from the database of the Robolectric application.
 */
package com.edu.myacademybd;

import com.edu.myacademybd.database.BookDao;
import com.edu.myacademybd.model.IndexedTitle;
import com.edu.myacademybd.model.chapter.Book;
import com.edu.myacademybd.model.chapter.ClassInfo;
import com.edu.myacademybd.model.item.BookItem;
import com.edu.myacademybd.model.item.VideoItem;
import com.edu.myacademybd.model.mocktest.MockTestItem;
import com.edu.myacademybd.model.quiz.ModelSubject;
import com.edu.myacademybd.model.quiz.Question;
import com.edu.myacademybd.model.quiz.QuizItem;
import com.edu.myacademybd.parser.ResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each parse method: its placeholder first entry, then missing keys and non-JSON input. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    /**
     * The parser gets the Robolectric application, which also gives it the database that BookDao
     * reads in the first test.
     */
    private final ResponseParser parser = new ResponseParser(RuntimeEnvironment.getApplication());

    /** Test JSON is written with ' for ". */
    private static String j(String s) {
        // Replaces every single quote, so test values cannot contain an apostrophe of their own.
        return s.replace('\'', '"');
    }

    @Test
    public void parseClassesListsClassesAndStoresEachBookOnce() {
        String json = j("{'status':'1','msg':'','class':[{'id':'6','name':'six','name_bn':'Six'}],"
                + "'books':[{'id':1,'class_id':6,'name_en':'Maths','name_bn':'M'},{'id':2,'class_id':6,'name_en':'English','name_bn':'E'}]}");
        ArrayList<ClassInfo> classes = parser.parseClasses(json);
        // Parsing the same answer a second time checks that the books are not stored twice.
        parser.parseClasses(json);
        assertEquals(2, classes.size());
        assertEquals("0", classes.get(0).getId());
        assertEquals("ক্লাস সিলেক্ট করুন", classes.get(0).toString());
        ArrayList<Book> books = new BookDao(RuntimeEnvironment.getApplication()).getBooks(6);
        // Three stored entries with the two books at indexes 1 and 2 show that the second parse
        // added no copies.
        assertEquals(3, books.size());
        assertEquals("Maths", books.get(1).getNameEn());
        assertEquals("English", books.get(2).getNameEn());

        // A missing books key, a status of "0" and an HTML page all give an empty list, with no
        // placeholder.
        assertEquals(0, parser.parseClasses(j("{'status':'1','msg':'','class':[{'id':'7','name':'s','name_bn':'S'}]}")).size());
        assertEquals(0, parser.parseClasses(j("{'status':'0','msg':'','class':[],'books':[]}")).size());
        assertEquals(0, parser.parseClasses("<html>").size());
    }

    @Test
    public void parseClassMapAndSubjects() {
        // Here class is an object keyed by class id, not an array, and subjects are grouped under
        // the same keys.
        String json = j("{'status':'1','msg':'','class':{'6':'Six','7':'Seven'},"
                + "'subjects':{'6':[{'id':'3','name_en':'Mathematics'},{'id':'4','name_en':'Science'}]}}");
        ArrayList<IndexedTitle> classes = parser.parseClassMap(json);
        assertEquals(3, classes.size());
        assertEquals(0, classes.get(0).getId());
        assertEquals("ক্লাস সিলেক্ট করুন", classes.get(0).getTitle());
        // The key "6" becomes the int id 6, and the entries keep the order of the keys: Six, then
        // Seven.
        assertEquals(6, classes.get(1).getId());
        assertEquals("Seven", classes.get(2).getTitle());
        assertEquals(0, parser.parseClassMap(j("{'status':'1','msg':''}")).size());
        assertEquals(0, parser.parseClassMap("").size());

        ArrayList<ModelSubject> subjects = parser.parseSubjects(json, "6");
        assertEquals(3, subjects.size());
        assertEquals("0", subjects.get(0).getId());
        assertEquals("\u09ac\u09bf\u09b7\u09df \u09b8\u09bf\u09b2\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8", subjects.get(0).toString());
        assertEquals("4", subjects.get(2).getId());
        // A class that has no subject group gives an empty list, not just the placeholder.
        assertEquals(0, parser.parseSubjects(json, "7").size());
        // The replace runs on the text after j, so it has to match double quotes.
        assertEquals(0, parser.parseSubjects(json.replace("\"status\":\"1\"", "\"status\":\"0\""), "6").size());
        // A bad second subject keeps the placeholder and the first.
        assertEquals(2, parser.parseSubjects(j("{'status':'1','msg':'','subjects':{'6':[{'id':'3','name_en':'M'},{'id':'4'}]}}"), "6").size());
        assertEquals(0, parser.parseSubjects("oops", "6").size());
    }

    @Test
    public void parseQuizzesAndMockTests() {
        // The second quiz has no quiz_name yet is still listed.
        ArrayList<QuizItem> quizzes = parser.parseQuizzes(j("{'status':'1','quizlist':[{'id':'301','quiz_name':'Numbers'},{'id':'302'}]}"));
        assertEquals(2, quizzes.size());
        assertEquals("0", quizzes.get(0).getId());
        assertEquals("কুইজ সিলেক্ট করুন", quizzes.get(0).toString());
        assertEquals("301", quizzes.get(1).getId());
        assertEquals(0, parser.parseQuizzes(j("{'status':'1'}")).size());
        // Without a status key nothing is listed, even though quizlist is present.
        assertEquals(0, parser.parseQuizzes(j("{'quizlist':[{'id':'301','quiz_name':'N'}]}")).size());
        assertEquals(0, parser.parseQuizzes("[]").size());

        // The second mock test lacks year and sr but still takes a place in the list.
        ArrayList<MockTestItem> tests = parser.parseMockTests(j("{'status':'1','quizlist':[{'id':'501','school_id':'9','year':'2019','sr':'MT 2019'},{'id':'502','school_id':'9'}]}"));
        assertEquals(2, tests.size());
        assertEquals("মডেল টেস্ট সিলেক্ট করুন", tests.get(0).toString());
        // The placeholder carries "0" as its school id as well as its id.
        assertEquals("0", tests.get(0).getSchoolId());
        assertEquals("9", tests.get(1).getSchoolId());
        assertEquals("2019", tests.get(1).getYear());
        assertEquals("MT 2019", tests.get(1).toString());
        assertEquals(0, parser.parseMockTests(j("{'status':'1'}")).size());
        assertEquals(0, parser.parseMockTests("").size());
    }

    @Test
    public void parseQuestionsKeepsEveryFieldInPlace() {
        // In each option, title becomes the label, data becomes the option text and i becomes its
        // format, checked field by field below.
        String q1 = "{'id':'1','question':'<b>2+3</b>','i':'1','ans':'B',"
                + "'A':{'title':'ka','data':'<sup>4</sup>','i':'1'},'B':{'title':'kha','data':'5','i':'0'},"
                + "'C':{'title':'ga','data':'6','i':'0'},'D':{'title':'gha','data':'7','i':'0'}}";
        ArrayList<Question> questions = parser.parseQuestions(j("{'questions':[" + q1 + ",{'id':'2','question':'x','i':'0','ans':'A'}]}"));
        // The second question has no options: the first is kept.
        assertEquals(1, questions.size());
        Question q = questions.get(0);
        assertEquals("1", q.getId());
        assertEquals("<b>2+3</b>", q.getQuestion());
        assertEquals("1", q.getQuestionFormat());
        assertEquals("B", q.getCorrectAnswer());
        assertEquals("<sup>4</sup>", q.getOptionA());
        assertEquals("1", q.getOptionAFormat());
        assertEquals("5", q.getOptionB());
        assertEquals("0", q.getOptionBFormat());
        assertEquals("6", q.getOptionC());
        assertEquals("7", q.getOptionD());
        assertEquals("ka", q.getLabelA());
        assertEquals("gha", q.getLabelD());
        assertEquals(0, parser.parseQuestions(j("{'status':'1'}")).size());
        assertEquals(0, parser.parseQuestions("not json").size());
    }

    @Test
    public void parseVideoDocumentParts() {
        String json = j("{'status':'1','msg':'','class':[{'info':'{\\'title\\':\\'Class Six\\'}','books':'{\\'101\\':\\'Mathematics\\'}'},"
                + "{'info':'bad'}],'vedios':{'101':[{'title':'T','imgCode':'i','vedio_code':'v1','vt':'1'}]}}");
        // info and books are JSON written inside strings; \\' turns into an escaped double quote
        // once j has run.
        ArrayList<IndexedTitle> titles = parser.parseTitles(json, "");
        // The bad second info stops the list after the first class.
        assertEquals(1, titles.size());
        assertEquals("Class Six", titles.get(0).getTitle());
        // The id of a title is its index in the class array, here 0.
        assertEquals(0, titles.get(0).getId());

        // The class is chosen by its index; index 5 does not exist, so the result is an empty
        // list.
        ArrayList<BookItem> subjects = parser.parseBooks(json, 0);
        assertEquals(1, subjects.size());
        assertEquals("Mathematics", subjects.get(0).getTitle());
        assertEquals("101", subjects.get(0).getId());
        assertTrue(parser.parseBooks(json, 5).isEmpty());

        // Videos are looked up by book id under the vedios key; an unknown id or empty input gives
        // an empty list.
        ArrayList<VideoItem> videos = parser.parseVideos(json, "101");
        assertEquals(1, videos.size());
        assertEquals("v1", videos.get(0).getVideoCode());
        assertTrue(parser.parseVideos(json, "999").isEmpty());
        assertTrue(parser.parseVideos("", "101").isEmpty());
    }
}
