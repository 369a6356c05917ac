package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in backend's data: named tables of JSON records, held in memory. A data file is one
 * JSON object whose array values are tables (keys starting with "_" are comments); the records of
 * each file loaded are added to the tables. Dates are given relative to today and fixed at load
 * time: a key "X_days_ago": N becomes "X" = unix seconds as text, N days before now, or, when
 * "X_at": "HH:mm[:ss]" is also given, at that clock time on the day N days before today (negative
 * N = in the future). Times use the JVM's default time zone, as the app's DateUtils does.
 */
final class SeedData {
    private static final String DAYS_AGO = "_days_ago";
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();

    void load(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        JSONObject root = JSON.parseObject(text, Feature.OrderedField);
        ZonedDateTime now = ZonedDateTime.now();
        for (Map.Entry<String, Object> e : root.entrySet()) {
            if (e.getKey().startsWith("_") || !(e.getValue() instanceof JSONArray)) continue;
            for (Object o : (JSONArray) e.getValue()) {
                JSONObject record = (JSONObject) o;
                resolveDates(record, now);
                table(e.getKey()).add(record);
            }
        }
    }

    private static void resolveDates(JSONObject r, ZonedDateTime now) {
        for (String key : new ArrayList<>(r.keySet())) {
            if (!key.endsWith(DAYS_AGO)) continue;
            String field = key.substring(0, key.length() - DAYS_AGO.length());
            long days = r.getLongValue(key);
            String at = r.getString(field + "_at");
            ZonedDateTime t = at == null ? now.minusDays(days)
                    : now.toLocalDate().minusDays(days).atTime(LocalTime.parse(at)).atZone(now.getZone());
            r.put(field, String.valueOf(t.toEpochSecond()));
            r.remove(key);
            r.remove(field + "_at");
        }
    }

    List<JSONObject> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    List<JSONObject> where(String table, Predicate<JSONObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    JSONObject first(String table, Predicate<JSONObject> test) {
        for (JSONObject r : table(table)) if (test.test(r)) return r;
        return null;
    }

    /** The record whose idKey is id, or null. */
    JSONObject byId(String table, String idKey, int id) { return first(table, r -> r.getIntValue(idKey) == id); }

    /** Like byId, but an empty record instead of null (for joins that only read a name). */
    private JSONObject ref(String table, String idKey, int id) {
        JSONObject r = byId(table, idKey, id);
        return r == null ? new JSONObject() : r;
    }

    JSONObject member(int id) { return ref("members", "user_id", id); }

    JSONObject project(int id) { return ref("projects", "project_id", id); }

    JSONObject account(int id) { return ref("accounts", "user_id", id); }

    JSONObject store(int id) { return ref("stores", "stores_id", id); }

    /** Adds a record with the next free id in idKey. */
    JSONObject add(String table, String idKey, JSONObject record) {
        int next = 1;
        for (JSONObject r : table(table)) next = Math.max(next, r.getIntValue(idKey) + 1);
        record.put(idKey, next);
        table(table).add(record);
        return record;
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String nowText() { return String.valueOf(now()); }

    static LocalDate day(long unixSeconds) {
        return Instant.ofEpochSecond(unixSeconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static long startOf(LocalDate day) { return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond(); }

    /** Money as text with two decimals, e.g. "12800.00". */
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    /** Newest first by a unix-seconds field, ties broken by the id, highest first. */
    static Comparator<JSONObject> newestFirst(String timeKey, String idKey) {
        return Comparator.<JSONObject>comparingLong(r -> r.getLongValue(timeKey))
                .thenComparingLong(r -> r.getLongValue(idKey)).reversed();
    }
}
