/** Backend stand-in for the app's server (not the real one): orders, VIP, learning points and payment, credits, shop, redemption. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Collections: "orders" (userId, orderNo, createTime, price; a course order has a courseId, a VIP
 * order a vipId, a learning-point top-up a learnPoint; an order is paid once it has a payTime,
 * which only test code sets; what a course or VIP order lacks is shown from "courses" or "vips"),
 * "vips" (the VIP cards: name, price, copywriting, isHaveEndSigh, validityTerm,
 * validityStarttime, validityEndtime), "userVips" (userId, vipId, vipStarttime, vipEndtime as
 * yyyy-MM-dd), "credits" (userid, name, credit, examine, createTime), "creditRules"
 * (rootcompanyid, name, credit), "loginDays" (userid, date yyyy-MM-dd), "shopItems" (itemName,
 * itemPrice, shopItemPicture, loopUrl when recommended; state 0 = deleted), "shopOrders" (the
 * points-mall exchanges: companyId, userId, orderNo, itemName, itemPrice, pictureUrl, fetchWay 1
 * pick-up / 2 courier, orderStatus 2 to send / 3 sent / 4 received, realname, telphone, address,
 * logisticsName, logisticsNo), "stockCodes" (codeKey, courseIds "1,2", userid once redeemed),
 * "stockCourses" (userid, courseId, convertTime) and "courses".
 */
class MineShopEndpoints {
    private static final String[] COURSE_FIELDS = {"courseName", "courseImg", "validity"};
    private static final String[] VIP_FIELDS = {"isHaveEndSigh", "validityTerm", "validityStarttime", "validityEndtime"};

    static void register(Map<String, Handler> table, Endpoints e) {
        Store store = e.store;
        table.put("getOrderCourseList", req -> courseOrders(store, req));
        table.put("getOrderPayList", req -> paidOrders(store, req, "learnPoint"));
        table.put("getOrderUserVipList", req -> vipOrders(store, req));
        table.put("getAllVipInfo", e.list("vips"));
        table.put("getUserVipUseInfo", req -> userVip(store, req));
        table.put("getCompanyUserTotalLearnPoint", req -> totalLearnPoint(store, req));
        table.put("addOrderPay", req -> addOrderPay(store, req));
        table.put("payParam", req -> payParam(store, req));
        table.put("learnPointPay", req -> {
            Endpoints.found(store.first("orders", Endpoints.matches(req, "orderNo")));
            throw new ApiError("支付未完成");
        });
        table.put("getUserCreditList", req -> Endpoints.page(req, credits(store, req)));
        table.put("getMyCredit", req -> myCredit(store, req));
        table.put("getUserLearnPoint", req -> receivedLearnPoint(store, req));
        table.put("getUserLoginInfo", req -> loginInfo(store, req));
        table.put("getCreditRule", e.list("creditRules", "rootcompanyid"));
        table.put("shopItemRecommendImgList", req -> store.find("shopItems", item -> listed(item) && Endpoints.text(item, "loopUrl") != null));
        table.put("shopItemList", req -> Endpoints.page(req, store.find("shopItems", item -> listed(item) && Endpoints.matches(req, "id").test(item))));
        table.put("deleteShopItemDetails", e.update("shopItems", "id", "updateUser", "state"));
        table.put("shopItemOrderListUser", e.list("shopOrders", "companyId", "userId"));
        table.put("deleteShopItemOrder", req -> {
            store.delete("shopOrders", shopOrder(store, req, "userId", "orderNo").get("id").getAsInt());
            return null;
        });
        table.put("updateSendGoodsAddress", req -> updateAddress(store, req));
        table.put("confirmDelivery", req -> confirmDelivery(store, req));
        table.put("stockCodeKey", req -> redeem(store, req));
        table.put("getStockCourse", req -> Endpoints.page(req, redeemedCourses(store, req.param("userid"))));
    }

    // ---- orders and payment ----

    /** The user's paid orders of the kind that has this field. */
    private static List<JsonObject> paidOrders(Store store, Req req, String kindField) {
        return store.find("orders", order -> order.has(kindField) && paid(order)
                && String.valueOf(req.param("userid")).equals(Endpoints.text(order, "userId")));
    }

    private static Object courseOrders(Store store, Req req) {
        List<JsonObject> orders = paidOrders(store, req, "courseId");
        for (JsonObject order : orders) {
            JsonObject course = store.get("courses", order.get("courseId").getAsInt());
            fill(order, course, COURSE_FIELDS);
            if (!order.has("actualPrice")) {
                order.add("actualPrice", order.get("price"));
            }
            if (!order.has("totalPrice")) {
                order.add("totalPrice", order.get("price"));
            }
        }
        return orders;
    }

    private static Object vipOrders(Store store, Req req) {
        List<JsonObject> orders = paidOrders(store, req, "vipId");
        for (JsonObject order : orders) {
            JsonObject vip = store.get("vips", order.get("vipId").getAsInt());
            fill(order, vip, VIP_FIELDS);
            if (vip != null && !order.has("vipName")) {
                order.add("vipName", vip.get("name"));
            }
            if (!order.has("vipPrice")) {
                order.add("vipPrice", order.get("price"));
            }
        }
        return orders;
    }

    /** Copies the fields the order lacks from the record it is for. */
    private static void fill(JsonObject order, JsonObject from, String... fields) {
        for (String field : fields) {
            if (from != null && !order.has(field) && from.has(field)) {
                order.add(field, from.get(field));
            }
        }
    }

    private static boolean paid(JsonObject order) {
        JsonElement payTime = order.get("payTime");
        return payTime != null && !payTime.isJsonNull() && payTime.getAsLong() > 0;
    }

    /** The user's stored learnPoint plus the points of the top-ups paid. */
    private static Object totalLearnPoint(Store store, Req req) {
        String userId = String.valueOf(req.param("userid"));
        JsonObject user = store.get("users", req.intParam("userid", 0));
        double total = user != null && user.has("learnPoint") ? user.get("learnPoint").getAsDouble() : 0;
        for (JsonObject order : store.find("orders", order -> order.has("learnPoint") && userId.equals(Endpoints.text(order, "userId")) && paid(order))) {
            total += order.get("learnPoint").getAsDouble();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalLearnPoint", total);
        return answer;
    }

    /** A learning-point top-up, unpaid; answers its order number. */
    private static Object addOrderPay(Store store, Req req) throws ApiError {
        if (!req.has("userId") || req.intParam("learnPoint", 0) <= 0 || req.intParam("price", 0) <= 0) {
            throw new ApiError("充值金额有误");
        }
        JsonObject order = Endpoints.fields(req, "userId", "price", "learnPoint", "source", "payMethod");
        long now = System.currentTimeMillis();
        order.addProperty("createTime", now);
        synchronized (store) {
            int id = store.add("orders", order);
            JsonObject number = new JsonObject();
            number.addProperty("orderNo", "LP" + now + id);
            store.update("orders", id, number);
            return "LP" + now + id;
        }
    }

    /**
     * The parameters the payment SDK is started with, for an unpaid order of the user: WeChat's
     * (payType 2) or Alipay's order string. Nothing is paid here.
     */
    private static Object payParam(Store store, Req req) throws ApiError {
        JsonObject order = store.first("orders", record -> req.has("orderNo") && req.param("orderNo").equals(Endpoints.text(record, "orderNo"))
                && String.valueOf(req.param("userid")).equals(Endpoints.text(record, "userId")));
        if (order == null) {
            throw new ApiError("订单不存在");
        }
        if (paid(order)) {
            throw new ApiError("订单已支付");
        }
        JsonObject pay = new JsonObject();
        String orderNo = Endpoints.text(order, "orderNo");
        if ("2".equals(req.param("payType"))) {
            pay.addProperty("prepayid", "wx" + orderNo);
            pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("package", "Sign=WXPay");
        } else {
            pay.addProperty("orderinfo", "out_trade_no=" + orderNo + "&subject=" + req.param("body") + "&total_amount=" + Endpoints.text(order, "price"));
        }
        return pay;
    }

    // ---- VIP ----

    /** The user's membership that has not ended, with its card's name and the days used and left; null when none. */
    private static Object userVip(Store store, Req req) {
        String userId = String.valueOf(req.param("userid"));
        LocalDate today = LocalDate.now();
        JsonObject membership = store.first("userVips", record -> userId.equals(Endpoints.text(record, "userId"))
                && !LocalDate.parse(Endpoints.text(record, "vipEndtime")).isBefore(today));
        if (membership == null) {
            return null;
        }
        JsonObject vip = store.get("vips", membership.get("vipId").getAsInt());
        JsonObject user = store.get("users", req.intParam("userid", 0));
        membership.addProperty("vipId", Endpoints.text(membership, "vipId"));
        membership.addProperty("name", vip == null ? null : Endpoints.text(vip, "name"));
        membership.addProperty("nickname", user == null ? null : Endpoints.text(user, "nickname"));
        membership.addProperty("headimg", user == null ? null : Endpoints.text(user, "headimg"));
        LocalDate start = LocalDate.parse(Endpoints.text(membership, "vipStarttime"));
        membership.addProperty("usedDay", Math.max(0, ChronoUnit.DAYS.between(start, today)));
        membership.addProperty("notUsedDay", ChronoUnit.DAYS.between(today, LocalDate.parse(Endpoints.text(membership, "vipEndtime"))));
        return membership;
    }

    // ---- credits ----

    /** The user's credit records; one granted without review has an empty examine. */
    private static List<JsonObject> credits(Store store, Req req) {
        List<JsonObject> credits = store.find("credits", Endpoints.matches(req, "userid"));
        for (JsonObject credit : credits) {
            if (!credit.has("examine")) {
                credit.addProperty("examine", "");
            }
        }
        return credits;
    }

    /** The sum of the user's credit records (their leading number). */
    private static Object myCredit(Store store, Req req) {
        int sum = 0;
        for (JsonObject record : store.find("credits", Endpoints.matches(req, "userid"))) {
            String credit = Endpoints.text(record, "credit");
            String number = credit == null ? "" : credit.replaceFirst("^(-?\\d+).*", "$1");
            sum += number.matches("-?\\d+") ? Integer.parseInt(number) : 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("credit", sum);
        return answer;
    }

    private static Object receivedLearnPoint(Store store, Req req) {
        JsonObject user = store.get("users", req.intParam("userid", 0));
        JsonObject answer = new JsonObject();
        answer.addProperty("receiveLearnPoint", user != null && user.has("receiveLearnPoint") ? user.get("receiveLearnPoint").getAsInt() : 0);
        return answer;
    }

    /** Days of this month with a login record, and the days of the month so far without one. */
    private static Object loginInfo(Store store, Req req) {
        String month = LocalDate.now().toString().substring(0, 8);
        int days = store.count("loginDays", record -> String.valueOf(req.param("userid")).equals(Endpoints.text(record, "userid"))
                && String.valueOf(Endpoints.text(record, "date")).startsWith(month));
        JsonObject answer = new JsonObject();
        answer.addProperty("loginDate", days);
        answer.addProperty("nologinDate", Math.max(0, LocalDate.now().getDayOfMonth() - days));
        return answer;
    }

    // ---- points mall ----

    private static boolean listed(JsonObject item) {
        return !"0".equals(Endpoints.text(item, "state"));
    }

    /** The exchange with the sent id whose other sent keys match, or an error. */
    private static JsonObject shopOrder(Store store, Req req, String... keys) throws ApiError {
        JsonObject order = store.get("shopOrders", req.intParam("id", 0));
        for (String key : keys) {
            if (order != null && !String.valueOf(req.param(key)).equals(Endpoints.text(order, key))) {
                order = null;
            }
        }
        return Endpoints.found(order);
    }

    /** A new address is taken while the exchange is not sent yet. */
    private static Object updateAddress(Store store, Req req) throws ApiError {
        JsonObject order = shopOrder(store, req);
        if (order.get("orderStatus").getAsInt() != 2) {
            throw new ApiError("商品已发货，不能修改地址");
        }
        store.update("shopOrders", order.get("id").getAsInt(), Endpoints.fields(req, "realname", "telphone", "address"));
        return null;
    }

    /** A sent exchange becomes received (status 4); answers the new status. */
    private static Object confirmDelivery(Store store, Req req) throws ApiError {
        JsonObject order = shopOrder(store, req, "orderNo", "userId");
        if (order.get("orderStatus").getAsInt() != 3) {
            throw new ApiError("商品尚未发货");
        }
        JsonObject status = new JsonObject();
        status.addProperty("orderStatus", 4);
        store.update("shopOrders", order.get("id").getAsInt(), status);
        return 4;
    }

    // ---- redemption ----

    /** Redeems an unused code for the user: its courses become the user's; answers them. */
    private static Object redeem(Store store, Req req) throws ApiError {
        if (!req.has("codeKey")) {
            throw new ApiError("请输入兑换码");
        }
        synchronized (store) {
            JsonObject code = store.first("stockCodes", Endpoints.matches(req, "codeKey"));
            if (code == null) {
                throw new ApiError("兑换码不存在");
            }
            if (Endpoints.text(code, "userid") != null) {
                throw new ApiError("兑换码已被使用");
            }
            store.update("stockCodes", code.get("id").getAsInt(), Endpoints.fields(req, "userid"));
            long now = System.currentTimeMillis();
            JsonArray courses = new JsonArray();
            for (String courseId : String.valueOf(Endpoints.text(code, "courseIds")).split(",")) {
                JsonObject redeemed = new JsonObject();
                redeemed.addProperty("userid", req.param("userid"));
                redeemed.addProperty("courseId", Integer.parseInt(courseId.trim()));
                redeemed.addProperty("convertTime", now);
                int id = store.add("stockCourses", redeemed);
                courses.add(course(store, store.get("stockCourses", id)));
            }
            return courses;
        }
    }

    private static List<JsonObject> redeemedCourses(Store store, String userId) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject redeemed : store.find("stockCourses", record -> String.valueOf(userId).equals(Endpoints.text(record, "userid")))) {
            courses.add(course(store, redeemed));
        }
        return courses;
    }

    /** A redeemed course as the lists show it: the course's fields, its id, and when it was redeemed. */
    private static JsonObject course(Store store, JsonObject redeemed) {
        JsonObject course = store.get("courses", redeemed.get("courseId").getAsInt());
        JsonObject item = course == null ? new JsonObject() : course;
        item.addProperty("id", redeemed.get("courseId").getAsInt());
        item.add("convertTime", redeemed.get("convertTime"));
        return item;
    }
}
