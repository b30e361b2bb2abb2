/** Backend stand-in for the app's server (not the real one): one request, its params and uploads. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the query string, then the body: a form, a JSON object (its members become params; the
 * object itself stays in {@link #json()}) or multipart/form-data (fields become params, file
 * parts are kept as {@link FilePart}s). The endpoint is the last segment of the path.
 */
public class Req {
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public record FilePart(String name, String filename, byte[] bytes) {
    }

    private final String endpoint;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();
    private JsonObject json;

    Req(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        endpoint = path.substring(path.lastIndexOf('/') + 1);
        readForm(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("application/json")) {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (element.isJsonObject()) {
                json = element.getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    JsonElement value = entry.getValue();
                    if (!value.isJsonNull()) {
                        params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = exchange.getRequestHeaders().getFirst("Content-Type").replaceFirst("(?i).*boundary=", "");
            readMultipart(body, boundary.replace("\"", "").replaceFirst(";.*", ""));
        } else if (body.length > 0) {
            readForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String endpoint() {
        return endpoint;
    }

    /** The value sent under this name, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** True when the param was sent and is not empty. */
    public boolean has(String name) {
        String value = params.get(name);
        return value != null && !value.isEmpty();
    }

    public int intParam(String name, int def) {
        try {
            return has(name) ? Integer.parseInt(param(name).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The JSON body when one was sent, else null. */
    public JsonObject json() {
        return json;
    }

    /** The uploaded file sent under this field name, or null. */
    public FilePart file(String name) {
        for (FilePart file : files) {
            if (file.name().equals(name)) {
                return file;
            }
        }
        return null;
    }

    public List<FilePart> files() {
        return files;
    }

    private void readForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headers = start + delimiter.length;
            if (headers + 1 >= body.length || (body[headers] == '-' && body[headers + 1] == '-')) {
                return;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd);
            if (headerEnd < 0 || next < 0) {
                return;
            }
            String head = new String(body, headers, headerEnd - headers, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next);
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            if (name.find()) {
                if (filename.find()) {
                    files.add(new FilePart(name.group(1), filename.group(1), content));
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }
}
