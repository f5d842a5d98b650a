/*
 * Stand-in for the app's backend: one request as the handlers see it. Parameters come from the
 * URL query string (Retrofit @Query, also on POST), from a form body (@Field, Volley POSTs) and
 * from multipart bodies (@Part; text parts as parameters, file parts as bytes). Headers too
 * (cookies); a handler may add headers to its answer.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final String method;
    /** Path without the base (e.g. "app/getDriverInfo.ssm"). */
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Request headers by lower-case name (first value). */
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** Headers a handler adds to its answer (e.g. Set-Cookie). */
    public final Map<String, String> answerHeaders = new LinkedHashMap<>();

    Req(String method, String path, String query, Map<String, List<String>> requestHeaders, InputStream body) throws IOException {
        this.method = method;
        this.path = path;
        if (requestHeaders != null) {
            for (Map.Entry<String, List<String>> e : requestHeaders.entrySet()) {
                if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                    headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
                }
            }
        }
        String contentType = headers.get("content-type");
        parseForm(query);
        byte[] bytes = readAll(body);
        if (bytes.length > 0 && contentType != null) {
            String ct = contentType.toLowerCase();
            if (ct.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(bytes, StandardCharsets.UTF_8));
            } else if (ct.startsWith("multipart/form-data")) {
                int i = contentType.indexOf("boundary=");
                if (i >= 0) parseMultipart(bytes, contentType.substring(i + 9).replace("\"", "").trim());
            }
        }
    }

    /** The value of the named cookie of the request's Cookie header, or null. */
    public String cookie(String name) {
        String all = headers.get("cookie");
        if (all == null) return null;
        for (String part : all.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equals(name)) return part.substring(eq + 1).trim();
        }
        return null;
    }

    /** The parameter's text, or null when absent. */
    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty();
    }

    public int integer(String name, int def) {
        try {
            return has(name) ? (int) Double.parseDouble(str(name).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long longValue(String name, long def) {
        try {
            return has(name) ? Long.parseLong(str(name).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double dbl(String name, double def) {
        try {
            return has(name) ? Double.parseDouble(str(name).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Override
    public String toString() {
        return method + " " + path + (params.isEmpty() ? "" : " " + params) + (files.isEmpty() ? "" : " files=" + files.keySet());
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    files.put(name, data);
                    params.put(name, filename);
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String needle = key + "=\"";
        int i = headers.indexOf("; " + needle);
        if (i < 0) i = headers.indexOf(";" + needle);
        if (i < 0) return null;
        int s = headers.indexOf('"', i) + 1;
        int e = headers.indexOf('"', s);
        return e < 0 ? null : headers.substring(s, e);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
