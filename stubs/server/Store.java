/** Backend stand-in for the app's server (not the real one): the in-memory store of records. */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Named collections of records (Gson {@link JsonObject}s, so they serialize with the field names
 * of the app's beans), plus a small key/value area for SMS codes and the like. Every record has
 * an int "id", assigned on add when absent or 0 (one counter per collection). All methods are
 * synchronized; records handed out are copies, so changes go back through {@link #update}.
 */
public class Store {
    static final Gson GSON = new Gson();

    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final Map<String, String> values = new HashMap<>();

    /** Adds a record (a Map, a bean or a JsonObject) and returns its id. */
    public synchronized int add(String collection, Object record) {
        JsonObject object = toJson(record);
        int last = lastIds.getOrDefault(collection, 0);
        int id = object.has("id") && !object.get("id").isJsonNull() ? object.get("id").getAsInt() : 0;
        if (id == 0) {
            id = last + 1;
            object.addProperty("id", id);
        }
        lastIds.put(collection, Math.max(last, id));
        records(collection).add(object);
        return id;
    }

    public synchronized List<JsonObject> list(String collection) {
        return find(collection, record -> true);
    }

    public synchronized List<JsonObject> find(String collection, Predicate<JsonObject> predicate) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records(collection)) {
            if (predicate.test(record)) {
                found.add(record.deepCopy());
            }
        }
        return found;
    }

    /** The first record that matches, or null. */
    public synchronized JsonObject first(String collection, Predicate<JsonObject> predicate) {
        List<JsonObject> found = find(collection, predicate);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The record with this id, or null. */
    public synchronized JsonObject get(String collection, int id) {
        return first(collection, record -> record.get("id").getAsInt() == id);
    }

    /** Sets the given fields (a Map, a bean or a JsonObject) on the record; false when absent. */
    public synchronized boolean update(String collection, int id, Object changes) {
        for (JsonObject record : records(collection)) {
            if (record.get("id").getAsInt() == id) {
                for (Map.Entry<String, JsonElement> entry : toJson(changes).entrySet()) {
                    if (!entry.getKey().equals("id")) {
                        record.add(entry.getKey(), entry.getValue());
                    }
                }
                return true;
            }
        }
        return false;
    }

    public synchronized boolean delete(String collection, int id) {
        return records(collection).removeIf(record -> record.get("id").getAsInt() == id);
    }

    public synchronized int count(String collection, Predicate<JsonObject> predicate) {
        return find(collection, predicate).size();
    }

    public synchronized int count(String collection) {
        return records(collection).size();
    }

    public synchronized void setValue(String key, String value) {
        values.put(key, value);
    }

    public synchronized String value(String key) {
        return values.get(key);
    }

    /** The last SMS code sent to this phone, or null. */
    public String smsCode(String phone) {
        return value("sms:" + phone);
    }

    private List<JsonObject> records(String collection) {
        return collections.computeIfAbsent(collection, name -> new ArrayList<>());
    }

    static JsonObject toJson(Object record) {
        if (record instanceof JsonObject) {
            return ((JsonObject) record).deepCopy();
        }
        return GSON.toJsonTree(record).getAsJsonObject();
    }
}
