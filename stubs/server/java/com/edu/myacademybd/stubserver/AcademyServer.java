/*
 * Stands in for the app's server behind AppUrls.baseUrl, which can't be had here: POST /app.php
 * (login, register), GET /app.php?page=.. (the web pages), GET app/?mdl=.. (books, quizzes,
 * model tests, videos) and GET /images/.. (account pictures), as the app's callers use them.
 * Every answer is built from the rows of academy-data.json (on the class path), filtered by
 * the request's parameters; accounts made by register live in memory until the server stops.
 */
package com.edu.myacademybd.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AcademyServer {

    private static final String JSON = "application/json; charset=utf-8";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final HttpServer server;

    private AcademyServer(int port) throws IOException {
        try (InputStream in = AcademyServer.class.getResourceAsStream("/academy-data.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static AcademyServer start(int port) throws IOException {
        return new AcademyServer(port);
    }

    /** "http://127.0.0.1:<port>/", the value for AppUrls.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        if (path.equals("/app.php") && exchange.getRequestMethod().equals("POST")) {
            send(exchange, 200, JSON, gson.toJson(account(params(read(exchange.getRequestBody())))));
        } else if (path.equals("/app.php")) {
            page(exchange, query);
        } else if (path.equals("/app/") || path.equals("/app")) {
            send(exchange, 200, JSON, gson.toJson(module(query)));
        } else if (path.startsWith("/images/") && !path.contains("..")
                && AcademyServer.class.getResource(path) != null) {
            try (InputStream in = AcademyServer.class.getResourceAsStream(path)) {
                send(exchange, 200, "image/png", readBytes(in));
            }
        } else {
            send(exchange, 404, "text/plain", "Not found");
        }
    }

    // POST /app.php: login and register, told apart by request_for.
    private JsonObject account(Map<String, String> form) {
        String request = form.getOrDefault("request_for", "");
        if (request.equals("login")) {
            JsonArray found = select("accounts", "user_id", form.get("user_id"), "password", form.get("password"));
            if (found.size() == 0) {
                return answer("0", "Wrong mobile number or password");
            }
            JsonObject user = keep(found, "user_id", "user_name", "image_url", "user_type").get(0).getAsJsonObject();
            JsonObject reply = answer("1", "Login successful");
            for (Map.Entry<String, JsonElement> field : user.entrySet()) {
                reply.add(field.getKey(), field.getValue());
            }
            return reply;
        }
        if (request.equals("register")) {
            String[] fields = {"user_name", "user_id", "user_type", "user_class", "password", "confirm_pass"};
            for (String field : fields) {
                if (form.getOrDefault(field, "").trim().isEmpty()) {
                    return answer("0", "Please fill in every field");
                }
            }
            if (!form.get("password").equals(form.get("confirm_pass"))) {
                return answer("0", "Passwords do not match");
            }
            if (select("accounts", "user_id", form.get("user_id")).size() > 0) {
                return answer("0", "This mobile number is already registered");
            }
            JsonObject user = new JsonObject();
            for (String field : fields) {
                if (!field.equals("confirm_pass")) {
                    user.addProperty(field, form.get(field));
                }
            }
            user.add("image_url", data.get("new_account_image"));
            data.getAsJsonArray("accounts").add(user);
            return answer("1", "Registration successful, please log in");
        }
        return answer("0", "Unknown request");
    }

    // GET app/?mdl=..: the lists of the app's screens.
    private JsonObject module(Map<String, String> q) {
        String mdl = q.getOrDefault("mdl", ""), cls = q.get("class"), sub = q.get("sub");
        JsonObject reply = new JsonObject();
        switch (mdl) {
            case "digital-books":
                if (q.containsKey("chapters")) {
                    reply.add("chapters", keep(select("chapters", "book_id", q.get("chapters")), "id", "chapter_name"));
                } else if (q.containsKey("subTopics")) {
                    reply.add("subTopics", keep(select("subTopics", "chapter_id", q.get("subTopics")),
                            "sub_topic_title", "sub_topic", "pdf_path", "i"));
                } else {
                    reply = answer("1", "");
                    reply.add("class", keep(data.getAsJsonArray("classes"), "id", "name", "name_bn"));
                    reply.add("books", keep(data.getAsJsonArray("books"), "id", "class_id", "name_en", "name_bn"));
                }
                return reply;
            case "quiz":
                if (q.containsKey("quiz_id")) {
                    return questions("quiz_id", select("quizzes", "class", cls, "sub", sub, "id", q.get("quiz_id")));
                }
                if (q.containsKey("class")) {
                    reply.addProperty("status", "1");
                    reply.add("quizlist", keep(select("quizzes", "class", cls, "sub", sub), "id", "quiz_name"));
                    return reply;
                }
                reply = answer("1", "");
                JsonObject classes = new JsonObject(), subjects = new JsonObject();
                for (JsonElement row : data.getAsJsonArray("classes")) {
                    String id = row.getAsJsonObject().get("id").getAsString();
                    classes.add(id, row.getAsJsonObject().get("name_bn"));
                    subjects.add(id, keep(select("quiz_subjects", "class_id", id), "id", "name_en"));
                }
                reply.add("class", classes);
                reply.add("subjects", subjects);
                return reply;
            case "mcq":
                if (q.containsKey("school_id") || q.containsKey("year")) {
                    return questions("model_test_id", select("model_tests", "class", cls, "sub", sub,
                            "school_id", q.get("school_id"), "year", q.get("year")));
                }
                reply.addProperty("status", "1");
                reply.add("quizlist", keep(select("model_tests", "class", cls, "sub", sub), "id", "school_id", "year", "sr"));
                return reply;
            case "video-document":
                // "info" and "books" go out as JSON text inside strings, as the parser reads them.
                JsonArray videoClasses = new JsonArray();
                for (JsonElement row : data.getAsJsonArray("video_classes")) {
                    JsonObject videoClass = new JsonObject();
                    videoClass.addProperty("info", gson.toJson(row.getAsJsonObject().get("info")));
                    videoClass.addProperty("books", gson.toJson(row.getAsJsonObject().get("books")));
                    videoClasses.add(videoClass);
                }
                JsonObject videos = new JsonObject();
                for (JsonElement row : data.getAsJsonArray("doc_videos")) {
                    String subject = row.getAsJsonObject().get("subject_id").getAsString();
                    if (!videos.has(subject)) {
                        videos.add(subject, keep(select("doc_videos", "subject_id", subject), "title", "imgCode", "vedio_code", "vt"));
                    }
                }
                reply = answer("1", "");
                reply.add("class", videoClasses);
                reply.add("vedios", videos);
                return reply;
            case "child-corner":
                if (q.containsKey("vedios")) {
                    reply.add("vedios", keep(select("child_videos", "cat_id", q.get("vedios")), "video_id", "video_title"));
                } else {
                    reply.add("cats", keep(data.getAsJsonArray("categories"), "id", "cat_name"));
                }
                return reply;
            default:
                return answer("0", "Unknown module");
        }
    }

    /** {"questions":[..]} of the quizzes or model tests given, linked to them by linkKey. */
    private JsonObject questions(String linkKey, JsonArray tests) {
        JsonArray list = new JsonArray();
        for (JsonElement test : tests) {
            list.addAll(keep(select("questions", linkKey, test.getAsJsonObject().get("id").getAsString()),
                    "id", "question", "i", "ans", "A", "B", "C", "D"));
        }
        JsonObject reply = new JsonObject();
        reply.add("questions", list);
        return reply;
    }

    // GET /app.php?page=..: a web page, with the name of the user it was opened for.
    private void page(HttpExchange exchange, Map<String, String> q) throws IOException {
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(q.getOrDefault("page", ""));
        if (page == null) {
            send(exchange, 404, "text/html; charset=utf-8", "<html><body><h2>Page not found</h2></body></html>");
            return;
        }
        String title = page.get("title").getAsString();
        JsonArray users = select("accounts", "user_id", q.get("user_id"));
        String user = users.size() > 0 ? "<p>" + users.get(0).getAsJsonObject().get("user_name").getAsString() + "</p>" : "";
        send(exchange, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2><p>" + page.get("body").getAsString() + "</p>" + user + "</body></html>");
    }

    /** The rows of a table whose fields equal the given values (key, value, key, value..); a null value matches nothing. */
    private JsonArray select(String table, String... where) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(table)) {
            boolean match = true;
            for (int i = 0; i < where.length; i += 2) {
                JsonElement value = row.getAsJsonObject().get(where[i]);
                match &= value != null && value.getAsString().equals(where[i + 1]);
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Copies of the rows holding only the given fields, the shape the app reads. */
    private static JsonArray keep(JsonArray rows, String... fields) {
        JsonArray copies = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject copy = new JsonObject();
            for (String field : fields) {
                copy.add(field, row.getAsJsonObject().get(field));
            }
            copies.add(copy);
        }
        return copies;
    }

    private static JsonObject answer(String status, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** Decodes "a=1&b=2" (a query or a form body, UTF-8). */
    private static Map<String, String> params(String text) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
