// Stands in for the API server's request parsing: path, query and form (urlencoded or multipart) parameters.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request: method, path with repeated slashes merged, and every parameter from query and body. */
public final class Req {

    public final String method;
    /** The path with "//" merged and no trailing "/" (except the root). */
    public final String path;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    /** Uploaded files of a multipart body by field name; their file names are in the parameters. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    Req(String method, String path) {
        this.method = method;
        this.path = normalize(path);
    }

    static Req read(HttpExchange ex) throws IOException {
        // From the raw text: java.net.URI would read "//api/x" as host "api" and path "/x".
        String raw = ex.getRequestURI().toString().replaceFirst("^[a-zA-Z]+://[^/]*", "");
        int q = raw.indexOf('?');
        Req req = new Req(ex.getRequestMethod(), q < 0 ? raw : raw.substring(0, q));
        req.parseQuery(q < 0 ? null : raw.substring(q + 1));
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                req.parseMultipart(body, type);
            } else {
                req.parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }
        return req;
    }

    static String normalize(String rawPath) {
        String p = rawPath == null ? "/" : decode(rawPath).replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** The first value sent under this name, or null. */
    public String str(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The first value, or def when it is missing or blank. */
    public String str(String name, String def) {
        String v = str(name);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    /** The value as an int, or def when it is missing or not a number. */
    public int num(String name, int def) {
        try {
            return Integer.parseInt(str(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String name) {
        return str(name, null) != null;
    }

    /** Every value sent under this name (repeated fields or "name[]"), each also split at commas. */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        List<String> all = new ArrayList<>(params.getOrDefault(name, Collections.emptyList()));
        all.addAll(params.getOrDefault(name + "[]", Collections.emptyList()));
        for (String v : all) {
            for (String part : v.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseQuery(String q) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(decodeForm(k).trim(), decodeForm(v));
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerParam(head, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String fileName = headerParam(head, "filename");
            if (fileName != null) {
                files.put(name, bytes);
                add(name, fileName);
            } else {
                add(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    private static String decode(String rawPath) {
        return decodeForm(rawPath.replace("+", "%2B"));
    }

    /** The log line: method, path and parameters. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(method).append(' ').append(path);
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) {
                sb.append(' ').append(e.getKey()).append('=').append(v.length() > 80 ? v.substring(0, 80) + "…" : v);
            }
        }
        for (Map.Entry<String, byte[]> e : files.entrySet()) {
            sb.append(" [file ").append(e.getKey()).append(' ').append(e.getValue().length).append(" bytes]");
        }
        return sb.toString();
    }
}
