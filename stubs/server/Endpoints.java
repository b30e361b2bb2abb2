/** Backend stand-in for the app's server (not the real one): the endpoints and their handlers. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * One line per endpoint in {@link #table()}. Most endpoints are a generic helper over a named
 * collection (list, get, add, update, delete, toggle, count); the rest are methods below,
 * written from the app's callers. Collections are named after what they hold: "users", "splashes",
 * "wxCodes" (code → openid), "videos", …
 */
class Endpoints {
    private static final String NOT_FOUND = "记录不存在";
    final Store store;
    private final SecureRandom random = new SecureRandom();

    Endpoints(Store store) {
        this.store = store;
    }

    Map<String, Handler> table() {
        Map<String, Handler> table = new HashMap<>();
        table.put("getMessageAppFlashScreen", this::flashScreens);
        table.put("sendSms", this::sendSms);
        table.put("isHasPhone", this::isHasPhone);
        table.put("validateSms", this::validateSms);
        table.put("loginByPhoneAndPass", this::loginByPhoneAndPass);
        table.put("loginByPhoneAndCode", this::loginByPhoneAndCode);
        table.put("resetPassword", this::resetPassword);
        table.put("weixinLogin", this::weixinLogin);
        table.put("isUsLogin", this::isUsLogin);
        table.put("addUserCredit", add("credits", "userid", "name", "credit"));
        table.put("insertAccusation", add("accusations", "userid", "reason", "type", "typeId", "commentId", "accusationUserId"));
        table.put("getSystemMessageById", get("systemMessages", "id"));
        table.put("addUserHotSearch", add("hotSearches", "id", "type"));
        table.put("addUserMessageAppTrigger", add("messageTriggers", "userid", "messageAppId"));
        table.put("updateKcUserVideoIsdownload", add("videoDownloads", "userId", "videoId", "courseId", "isdownload"));
        table.put("getContentAliyunScanResult", this::scanContent);
        table.put("aliyunVideoPlayAuth", this::videoPlayAuth);
        table.put("sendUMengMessage", add("messages", "userid", "messageTemplateName", "type", "courseid",
                "coursewareId", "livebroadcastId", "circleId", "followUserId", "isAnonymous", "bmStatus"));
        CoursesEndpoints.register(table, this);
        MineEndpoints.register(table, this);
        MineShopEndpoints.register(table, this);
        CirclesEndpoints.register(table, this);
        JifuEndpoints.register(table, this);
        return table;
    }

    // ---- generic helpers ----

    /** Records whose fields equal the filter params that were sent, paged by "page"/"num" when sent. */
    Handler list(String collection, String... filterParams) {
        return req -> page(req, store.find(collection, matches(req, filterParams)));
    }

    Handler get(String collection, String idParam) {
        return req -> found(store.get(collection, req.intParam(idParam, 0)));
    }

    /** Adds a record of the sent params; answers the new id. */
    Handler add(String collection, String... paramNames) {
        return req -> store.add(collection, fields(req, paramNames));
    }

    /** Sets the sent params on the record whose id is in idParam. */
    Handler update(String collection, String idParam, String... paramNames) {
        return req -> {
            if (!store.update(collection, req.intParam(idParam, 0), fields(req, paramNames))) {
                throw new ApiError(NOT_FOUND);
            }
            return null;
        };
    }

    Handler delete(String collection, String idParam) {
        return req -> {
            if (!store.delete(collection, req.intParam(idParam, 0))) {
                throw new ApiError(NOT_FOUND);
            }
            return null;
        };
    }

    /** Removes the record keyed by these params when it exists, else adds it; answers 1 when it now exists, else 0. */
    Handler toggle(String collection, String... keyParams) {
        return req -> {
            synchronized (store) {
                JsonObject record = store.first(collection, matches(req, keyParams));
                if (record != null) {
                    store.delete(collection, record.get("id").getAsInt());
                    return 0;
                }
                store.add(collection, fields(req, keyParams));
                return 1;
            }
        };
    }

    Handler count(String collection, String... filterParams) {
        return req -> store.count(collection, matches(req, filterParams));
    }

    static Predicate<JsonObject> matches(Req req, String... params) {
        return record -> {
            for (String param : params) {
                if (req.has(param) && !req.param(param).equals(text(record, param))) {
                    return false;
                }
            }
            return true;
        };
    }

    /** The sent params as a record; whole numbers that fit an int become numbers. */
    static JsonObject fields(Req req, String... params) {
        JsonObject record = new JsonObject();
        for (String param : params) {
            String value = req.param(param);
            if (value != null) {
                if (value.matches("-?(0|[1-9]\\d{0,8})")) {
                    record.addProperty(param, Integer.parseInt(value));
                } else {
                    record.addProperty(param, value);
                }
            }
        }
        return record;
    }

    static List<JsonObject> page(Req req, List<JsonObject> records) {
        if (!req.has("page") || !req.has("num")) {
            return records;
        }
        int size = Math.max(req.intParam("num", 10), 1);
        int from = Math.max(req.intParam("page", 1) - 1, 0) * size;
        return new ArrayList<>(records.subList(Math.min(from, records.size()), Math.min(from + size, records.size())));
    }

    static <T> T found(T record) throws ApiError {
        if (record == null) {
            throw new ApiError(NOT_FOUND);
        }
        return record;
    }

    /** Keeps an uploaded file in "files"; answers its address. */
    static String keep(Store store, Req.FilePart part) {
        JsonObject file = new JsonObject();
        file.addProperty("filename", part.filename());
        file.addProperty("size", part.bytes().length);
        return "http://localhost/files/" + store.add("files", file) + "/" + part.filename();
    }

    /** Keeps each uploaded "file" part; answers their addresses. */
    static Object upload(Store store, Req req) throws ApiError {
        List<String> urls = new ArrayList<>();
        for (Req.FilePart part : req.files()) {
            if (part.name().equals("file")) {
                urls.add(keep(store, part));
            }
        }
        if (urls.isEmpty()) {
            throw new ApiError("请选择文件");
        }
        return urls;
    }

    static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    // ---- start and login ----

    /** Splash records whose showStartTime..showEndTime (epoch ms, 0 = open) holds now. */
    private Object flashScreens(Req req) {
        long now = System.currentTimeMillis();
        return store.find("splashes", splash -> time(splash, "showStartTime") <= now
                && (time(splash, "showEndTime") == 0 || now <= time(splash, "showEndTime")));
    }

    private static long time(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    private Object sendSms(Req req) throws ApiError {
        if (!req.has("phone")) {
            throw new ApiError("请输入手机号");
        }
        store.setValue("sms:" + req.param("phone"), String.format("%06d", random.nextInt(1_000_000)));
        return null;
    }

    private Object isHasPhone(Req req) throws ApiError {
        if (userByPhone(req.param("phone")) != null) {
            throw new ApiError("该手机号已注册");
        }
        return null;
    }

    /** The register step: checks the SMS code and creates the user, with the given password, when the phone is new. */
    private Object validateSms(Req req) throws ApiError {
        checkCode(req);
        synchronized (store) {
            String phone = req.param("phone");
            if (userByPhone(phone) == null) {
                JsonObject user = new JsonObject();
                user.addProperty("phone", phone);
                user.addProperty("password", req.param("password"));
                user.addProperty("nickname", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
                store.add("users", user);
            }
        }
        return null;
    }

    private Object loginByPhoneAndPass(Req req) throws ApiError {
        JsonObject user = userByPhone(req.param("phone"));
        if (user == null || !req.has("password") || !req.param("password").equals(text(user, "password"))) {
            throw new ApiError("账号或密码错误");
        }
        return login(user, req);
    }

    private Object loginByPhoneAndCode(Req req) throws ApiError {
        checkCode(req);
        JsonObject user = userByPhone(req.param("phone"));
        if (user == null) {
            throw new ApiError("该手机号未注册");
        }
        return login(user, req);
    }

    /** Checks the SMS code sent to the phone and stores the new password on its user. */
    private Object resetPassword(Req req) throws ApiError {
        checkCode(req);
        JsonObject user = userByPhone(req.param("phone"));
        if (user == null) {
            throw new ApiError("该手机号未注册");
        }
        store.update("users", user.get("id").getAsInt(), fields(req, "password"));
        return null;
    }

    /** The code is looked up in "wxCodes"; a user with its openid logs in, else isHasUser 4 (bind first). */
    private Object weixinLogin(Req req) throws ApiError {
        JsonObject wxCode = req.has("code") ? store.first("wxCodes", matches(req, "code")) : null;
        if (wxCode == null || text(wxCode, "openid") == null) {
            throw new ApiError("微信授权失败");
        }
        String openid = text(wxCode, "openid");
        JsonObject user = store.first("users", record -> openid.equals(text(record, "openid")));
        if (user != null) {
            return login(user, req);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isHasUser", 4);
        answer.addProperty("openid", openid);
        answer.addProperty("accessToken", UUID.randomUUID().toString().replace("-", ""));
        store.update("wxCodes", wxCode.get("id").getAsInt(), answer);
        return answer;
    }

    /** Both flags are 1 while the token is the user's current one, else 0. */
    private Object isUsLogin(Req req) {
        JsonObject user = store.get("users", req.intParam("userid", 0));
        int current = user != null && req.has("token") && req.param("token").equals(text(user, "token")) ? 1 : 0;
        Map<String, Integer> answer = new HashMap<>();
        answer.put("isUsLogin", current);
        answer.put("mustLogout", current);
        return answer;
    }

    /** The content check: refused when it holds a word of "bannedWords". */
    private Object scanContent(Req req) throws ApiError {
        String content = req.param("content") == null ? "" : req.param("content");
        if (store.first("bannedWords", word -> content.contains(text(word, "word"))) != null) {
            throw new ApiError("内容含有违规信息，请修改后再发布");
        }
        return null;
    }

    /** A fresh play credential for the video with that id (its Aliyun video id from "videos"). */
    private Object videoPlayAuth(Req req) throws ApiError {
        JsonObject video = found(store.get("videos", req.intParam("id", 0)));
        JsonObject answer = new JsonObject();
        answer.addProperty("id", video.get("id").getAsInt());
        answer.addProperty("aliyunVideoId", text(video, "aliyunVideoId"));
        answer.addProperty("playAuth", UUID.randomUUID().toString().replace("-", ""));
        return answer;
    }

    private void checkCode(Req req) throws ApiError {
        String code = store.smsCode(req.param("phone"));
        if (code == null || !code.equals(req.param("code"))) {
            throw new ApiError("验证码错误");
        }
    }

    private JsonObject userByPhone(String phone) {
        return phone == null ? null : store.first("users", user -> phone.equals(text(user, "phone")));
    }

    /** Stores a fresh token, the phone's details and a WeChat openid sent to bind on the user; answers the user without the password. */
    private JsonObject login(JsonObject user, Req req) {
        JsonObject changes = fields(req, "phoneToken", "phoneModel", "phoneType", "openid");
        changes.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        store.update("users", user.get("id").getAsInt(), changes);
        JsonObject answer = store.get("users", user.get("id").getAsInt());
        answer.remove("password");
        answer.addProperty("isLogin", text(user, "token") != null ? 1 : 0);
        answer.addProperty("isHasUser", 1);
        return answer;
    }

    /** The store, for the modules' endpoint files. */
    Store store() {
        return store;
    }
}
