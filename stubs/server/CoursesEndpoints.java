/** Backend stand-in for the app's server (not the real one): the course screens' endpoints. */
package server;

import static server.Endpoints.found;
import static server.Endpoints.page;
import static server.Endpoints.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Details, chapters, live catalogue, courseware, comments, follows, columns and rankings.
 * Collections: "courses" (courseType 1 recorded, 2 news, 5 live, 6 knowledge map; speakerId is a
 * "lecturers" id, courseColumn a "columns" id; price, isFree, isVipFree), "lecturers" (userid,
 * nickname, headimg, lecturerType, remark, labelName), "chapters" (courseId, name) and their
 * "videos" (chapterId, videoName, aliyunVideoId, isSee), "liveBroadcasts" (courseId, name,
 * starttime, liveBroadcastStatus, isDownload, channelid, videoId), "coursewares" (courseid, name,
 * coursewareTypeAll, coursewareTypeAlias, channelId), "coursewareStudies" (userId, courseid,
 * coursewareId), "columns" (columnName, parentId), "courseJoins", "coursePraises",
 * "courseCollects", "reviews", "follows" (userid, followUserid), "orders" (userId, courseId, paid)
 * and the base's "users" and "credits". A record with a "rootcompanyid" is seen only by that company.
 */
final class CoursesEndpoints {
    private CoursesEndpoints() {
    }

    static void register(Map<String, Handler> table, Endpoints e) {
        Store store = e.store();
        table.put("getCourseDetails", req -> courseDetails(store, req, "userId"));
        table.put("getLiveBroadcastCourseById", req -> courseDetails(store, req, "userid"));
        table.put("KcCourseVideoList", req -> chapters(store, req));
        table.put("addKcUserCourseJoin", req -> join(store, req));
        table.put("updateKcUserPraiseCourseIspraise", req -> praise(store, req));
        table.put("updateKcUserCollectCourseIscollect", req -> collect(store, req));
        table.put("updateKcUserVideoPlayper", req -> playper(store, req));
        table.put("kcCourseReviewList", req -> reviews(store, req));
        table.put("addKcCourseReviewList", req -> addReview(store, req));
        table.put("addMyFollowLecturer", req -> follow(store, req, true));
        table.put("deleteMyFollowLecturer", req -> follow(store, req, false));
        table.put("getCourseLiveBroadcastList", e.list("liveBroadcasts", "courseId"));
        table.put("getVideoPlayAuth", req -> livePlayAuth(store, req));
        table.put("coursewareGroupList", req -> coursewares(store, req));
        table.put("coursewareGroupLearningprogress", req -> learningProgress(store, req));
        table.put("coursewareContinueLearning", req -> continueLearning(store, req));
        table.put("courseColumnList", req -> subColumns(store, req.param("columnId"), true));
        table.put("columnCourseList", req -> columnCourses(store, req));
        table.put("courseAllList", req -> courseAll(store, req));
        table.put("teacherAllList", req -> teachers(store, req));
        table.put("courseRankingList", req -> courseRanking(store, req));
        table.put("lecturerRankingList", req -> lecturerRanking(store, req));
        table.put("creditRankingList", req -> page(req, creditRanking(store, user -> true)));
        table.put("courseStudyData", req -> creditRanking(store, user -> joined(store, text(user, "id"), req.param("courseId"))));
        table.put("addDataMd", e.add("dataMd", "userid", "mdValue"));
        table.put("saveWatchRecord", e.add("courseWatches", "userid", "courseId", "speakerId"));
        // c2job: homework (details, praise, upload, commit, submissions, score, comments), chapter comments, records
        table.put("coursewareHomeworkDetails", req -> homeworkDetails(store, req));
        table.put("coursewareHomeworkCommitIscommit", req -> store.first("homeworkCommits", byCourseware(req)) != null ? 1 : 0);
        table.put("selectCoursewarePraisebyUserid", req -> store.first("coursewarePraises", byCourseware(req)) != null ? 1 : 0);
        table.put("insertorupdateCoursewarePraise", req -> coursewarePraise(store, req));
        table.put("video", req -> uploaded(store, req));
        table.put("uploadFileConvert", req -> uploadedDocument(store, req));
        table.put("addorupdateCoursewareHomeworkCommit", req -> commitHomework(store, req));
        table.put("coursewareHomeworkCommitList", req -> listOf(homeworkCommits(store, req)));
        table.put("coursewareHomeworkCommitDetails", req -> homeworkCommit(store, req));
        table.put("updateHomeworkScore", req -> score(store, req));
        table.put("coursewareDiscussHomeworkList", req -> listOf(discusses(store, req, "homeworkDiscusses", "coursewareHomeworkCommitId", req.param("id"))));
        table.put("addCoursewareDiscussHomework", req -> discuss(store, req, "homeworkDiscusses", "userId", "coursewareHomeworkCommitId",
                "coursewareId", "homeworkType", "courseid", "byCommentedUserId", "discuss", "cryptonym"));
        table.putIfAbsent("coursewareDiscussChapterList", req -> listOf(discusses(store, req, "chapterDiscusses", "coursewareId", req.param("coursewareId"))));
        table.putIfAbsent("addCoursewareDiscussChapter", req -> discuss(store, req, "chapterDiscusses", "userId", "coursewareId",
                "coursewareType", "speakerId", "courseid", "discuss", "cryptonym"));
        table.put("addHomeworkBrowse", e.add("homeworkBrowses", "userId", "coursewareId", "homeworkType", "courseid", "speakerId",
                "byBrowseUserId", "coursewareHomeworkCommitId"));
        // c2down: download history, the courses of the user's video downloads, latest first, each once
        table.put("kcUserCourseDownloadHistoryList", req -> {
            List<JsonObject> downloads = store.find("videoDownloads", record -> matches(record, "userId", req.param("userId")));
            Collections.reverse(downloads);
            List<JsonObject> courses = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (JsonObject download : downloads) {
                JsonObject course = store.get("courses", intOf(download, "courseId"));
                if (course != null && seen.add(text(course, "id"))) {
                    courses.add(course);
                }
            }
            return withLecturerNames(store, page(req, courses));
        });
        // c2play: video coursewares (a "coursewares" record of type "2-" with aliyunVideoId, introduce, isDownload), their praises, comments and learning records
        table.put("getCoursewareLiveBroadcast", req -> videoCourseware(store, req));
        table.put("playAuthByAliyunVideoId", req -> videoAuth(store, req));
        table.put("praiseCoursewareLiveBroadcast", req -> praiseCourseware(store, req, true));
        table.put("cancelPraiseCoursewareLiveBroadcast", req -> praiseCourseware(store, req, false));
        table.put("getCoursewareLiveBroadcastComment", req -> coursewareComments(store, req));
        table.put("addCoursewareLiveBroadcastComment", req -> addCoursewareComment(store, req));
        table.put("addCoursewareLearningRecord", e.add("coursewareStudies", "userId", "coursewareId", "coursewareType", "courseid", "speakerId", "learningTime", "totalTime"));
        // c2file: document courseware (its file, pages and download permission) and its view and download counts
        table.put("coursewareFileDetails", req -> fileDetails(store, req));
        table.put("addCoursewareFileCount", e.add("coursewareFileCounts", "userId", "coursewareId", "coursewareType", "courseid", "speakerId", "type"));
    }

    /**
     * A document courseware ("coursewares" with coursewareFileUrl, coursewareFilePicture: page
     * images, comma separated, isDownload 1 when the original may be downloaded), with its course's
     * name and its lecturer's user id and type.
     */
    private static JsonObject fileDetails(Store store, Req req) throws ApiError {
        JsonObject file = found(store.first("coursewares", record -> matches(record, "id", req.param("id"))
                && matches(record, "courseid", req.param("courseid"))));
        JsonObject course = found(store.get("courses", intOf(file, "courseid")));
        file.addProperty("courseName", text(course, "courseName"));
        JsonObject lecturer = store.get("lecturers", intOf(course, "speakerId"));
        if (lecturer != null) {
            file.addProperty("userId", intOf(lecturer, "userid"));
            file.addProperty("lecturerType", intOf(lecturer, "lecturerType"));
        }
        return file;
    }

    // ---- course details ----

    /** The course with its lecturer and this user's state: joined, own course, praised, collected. */
    private static JsonObject courseDetails(Store store, Req req, String userParam) throws ApiError {
        JsonObject course = found(store.get("courses", req.intParam("id", 0)));
        String userId = req.param(userParam);
        String courseId = text(course, "id");
        JsonObject lecturer = store.get("lecturers", intOf(course, "speakerId"));
        if (lecturer != null) {
            String speakerUser = text(lecturer, "userid");
            course.addProperty("speakerName", text(lecturer, "nickname"));
            course.addProperty("headimg", text(lecturer, "headimg"));
            course.addProperty("speakerType", intOf(lecturer, "lecturerType"));
            course.addProperty("lecturerType", intOf(lecturer, "lecturerType"));
            course.addProperty("userid", speakerUser);
            course.addProperty("userId", intOf(lecturer, "userid"));
            course.addProperty("isMe", speakerUser != null && speakerUser.equals(userId) ? 1 : 0);
            course.addProperty("followMeCnt", store.count("follows", f -> speakerUser != null && speakerUser.equals(text(f, "followUserid"))));
        }
        course.addProperty("isHave", joined(store, userId, courseId) ? 1 : 0);
        course.addProperty("isPraise", store.first("coursePraises", by(userId, courseId)) != null ? 1 : 0);
        course.addProperty("praiseCnt", store.count("coursePraises", record -> courseId.equals(text(record, "courseId"))));
        JsonObject collect = store.first("courseCollects", by(userId, courseId));
        course.addProperty("isCollect", collect == null ? 0 : intOf(collect, "iscollect"));
        JsonArray labels = new JsonArray();
        if (text(course, "labelName") != null) {
            for (String name : text(course, "labelName").split(",")) {
                JsonObject label = new JsonObject();
                label.addProperty("id", labels.size() + 1);
                label.addProperty("name", name);
                labels.add(label);
            }
        }
        course.add("kcCourseLabelCheckboxVoList", labels);
        return course;
    }

    /** The course's chapters in order, each with its "videoList". */
    private static List<JsonObject> chapters(Store store, Req req) {
        List<JsonObject> chapters = store.find("chapters", record -> matches(record, "courseId", req.param("courseId")));
        for (JsonObject chapter : chapters) {
            JsonArray videos = new JsonArray();
            for (JsonObject video : store.find("videos", record -> matches(record, "chapterId", text(chapter, "id")))) {
                videos.add(video);
            }
            chapter.add("videoList", videos);
        }
        return chapters;
    }

    /** A paid course (price above 0 and not free) is joined only by a VIP when VIP-free, or after a paid order. */
    private static Object join(Store store, Req req) throws ApiError {
        JsonObject course = found(store.get("courses", req.intParam("courseId", 0)));
        String userId = req.param("userId");
        String courseId = text(course, "id");
        synchronized (store) {
            if (joined(store, userId, courseId)) {
                return null;
            }
            if (number(course, "price") > 0 && intOf(course, "isFree") != 1) {
                JsonObject user = store.get("users", toInt(userId));
                boolean vip = intOf(course, "isVipFree") == 1 && user != null && text(user, "userVipId") != null;
                boolean bought = store.first("orders", by(userId, courseId).and(order -> "true".equals(text(order, "paid")))) != null;
                if (!vip && !bought) {
                    throw new ApiError("请先购买课程");
                }
            }
            return store.add("courseJoins", Endpoints.fields(req, "userId", "courseId", "isrequired", "sourceform"));
        }
    }

    private static Object praise(Store store, Req req) throws ApiError {
        found(store.get("courses", req.intParam("courseId", 0)));
        synchronized (store) {
            JsonObject praise = store.first("coursePraises", by(req.param("userId"), req.param("courseId")));
            if (req.intParam("ispraise", 0) == 1 && praise == null) {
                store.add("coursePraises", Endpoints.fields(req, "userId", "courseId"));
            } else if (req.intParam("ispraise", 0) == 0 && praise != null) {
                store.delete("coursePraises", praise.get("id").getAsInt());
            }
        }
        return null;
    }

    /** Answers isFirstCollect "1" when this user had never collected the course before. */
    private static JsonObject collect(Store store, Req req) throws ApiError {
        found(store.get("courses", req.intParam("courseId", 0)));
        JsonObject answer = new JsonObject();
        synchronized (store) {
            JsonObject collect = store.first("courseCollects", by(req.param("userId"), req.param("courseId")));
            if (collect == null) {
                store.add("courseCollects", Endpoints.fields(req, "userId", "courseId", "iscollect"));
            } else {
                store.update("courseCollects", collect.get("id").getAsInt(), Endpoints.fields(req, "iscollect"));
            }
            answer.addProperty("isFirstCollect", collect == null && req.intParam("iscollect", 0) == 1 ? "1" : "0");
        }
        return answer;
    }

    /** One play record per user and video, holding the latest percentage. */
    private static Object playper(Store store, Req req) {
        synchronized (store) {
            JsonObject play = store.first("videoPlays", record -> matches(record, "userId", req.param("userId"))
                    && matches(record, "videoId", req.param("videoId")));
            JsonObject fields = Endpoints.fields(req, "userId", "videoId", "courseId", "playper", "completedNum");
            if (play == null) {
                store.add("videoPlays", fields);
            } else {
                store.update("videoPlays", play.get("id").getAsInt(), fields);
            }
        }
        return null;
    }

    // ---- comments and follows ----

    /** Newest first, each with its author and the asking user's follow state towards the author. */
    private static List<JsonObject> reviews(Store store, Req req) {
        List<JsonObject> reviews = store.find("reviews", record -> matches(record, "courseId", req.param("courseId")));
        reviews.sort(Comparator.comparingInt((JsonObject record) -> record.get("id").getAsInt()).reversed());
        List<JsonObject> shown = page(req, reviews);
        for (JsonObject review : shown) {
            JsonObject user = store.get("users", intOf(review, "userId"));
            review.addProperty("nickname", user == null ? null : text(user, "nickname"));
            review.addProperty("headimg", user == null ? null : text(user, "headimg"));
            review.addProperty("userStatus", user == null ? 0 : user.has("status") ? intOf(user, "status") : 1);
            review.addProperty("followersStatus", followState(store, req.param("userId"), text(review, "userId")));
        }
        return shown;
    }

    private static Object addReview(Store store, Req req) throws ApiError {
        found(store.get("courses", req.intParam("courseId", 0)));
        if (!req.has("content") || req.param("content").trim().isEmpty()) {
            throw new ApiError("请输入内容");
        }
        JsonObject review = Endpoints.fields(req, "userId", "courseId", "content", "cryptonym");
        review.addProperty("createTime", System.currentTimeMillis());
        return store.add("reviews", review);
    }

    /** 1 when both follow each other, 0 when viewer follows the other only, 2 when not following. */
    private static int followState(Store store, String viewer, String other) {
        if (!follows(store, viewer, other)) {
            return 2;
        }
        return follows(store, other, viewer) ? 1 : 0;
    }

    private static boolean follows(Store store, String userId, String followUserId) {
        return store.first("follows", record -> matches(record, "userid", userId) && matches(record, "followUserid", followUserId)) != null;
    }

    /** Answers 1 when now following, 0 when not. */
    private static Object follow(Store store, Req req, boolean add) throws ApiError {
        String userId = req.param("userid");
        String followUserId = req.param("followUserid");
        if (userId == null || followUserId == null || userId.equals(followUserId)) {
            throw new ApiError("不能关注自己");
        }
        synchronized (store) {
            JsonObject follow = store.first("follows", record -> matches(record, "userid", userId) && matches(record, "followUserid", followUserId));
            if (add && follow == null) {
                store.add("follows", Endpoints.fields(req, "userid", "followUserid"));
            } else if (!add && follow != null) {
                store.delete("follows", follow.get("id").getAsInt());
            }
        }
        return add ? 1 : 0;
    }

    // ---- live catalogue and courseware ----

    /** A play credential for a replay's or a chapter video's Aliyun video id. */
    private static JsonObject livePlayAuth(Store store, Req req) throws ApiError {
        String videoId = req.param("videoId");
        boolean known = store.first("liveBroadcasts", record -> matches(record, "videoId", videoId)) != null
                || store.first("videos", record -> matches(record, "aliyunVideoId", videoId)) != null;
        found(known ? videoId : null);
        JsonObject answer = new JsonObject();
        answer.addProperty("aliyunVideoId", videoId);
        // In this stub, playAuth is a random 32-character hex string (a UUID with its dashes
        // removed) made locally, not a credential issued by Aliyun's video service, so an Aliyun
        // player could not use it; the only check is that the id appears in "liveBroadcasts" or
        // "videos".
        answer.addProperty("playAuth", UUID.randomUUID().toString().replace("-", ""));
        return answer;
    }

    private static JsonObject coursewares(Store store, Req req) {
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject courseware : page(req, store.find("coursewares", record -> matches(record, "courseid", req.param("courseid"))))) {
            list.add(courseware);
        }
        answer.add("list", list);
        return answer;
    }

    /** The share of the course's coursewares this user has studied, in percent. */
    private static JsonObject learningProgress(Store store, Req req) {
        int total = store.count("coursewares", record -> matches(record, "courseid", req.param("courseid")));
        Set<String> studied = new HashSet<>();
        for (JsonObject study : studies(store, req)) {
            studied.add(text(study, "coursewareId"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("learningprogress", total == 0 ? 0 : Math.min(studied.size(), total) * 100 / total);
        return answer;
    }

    /** The courseware this user studied last in the course, or nothing before the first one. */
    private static JsonObject continueLearning(Store store, Req req) {
        List<JsonObject> studies = studies(store, req);
        if (studies.isEmpty()) {
            return null;
        }
        JsonObject courseware = store.get("coursewares", intOf(studies.get(studies.size() - 1), "coursewareId"));
        if (courseware == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("coursewareId", text(courseware, "id"));
        answer.addProperty("coursewareType", text(courseware, "coursewareTypeAll"));
        answer.addProperty("name", text(courseware, "name"));
        return answer;
    }

    private static List<JsonObject> studies(Store store, Req req) {
        return store.find("coursewareStudies", record -> matches(record, "courseid", req.param("courseid"))
                && matches(record, "userId", req.param("userId")));
    }

    // ---- columns and course lists ----

    /** The column's sub-columns, each with its own sub-columns as "childList". */
    private static List<JsonObject> subColumns(Store store, String columnId, boolean withChildren) {
        List<JsonObject> columns = store.find("columns", record -> matches(record, "parentId", columnId));
        if (withChildren) {
            for (JsonObject column : columns) {
                JsonArray children = new JsonArray();
                subColumns(store, text(column, "id"), false).forEach(children::add);
                column.add("childList", children);
            }
        }
        return columns;
    }

    /**
     * The courses in the column or any column under it; sortType 2 newest first, 3 most
     * learners first, else in the order added.
     */
    private static List<JsonObject> columnCourses(Store store, Req req) {
        Set<String> columnIds = new HashSet<>();
        List<String> open = new ArrayList<>(List.of(String.valueOf(req.param("columnId"))));
        while (!open.isEmpty()) {
            String id = open.remove(0);
            if (columnIds.add(id)) {
                subColumns(store, id, false).forEach(column -> open.add(text(column, "id")));
            }
        }
        List<JsonObject> courses = store.find("courses", course -> columnIds.contains(text(course, "courseColumn")) && sameCompany(req, course));
        if (req.intParam("sortType", 1) == 2) {
            courses.sort(Comparator.comparingLong((JsonObject course) -> (long) number(course, "updateTime")).reversed());
        } else if (req.intParam("sortType", 1) == 3) {
            courses.sort(Comparator.comparingInt((JsonObject course) -> intOf(course, "clickCount")).reversed());
        }
        return withLecturerNames(store, page(req, courses));
    }

    /** Courses of a type (all when 0), whose name holds "name" when sent. */
    private static List<JsonObject> courseAll(Store store, Req req) {
        int courseType = req.intParam("courseType", 0);
        String name = req.has("name") ? req.param("name") : "";
        return withLecturerNames(store, page(req, store.find("courses", course -> (courseType == 0 || intOf(course, "courseType") == courseType)
                && String.valueOf(text(course, "courseName")).contains(name) && sameCompany(req, course))));
    }

    private static List<JsonObject> withLecturerNames(Store store, List<JsonObject> courses) {
        for (JsonObject course : courses) {
            JsonObject lecturer = store.get("lecturers", intOf(course, "speakerId"));
            course.addProperty("nickname", lecturer == null ? null : text(lecturer, "nickname"));
        }
        return courses;
    }

    /** The lecturers, each with whether the asking user and the lecturer follow each other. */
    private static List<JsonObject> teachers(Store store, Req req) {
        List<JsonObject> teachers = page(req, store.find("lecturers", lecturer -> sameCompany(req, lecturer)));
        for (JsonObject teacher : teachers) {
            teacher.addProperty("lecturerid", intOf(teacher, "id"));
            teacher.addProperty("labelname", text(teacher, "labelName"));
            teacher.addProperty("status", 1);
            teacher.addProperty("isFollowMe", followState(store, req.param("userId"), text(teacher, "userid")) == 1 ? 1 : 0);
        }
        return teachers;
    }

    // ---- rankings ----

    /** Courses by their number of learners, "sort" being the rank. */
    private static List<JsonObject> courseRanking(Store store, Req req) {
        List<JsonObject> courses = store.find("courses", course -> intOf(course, "courseType") != 2 && sameCompany(req, course));
        for (JsonObject course : courses) {
            JsonObject lecturer = store.get("lecturers", intOf(course, "speakerId"));
            course.addProperty("clickCnt", store.count("courseJoins", join -> matches(join, "courseId", text(course, "id"))));
            course.addProperty("lecturerName", lecturer == null ? null : text(lecturer, "nickname"));
            course.addProperty("lecturerId", intOf(course, "speakerId"));
            course.addProperty("createTime", (long) number(course, "updateTime"));
        }
        return page(req, ranked(courses, course -> intOf(course, "clickCnt"), "sort"));
    }

    /** Lecturers by their number of followers, "sort" being the rank. */
    private static List<JsonObject> lecturerRanking(Store store, Req req) {
        List<JsonObject> lecturers = store.find("lecturers", lecturer -> sameCompany(req, lecturer));
        for (JsonObject lecturer : lecturers) {
            lecturer.addProperty("type", intOf(lecturer, "lecturerType"));
            lecturer.addProperty("followers", store.count("follows", follow -> matches(follow, "followUserid", text(lecturer, "userid"))));
        }
        return page(req, ranked(lecturers, lecturer -> intOf(lecturer, "followers"), "sort"));
    }

    /** The users chosen by their credit total (the "credits" records), "no" being the rank. */
    private static List<JsonObject> creditRanking(Store store, Predicate<JsonObject> users) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : store.find("users", users)) {
            int credit = 0;
            for (JsonObject record : store.find("credits", record -> matches(record, "userid", text(user, "id")))) {
                credit += intOf(record, "credit");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userid", intOf(user, "id"));
            row.addProperty("nickname", text(user, "nickname"));
            row.addProperty("headimg", text(user, "headimg"));
            row.addProperty("credit", credit);
            rows.add(row);
        }
        return ranked(rows, row -> intOf(row, "credit"), "no");
    }

    /** Sorted by score, highest first (ties keep their order), with the 1-based rank in rankField. */
    private static List<JsonObject> ranked(List<JsonObject> records, java.util.function.ToIntFunction<JsonObject> score, String rankField) {
        records.sort(Comparator.comparingInt(score).reversed());
        for (int i = 0; i < records.size(); i++) {
            records.get(i).addProperty(rankField, i + 1);
        }
        return records;
    }

    // ---- c2play: video coursewares ----

    /** The video courseware with its course, lecturer, learners and praises, and whether this user praised it. */
    private static JsonObject videoCourseware(Store store, Req req) throws ApiError {
        JsonObject courseware = found(store.get("coursewares", req.intParam("liveBroadcastId", 0)));
        String coursewareId = text(courseware, "id");
        JsonObject course = store.get("courses", intOf(courseware, "courseid"));
        JsonObject lecturer = course == null ? null : store.get("lecturers", intOf(course, "speakerId"));
        courseware.addProperty("courseName", course == null ? null : text(course, "courseName"));
        courseware.addProperty("lecturer", lecturer == null ? null : text(lecturer, "nickname"));
        courseware.addProperty("lecturerid", lecturer == null ? null : text(lecturer, "id"));
        courseware.addProperty("userid", lecturer == null ? null : text(lecturer, "userid"));
        courseware.addProperty("learnCnt", learners(store, coursewareId));
        courseware.addProperty("praiseCnt", store.count("coursewarePraises", record -> matches(record, "coursewareId", coursewareId)));
        courseware.addProperty("isPraise", store.first("coursewarePraises", praisedBy(req.param("userid"), coursewareId)) != null ? 1 : 0);
        return courseware;
    }

    /** A play credential for a video courseware's, a chapter video's or a replay's Aliyun video id. */
    private static JsonObject videoAuth(Store store, Req req) throws ApiError {
        String videoId = req.param("aliyunVideoId");
        boolean known = store.first("coursewares", record -> matches(record, "aliyunVideoId", videoId)) != null
                || store.first("videos", record -> matches(record, "aliyunVideoId", videoId)) != null
                || store.first("liveBroadcasts", record -> matches(record, "videoId", videoId)) != null;
        found(known ? videoId : null);
        JsonObject answer = new JsonObject();
        answer.addProperty("aliyunVideoId", videoId);
        // As in livePlayAuth, this playAuth is a random UUID with its dashes removed rather than a
        // token from Aliyun's video service; the only check is that the id appears in
        // "coursewares", "videos" or "liveBroadcasts".
        answer.addProperty("playAuth", UUID.randomUUID().toString().replace("-", ""));
        return answer;
    }

    private static Object praiseCourseware(Store store, Req req, boolean add) throws ApiError {
        String coursewareId = text(found(store.get("coursewares", req.intParam("liveBroadcastId", 0))), "id");
        JsonObject record = new JsonObject();
        record.addProperty("userId", req.param("userid"));
        record.addProperty("coursewareId", coursewareId);
        setPraise(store, req.param("userid"), coursewareId, add ? record : null);
        return null;
    }

    /** Adds the praise record once per user and courseware, or with null takes the user's praise back. */
    private static void setPraise(Store store, String userId, String coursewareId, JsonObject record) {
        synchronized (store) {
            JsonObject praise = store.first("coursewarePraises", praisedBy(userId, coursewareId));
            if (record != null && praise == null) {
                store.add("coursewarePraises", record);
            } else if (record == null && praise != null) {
                store.delete("coursewarePraises", intOf(praise, "id"));
            }
        }
    }

    /** How many users have a learning record of the courseware. */
    private static int learners(Store store, String coursewareId) {
        Set<String> learners = new HashSet<>();
        store.find("coursewareStudies", record -> matches(record, "coursewareId", coursewareId)).forEach(study -> learners.add(text(study, "userId")));
        return learners.size();
    }

    private static Predicate<JsonObject> praisedBy(String userId, String coursewareId) {
        return record -> matches(record, "userId", userId) && matches(record, "coursewareId", coursewareId);
    }

    /** Newest first, each with its author and the asking user's follow state towards the author. */
    private static List<JsonObject> coursewareComments(Store store, Req req) {
        List<JsonObject> comments = store.find("coursewareVideoComments", record -> matches(record, "liveBroadcastId", req.param("liveBroadcastId")));
        comments.sort(Comparator.comparingInt((JsonObject record) -> record.get("id").getAsInt()).reversed());
        List<JsonObject> shown = page(req, comments);
        for (JsonObject comment : shown) {
            comment.addProperty("userId", intOf(comment, "userid"));
            withAuthor(store, comment, req.param("userId"));
        }
        return shown;
    }

    private static Object addCoursewareComment(Store store, Req req) throws ApiError {
        found(store.get("coursewares", req.intParam("liveBroadcastId", 0)));
        if (!req.has("discuss") || req.param("discuss").trim().isEmpty()) {
            throw new ApiError("请输入内容");
        }
        JsonObject comment = Endpoints.fields(req, "userid", "liveBroadcastId", "discuss", "cryptonym");
        comment.addProperty("createTime", System.currentTimeMillis());
        return store.add("coursewareVideoComments", comment);
    }

    // ---- helpers ----

    // ---- homework (c2job) ----

    /**
     * A homework courseware ("coursewares" with coursewareTypeAll 1-1 video or 1-2 file, homeworkRequire)
     * with its course's lecturer, learners ("coursewareStudies") and praises ("coursewarePraises").
     */
    private static JsonObject homeworkDetails(Store store, Req req) throws ApiError {
        JsonObject courseware = found(store.get("coursewares", req.intParam("id", 0)));
        String id = text(courseware, "id");
        courseware.addProperty("homeworkType", text(courseware, "coursewareTypeAll"));
        courseware.addProperty("learningNum", learners(store, id));
        courseware.addProperty("praiseNum", store.count("coursewarePraises", record -> matches(record, "coursewareId", id)));
        JsonObject course = store.get("courses", intOf(courseware, "courseid"));
        JsonObject lecturer = course == null ? null : store.get("lecturers", intOf(course, "speakerId"));
        if (lecturer != null) {
            courseware.addProperty("speakerId", intOf(lecturer, "id"));
            courseware.addProperty("userId", intOf(lecturer, "userid"));
            courseware.addProperty("nickname", text(lecturer, "nickname"));
            courseware.addProperty("lecturerType", intOf(lecturer, "lecturerType"));
        }
        return courseware;
    }

    private static Predicate<JsonObject> byCourseware(Req req) {
        return record -> matches(record, "userId", req.param("userId")) && matches(record, "coursewareId", req.param("coursewareId"));
    }

    /** isPraise 1 praises the courseware once, 0 takes the praise back; answers the praise count. */
    private static Object coursewarePraise(Store store, Req req) {
        int isPraise = req.intParam("isPraise", 0);
        if (isPraise == 1 || isPraise == 0) {
            setPraise(store, req.param("userId"), req.param("coursewareId"),
                    isPraise == 1 ? Endpoints.fields(req, "userId", "coursewareId", "coursewareType", "courseid") : null);
        }
        return store.count("coursewarePraises", record -> matches(record, "coursewareId", req.param("coursewareId")));
    }

    /** Keeps the uploaded "file" part in "files"; answers its address. */
    private static String uploaded(Store store, Req req) throws ApiError {
        Req.FilePart part = req.file("file");
        if (part == null) {
            throw new ApiError("请选择文件");
        }
        return Endpoints.keep(store, part);
    }

    /** A document upload: its address, and as its page images the one page this stand-in keeps, the file itself. */
    private static JsonObject uploadedDocument(Store store, Req req) throws ApiError {
        String url = uploaded(store, req);
        JsonObject answer = new JsonObject();
        answer.addProperty("fileUrl", url);
        answer.addProperty("pngUrl", url);
        return answer;
    }

    /** One submission per user and courseware ("homeworkCommits"): a new upload replaces it and clears its score. */
    private static Object commitHomework(Store store, Req req) throws ApiError {
        JsonObject courseware = found(store.get("coursewares", req.intParam("coursewareId", 0)));
        if (!req.has("homeworkUrl")) {
            throw new ApiError("请先上传作业");
        }
        JsonObject commit = Endpoints.fields(req, "userId", "coursewareId", "homeworkType", "courseid", "speakerId", "homeworkUrl", "homeworkPicture");
        commit.addProperty("name", text(courseware, "name"));
        commit.addProperty("homeworkTypeAlias", text(courseware, "coursewareTypeAlias"));
        commit.addProperty("updateTime", System.currentTimeMillis());
        commit.add("homeworkScore", com.google.gson.JsonNull.INSTANCE);
        synchronized (store) {
            JsonObject old = store.first("homeworkCommits", byCourseware(req));
            if (old != null) {
                store.update("homeworkCommits", intOf(old, "id"), commit);
                return intOf(old, "id");
            }
            return store.add("homeworkCommits", commit);
        }
    }

    /** The courseware's submissions, newest first, each with its author. */
    private static List<JsonObject> homeworkCommits(Store store, Req req) {
        List<JsonObject> commits = store.find("homeworkCommits", record -> matches(record, "coursewareId", req.param("coursewareId")));
        commits.sort(Comparator.comparingLong((JsonObject record) -> record.has("updateTime") ? record.get("updateTime").getAsLong() : 0).reversed());
        List<JsonObject> shown = page(req, commits);
        for (JsonObject commit : shown) {
            withAuthor(store, commit, req.param("userId"));
        }
        return shown;
    }

    /** nickname, headimg, userStatus (a user's "status", 1 when unset) and the viewer's follow state towards the author. */
    private static void withAuthor(Store store, JsonObject record, String viewer) {
        JsonObject user = store.get("users", intOf(record, "userId"));
        record.addProperty("nickname", user == null ? null : text(user, "nickname"));
        record.addProperty("headimg", user == null ? null : text(user, "headimg"));
        record.addProperty("userStatus", user == null ? 0 : user.has("status") ? intOf(user, "status") : 1);
        record.addProperty("followersStatus", followState(store, viewer, text(record, "userId")));
    }

    private static JsonObject homeworkCommit(Store store, Req req) throws ApiError {
        JsonObject commit = found(store.get("homeworkCommits", req.intParam("id", 0)));
        withAuthor(store, commit, req.param("userId"));
        return commit;
    }

    /** A submission is scored with a whole number from 0 to 100. */
    private static Object score(Store store, Req req) throws ApiError {
        JsonObject commit = found(store.get("homeworkCommits", req.intParam("id", 0)));
        int score = req.intParam("homeworkScore", -1);
        if (score < 0 || score > 100) {
            throw new ApiError("请输入0到100的分数");
        }
        JsonObject change = new JsonObject();
        change.addProperty("homeworkScore", score);
        store.update("homeworkCommits", intOf(commit, "id"), change);
        return 1;
    }

    /** Comments on one item, newest first, each with its author. */
    private static List<JsonObject> discusses(Store store, Req req, String collection, String field, String value) {
        List<JsonObject> discusses = store.find(collection, record -> matches(record, field, value));
        discusses.sort(Comparator.comparingInt((JsonObject record) -> intOf(record, "id")).reversed());
        List<JsonObject> shown = page(req, discusses);
        for (JsonObject discuss : shown) {
            withAuthor(store, discuss, req.param("userId"));
        }
        return shown;
    }

    private static Object discuss(Store store, Req req, String collection, String... params) throws ApiError {
        if (!req.has("discuss") || req.param("discuss").trim().isEmpty()) {
            throw new ApiError("请输入内容");
        }
        JsonObject discuss = Endpoints.fields(req, params);
        discuss.addProperty("createTime", System.currentTimeMillis());
        return store.add(collection, discuss);
    }

    private static JsonObject listOf(List<JsonObject> records) {
        JsonArray list = new JsonArray();
        records.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    static boolean joined(Store store, String userId, String courseId) {
        return store.first("courseJoins", by(userId, courseId)) != null;
    }

    private static Predicate<JsonObject> by(String userId, String courseId) {
        return record -> matches(record, "userId", userId) && matches(record, "courseId", courseId);
    }

    private static boolean matches(JsonObject record, String field, String value) {
        return value != null && value.equals(text(record, field));
    }

    /** True unless both the request and the record name a company and they differ. */
    private static boolean sameCompany(Req req, JsonObject record) {
        return !req.has("rootcompanyid") || text(record, "rootcompanyid") == null || req.param("rootcompanyid").equals(text(record, "rootcompanyid"));
    }

    private static int intOf(JsonObject record, String field) {
        return (int) number(record, field);
    }

    private static double number(JsonObject record, String field) {
        String value = text(record, field);
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
