/** Backend stand-in for the app's server (not the real one): the endpoints of the circles screens (dynamics, topics, events, circle search, knowledge map, my releases). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * Collections: "dynamics" {userId, cryptonym, dtHtDesc, dtHtPic} and "topics" {userId, cryptonym,
 * title, dtHtDesc, dtHtPic, dtHtType, auditState 0 审核中 / 1 通过 / 2 未通过, llCount}, whose ids
 * never collide when added here (deleteHt takes either); "dynamicComments" {dtHtId, userId,
 * dtHtPlDesc, cryptonym}; "dynamicLikes" and "postLikes" {userId, byId}; "topicFollows" {userId,
 * byId}; "topicPosts" {dtHtId, userId, dtHtPlDesc, dtHtPlPic, cryptonym}; "postComments" {postId,
 * userId, dtHtPlDesc, cryptonym}; "circleEvents" {userId, title, qzHdDesc, qzHdDescPic, beginTime,
 * endTime, qzHdSite, auditState}; "eventJoins" {qzHdId, userId}; "eventComments" {qzHdId, userId,
 * qzHdDesc, cryptonym}; "follows" {userid, followUserid}; map columns: the "columns" of type 6,
 * "knowledgeMaps" {name, columnId}, "mapCourses" {knowledgeMapId, courseName, courseImg, labelName,
 * liveBroadcastStatusName, nickname, updateTime, clickCount}. Authors come from "users"
 * (absent or status 0: deregistered). Lists are newest first; the hottest posts go by likes and
 * comments, topics by views and posts, events by participants.
 */
final class CirclesEndpoints {
    private CirclesEndpoints() {
    }

    static void register(Map<String, Handler> table, Endpoints e) {
        Store store = e.store;
        // dynamics
        table.put("dtNewestList", req -> Endpoints.page(req, dynamics(store, req.param("userId"), newest(store.list("dynamics")))));
        table.put("dtFollowList", req -> Endpoints.page(req, dynamics(store, req.param("userId"), newest(store.find("dynamics",
                dynamic -> followStatus(store, req.param("userId"), Endpoints.text(dynamic, "userId")) != 2)))));
        table.put("myPublishDtList", req -> Endpoints.page(req, dynamics(store, req.param("userId"), newest(store.find("dynamics", by(req, "userId"))))));
        table.put("addDt", req -> addDtHt(store, "dynamics", Endpoints.fields(req, "userId", "cryptonym", "dtHtDesc", "dtHtPic")));
        table.put("dtDetails", req -> dynamicDetails(store, req));
        table.put("addQzDtHtPl", req -> addNow(store, "dynamicComments", Endpoints.fields(req, "dtHtId", "userId", "dtHtPlDesc", "dtHtPlPic", "cryptonym")));
        table.put("updateQzDtHtDz", req -> like(store, "dynamicLikes", req));
        table.put("deleteHt", req -> deleteDtHt(store, req.intParam("id", 0)));
        // topics and their posts
        table.put("getQzHtHottestOrLatestList", req -> Endpoints.page(req, topics(store, req)));
        table.put("getQzHtCommentHottestOrLatestList", req -> Endpoints.page(req, posts(store, req)));
        table.put("htDetails", req -> topicDetails(store, req));
        table.put("addQzDtHtLl", req -> {
            synchronized (store) {
                JsonObject topic = Endpoints.found(store.get("topics", req.intParam("byId", 0)));
                int views = intOf(topic, "llCount") + 1;
                store.update("topics", topic.get("id").getAsInt(), Map.of("llCount", views));
                return views;
            }
        });
        table.put("addQzKeepDtHt", req -> addOnce(store, "topicFollows", req, "userId", "byId"));
        table.put("cancelQzKeepDtHt", req -> deleteAll(store, "topicFollows", Endpoints.matches(req, "userId", "byId")));
        Handler otherFollows = table.get("getMyFollow");
        table.put("getMyFollow", req -> req.intParam("type", 1) == 3 ? Endpoints.page(req, followedTopics(store, req))
                : otherFollows == null ? new ArrayList<>() : otherFollows.handle(req));
        table.put("addHt", req -> {
            JsonObject topic = Endpoints.fields(req, "userId", "title", "dtHtDesc", "dtHtPic", "cryptonym", "dtHtType");
            topic.addProperty("auditState", 0);
            topic.addProperty("llCount", 0);
            return addDtHt(store, "topics", topic);
        });
        table.put("updateHt", req -> edit(store, "topics", req, "title", "dtHtDesc", "dtHtPic", "cryptonym"));
        table.put("qzMyPublishHt", req -> Endpoints.page(req, withCounts(store, newest(store.find("topics", by(req, "userId"))))));
        table.put("addQzHtComment", req -> {
            Endpoints.found(store.get("topics", req.intParam("dtHtId", 0)));
            return addNow(store, "topicPosts", Endpoints.fields(req, "dtHtId", "userId", "dtHtPlDesc", "dtHtPlPic", "cryptonym"));
        });
        table.put("updateQzHtComment", e.update("topicPosts", "id", "dtHtPlDesc", "dtHtPlPic", "cryptonym"));
        table.put("selectQzHtCommentPl", req -> postDetails(store, req));
        table.put("thumbCancelQzDtHtPlDz", req -> like(store, "postLikes", req));
        table.put("addQzHtCommentPl", req -> {
            JsonObject comment = Endpoints.fields(req, "userId", "dtHtPlDesc", "cryptonym");
            comment.addProperty("postId", Endpoints.found(store.get("topicPosts", req.intParam("id", 0))).get("id").getAsInt());
            return addNow(store, "postComments", comment);
        });
        table.put("deleteHtCommentPl", req -> deletePost(store, req.intParam("id", 0)));
        // events
        table.put("getQzHdHottestList", req -> Endpoints.page(req, hottest(store.find("circleEvents", CirclesEndpoints::published),
                event -> store.count("eventJoins", on("qzHdId", event)))));
        table.put("selectApiQzHd", req -> Endpoints.page(req, newest(store.find("circleEvents", CirclesEndpoints::published))));
        table.put("myPublishHdList", req -> Endpoints.page(req, newest(store.find("circleEvents", by(req, "userId")))));
        table.put("selectQzHdById", e.get("circleEvents", "id"));
        table.put("addQzHd", req -> {
            JsonObject event = Endpoints.fields(req, "title", "userId", "qzHdDesc", "beginTime", "endTime", "qzHdSite", "qzHdIsBm", "qzHdDescPic");
            event.addProperty("auditState", 0);
            return addNow(store, "circleEvents", event);
        });
        table.put("updateQzHdById", req -> edit(store, "circleEvents", req, "title", "qzHdDesc", "beginTime", "endTime", "qzHdSite", "qzHdIsBm", "qzHdDescPic"));
        table.put("deleteQzHdById", req -> {
            int id = req.intParam("id", 0);
            if (!store.delete("circleEvents", id)) {
                throw new ApiError("记录不存在");
            }
            deleteAll(store, "eventJoins", event -> intOf(event, "qzHdId") == id);
            return deleteAll(store, "eventComments", comment -> intOf(comment, "qzHdId") == id);
        });
        table.put("selectApiQzHdandPl", req -> eventDetails(store, req));
        table.put("addQzHdBm", req -> addOnce(store, "eventJoins", req, "qzHdId", "userId"));
        table.put("deleteQzHdBm", req -> deleteAll(store, "eventJoins", Endpoints.matches(req, "qzHdId", "userId")));
        table.put("addQzHdPl", req -> addNow(store, "eventComments", Endpoints.fields(req, "qzHdId", "userId", "qzHdDesc", "cryptonym")));
        table.put("selectQzHdBm", req -> {
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject join : Endpoints.page(req, store.find("eventJoins", Endpoints.matches(req, "qzHdId")))) {
                people.add(author(store, join, Endpoints.text(join, "userId"), null));
            }
            return people;
        });
        // circle search
        table.put("getCircleVagueSearch", req -> suggestions(store, req.has("search") ? req.param("search") : ""));
        table.put("getCircleSearch", req -> Endpoints.page(req, search(store, req)));
        // knowledge map
        table.put("getKnowledgeMapColumn", req -> {
            List<JsonObject> columns = store.find("columns", column -> "6".equals(Endpoints.text(column, "columnType")));
            columns.forEach(column -> column.add("name", column.get("columnName")));
            return columns;
        });
        table.put("getKnowledgeMapByColumn", req -> store.find("knowledgeMaps", Endpoints.matches(req, "columnId")));
        table.put("getKnowledgeMapCourseList", req -> store.find("mapCourses", Endpoints.matches(req, "knowledgeMapId")));
        // shared with other screens: whichever part registers them first answers
        table.putIfAbsent("addMyFollowLecturer", req -> addOnce(store, "follows", req, "userid", "followUserid"));
        table.putIfAbsent("deleteMyFollowLecturer", req -> deleteAll(store, "follows", Endpoints.matches(req, "userid", "followUserid")));
    }

    // ---- dynamics ----

    private static List<JsonObject> dynamics(Store store, String viewer, List<JsonObject> dynamics) {
        for (JsonObject dynamic : dynamics) {
            author(store, dynamic, Endpoints.text(dynamic, "userId"), viewer);
            counts(store, dynamic, viewer, "dynamicLikes", store.count("dynamicComments", on("dtHtId", dynamic)));
        }
        return dynamics;
    }

    private static Object dynamicDetails(Store store, Req req) {
        JsonObject dynamic = store.get("dynamics", req.intParam("id", 0));
        if (dynamic == null) {
            return null;
        }
        dynamics(store, req.param("userId"), List.of(dynamic));
        dynamic.add("qzDtPlDetailsList", comments(store, req, newest(store.find("dynamicComments", on("dtHtId", dynamic)))));
        return dynamic;
    }

    /** A dynamic or a topic, with an id that neither collection has used. */
    private static int addDtHt(Store store, String collection, JsonObject record) {
        synchronized (store) {
            int last = 0;
            for (String kind : new String[]{"dynamics", "topics"}) {
                for (JsonObject old : store.list(kind)) {
                    last = Math.max(last, old.get("id").getAsInt());
                }
            }
            record.addProperty("id", last + 1);
            return addNow(store, collection, record);
        }
    }

    /** Deletes the dynamic with this id, else the topic, with what hangs on it. */
    private static Object deleteDtHt(Store store, int id) throws ApiError {
        if (store.delete("dynamics", id)) {
            deleteAll(store, "dynamicComments", comment -> intOf(comment, "dtHtId") == id);
            return deleteAll(store, "dynamicLikes", like -> intOf(like, "byId") == id);
        }
        if (!store.delete("topics", id)) {
            throw new ApiError("记录不存在");
        }
        for (JsonObject post : store.find("topicPosts", post -> intOf(post, "dtHtId") == id)) {
            deletePost(store, post.get("id").getAsInt());
        }
        return deleteAll(store, "topicFollows", follow -> intOf(follow, "byId") == id);
    }

    // ---- topics ----

    private static boolean published(JsonObject record) {
        return intOf(record, "auditState") == 1;
    }

    /** Published topics (of one dtHtType when sent); type 1 the hottest, else the newest. */
    private static List<JsonObject> topics(Store store, Req req) {
        List<JsonObject> topics = withCounts(store, store.find("topics", topic -> published(topic)
                && (!req.has("dtHtType") || req.param("dtHtType").equals(Endpoints.text(topic, "dtHtType")))));
        return req.intParam("type", 1) == 1 ? hottest(topics, topic -> intOf(topic, "viewCnt") + intOf(topic, "commentCnt")) : newest(topics);
    }

    /** Views and posts under the names of each list that shows them. */
    private static List<JsonObject> withCounts(Store store, List<JsonObject> topics) {
        for (JsonObject topic : topics) {
            int posts = store.count("topicPosts", on("dtHtId", topic));
            topic.addProperty("llCount", intOf(topic, "llCount"));
            topic.addProperty("viewCnt", intOf(topic, "llCount"));
            topic.addProperty("plCount", posts);
            topic.addProperty("commentCnt", posts);
        }
        return topics;
    }

    /** Posts of published topics (of one topic when dtHtId is sent); type 1 the hottest, else the newest. */
    private static List<JsonObject> posts(Store store, Req req) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : store.find("topicPosts", post -> !req.has("dtHtId") || req.param("dtHtId").equals(Endpoints.text(post, "dtHtId")))) {
            JsonObject topic = store.get("topics", intOf(post, "dtHtId"));
            if (topic != null && published(topic)) {
                posts.add(post(store, post, topic, req.param("userid")));
            }
        }
        return req.intParam("type", 1) == 1 ? hottest(posts, post -> intOf(post, "thumbCount") + intOf(post, "plCount")) : newest(posts);
    }

    private static JsonObject post(Store store, JsonObject post, JsonObject topic, String viewer) {
        author(store, post, Endpoints.text(post, "userId"), viewer);
        post.add("title", topic.get("title"));
        return counts(store, post, viewer, "postLikes", store.count("postComments", on("postId", post)));
    }

    /** The topic with its author, views, posts and whether the viewer follows it (0) or not (-1). */
    private static Object topicDetails(Store store, Req req) {
        JsonObject topic = store.get("topics", req.intParam("id", 0));
        if (topic == null) {
            return null;
        }
        author(store, topic, Endpoints.text(topic, "userId"), req.param("userId"));
        withCounts(store, List.of(topic));
        topic.addProperty("followersStatus", store.first("topicFollows", follow -> String.valueOf(topic.get("id")).equals(Endpoints.text(follow, "byId"))
                && String.valueOf(req.param("userId")).equals(Endpoints.text(follow, "userId"))) != null ? 0 : -1);
        return topic;
    }

    private static List<JsonObject> followedTopics(Store store, Req req) {
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject follow : newest(store.find("topicFollows", follow -> String.valueOf(req.param("userid")).equals(Endpoints.text(follow, "userId"))))) {
            JsonObject topic = store.get("topics", intOf(follow, "byId"));
            if (topic != null) {
                JsonObject item = new JsonObject();
                item.add("id", topic.get("id"));
                item.add("title", topic.get("title"));
                item.addProperty("totalView", intOf(topic, "llCount"));
                item.addProperty("totalInvitation", store.count("topicPosts", on("dtHtId", topic)));
                answer.add(item);
            }
        }
        return answer;
    }

    private static Object postDetails(Store store, Req req) {
        JsonObject post = store.get("topicPosts", req.intParam("id", 0));
        JsonObject topic = post == null ? null : store.get("topics", intOf(post, "dtHtId"));
        if (topic == null) {
            return null;
        }
        post(store, post, topic, req.param("userId"));
        post.add("qzHtPlDetailsList", comments(store, req, newest(store.find("postComments", on("postId", post)))));
        return post;
    }

    private static Object deletePost(Store store, int id) throws ApiError {
        if (!store.delete("topicPosts", id)) {
            throw new ApiError("记录不存在");
        }
        deleteAll(store, "postComments", comment -> intOf(comment, "postId") == id);
        return deleteAll(store, "postLikes", like -> intOf(like, "byId") == id);
    }

    // ---- events ----

    /** The event with its author, whether the viewer joined, and a page of comments; status 0 when it is gone. */
    private static Object eventDetails(Store store, Req req) {
        JsonObject event = store.get("circleEvents", req.intParam("id", 0));
        if (event == null) {
            JsonObject gone = new JsonObject();
            gone.addProperty("status", 0);
            gone.add("qzHdPlViewList", new JsonArray());
            return gone;
        }
        author(store, event, Endpoints.text(event, "userId"), req.param("userId"));
        event.addProperty("status", 1);
        event.addProperty("userIsBm", store.first("eventJoins", join -> intOf(join, "qzHdId") == event.get("id").getAsInt()
                && String.valueOf(req.param("userId")).equals(Endpoints.text(join, "userId"))) != null ? 1 : 0);
        List<JsonObject> comments = newest(store.find("eventComments", on("qzHdId", event)));
        event.addProperty("plCount", comments.size());
        event.add("qzHdPlViewList", comments(store, req, comments));
        return event;
    }

    // ---- circle search ----

    /** Titles of published topics and events that hold the text, each once. */
    private static List<JsonObject> suggestions(Store store, String text) {
        Set<String> names = new LinkedHashSet<>();
        for (String collection : new String[]{"topics", "circleEvents"}) {
            for (JsonObject record : store.find(collection, record -> published(record) && contains(record, "title", text))) {
                names.add(Endpoints.text(record, "title"));
            }
        }
        List<JsonObject> answer = new ArrayList<>();
        for (String name : names) {
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            answer.add(item);
        }
        return answer;
    }

    /** type 2: dynamics whose text holds the search ("0" for no pictures), 3: published topics, 4: published events. */
    private static List<JsonObject> search(Store store, Req req) {
        String text = req.has("search") ? req.param("search") : "";
        switch (req.intParam("type", 0)) {
            case 2:
                List<JsonObject> dynamics = dynamics(store, req.param("userid"), newest(store.find("dynamics", d -> contains(d, "dtHtDesc", text))));
                for (JsonObject dynamic : dynamics) {
                    if (Endpoints.text(dynamic, "dtHtPic") == null || Endpoints.text(dynamic, "dtHtPic").isEmpty()) {
                        dynamic.addProperty("dtHtPic", "0");
                    }
                }
                return dynamics;
            case 3:
                return withCounts(store, newest(store.find("topics", topic -> published(topic) && contains(topic, "title", text))));
            case 4:
                return newest(store.find("circleEvents", event -> published(event) && contains(event, "title", text)));
            default:
                return new ArrayList<>();
        }
    }

    // ---- shared ----

    /**
     * Author fields on the record: nickname, headimg, userStatus and status (1 active, 0 gone),
     * and followersStatus as the viewer sees the author (see {@link #followStatus}).
     */
    private static JsonObject author(Store store, JsonObject record, String userId, String viewer) {
        JsonObject user = userId == null || !userId.matches("\\d+") ? null : store.get("users", Integer.parseInt(userId));
        int active = user != null && (!user.has("status") || intOf(user, "status") != 0) ? 1 : 0;
        record.addProperty("userStatus", active);
        record.addProperty("status", active);
        if (user != null) {
            record.add("nickname", user.get("nickname"));
            record.add("headimg", user.get("headimg"));
        }
        record.addProperty("followersStatus", followStatus(store, viewer, userId));
        return record;
    }

    /** 0: the viewer follows the author, 1: they follow each other, 2: not followed. */
    private static int followStatus(Store store, String viewer, String author) {
        boolean follows = store.first("follows", f -> String.valueOf(viewer).equals(Endpoints.text(f, "userid"))
                && String.valueOf(author).equals(Endpoints.text(f, "followUserid"))) != null;
        boolean followed = store.first("follows", f -> String.valueOf(author).equals(Endpoints.text(f, "userid"))
                && String.valueOf(viewer).equals(Endpoints.text(f, "followUserid"))) != null;
        return !follows ? 2 : followed ? 1 : 0;
    }

    /** thumbCount, plCount and actionType (1 when the viewer likes it). */
    private static JsonObject counts(Store store, JsonObject record, String viewer, String likes, int comments) {
        String id = Endpoints.text(record, "id");
        record.addProperty("thumbCount", store.count(likes, like -> id.equals(Endpoints.text(like, "byId"))));
        record.addProperty("plCount", comments);
        record.addProperty("actionType", store.first(likes, like -> id.equals(Endpoints.text(like, "byId"))
                && String.valueOf(viewer).equals(Endpoints.text(like, "userId"))) != null ? 1 : 0);
        return record;
    }

    /** A page of comments with their authors as the viewer ("userId") sees them. */
    private static JsonArray comments(Store store, Req req, List<JsonObject> comments) {
        JsonArray answer = new JsonArray();
        for (JsonObject comment : Endpoints.page(req, comments)) {
            answer.add(author(store, comment, Endpoints.text(comment, "userId"), req.param("userId")));
        }
        return answer;
    }

    /** actionType 1 adds the viewer's like of byId, anything else removes it; answers 1 when it is liked now. */
    private static Object like(Store store, String collection, Req req) {
        synchronized (store) {
            deleteAll(store, collection, Endpoints.matches(req, "userId", "byId"));
            if (req.intParam("actionType", 0) != 1) {
                return 0;
            }
            store.add(collection, Endpoints.fields(req, "userId", "byId"));
            return 1;
        }
    }

    /** Sets the sent fields; a rejected record (auditState 2) goes back to review. */
    private static Object edit(Store store, String collection, Req req, String... params) throws ApiError {
        synchronized (store) {
            JsonObject record = Endpoints.found(store.get(collection, req.intParam("id", 0)));
            JsonObject changes = Endpoints.fields(req, params);
            if (intOf(record, "auditState") == 2) {
                changes.addProperty("auditState", 0);
            }
            store.update(collection, record.get("id").getAsInt(), changes);
            return null;
        }
    }

    private static int addNow(Store store, String collection, JsonObject record) {
        record.addProperty("createTime", System.currentTimeMillis());
        return store.add(collection, record);
    }

    /** Adds the record of these params unless it exists; answers its id. */
    private static int addOnce(Store store, String collection, Req req, String... params) {
        synchronized (store) {
            JsonObject old = store.first(collection, Endpoints.matches(req, params));
            return old != null ? old.get("id").getAsInt() : addNow(store, collection, Endpoints.fields(req, params));
        }
    }

    private static Object deleteAll(Store store, String collection, Predicate<JsonObject> which) {
        for (JsonObject record : store.find(collection, which)) {
            store.delete(collection, record.get("id").getAsInt());
        }
        return null;
    }

    private static Predicate<JsonObject> by(Req req, String param) {
        return record -> String.valueOf(req.param(param)).equals(Endpoints.text(record, param));
    }

    /** Records whose field points at the given record's id. */
    private static Predicate<JsonObject> on(String field, JsonObject target) {
        String id = Endpoints.text(target, "id");
        return record -> id.equals(Endpoints.text(record, field));
    }

    private static boolean contains(JsonObject record, String field, String text) {
        String value = Endpoints.text(record, field);
        return value != null && value.contains(text);
    }

    private static List<JsonObject> newest(List<JsonObject> records) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparingInt((JsonObject record) -> record.get("id").getAsInt()).reversed());
        return sorted;
    }

    private static List<JsonObject> hottest(List<JsonObject> records, ToIntFunction<JsonObject> heat) {
        List<JsonObject> sorted = newest(records);
        sorted.sort(Comparator.comparingInt(heat).reversed());
        return sorted;
    }

    private static int intOf(JsonObject record, String field) {
        String value = record == null ? null : Endpoints.text(record, field);
        return value == null || !value.matches("-?\\d+") ? 0 : Integer.parseInt(value);
    }
}
