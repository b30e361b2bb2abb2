/** Backend stand-in for the app's server (not the real one): the endpoints of the main shell (home, news, search, study, events, orders). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections: "versions" {versionsType, versionsNo, versionsDesc}, "columns" {columnName, columnType, parentId (0 at the top), columnRecommend (1: a home icon)},
 * "banners" {img, type, link, state (1 shown), luserid}, "messageApps" (the home ad: style, img, type, typeId,
 * isDelay, delaySecond, triggerNum (0: always), showStartTime, showEndTime), "credits" {userid, name, credit, createTime}, "courses" (courses and
 * news: courseName, courseColumn, courseDesc, clickCount, updateTime…), "reviews" {courseId,
 * userId, content, cryptonym, createTime}, "follows" {userid, followUserid}, "newsReads", "lecturers"
 * {userid, nickname, headimg, remark, labelName, lecturerType} (as CoursesEndpoints has them), "hotSearches" (base: the items opened from search),
 * "agreements" {title, agreementDesc}, "aboutUs" {title, details}, "orders" (MineShopEndpoints': it pays and lists them),
 * "vips" {name, price}, "activities" {title, img, content, address, starttime, endtime (epoch ms), isOpen},
 * "activityUsers" (sign-ups), "lives" {courseId, name, logo, channelid, lecturer, liveBroadcastStatus, starttime};
 * "watchRecords" {userid, pname, cname, createTime, studytime (ms)}, "courseJoins" {userId, courseId, isfinish};
 * a user's learning-point balance is MineShopEndpoints'.
 */
final class JifuEndpoints {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");

    private JifuEndpoints() {
    }

    static void register(Map<String, Handler> table, Endpoints e) {
        Store store = e.store;
        // home: banner, icon columns, newest and recommended courses, lives, this month's activities, hot news,
        // daily sign-in and the server's ad dialog
        table.put("getHomepageRolation", e.list("banners"));
        table.put("columnRecommend", req -> store.find("columns", column -> "1".equals(Endpoints.text(column, "columnRecommend"))));
        table.put("newestCourse", req -> {
            long since = System.currentTimeMillis() - req.intParam("dayNum", 7) * 24 * 3600_000L;
            List<JsonObject> newest = store.find("courses", course -> intOf(course, "courseType") == 1 && longOf(course, "updateTime") >= since);
            java.util.Collections.shuffle(newest);
            return newest.subList(0, Math.min(req.intParam("count", 8), newest.size()));
        });
        table.put("getRecommendActivityLecture", req -> {
            java.time.YearMonth month = java.time.YearMonth.now();
            return store.find("activities", activity -> java.time.YearMonth.from(
                    Instant.ofEpochMilli(longOf(activity, "starttime")).atZone(ZoneId.systemDefault())).equals(month));
        });
        table.put("getLiveBroadcastLater", req -> {
            List<JsonObject> later = lives(store, false);
            return later.subList(0, Math.min(req.intParam("num", 3), later.size()));
        });
        table.put("courseByzixun", req -> {
            List<JsonObject> news = store.find("courses", course -> intOf(course, "courseType") == 2);
            news.sort((a, b) -> intOf(b, "clickCount") - intOf(a, "clickCount"));
            return news;
        });
        table.put("isTodaySign", req -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("isSign", signedToday(store, req.param("userid")) ? 1 : 0);
            return sign;
        });
        // the base's handler, with the time of each credit (a sign-in counts once a day) and the rule's credit when none is sent
        table.put("addUserCredit", req -> {
            synchronized (store) {
                if ("每日签到".equals(req.param("name")) && signedToday(store, req.param("userid"))) {
                    throw new ApiError("今日已签到");
                }
                JsonObject credit = Endpoints.fields(req, "userid", "name", "credit");
                if (!req.has("credit")) {
                    JsonObject rule = store.first("creditRules", Endpoints.matches(req, "name"));
                    credit.addProperty("credit", rule == null ? "0" : Endpoints.text(rule, "credit"));
                }
                credit.addProperty("createTime", System.currentTimeMillis());
                return store.add("credits", credit);
            }
        });
        table.put("getMessageAppProgress", req -> {
            long now = System.currentTimeMillis();
            List<JsonObject> ads = store.find("messageApps", ad -> longOf(ad, "showStartTime") <= now
                    && (longOf(ad, "showEndTime") == 0 || now <= longOf(ad, "showEndTime")));
            for (JsonObject ad : ads) {
                int shown = store.count("messageTriggers", t -> String.valueOf(req.param("userid")).equals(Endpoints.text(t, "userid"))
                        && ad.get("id").getAsString().equals(Endpoints.text(t, "messageAppId")));
                ad.addProperty("isTrigger", intOf(ad, "triggerNum") == 0 || shown < intOf(ad, "triggerNum") ? 1 : 0);
            }
            return ads;
        });
        // the main screen's version check: the newest version of that type the server holds
        table.put("selectNewestVersionsManage", req -> {
            List<JsonObject> versions = store.find("versions", Endpoints.matches(req, "versionsType"));
            return versions.isEmpty() ? null : versions.get(versions.size() - 1);
        });
        // news
        table.put("columnSubByColumnType", req -> store.find("columns", column -> Endpoints.matches(req, "columnType").test(column)
                && intOf(column, "parentId") != 0));
        table.put("getErColumnCourse", e.list("courses", "courseColumn"));
        table.putIfAbsent("getCourseDetails", e.get("courses", "id"));
        table.put("addNewsReadRecord", req -> {
            JsonObject news = Endpoints.found(store.get("courses", req.intParam("newsid", 0)));
            store.update("courses", req.intParam("newsid", 0), Map.of("clickCount", intOf(news, "clickCount") + 1));
            return store.add("newsReads", Endpoints.fields(req, "userid", "newsid"));
        });
        table.putIfAbsent("kcCourseReviewList", req -> {
            List<JsonObject> reviews = Endpoints.page(req, store.find("reviews", Endpoints.matches(req, "courseId")));
            for (JsonObject review : reviews) {
                JsonObject user = store.get("users", intOf(review, "userId"));
                review.addProperty("userStatus", user == null ? 0 : 1);
                if (user != null) {
                    review.addProperty("nickname", Endpoints.text(user, "nickname"));
                    review.addProperty("headimg", Endpoints.text(user, "headimg"));
                }
                review.addProperty("followersStatus", followStatus(store, req.param("userId"), Endpoints.text(review, "userId")));
            }
            return reviews;
        });
        table.putIfAbsent("addKcCourseReviewList", req -> {
            JsonObject review = Endpoints.fields(req, "userId", "courseId", "content", "cryptonym");
            review.addProperty("createTime", System.currentTimeMillis());
            return store.add("reviews", review);
        });
        table.putIfAbsent("addMyFollowLecturer", req -> {
            synchronized (store) {
                if (store.first("follows", Endpoints.matches(req, "userid", "followUserid")) == null) {
                    store.add("follows", Endpoints.fields(req, "userid", "followUserid"));
                }
                return 1;
            }
        });
        table.putIfAbsent("deleteMyFollowLecturer", req -> {
            JsonObject follow = store.first("follows", Endpoints.matches(req, "userid", "followUserid"));
            if (follow != null) {
                store.delete("follows", follow.get("id").getAsInt());
            }
            return 0;
        });
        // search: results of the four kinds, their type codes as the app reads them
        table.put("getUserSearch", req -> Endpoints.page(req, search(store, req.param("search"), req.intParam("type", 0))));
        table.put("getVagueSearch", req -> {
            List<JsonObject> names = new ArrayList<>();
            for (JsonObject found : search(store, req.param("search"), 0)) {
                names.add(named(found.get("id").getAsInt(), Endpoints.text(found, "name")));
            }
            return names;
        });
        table.put("getUserHotSearch", req -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject hot : store.list("hotSearches")) {
                counts.merge(Endpoints.text(hot, "type") + ":" + Endpoints.text(hot, "id"), 1, Integer::sum);
            }
            List<JsonObject> hotList = new ArrayList<>();
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(10).forEach(entry -> {
                String[] key = entry.getKey().split(":");
                JsonObject item = "2".equals(key[0]) ? store.get("lecturers", Integer.parseInt(key[1]))
                        : store.get("courses", Integer.parseInt(key[1]));
                if (item != null) {
                    hotList.add(named(item.get("id").getAsInt(), Endpoints.text(item, "2".equals(key[0]) ? "nickname" : "courseName")));
                }
            });
            return hotList;
        });
        // web pages
        table.put("userAgreementMore", e.get("agreements", "id"));
        table.put("aboutUsDetails", req -> Endpoints.found(store.first("aboutUs", Endpoints.matches(req, "rootcompanyid"))));
        // order confirmation: the orders MineShopEndpoints pays (payParam, learnPointPay) and lists; they start unpaid
        table.put("addOrderCourse", req -> {
            JsonObject course = Endpoints.found(store.get("courses", req.intParam("courseId", 0)));
            JsonObject order = Endpoints.fields(req, "courseId", "userId", "orderType", "source", "payType");
            order.addProperty("price", Endpoints.text(course, "price"));
            return newOrder(store, order);
        });
        table.put("addOrderUserVip", req -> {
            JsonObject vip = Endpoints.found(store.get("vips", req.intParam("vipId", 0)));
            JsonObject order = Endpoints.fields(req, "vipId", "userId", "source", "payMethod");
            order.addProperty("price", Endpoints.text(vip, "price"));
            return newOrder(store, order);
        });
        // activities and lectures
        table.put("getActivityLectureList", e.list("activities"));
        table.put("getActivityLectureById", req -> {
            JsonObject activity = Endpoints.found(store.get("activities", req.intParam("id", 0)));
            activity.addProperty("isJoin", store.first("activityUsers", joined(req.param("userid"), req.param("id"))) == null ? 0 : 1);
            return activity;
        });
        table.put("addActivityLectureUser", req -> {
            synchronized (store) {
                Endpoints.found(store.get("activities", req.intParam("lectureid", 0)));
                if (store.first("activityUsers", joined(req.param("userid"), req.param("lectureid"))) != null) {
                    throw new ApiError("您已报名该活动");
                }
                return store.add("activityUsers", Endpoints.fields(req, "userid", "lectureid", "realname", "phone", "idcard", "email"));
            }
        });
        // more lists: recommended courses, lives by day and their replays
        table.put("courseRecommend", e.list("courses", "courseRecommend"));
        table.put("getLiveBroadcastNotEndPage", req -> {
            List<JsonObject> lives = Endpoints.page(req, lives(store, false));
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject live : lives) {
                String day = DAY.format(Instant.ofEpochMilli(longOf(live, "starttime")).atZone(ZoneId.systemDefault()));
                days.computeIfAbsent(day, d -> {
                    JsonObject group = new JsonObject();
                    group.addProperty("starttimeMD", d);
                    group.add("value", new JsonArray());
                    return group;
                }).getAsJsonArray("value").add(live);
            }
            return new ArrayList<>(days.values());
        });
        table.put("getLiveBroadcastEndPage", req -> {
            List<JsonObject> ended = lives(store, true);
            java.util.Collections.reverse(ended);
            return Endpoints.page(req, ended);
        });
        // the course tab: the column trees of the types asked for
        table.put("ofCourseColumnByCourseV2", req -> {
            java.util.Set<String> types = new java.util.HashSet<>();
            if (req.json() != null && req.json().has("columnTypes")) {
                req.json().getAsJsonArray("columnTypes").forEach(type -> types.add(type.getAsString()));
            }
            return columnTree(store, types::contains);
        });
        table.put("liveCourseColumnByLiveType", req -> columnTree(store, type -> type.equals(req.param("columnType"))));
        // MineEndpoints' handler, extended: CourseLiveMoreActivity sends lecturerid -1 for every lecturer
        table.put("getLiveBroadcastCourseList", req -> Endpoints.page(req, store.find("courses", course -> intOf(course, "courseType") == 5
                && Endpoints.matches(req, "courseColumn").test(course)
                && (req.intParam("lecturerid", -1) == -1 || req.param("lecturerid").equals(Endpoints.text(course, "speakerId"))))));
        // study: watch records (the app adds one when a course or news page closes) make the statistics
        table.put("addUserWatchRecord", req -> {
            JsonObject record = Endpoints.fields(req, "userid", "pname", "cname");
            record.addProperty("createTime", System.currentTimeMillis());
            return store.add("watchRecords", record);
        });
        table.putIfAbsent("addDataMd", e.add("dataMd", "userid", "mdValue"));
        table.put("getUserStudyStatistics", req -> studyStatistics(store, req.param("userid"), req.intParam("days", 3)));
        table.put("kcUserCourseAllIsfinish", req -> Endpoints.page(req, joinedCourses(store, req.param("userId"),
                course -> intOf(course, "courseType") != 5, join -> String.valueOf(req.param("isfinish")).equals(Endpoints.text(join, "isfinish")))));
        // required and elective courses (VideoRequiredFragment): the user's joins with that isrequired, deleted by join id
        table.put("requiredChooseLearnCourseV2", req -> Endpoints.page(req, joinedCourses(store, req.param("userId"),
                course -> true, join -> String.valueOf(req.param("isrequired")).equals(String.valueOf(intOf(join, "isrequired"))))));
        table.put("deleteJoinCourseMap", req -> {
            int deleted = 0;
            if (req.json() != null && req.json().has("ids")) {
                for (com.google.gson.JsonElement id : req.json().getAsJsonArray("ids")) {
                    deleted += store.delete("courseJoins", id.getAsInt()) ? 1 : 0;
                }
            }
            return deleted;
        });
        table.put("getUserLiveBroadcast", req -> Endpoints.page(req, joinedCourses(store, req.param("userid"),
                course -> intOf(course, "courseType") == 5, join -> true)));
    }

    /**
     * The user's watch records as the study figures: study time of today and in all (ms, from the
     * records' "studytime"), the number of days with a record, and the last {@code days} days
     * (today first), each with its records as "HH:mm", pname, cname.
     */
    static JsonObject studyStatistics(Store store, String userId, int days) {
        List<JsonObject> records = store.find("watchRecords", r -> String.valueOf(userId).equals(Endpoints.text(r, "userid")));
        ZoneId zone = ZoneId.systemDefault();
        java.time.LocalDate today = java.time.LocalDate.now(zone);
        long todayTime = 0;
        long totalTime = 0;
        java.util.Set<java.time.LocalDate> studied = new java.util.HashSet<>();
        for (JsonObject record : records) {
            java.time.LocalDate day = Instant.ofEpochMilli(longOf(record, "createTime")).atZone(zone).toLocalDate();
            studied.add(day);
            totalTime += longOf(record, "studytime");
            if (day.equals(today)) {
                todayTime += longOf(record, "studytime");
            }
        }
        JsonArray daysList = new JsonArray();
        for (int i = 0; i < days; i++) {
            java.time.LocalDate day = today.minusDays(i);
            JsonArray data = new JsonArray();
            for (JsonObject record : records) {
                java.time.ZonedDateTime time = Instant.ofEpochMilli(longOf(record, "createTime")).atZone(zone);
                if (time.toLocalDate().equals(day)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("createTime", DateTimeFormatter.ofPattern("HH:mm").format(time));
                    item.addProperty("pname", Endpoints.text(record, "pname"));
                    item.addProperty("cname", Endpoints.text(record, "cname"));
                    data.add(item);
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("day", DAY.format(day));
            entry.add("data", data);
            daysList.add(entry);
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("todayStudytime", todayTime);
        statistics.addProperty("days", studied.size());
        statistics.addProperty("totalStudytime", totalTime);
        statistics.add("daysList", daysList);
        return statistics;
    }

    /** The courses the user joined ("courseJoins" {userId, courseId, isfinish}) that pass both tests. */
    static List<JsonObject> joinedCourses(Store store, String userId, java.util.function.Predicate<JsonObject> course,
                                          java.util.function.Predicate<JsonObject> join) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject joined : store.find("courseJoins", j -> String.valueOf(userId).equals(Endpoints.text(j, "userId")) && join.test(j))) {
            JsonObject found = store.get("courses", intOf(joined, "courseId"));
            if (found != null && course.test(found)) {
                found.addProperty("joinId", joined.get("id").getAsInt());
                courses.add(found);
            }
        }
        return courses;
    }

    /** Top columns (parentId 0) whose type passes, each with its children (and theirs) in "childList". */
    static List<JsonObject> columnTree(Store store, java.util.function.Predicate<String> type) {
        List<JsonObject> tops = store.find("columns", column -> intOf(column, "parentId") == 0 && type.test(Endpoints.text(column, "columnType")));
        for (JsonObject top : tops) {
            addChildren(store, top);
        }
        return tops;
    }

    static void addChildren(Store store, JsonObject column) {
        JsonArray children = new JsonArray();
        for (JsonObject child : store.find("columns", c -> intOf(c, "parentId") == column.get("id").getAsInt())) {
            addChildren(store, child);
            children.add(child);
        }
        column.add("childList", children);
    }

    /** Live statuses: "1" waiting, "2" live, "3" ended, "4" replay. */
    static List<JsonObject> lives(Store store, boolean ended) {
        List<JsonObject> lives = store.find("lives", live -> (intOf(live, "liveBroadcastStatus") >= 3) == ended);
        lives.sort(java.util.Comparator.comparingLong(live -> longOf(live, "starttime")));
        return lives;
    }

    static java.util.function.Predicate<JsonObject> joined(String userId, String activityId) {
        return user -> String.valueOf(userId).equals(Endpoints.text(user, "userid")) && String.valueOf(activityId).equals(Endpoints.text(user, "lectureid"));
    }

    /** Stores the order unpaid (no payTime) under a new order number; answers the number. */
    static String newOrder(Store store, JsonObject order) {
        synchronized (store) {
            String orderNo = String.format("JF%08d", store.count("orders") + 1);
            order.addProperty("orderNo", orderNo);
            order.addProperty("createTime", System.currentTimeMillis());
            store.add("orders", order);
            return orderNo;
        }
    }

    static boolean signedToday(Store store, String userId) {
        java.time.LocalDate today = java.time.LocalDate.now();
        return store.first("credits", credit -> String.valueOf(userId).equals(Endpoints.text(credit, "userid"))
                && "每日签到".equals(Endpoints.text(credit, "name"))
                && Instant.ofEpochMilli(longOf(credit, "createTime")).atZone(ZoneId.systemDefault()).toLocalDate().equals(today)) != null;
    }

    /** Search type codes: "1" course, "5" live, "2" lecturer, "3" news; tab 0 is all, 1..4 one kind each. */
    private static final String[] TAB_KINDS = {null, "1", "5", "2", "3"};

    static List<JsonObject> search(Store store, String word, int tab) {
        String text = word == null ? "" : word;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : store.find("courses", c -> contains(c, "courseName", text))) {
            String kind = switch (intOf(course, "courseType")) {
                case 1 -> "1";
                case 5 -> "5";
                case 2 -> "3";
                default -> null;
            };
            if (kind != null && (tab == 0 || kind.equals(TAB_KINDS[tab]))) {
                JsonObject result = new JsonObject();
                result.addProperty("id", course.get("id").getAsInt());
                result.addProperty("type", kind);
                result.addProperty("name", Endpoints.text(course, "courseName"));
                result.addProperty("img", Endpoints.text(course, "courseImg"));
                result.addProperty("createtime", longOf(course, "createTime"));
                result.addProperty("lecturerName", Endpoints.text(course, "lecturerName"));
                result.addProperty("liveBroadcastStatus", Endpoints.text(course, "liveBroadcastStatus"));
                result.addProperty("readcnt", String.valueOf(intOf(course, "clickCount")));
                found.add(result);
            }
        }
        if (tab == 0 || tab == 3) {
            for (JsonObject lecturer : store.find("lecturers", l -> contains(l, "nickname", text))) {
                JsonObject result = new JsonObject();
                result.addProperty("id", lecturer.get("id").getAsInt());
                result.addProperty("type", "2");
                result.addProperty("name", Endpoints.text(lecturer, "nickname"));
                result.addProperty("img", Endpoints.text(lecturer, "headimg"));
                result.addProperty("remark", Endpoints.text(lecturer, "remark"));
                result.addProperty("labelname", Endpoints.text(lecturer, "labelName"));
                result.addProperty("userid", intOf(lecturer, "userid"));
                result.addProperty("lecturerType", Endpoints.text(lecturer, "lecturerType"));
                found.add(result);
            }
        }
        return found;
    }

    static boolean contains(JsonObject record, String field, String text) {
        String value = Endpoints.text(record, field);
        return value != null && value.contains(text);
    }

    static JsonObject named(int id, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        return item;
    }

    /** 0: the user follows the other, 1: both follow each other, 2: not followed. */
    static int followStatus(Store store, String userId, String otherId) {
        boolean follows = store.first("follows", f -> String.valueOf(userId).equals(Endpoints.text(f, "userid"))
                && String.valueOf(otherId).equals(Endpoints.text(f, "followUserid"))) != null;
        boolean followed = store.first("follows", f -> String.valueOf(otherId).equals(Endpoints.text(f, "userid"))
                && String.valueOf(userId).equals(Endpoints.text(f, "followUserid"))) != null;
        return !follows ? 2 : followed ? 1 : 0;
    }

    static int intOf(JsonObject record, String field) {
        return (int) longOf(record, field);
    }

    static long longOf(JsonObject record, String field) {
        String value = Endpoints.text(record, field);
        try {
            return value == null ? 0 : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
