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
import java.util.UUID;

/**
 * Collections: "columns" {columnName, columnType, parentId (0 at the top)}, "courses" (courses and
 * news: courseName, courseColumn, courseDesc, clickCount, updateTime…), "reviews" {courseId,
 * userId, content, cryptonym, createTime}, "follows" {userid, followUserid}, "newsReads", "lecturers"
 * {userid, name, headimg, remark, labelname, lecturerType}, "hotSearches" (base: the items opened from search),
 * "agreements" {title, agreementDesc}, "aboutUs" {title, details}, "orders" {orderNo, status 0 unpaid, price…},
 * "vips" {name, price}, "activities" {title, img, content, address, starttime, endtime (epoch ms), isOpen},
 * "activityUsers" (sign-ups), "lives" {courseId, name, logo, channelid, lecturer, liveBroadcastStatus, starttime};
 * a user's learning-point balance is its "learnPoint".
 */
final class JifuEndpoints {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");

    private JifuEndpoints() {
    }

    static void register(Map<String, Handler> table, Endpoints e) {
        Store store = e.store;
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
                    hotList.add(named(item.get("id").getAsInt(), Endpoints.text(item, "2".equals(key[0]) ? "name" : "courseName")));
                }
            });
            return hotList;
        });
        // web pages
        table.put("userAgreementMore", e.get("agreements", "id"));
        table.put("aboutUsDetails", req -> Endpoints.found(store.first("aboutUs", Endpoints.matches(req, "rootcompanyid"))));
        // order confirmation: orders start unpaid; the payment endpoints never mark them paid
        table.putIfAbsent("getCompanyUserTotalLearnPoint", req -> {
            JsonObject user = Endpoints.found(store.get("users", req.intParam("userid", 0)));
            JsonObject balance = new JsonObject();
            balance.addProperty("totalLearnPoint", longOf(user, "learnPoint"));
            return balance;
        });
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
        table.putIfAbsent("payParam", req -> {
            JsonObject order = Endpoints.found(store.first("orders", Endpoints.matches(req, "orderNo")));
            JsonObject pay = new JsonObject();
            if ("2".equals(req.param("payType"))) {
                pay.addProperty("appid", "wx-stand-in");
                pay.addProperty("prepayid", Endpoints.text(order, "orderNo"));
                pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.addProperty("package", "Sign=WXPay");
            } else {
                pay.addProperty("orderinfo", "out_trade_no=" + Endpoints.text(order, "orderNo") + "&subject="
                        + req.param("body") + "&total_amount=" + Endpoints.text(order, "price"));
            }
            return pay;
        });
        table.putIfAbsent("learnPointPay", req -> {
            Endpoints.found(store.first("orders", Endpoints.matches(req, "orderNo")));
            throw new ApiError("支付未完成");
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

    /** Stores the order unpaid (status 0) under a new order number; answers the number. */
    static String newOrder(Store store, JsonObject order) {
        synchronized (store) {
            String orderNo = String.format("JF%08d", store.count("orders") + 1);
            order.addProperty("orderNo", orderNo);
            order.addProperty("status", 0);
            order.addProperty("createTime", System.currentTimeMillis());
            store.add("orders", order);
            return orderNo;
        }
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
            for (JsonObject lecturer : store.find("lecturers", l -> contains(l, "name", text))) {
                JsonObject result = new JsonObject();
                result.addProperty("id", lecturer.get("id").getAsInt());
                result.addProperty("type", "2");
                result.addProperty("name", Endpoints.text(lecturer, "name"));
                result.addProperty("img", Endpoints.text(lecturer, "headimg"));
                result.addProperty("remark", Endpoints.text(lecturer, "remark"));
                result.addProperty("labelname", Endpoints.text(lecturer, "labelname"));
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
