/*
 * Keeps the app's session and profile values in one private SharedPreferences file named by
 * PREFS_NAME. Static and instance accessors alike go through the static preferences and editor
 * fields. Only the constructor sets those fields, so getInstance or a direct construction must run
 * before any static getter or setter, which would otherwise throw. Scalar setters put into the
 * shared editor and commit, while the object, list, map and remove helpers use apply. Because the
 * editor is shared, any commit also writes changes another helper left pending. Complex values are
 * stored as Gson JSON strings and read back by getMap, getList and getObject.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.project.base.app.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrefsManager {
    public static final String PREFS_NAME = "prefs";
    /**
     * Reassigned by every constructor call; all static and instance methods read through whichever
     * value was assigned last.
     */
    public static SharedPreferences preferences;
    /**
     * One editor shared by every writer. Changes put by one method stay pending until some later
     * commit or apply writes them, together with everything else pending at that moment.
     */
    public static SharedPreferences.Editor editor;
    /**
     * Created lazily by getInstance; the public constructor does not set it.
     */
    public static PrefsManager instance;
    /**
     * Keys are stored exactly as written, so renaming a constant makes values saved under the old
     * name unreachable.
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_IS_FIRST_APP = "IsFirstAPP";
    public static final String KEY_LOGIN_STATE = "loginState";
    public static final String KEY_DEVICE_TOKEN = "device_token";
    public static final String KEY_USER_ID = "UserId";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_IS_SET_EXAM_TYPE = "IsSetExamType";
    public static final String KEY_COMPANY_NAME = "companyName";
    public static final String KEY_USER_ICON = "userIcon";
    public static final String KEY_USER_NICK_NAME = "userNickName";
    public static final String KEY_LOGIN = "login";
    public static final String KEY_STATION_NAME = "stationName";
    public static final String KEY_EDUCATION_NAME = "educationName";
    public static final String KEY_COMPANY_ID = "companyid";
    public static final String KEY_HISTORY = "history";
    public static final String KEY_IS_NEW_LOGIN = "isnewlogin";
    public static final String KEY_LECTURER_ID = "lecturerid";
    public static final String KEY_CIRCLE_HISTORY = "circlehistory";
    public static final String KEY_GRADE_RULE_NAME = "gradeRuleName";
    public static final String KEY_GRADE_RULE_IMG = "gradeRuleImg";
    public static final String KEY_GRADE_RULE_GRADE = "gradeRuleGrade";
    public static final String KEY_USER_VIP_ID = "userVipId";
    public static final String KEY_USER_VIP_END_TIME = "userVipEndtime";
    public static final String KEY_USER_LEARN_POINT = "userLearnPoint";
    public static final String KEY_FONT_SIZE = "fontSize";
    public static final String KEY_ROLE_LABEL = "roleLabel";
    /**
     * Used only as a prefix: saveVideoDownloadTime and getVideoDownloadTime append an id, so id 42
     * gives the key video_download_last_time42.
     */
    public static final String KEY_VIDEO_DOWNLOAD_LAST_TIME = "video_download_last_time";
    public static final String KEY_PERSON_MSG_EXAM_TYPE = "personMsg_ExamType";
    public static final String KEY_PERSON_MSG_GRADE_TYPE = "psersonMsg_GradeType";
    public static final String KEY_PERSON_MSG_SUBJECT = "psersonMsg_Subject";
    public static final String KEY_PERSON_MSG_AREA = "psersonMsg_Area";
    public static final String KEY_PERSON_MSG_AREA_NAME = "psersonMsg_Area_name";
    public static final String KEY_PERSON_MSG_IS_SUBJECT = "person_msg_isSubject";

    public static final String KEY_ROOT_COMPANY_ID = "rootcompanyid";
    public static final String KEY_IS_SET_PWD = "IsSetPwd";
    public static final String KEY_ORGANIZATION_NAME = "organizationName";

    public static final String KEY_EDUCATION = "education";

    /**
     * Each getter returns the stored value or its own default, and defaults differ by key: null
     * here, an empty string for the organization name, device token, role label and grade, and the
     * text 00.00 for the learn point.
     */
    public static String getLogin() {
        return preferences.getString(KEY_LOGIN, null);
    }

    /**
     * Setters return whatever saveString reports, which is false only when putting or committing
     * threw.
     */
    public static boolean setToken(String token) {
        return saveString(KEY_TOKEN, token);
    }

    public static boolean setUserIcon(String usericon) {
        return saveString(KEY_USER_ICON, usericon);
    }

    public static boolean setUserId(String userId) {
        return saveString(KEY_USER_ID, userId);
    }

    public static boolean setUserVipEndTime(String endTime) {
        return saveString(KEY_USER_VIP_END_TIME, endTime);
    }

    public static boolean setUserVipId(String vipId) {
        return saveString(KEY_USER_VIP_ID, vipId);
    }

    /**
     * Reads false while no value has been stored, including after clearAll.
     */
    public static boolean isLoginState() {
        return preferences.getBoolean(KEY_LOGIN_STATE, false);
    }

    public static boolean setEducationName(String educationName) {
        return saveString(KEY_EDUCATION_NAME, educationName);
    }

    public static boolean setFirstApp(boolean isFirst) {

        return saveBoolean(KEY_IS_FIRST_APP, isFirst);
    }

    public static boolean setCircleHistory(String circlehistory) {

        return saveString(KEY_CIRCLE_HISTORY, circlehistory);
    }

    public static boolean setCompanyName(String name) {
        return saveString(KEY_COMPANY_NAME, name);
    }

    public static String getCompanyId() {
        return preferences.getString(KEY_COMPANY_ID, null);
    }

    public static String getCircleHistory() {
        return preferences.getString(KEY_CIRCLE_HISTORY, null);
    }

    public static boolean setGradeRuleImg(String img) {
        return saveString(KEY_GRADE_RULE_IMG, img);
    }

    public static boolean setGradeRuleName(String name) {
        return saveString(KEY_GRADE_RULE_NAME, name);
    }

    public static boolean setHistory(String history) {

        return saveString(KEY_HISTORY, history);
    }

    public static String getHistory() {
        return preferences.getString(KEY_HISTORY, null);
    }

    public static String getIsNewLogin() {
        return preferences.getString(KEY_IS_NEW_LOGIN, null);
    }

    public static boolean setLecturerId(String lu) {

        return saveString(KEY_LECTURER_ID, lu);
    }

    public static String getLecturerId() {

        return preferences.getString(KEY_LECTURER_ID, null);
    }

    public static String getUserName() {
        return preferences.getString(KEY_USER_NAME, null);
    }

    public static boolean setOrganizationName(String name) {
        return saveString(KEY_ORGANIZATION_NAME, name);
    }

    public static String getOrganizationName() {
        return preferences.getString(KEY_ORGANIZATION_NAME, "");
    }

    public static boolean setRootCompanyId(String companyId) {
        return saveString(KEY_ROOT_COMPANY_ID, companyId);
    }

    public static boolean setStationName(String stationName) {
        return saveString(KEY_STATION_NAME, stationName);
    }

    /**
     * Instance setters like this one still write through the static editor, so they act the same
     * as the static setters once any instance exists.
     */
    public boolean setIsSetExamType(boolean isSetExamType) {

        return saveBoolean(KEY_IS_SET_EXAM_TYPE, isSetExamType);
    }

    public boolean setIsSetPwd(boolean isSetPwd) {

        return saveBoolean(KEY_IS_SET_PWD, isSetPwd);
    }

    public boolean setArea(String area) {

        return saveString(KEY_PERSON_MSG_AREA, area);
    }

    /**
     * Builds the single instance lazily from MyApp.getInstance(). The second null check inside the
     * class lock repeats the outer one so that only one instance is ever assigned.
     */
    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager(MyApp.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Opens the file in MODE_PRIVATE and creates the shared editor. Because both fields are
     * static, this call also makes every static accessor usable.
     */
    public PrefsManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * A missing key reads as true, so a new or cleared file counts as first launch until
     * setFirstApp(false) is saved.
     */
    public Boolean isFirstApp() {
        return preferences.getBoolean(KEY_IS_FIRST_APP, true);
    }

    public Boolean isSetExamType() {
        return preferences.getBoolean(KEY_IS_SET_EXAM_TYPE, false);
    }

    public Boolean isSetPwd() {
        return preferences.getBoolean(KEY_IS_SET_PWD, false);
    }

    public String getStationName() {
        return preferences.getString(KEY_STATION_NAME, null);
    }

    public String getEducationName() {
        return preferences.getString(KEY_EDUCATION_NAME, null);
    }

    /**
     * 存储字符串
     */
    public static boolean setLogin(String value) {

        return saveString(KEY_LOGIN, value);

    }

    public static String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public static String getUserIcon() {
        return preferences.getString(KEY_USER_ICON, null);
    }

    /**
     * Returns an empty string rather than null when no id is stored; the value is read a second
     * time for the return.
     */
    public static String getUserId() {

        String userId = preferences.getString(KEY_USER_ID, "");
        if (userId == null) {
            return "";
        }
        return preferences.getString(KEY_USER_ID, "");
    }

    public static String getUserVipEndTime() {
        return preferences.getString(KEY_USER_VIP_END_TIME, null);
    }

    public static String getUserVipId() {
        return preferences.getString(KEY_USER_VIP_ID, null);
    }

    public static boolean setEducation(String education) {
        return saveString(KEY_EDUCATION, education);
    }

    /**
     * true only for a stored, non-empty vip id; a missing key, a null value or an empty string all
     * give false.
     */
    public static boolean isVip() {
        String vipId = preferences.getString(KEY_USER_VIP_ID, null);
        return !TextUtils.isEmpty(vipId);
    }

    /**
     * Uses apply, so the removal is written asynchronously, together with any changes still
     * pending in the shared editor.
     */
    public static void removeKey(String key) {
        editor.remove(key);
        editor.apply();
    }

    /**
     * 存储字符串
     */
    public static boolean setAreaName(String value) {

        return saveString(KEY_PERSON_MSG_AREA_NAME, value);

    }

    public static boolean setCompanyId(String companyid) {

        return saveString(KEY_COMPANY_ID, companyid);

    }

    public static boolean setDeviceToken(String deviceToken) {
        return saveString(KEY_DEVICE_TOKEN, deviceToken);
    }

    public static boolean setFontSize(String fontSize) {
        return saveString(KEY_FONT_SIZE, fontSize);
    }

    public static boolean setGradeRuleGrade(String grade) {
        return saveString(KEY_GRADE_RULE_GRADE, grade);
    }

    public static String getDeviceToken() {
        return preferences.getString(KEY_DEVICE_TOKEN, "");
    }

    public static String getFontSize() {
        return preferences.getString(KEY_FONT_SIZE, null);
    }

    public static String getGradeRuleGrade() {
        return preferences.getString(KEY_GRADE_RULE_GRADE, "");
    }

    public static boolean setIsNewLogin(String isNew) {

        return saveString(KEY_IS_NEW_LOGIN, isNew);
    }

    public static boolean setUserLearnPoint(String learnPoint) {
        return saveString(KEY_USER_LEARN_POINT, learnPoint);
    }

    public static String getUserLearnPoint() {
        // When no learn point is stored, the text 00.00 is returned.
        return preferences.getString(KEY_USER_LEARN_POINT, "00.00");
    }

    public static boolean setUserName(String userName) {
        return saveString(KEY_USER_NAME, userName);
    }

    public static boolean setUserNickName(String nickname) {
        return saveString(KEY_USER_NICK_NAME, nickname);
    }

    public static String getUserNickName() {
        return preferences.getString(KEY_USER_NICK_NAME, null);
    }

    public static boolean setRoleLabel(String label) {
        return saveString(KEY_ROLE_LABEL, label);
    }

    public static String getRoleLabel() {
        return preferences.getString(KEY_ROLE_LABEL, "");
    }

    /**
     * A stored value is returned as it is. When the key is missing, the check sees an empty string
     * and the final read falls back to null, so callers can receive null.
     */
    public static String getRootCompanyId() {
        String companyId = preferences.getString(KEY_ROOT_COMPANY_ID, "");
        if (companyId == null) {
            return "";
        }
        return preferences.getString(KEY_ROOT_COMPANY_ID, null);
    }


    /**
     * Stores under a key the caller chooses; getValue reads it back with a null default.
     */
    public boolean saveCustom(String key, String info) {
        return saveString(key, info);

    }

    /**
     * Keeps one entry per id, and each save for the same id overwrites the previous time.
     */
    public boolean saveVideoDownloadTime(String id, String time) {
        return saveString(KEY_VIDEO_DOWNLOAD_LAST_TIME + id, time);
    }

    public boolean setPersonMsgIsSubject(boolean isSubject) {

        return saveBoolean(KEY_PERSON_MSG_IS_SUBJECT, isSubject);
    }

    public boolean setExamType(String examType) {

        return saveString(KEY_PERSON_MSG_EXAM_TYPE, examType);
    }

    public boolean setSubject(String subject) {

        return saveString(KEY_PERSON_MSG_SUBJECT, subject);
    }


    public String getSubject() {
        return preferences.getString(KEY_PERSON_MSG_SUBJECT, null);
    }


    public String getEducation() {
        return preferences.getString(KEY_EDUCATION, null);
    }

    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public String getVideoDownloadTime(String id) {
        return preferences.getString(KEY_VIDEO_DOWNLOAD_LAST_TIME + id, null);
    }

    public String getExamType() {
        return preferences.getString(KEY_PERSON_MSG_EXAM_TYPE, null);
    }

    public String getGradeType() {
        return preferences.getString(KEY_PERSON_MSG_GRADE_TYPE, null);
    }


    /**
     * 存储字符串
     */
    public static boolean saveString(String key, String value) {
        // Returns true once put and commit both run without throwing. The boolean that commit
        // returns is not checked.
        boolean result = false;
        try {
            editor.putString(key, value);
            // commit writes synchronously on the calling thread and also writes anything other
            // helpers left pending in the shared editor.
            editor.commit();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getArea() {
        return preferences.getString(KEY_PERSON_MSG_AREA, null);
    }

    public String getAreaName() {
        return preferences.getString(KEY_PERSON_MSG_AREA_NAME, null);
    }

    /**
     * 存储int 数据
     */
    public static boolean saveInt(String key, int value) {
        boolean result = false;
        try {
            editor.putInt(key, value);
            editor.commit();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 存储对象
     */
    private boolean saveObject(String key, Object value) {
        boolean result = false;
        // value must be non-null: getClass runs before the try block, so a null throws to the
        // caller instead of returning false.
        String valueType = value.getClass().getSimpleName();
        int type = -1;
        try {
            // The simple class name picks the editor method. For example, an Integer 5 goes
            // through putInt, while any other class, such as a List or a custom bean, falls to the
            // default case and is stored as Gson JSON.
            switch (valueType) {
                case "Boolean":
                    type = 0;
                    break;
                case "Long":
                    type = 1;
                    break;
                case "Float":
                    type = 2;
                    break;
                case "String":
                    type = 3;
                    break;
                case "Integer":
                    type = 4;
                    break;
                default:
                    break;
            }
            switch (type) {
                case 0:
                    editor.putBoolean(key, (Boolean) value);
                    break;
                case 1:
                    editor.putLong(key, (Long) value);
                    break;
                case 2:
                    editor.putFloat(key, (Float) value);
                    break;
                case 3:
                    editor.putString(key, (String) value);
                    break;
                case 4:
                    editor.putInt(key, (Integer) value);
                    break;
                default:
                    Gson gson = new Gson();
                    String json = gson.toJson(value);
                    editor.putString(key, json);
                    break;
            }
            result = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply runs even when a put threw, writing whatever else is pending in the shared editor.
        editor.apply();
        return result;
    }

    /**
     * 是否登录
     */
    public static boolean setLoginState(boolean isLogin) {
        return saveBoolean(KEY_LOGIN_STATE, isLogin);
    }

    /**
     * 存储float 数据
     */
    public static boolean saveFloat(String key, float value) {
        boolean result = false;
        try {
            editor.putFloat(key, value);
            editor.commit();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public boolean setGradeType(String gradeType) {

        return saveString(KEY_PERSON_MSG_GRADE_TYPE, gradeType);
    }

    /**
     * 存储 boolean
     */
    public static boolean saveBoolean(String key, boolean value) {
        boolean result = false;
        try {
            editor.putBoolean(key, value);
            editor.commit();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 取数据
     */
    private Object getObject(String key, Object object) {
        // object serves as both the default and the type hint. A Long default reads with getLong,
        // and an unrecognized class reads a JSON string and deserializes it into that class.
        String valueType = object.getClass().getSimpleName();
        int type = -1;
        try {
            switch (valueType) {
                case "Boolean":
                    type = 0;
                    break;
                case "Long":
                    type = 1;
                    break;
                case "Float":
                    type = 2;
                    break;
                case "String":
                    type = 3;
                    break;
                case "Integer":
                    type = 4;
                    break;
                default:
                    break;
            }
            switch (type) {
                case 0:
                    object = preferences.getBoolean(key, (Boolean) object);
                    break;
                case 1:
                    object = preferences.getLong(key, (Long) object);
                    break;
                case 2:
                    object = preferences.getFloat(key, (Float) object);
                    break;
                case 3:
                    object = preferences.getString(key, (String) object);
                    break;
                case 4:
                    object = preferences.getInt(key, (Integer) object);
                    break;
                default:
                    Gson gson = new Gson();
                    String json = preferences.getString(key, "");
                    // A missing or empty string leaves the given default in place.
                    if (!json.equals("") && json.length() > 0) {
                        object = gson.fromJson(json, object.getClass());
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as a ClassCastException when the stored type differs from the
            // default's type, yields null rather than the default.
            object = null;
            e.printStackTrace();
        }
        return object;
    }

    public <V> HashMap<String, V> getMap(String key, Class<V> clazz) {
        // Reads a JSON object and converts each member value to clazz, keyed by member name; a
        // missing key gives an empty map. Parse errors are not caught here and reach the caller.
        String json = preferences.getString(key, "");
        HashMap<String, V> map = new HashMap<>();
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        if (!json.equals("") && json.length() > 0) {
            for (Map.Entry<String, JsonElement> e : parser.parse(json).getAsJsonObject().entrySet())
                map.put(e.getKey(), gson.fromJson(e.getValue(), clazz));
        }
        return map;
    }

    /**
     * 存储 List 数据  存储List 的时候，增加请相应修改getList方法
     */
    private <T> boolean saveList(String key, List<T> list) {
        boolean result = false;
        // The first element decides the encoding, so list must be non-empty: get(0) runs before
        // the try block, so an empty list throws. Later elements are cast to the first element's
        // type, and a mismatch is caught and returns false.
        String valueType = list.get(0).getClass().getSimpleName();
        JsonArray jsonArray = new JsonArray();
        int type = -1;
        try {
            switch (valueType) {
                case "Boolean":
                    type = 0;
                    break;
                case "Long":
                    type = 1;
                    break;
                case "Float":
                    type = 2;
                    break;
                case "String":
                    type = 3;
                    break;
                case "Integer":
                    type = 4;
                    break;
                default:
                    break;
            }
            switch (type) {
                case 0:
                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.add((Boolean) list.get(i));
                    }
                    break;
                case 1:
                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.add((Long) list.get(i));
                    }
                    break;
                case 2:
                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.add((Float) list.get(i));
                    }
                    break;
                case 3:
                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.add((String) list.get(i));
                    }
                    break;
                case 4:
                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.add((Integer) list.get(i));
                    }
                    break;
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.add(gson.toJsonTree(list.get(i)));
                    }
                    break;
            }
            // Stored as a JSON array string, for example [1,2,3] for a List of Integer, which
            // getList reads back.
            editor.putString(key, jsonArray.toString());
            Log.e("qwer", jsonArray.toString());
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written asynchronously, even after a failed cast, along with anything else pending in
        // the shared editor.
        editor.apply();
        return result;
    }


    /**
     * 取 list 数据
     */
    public <T> List<T> getList(String key, Class<T> clazz) {
        List<T> lst = new ArrayList<>();
        // A missing key gives an empty list. Otherwise each array element is converted to clazz,
        // so clazz has to match the element type saveList wrote.
        String json = preferences.getString(key, "");
        if (!json.equals("") && json.length() > 0) {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(json).getAsJsonArray();
            for (JsonElement e : jsonArray)
                lst.add(gson.fromJson(e, clazz));
        }
        return lst;
    }

    /**
     * 存储map数据
     */
    public <K, V> boolean saveMap(String key, Map<K, V> map) {
        // Serializes the whole map as one JSON object for getMap to read back. Keys become JSON
        // member names, so non-string keys come back as their string form.
        boolean result = false;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(map);
            editor.putString(key, json);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return result;
    }

    /**
     * Uses its own editor and commit to remove every key in the file, and it needs no prior
     * getInstance. Afterwards isFirstApp reads true and isLoginState reads false.
     */
    public static void clearAll(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.clear();
        mEditor.commit();
    }
}
