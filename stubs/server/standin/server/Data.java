// Stands in for the API server's database: tables seeded from stubs/server/data/*.json, changed in memory for the run.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Tables by name: data/NAME.json holds a JSON array of rows (objects). A name with no file is an
 * empty table, so an area can keep what the app writes (clicks, feedback …) in a table of its own.
 * Handlers run one at a time (StandInServer.LOCK), so areas need no locking of their own.
 */
final class Data {

    private static final Map<String, JsonArray> TABLES = new HashMap<>();

    private Data() {
    }

    static void load() {
        File dir = dir();
        File[] files = dir == null ? null : dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            System.out.println("[server] no data folder stubs/server/data found; tables start empty");
            return;
        }
        for (File f : files) {
            String name = f.getName().substring(0, f.getName().length() - 5);
            try {
                JsonElement json = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                TABLES.put(name, json.getAsJsonArray());
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("bad data file " + f + ": " + e, e);
            }
        }
    }

    /** stubs/server/data under the working directory (the project root), else above the class's own folder. */
    private static File dir() {
        File d = new File(System.getProperty("user.dir"), "stubs/server/data");
        if (d.isDirectory()) {
            return d;
        }
        try {
            File f = new File(Data.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; f != null; f = f.getParentFile()) {
                d = new File(f, "stubs/server/data");
                if (d.isDirectory()) {
                    return d;
                }
            }
        } catch (Exception e) {
            // no code source: fall through
        }
        return null;
    }

    /** The rows of a table (the live list: add, remove and change rows in place). */
    static JsonArray table(String name) {
        return TABLES.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The row whose "id" equals id (compared as text), or null. */
    static JsonObject byId(String table, Object id) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (Api.text(row, "id").equals(String.valueOf(id))) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row, giving it the next free numeric id when it has none; returns the row. */
    static JsonObject insert(String table, JsonObject row) {
        JsonArray rows = table(table);
        if (!row.has("id")) {
            long max = 0;
            for (JsonElement e : rows) {
                try {
                    max = Math.max(max, Long.parseLong(Api.text(e.getAsJsonObject(), "id")));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers do not count
                }
            }
            row.addProperty("id", max + 1);
        }
        rows.add(row);
        return row;
    }

    /** Now as the server writes times: "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
