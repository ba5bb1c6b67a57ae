/*
 * Stand-in for the app's backend (test scope): the server's state, kept in memory.
 * It is seeded from one plain data file (stubs/server/seed.json): named tables of records
 * ("pupils", "schools", "classes", "books", …) and named settings ("config", "version").
 * Records are plain maps, written back to the app as JSON as they stand.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Map<String, Object> data;

    /** Login tokens handed out by /app/act/login, each to the pupil record it was issued for. */
    public final Map<String, Map<String, Object>> tokens = new HashMap<>();

    public Store(Path seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        }
    }

    /** The records of a table; an unknown table starts empty. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) data.computeIfAbsent(name, k -> new ArrayList<Map<String, Object>>());
    }

    /** A settings object of the seed file, such as "config". */
    @SuppressWarnings("unchecked")
    public Map<String, Object> settings(String name) {
        return (Map<String, Object>) data.computeIfAbsent(name, k -> new LinkedHashMap<String, Object>());
    }

    /** The first record whose field, read as text, equals the value; null when there is none. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> record : table(table)) {
            Object v = record.get(field);
            if (v != null && value != null && String.valueOf(v).equals(String.valueOf(value))) {
                return record;
            }
        }
        return null;
    }

    /** The records whose field, read as text, equals the value. */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : table(table)) {
            Object v = record.get(field);
            if (v != null && value != null && String.valueOf(v).equals(String.valueOf(value))) {
                found.add(record);
            }
        }
        return found;
    }

    /** Adds a record under the next free "id" of its table and returns it. */
    public Map<String, Object> insert(String table, Map<String, Object> record) {
        long max = 0;
        for (Map<String, Object> r : table(table)) {
            Object id = r.get("id");
            if (id instanceof Number) {
                max = Math.max(max, ((Number) id).longValue());
            }
        }
        record.put("id", max + 1);
        table(table).add(record);
        return record;
    }
}
