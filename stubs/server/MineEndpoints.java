/** Backend stand-in for the app's server (not the real one): the endpoints of the mine module's people and content screens. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Collections: "users" (nickname, headimg, status 1 active / 0 deregistered, type 2 student / 5
 * lecturer, lecturerid, profile and certification fields), "lecturers" (userid, nickname, headimg,
 * status, labelName, content, lGradeRuleImg, lGradeRuleName), "follows" (userid, followUserid
 * and/or lecturerid), "userPraises" (userid, seeUserid or lecturerid), "dynamics" and
 * "topicPosts" (userId, cryptonym; a post's title is its topic's, from "topics"), "circleEvents"
 * (userId, the one who started it; auditState) and "eventJoins" (qzHdId, userId), "courses"
 * (courseType 1 recorded, 5 live, 6 knowledge map; speakerId a "lecturers" id), "courseJoins"
 * (userId, courseId), "courseCollects" (userId, courseId, iscollect), "activities" and
 * "activityUsers" (userid, lectureid), "homeworkCommits" (userId, courseid, name, homeworkType,
 * homeworkTypeAlias), "homeworks" (speakerId, courseid, …), "userMessages" (toUserid, category
 * 1..3 = the tab, isRead, type = where it leads with userid, courseId… as its parameters),
 * "userLabels" (interests), "labels" (type 5 = education), "stations", "organizations"
 * (parentId 0 = a company), "provinces" (nested cityList and regionList), "files".
 */
final class MineEndpoints {
    private MineEndpoints() {
    }

    static void register(Map<String, Handler> table, Endpoints e) {
        Store store = e.store;
        // person and lecturer pages, follows, praise
        table.put("getSeeUserInfoByUserid", req -> seeUser(store, req));
        table.put("getLecturerInfoById", req -> lecturer(store, req));
        table.put("addMyFollowLecturer", req -> addOnce(store, "follows", req, "followUserid", "lecturerid"));
        table.put("deleteMyFollowLecturer", req -> deleteOf(store, "follows", req, "followUserid", "lecturerid"));
        table.put("addUserPraise", req -> addOnce(store, "userPraises", req, "seeUserid", "lecturerid"));
        table.put("deleteUserPraise", req -> deleteOf(store, "userPraises", req, "seeUserid", "lecturerid"));
        table.put("getMyFollow", req -> Endpoints.page(req, myFollows(store, req)));
        table.put("getFollowMeInfo", req -> Endpoints.page(req, fans(store, req)));
        table.put("personalDtList", req -> Endpoints.page(req, withAuthor(store, store.find("dynamics", shown(req)))));
        table.put("personalHtandHtCommentPl", req -> Endpoints.page(req, topicPosts(store, req)));
        table.put("personalHdList", req -> Endpoints.page(req, circleEvents(store, req)));
        table.put("deletePersonalHd", req -> {
            boolean started = req.intParam("type", 0) == 1;
            if (!store.delete(started ? "circleEvents" : "eventJoins", req.intParam(started ? "id" : "cyid", 0))) {
                throw new ApiError("记录不存在");
            }
            return null;
        });
        // a lecturer's teaching
        table.put("getLiveBroadcastCourseList", req -> Endpoints.page(req, store.find("courses", ofType(5).and(Endpoints.matches(req, "courseColumn"))
                .and(course -> !req.has("lecturerid") || req.param("lecturerid").equals(Endpoints.text(course, "speakerId"))))));
        table.put("getCursorList", req -> {
            List<JsonObject> courses = Endpoints.page(req, store.find("courses", ofType(1).and(is("speakerId", req.param("lecturerid")))));
            courses.forEach(course -> course.addProperty("couresId", course.get("id").getAsInt()));
            return courses;
        });
        table.put("getSpeakerKnowledgeMap", req -> Endpoints.page(req, store.find("courses", ofType(6).and(is("speakerId", req.param("speakerId"))))));
        // favourites, events, homework, knowledge maps
        table.put("collectCourseList", req -> Endpoints.page(req, collections(store, req)));
        table.put("batchDelUserCollectCourse", req -> {
            List<String> courseIds = Arrays.asList(String.valueOf(req.param("courseIds")).split(","));
            store.find("courseCollects", Endpoints.matches(req, "userId")).stream()
                    .filter(collect -> courseIds.contains(Endpoints.text(collect, "courseId")))
                    .forEach(collect -> store.delete("courseCollects", collect.get("id").getAsInt()));
            return null;
        });
        table.put("getMyActivityLecture", req -> Endpoints.page(req, myLectures(store, req)));
        table.put("deleteMyActivityLectureById", req -> {
            for (String id : String.valueOf(req.param("id")).split(",")) {
                store.delete("activityUsers", Integer.parseInt(id.trim()));
            }
            return null;
        });
        table.put("myHomeworkStudent", req -> byCourse(store, store.find("homeworkCommits", Endpoints.matches(req, "userId"))));
        table.put("myHomeworkSpeaker", req -> byCourse(store, store.find("homeworks", Endpoints.matches(req, "speakerId"))));
        table.put("getOwnKnowledgeMap", req -> Endpoints.page(req, ownMaps(store, req)));
        table.put("deleteOwnKnowledgeJoinMap", req -> {
            if (!store.delete("courseJoins", req.intParam("id", 0))) {
                throw new ApiError("记录不存在");
            }
            return 1;
        });
        // messages
        table.put("getUserMessage", req -> Endpoints.page(req, store.find("userMessages", inTab(req))));
        table.put("updateReadStatus", req -> store.update("userMessages", req.intParam("id", 0), Map.of("isRead", 1)) ? 1 : 0);
        table.put("clearUserMessage", req -> {
            store.find("userMessages", inTab(req)).forEach(message -> store.delete("userMessages", message.get("id").getAsInt()));
            return null;
        });
        // profile and certification
        table.put("getPersonalInfo", req -> personalInfo(store, Endpoints.found(store.get("users", req.intParam("userid", 0)))));
        table.put("updateUserInfo", req -> updateUser(store, req));
        table.put("uploadFile", req -> Endpoints.upload(store, req));
        table.put("getAllUserLabel", e.list("userLabels"));
        table.put("getLabelByType", e.list("labels", "type"));
        table.put("getStationByDepid", e.list("stations"));
        table.put("getProviceCityRegionInfo", e.list("provinces"));
        table.put("getRootOrganization", req -> store.find("organizations", org -> intOf(org, "parentId") == 0));
        table.put("getDepartments", req -> store.find("organizations", org -> rootOf(store, org.get("id").getAsInt()) == req.intParam("rootcompanyid", -1)));
        table.put("getCOrganization", req -> children(store, req.intParam("rootid", 0)));
    }

    private static int intOf(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        try {
            return value == null || value.isJsonNull() ? 0 : value.getAsInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean exists(Store store, String collection, Predicate<JsonObject> predicate) {
        return store.first(collection, predicate) != null;
    }

    private static Predicate<JsonObject> is(String field, Object value) {
        return record -> value != null && String.valueOf(value).equals(Endpoints.text(record, field));
    }

    /** Courses of that courseType; a course without one is a recorded course (1). */
    private static Predicate<JsonObject> ofType(int courseType) {
        return course -> (course.has("courseType") ? intOf(course, "courseType") : 1) == courseType;
    }

    // ---- person and lecturer pages ----

    /** The user seen by "userid": counts, the viewer's follow (-1 no, 0 yes, 1 mutual) and praise. */
    private static Object seeUser(Store store, Req req) throws ApiError {
        JsonObject user = Endpoints.found(store.get("users", req.intParam("seeUserid", 0)));
        String seen = req.param("seeUserid");
        String viewer = req.param("userid");
        JsonObject lecturer = store.get("lecturers", intOf(user, "lecturerid"));
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"nickname", "headimg", "gradeRuleImg", "gradeRuleName", "lecturerid"}) {
            answer.add(field, user.get(field));
        }
        answer.addProperty("userStatus", user.has("status") ? Endpoints.text(user, "status") : "1");
        answer.addProperty("type", user.has("type") ? intOf(user, "type") : 2);
        answer.addProperty("lecturerStatus", lecturer == null ? -1 : intOf(lecturer, "status"));
        if (lecturer != null) {
            answer.add("content", lecturer.get("content"));
            answer.add("lecturerLabelName", lecturer.get("labelName"));
            answer.add("lGradeRuleImg", lecturer.get("lGradeRuleImg"));
            answer.add("lGradeRuleName", lecturer.get("lGradeRuleName"));
        }
        answer.addProperty("followCnt", store.count("follows", is("userid", seen)));
        answer.addProperty("followMeCnt", store.count("follows", is("followUserid", seen)));
        answer.addProperty("praiseCnt", store.count("userPraises", is("seeUserid", seen)));
        boolean following = exists(store, "follows", is("userid", viewer).and(is("followUserid", seen)));
        boolean followed = exists(store, "follows", is("userid", seen).and(is("followUserid", viewer)));
        answer.addProperty("isFollow", !following ? -1 : followed ? 1 : 0);
        answer.addProperty("isPraise", exists(store, "userPraises", is("userid", viewer).and(is("seeUserid", seen))) ? 1 : 0);
        return answer;
    }

    private static Object lecturer(Store store, Req req) throws ApiError {
        JsonObject lecturer = Endpoints.found(store.get("lecturers", req.intParam("lecturerid", 0)));
        String id = req.param("lecturerid");
        Predicate<JsonObject> mine = is("userid", req.param("userid")).and(is("lecturerid", id));
        lecturer.addProperty("speakerUserId", intOf(lecturer, "userid"));
        lecturer.addProperty("followMeCnt", store.count("follows", is("lecturerid", id)));
        lecturer.addProperty("praiseCnt", store.count("userPraises", is("lecturerid", id)));
        lecturer.addProperty("isFollowLecturer", exists(store, "follows", mine) ? 1 : 0);
        lecturer.addProperty("isPraise", exists(store, "userPraises", mine) ? 1 : 0);
        return lecturer;
    }

    /** Adds {userid, the keys sent} unless that record exists; answers 1. */
    private static Object addOnce(Store store, String collection, Req req, String... keys) throws ApiError {
        if (!req.has("userid") || Arrays.stream(keys).noneMatch(req::has)) {
            throw new ApiError("参数错误");
        }
        synchronized (store) {
            JsonObject record = Endpoints.fields(req, "userid", keys[0], keys[1]);
            if (store.first(collection, candidate -> candidate.entrySet().size() == record.entrySet().size() + 1
                    && Endpoints.matches(req, "userid", keys[0], keys[1]).test(candidate)) == null) {
                store.add(collection, record);
            }
            return 1;
        }
    }

    /** Deletes the user's records whose key equals one of the keys sent. */
    private static Object deleteOf(Store store, String collection, Req req, String... keys) {
        store.find(collection, is("userid", req.param("userid")).and(record -> Arrays.stream(keys)
                        .anyMatch(key -> req.has(key) && req.param(key).equals(Endpoints.text(record, key)))))
                .forEach(record -> store.delete(collection, record.get("id").getAsInt()));
        return null;
    }

    /** The user's follows: type 1 users, type 2 lecturers (followed by lecturer id, or users of type 5). */
    private static List<JsonObject> myFollows(Store store, Req req) {
        List<JsonObject> answer = new ArrayList<>();
        String userid = req.param("userid");
        for (JsonObject follow : store.find("follows", is("userid", userid))) {
            JsonObject user = store.get("users", intOf(follow, "followUserid"));
            JsonObject lecturer = follow.has("lecturerid") ? store.get("lecturers", intOf(follow, "lecturerid")) : null;
            boolean lecturerFollow = lecturer != null || intOf(user, "type") == 5;
            if (user == null && lecturer == null || req.intParam("type", 1) != (lecturerFollow ? 2 : 1)) {
                continue;
            }
            JsonObject person = lecturer != null ? lecturer : user;
            JsonObject item = new JsonObject();
            item.addProperty("id", follow.get("id").getAsInt());
            item.addProperty("userid", user != null ? String.valueOf(user.get("id").getAsInt()) : "");
            item.add("nickname", person.get("nickname"));
            item.add("headimg", person.get("headimg"));
            item.addProperty("status", person.has("status") ? intOf(person, "status") : 1);
            item.addProperty("lecturerid", lecturer != null ? intOf(lecturer, "id") : intOf(user, "lecturerid"));
            item.addProperty("lecturerType", lecturer != null ? 2 : 1);
            item.addProperty("isFollowMe", user != null && exists(store, "follows",
                    is("userid", user.get("id").getAsInt()).and(is("followUserid", userid))) ? 1 : 0);
            answer.add(item);
        }
        return answer;
    }

    /** Users following "userid", each with isMeFollow 1 when followed back. */
    private static List<JsonObject> fans(Store store, Req req) {
        List<JsonObject> answer = new ArrayList<>();
        String userid = req.param("userid");
        for (JsonObject follow : store.find("follows", is("followUserid", userid))) {
            JsonObject fan = store.get("users", intOf(follow, "userid"));
            if (fan != null) {
                JsonObject item = new JsonObject();
                item.add("id", fan.get("id"));
                item.add("nickname", fan.get("nickname"));
                item.add("headimg", fan.get("headimg"));
                item.addProperty("lecturerid", intOf(fan, "lecturerid"));
                item.addProperty("isMeFollow", exists(store, "follows", is("userid", userid).and(is("followUserid", fan.get("id")))) ? 1 : 0);
                answer.add(item);
            }
        }
        return answer;
    }

    /** A user's own posts; others ("cryptonym" sent) do not see the anonymous ones. */
    private static Predicate<JsonObject> shown(Req req) {
        return is("userId", req.param("userId")).and(post -> !req.has("cryptonym") || intOf(post, "cryptonym") != 1);
    }

    private static List<JsonObject> withAuthor(Store store, List<JsonObject> posts) {
        for (JsonObject post : posts) {
            JsonObject author = store.get("users", intOf(post, "userId"));
            if (author != null) {
                post.add("nickname", author.get("nickname"));
                post.add("headimg", author.get("headimg"));
            }
        }
        return posts;
    }

    /** The user's topic posts, each titled with its topic. */
    private static List<JsonObject> topicPosts(Store store, Req req) {
        List<JsonObject> posts = store.find("topicPosts", shown(req));
        for (JsonObject post : posts) {
            JsonObject topic = store.get("topics", intOf(post, "dtHtId"));
            post.add("title", topic == null ? post.get("dtHtPlDesc") : topic.get("title"));
        }
        return posts;
    }

    /**
     * The events the user started (type 1) and joined (type 2, cyid the join); state 1 while the
     * event exists and is not refused or in review.
     */
    private static List<JsonObject> circleEvents(Store store, Req req) {
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject event : store.find("circleEvents", is("userId", req.param("userId")))) {
            event.addProperty("type", 1);
            answer.add(event);
        }
        for (JsonObject join : store.find("eventJoins", is("userId", req.param("userId")))) {
            JsonObject event = store.get("circleEvents", intOf(join, "qzHdId"));
            JsonObject item = event == null ? new JsonObject() : event;
            item.addProperty("id", intOf(join, "qzHdId"));
            item.addProperty("type", 2);
            item.add("cyid", join.get("id"));
            answer.add(item);
        }
        for (JsonObject item : answer) {
            item.addProperty("state", item.has("userId") && (!item.has("auditState") || intOf(item, "auditState") == 1) ? 1 : 0);
        }
        return answer;
    }

    // ---- favourites, events, homework, knowledge maps ----

    /** The user's collected courses of that courseType with the course's fields; id is the collect record's. */
    private static List<JsonObject> collections(Store store, Req req) {
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject collect : store.find("courseCollects", is("userId", req.param("userId")))) {
            JsonObject course = store.get("courses", intOf(collect, "courseId"));
            if (course != null && ofType(req.intParam("courseType", 1)).test(course)
                    && (!collect.has("iscollect") || intOf(collect, "iscollect") == 1)) {
                course.add("courseId", course.get("id"));
                course.add("id", collect.get("id"));
                answer.add(course);
            }
        }
        return answer;
    }

    /** The user's sign-ups (id) with their lecture; status 1 while the lecture exists and is open. */
    private static List<JsonObject> myLectures(Store store, Req req) {
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject signUp : store.find("activityUsers", Endpoints.matches(req, "userid"))) {
            JsonObject lecture = store.get("activities", intOf(signUp, "lectureid"));
            JsonObject item = lecture == null ? new JsonObject() : lecture;
            item.add("id", signUp.get("id"));
            item.add("activityLectureid", signUp.get("lectureid"));
            item.addProperty("status", lecture != null && (!lecture.has("status") || intOf(lecture, "status") == 1) ? 1 : 0);
            answer.add(item);
        }
        return answer;
    }

    /** Groups homework by course: {id = courseid, courseName, myHomeworkList}. */
    private static List<JsonObject> byCourse(Store store, List<JsonObject> homework) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject item : homework) {
            JsonObject group = groups.computeIfAbsent(intOf(item, "courseid"), courseid -> {
                JsonObject created = new JsonObject();
                created.addProperty("id", courseid);
                JsonObject course = store.get("courses", courseid);
                created.add("courseName", course == null ? null : course.get("courseName"));
                created.add("myHomeworkList", new JsonArray());
                return created;
            });
            group.getAsJsonArray("myHomeworkList").add(item);
        }
        return new ArrayList<>(groups.values());
    }

    /** The knowledge maps the user joined: the map's fields, joinid the join's, speakerUserId its lecturer's user. */
    private static List<JsonObject> ownMaps(Store store, Req req) {
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject join : store.find("courseJoins", is("userId", req.param("userId")))) {
            JsonObject map = store.get("courses", intOf(join, "courseId"));
            if (map != null && ofType(6).test(map)) {
                map.add("joinid", join.get("id"));
                map.addProperty("speakerUserId", intOf(store.get("lecturers", intOf(map, "speakerId")), "userid"));
                answer.add(map);
            }
        }
        return answer;
    }

    private static Predicate<JsonObject> inTab(Req req) {
        return is("toUserid", req.param("userid")).and(message -> !req.has("type") || req.param("type").equals(Endpoints.text(message, "category")));
    }

    // ---- profile and certification ----

    /** The user's profile, with the names of the label, station, education, organizations and places it holds ids of. */
    private static JsonObject personalInfo(Store store, JsonObject user) {
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        List<String> labels = new ArrayList<>();
        for (String id : String.valueOf(Endpoints.text(user, "labelid")).split(",")) {
            JsonObject label = id.trim().matches("\\d+") ? store.get("userLabels", Integer.parseInt(id.trim())) : null;
            if (label != null) {
                labels.add(Endpoints.text(label, "name"));
            }
        }
        answer.addProperty("labelName", String.join(" ", labels));
        answer.addProperty("station", nameOf(store.get("stations", intOf(user, "stationid"))));
        answer.addProperty("educationName", nameOf(store.get("labels", intOf(user, "education"))));
        JsonObject organization = store.get("organizations", intOf(user, "organizationid"));
        if (organization != null) {
            int root = rootOf(store, organization.get("id").getAsInt());
            answer.addProperty("rootOrganizationId", String.valueOf(root));
            answer.addProperty("companyName", nameOf(store.get("organizations", root)));
            answer.addProperty("departmentName", root == organization.get("id").getAsInt() ? null : nameOf(organization));
        }
        for (JsonElement province : store.list("provinces")) {
            if (intOf(province.getAsJsonObject(), "id") == intOf(user, "proviceid")) {
                answer.addProperty("proviceName", Endpoints.text(province.getAsJsonObject(), "name"));
                for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cityList")) {
                    if (intOf(city.getAsJsonObject(), "id") == intOf(user, "cityid")) {
                        answer.addProperty("cityName", Endpoints.text(city.getAsJsonObject(), "name"));
                        JsonArray regions = city.getAsJsonObject().getAsJsonArray("regionList");
                        for (JsonElement region : regions == null ? new JsonArray() : regions) {
                            if (intOf(region.getAsJsonObject(), "id") == intOf(user, "regionid")) {
                                answer.addProperty("regionName", Endpoints.text(region.getAsJsonObject(), "name"));
                            }
                        }
                    }
                }
            }
        }
        return answer;
    }

    private static String nameOf(JsonObject record) {
        return record == null ? null : Endpoints.text(record, "name");
    }

    private static int rootOf(Store store, int organizationId) {
        JsonObject organization = store.get("organizations", organizationId);
        while (organization != null && intOf(organization, "parentId") != 0) {
            JsonObject parent = store.get("organizations", intOf(organization, "parentId"));
            if (parent == null) {
                break;
            }
            organization = parent;
        }
        return organization == null ? 0 : organization.get("id").getAsInt();
    }

    /** The departments under an organization, each with its own "children". */
    private static JsonArray children(Store store, int parentId) {
        JsonArray answer = new JsonArray();
        for (JsonObject organization : store.find("organizations", org -> intOf(org, "parentId") == parentId)) {
            organization.add("children", children(store, organization.get("id").getAsInt()));
            answer.add(organization);
        }
        return answer;
    }

    /** Sets the profile fields sent; the birthday comes as yyyy-MM-dd (a time after it is dropped) and is kept in epoch ms. */
    private static Object updateUser(Store store, Req req) throws ApiError {
        JsonObject changes = Endpoints.fields(req, "headimg", "sex", "nickname", "labelid", "realname", "organizationid",
                "stationid", "jobNum", "education", "address", "email", "companyName", "proviceid", "cityid", "regionid",
                "personPhone", "authenticationExamine");
        if (req.has("birthday")) {
            try {
                String date = req.param("birthday").length() > 10 ? req.param("birthday").substring(0, 10) : req.param("birthday");
                changes.addProperty("birthday", LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            } catch (DateTimeParseException e) {
                throw new ApiError("生日格式错误");
            }
        }
        if (!store.update("users", req.intParam("userid", 0), changes)) {
            throw new ApiError("用户不存在");
        }
        return null;
    }
}
