package stub.backend;

import com.alibaba.fastjson.JSONObject;
import stub.backend.BackendServer.Call;

import java.time.LocalDate;
import java.util.*;

import static stub.backend.BackendServer.*;
import static stub.backend.SeedData.*;

/** The Beautinfo controller: time slots, performance, and the member statistics screens. */
final class BeautinfoCalls {
    private BeautinfoCalls() {}

    private static final double INF = Double.POSITIVE_INFINITY;

    // Filter lists of the screens, as ranges (lo, hi]: a value v matches when lo < v <= hi.
    /** MemberToShopChangeNumberActivity.nums: 1-5次, 5-10次, 10-20次, 20次以上 (inclusive as written). */
    static final double[][] SHOP_VISITS = {{0, 5}, {4, 10}, {9, 20}, {20, INF}};
    /** MemberDataAnalysisActivity.num: 0-5000, 5001-10000, 10001-20000, 20001-30000, 三万以上, 全部. */
    static final double[][] AMOUNTS = {{-INF, 5000}, {5000, 10000}, {10000, 20000}, {20000, 30000}, {30000, INF}, {-INF, INF}};
    /** MemberDataAnalysisActivity.nums: 0次, 1-2次, 3-5次, 5-10次, 10-20次, 20-40次, 40次以上, 全部. */
    static final double[][] ANALYSIS_VISITS = {{-1, 0}, {0, 2}, {2, 5}, {4, 10}, {9, 20}, {19, 40}, {40, INF}, {-INF, INF}};
    /** R.array.times: 近一周, 近一个月, 近三个月, 近半年, 近一年, 全部 (days back; -1 = all). */
    static final int[] PERIOD_DAYS = {7, 30, 90, 182, 365, -1};

    /** The picked entry (1-based) of a filter list, 0 = any; anything else is refused. */
    private static int choice(Call c, String key, int entries) {
        int v = c.num(key, 0);
        if (v < 0 || v > entries) throw fail(201, "参数错误: " + key);
        return v;
    }

    private static boolean inRange(double v, double[][] ranges, int choice) {
        return choice == 0 || (v > ranges[choice - 1][0] && v <= ranges[choice - 1][1]);
    }

    /** level filter: 0 any, 1 new members (level 1), any other value old members (level != 1). */
    private static boolean levelMatches(int choice, JSONObject m) {
        return choice == 0 || (choice == 1) == (m.getIntValue("level") == 1);
    }

    static JSONObject timeSlots(Call c) {
        List<JSONObject> mine = c.db.where("time_slots", t -> t.getIntValue("beaut_id") == c.myId());
        mine.sort(Comparator.comparingLong(t -> t.getLongValue("start_time")));   // a day's schedule: in clock order
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : mine) rows.add(pick(t, "id", "start_time", "end_time", "remark"));
        return listOrNull(rows);
    }

    /** What the signed-in beautician did between two times, from her consumption records. */
    private static JSONObject done(Call c, long from, long to) {
        int items = 0;
        double paid = 0, consumed = 0;
        Set<Integer> people = new HashSet<>();
        for (JSONObject x : c.db.where("consumptions", x -> x.getIntValue("beaut_id") == c.myId()
                && x.getLongValue("create_time") >= from && x.getLongValue("create_time") <= to)) {
            items += x.getIntValue("items");
            paid += x.getDoubleValue("pay_money");
            consumed += x.getDoubleValue("shihao_money");
            people.add(x.getIntValue("member_id"));
        }
        return of("xiaohao_num", items, "xiaohao_people", people.size(), "pay_money", money(paid),
                "shihao_money", money(consumed));
    }

    private static JSONObject done(Call c, JSONObject period) {
        return done(c, period.getLongValue("start_time"), period.getLongValue("end_time"));
    }

    static JSONObject performances(Call c) {
        List<JSONObject> mine = c.db.where("performances", p -> p.getIntValue("beaut_id") == c.myId());
        mine.sort(newestFirst("start_time", "id"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : c.page(mine)) {
            JSONObject row = pick(p, "id", "beaut_id", "sales", "service_people", "service_items", "create_time",
                    "start_time", "end_time");
            row.putAll(of("service_people", p.getString("service_people"), "service_items", p.getString("service_items")));
            row.putAll(pick(done(c, p), "xiaohao_num", "pay_money", "shihao_money"));
            rows.add(row);
        }
        return listOrNull(rows);
    }

    /** Her current period (targets and what is done in it) and what she did today. */
    static JSONObject workLog(Call c) {
        long now = now();
        List<JSONObject> current = c.db.where("performances", p -> p.getIntValue("beaut_id") == c.myId()
                && p.getLongValue("start_time") <= now && now <= p.getLongValue("end_time"));
        if (current.isEmpty()) return ok("暂无数据", null);
        current.sort(newestFirst("start_time", "id"));
        JSONObject p = current.get(0);
        JSONObject period = pick(p, "id", "beaut_id", "sales", "service_people", "service_items", "create_time",
                "start_time", "end_time");
        period.putAll(done(c, p));
        LocalDate today = LocalDate.now();
        return ok("获取成功", of("beaut_performance", period,
                "todaybeaut_performance", done(c, startOf(today), startOf(today.plusDays(1)) - 1)));
    }

    /** beaut_id: a beautician of the signed-in user's store, 0 = all of them; level "" all, "1" new, other old. */
    static JSONObject memberChange(Call c) {
        int beautId = c.num("beaut_id", 0);
        String level = c.str("level");
        boolean newOnly = "1".equals(level), oldOnly = !level.isEmpty() && !"0".equals(level) && !newOnly;
        int store = c.me.getIntValue("stores_id");
        List<JSONObject> beauticians = c.db.where("accounts", a -> a.getIntValue("utype") == 4
                && a.getIntValue("stores_id") == store && (beautId == 0 || a.getIntValue("user_id") == beautId));
        if (beauticians.isEmpty() && beautId != 0) throw fail(201, "美容师不存在");
        beauticians.sort(Comparator.comparingInt(a -> a.getIntValue("user_id")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : beauticians) {
            List<JSONObject> members = c.db.where("members", m -> m.getIntValue("beaut_id") == b.getIntValue("user_id"));
            members.sort(newestFirst("create_time", "user_id"));
            List<JSONObject> fresh = new ArrayList<>(), old = new ArrayList<>();
            for (JSONObject m : members) {
                JSONObject row = pick(m, "user_id", "name", "head_img");
                if (m.getIntValue("level") == 1) { if (!oldOnly) fresh.add(row); }
                else if (!newOnly) old.add(row);
            }
            rows.add(of("beaut_id", b.getIntValue("user_id"), "beaut_name", b.getString("name"),
                    "member_data", of("user_beaut", fresh, "user_beaut_count", fresh.size(),
                            "old_user_beaut", old, "old_user_beaut_count", old.size())));
        }
        return ok("获取成功", rows);
    }

    /** Visits this month / last month of her members, with "zong_daodian" = matching members who came this month. */
    static JSONObject visitChange(Call c) {
        int now = choice(c, "daodian_num", SHOP_VISITS.length), before = choice(c, "old_daodian_num", SHOP_VISITS.length);
        int level = c.num("level", 0);
        String name = c.str("name");
        List<JSONObject> rows = new ArrayList<>();
        int visitedThisMonth = 0;
        for (JSONObject m : BeautsubCalls.myMembers(c)) {
            if (!inRange(m.getIntValue("daodian_num"), SHOP_VISITS, now)
                    || !inRange(m.getIntValue("old_daodian_num"), SHOP_VISITS, before)
                    || !levelMatches(level, m) || !(name.isEmpty() || contains(m.getString("name"), name))) continue;
            if (m.getIntValue("daodian_num") > 0) visitedThisMonth++;
            rows.add(pick(m, "user_id", "name", "level", "mobile", "daodian_num", "old_daodian_num"));
        }
        JSONObject answer = listOrNull(c.page(rows));
        answer.put("zong_daodian", visitedThisMonth);
        return answer;
    }

    /** Sales, consumption and visits of her members, with "zong_sale_num" = the sales of all matching members. */
    static JSONObject memberAnalysis(Call c) {
        int sale = choice(c, "sale_num", AMOUNTS.length), consumed = choice(c, "xiaohao_num", AMOUNTS.length);
        int visits = choice(c, "daodian_num", ANALYSIS_VISITS.length), period = choice(c, "sel_time", PERIOD_DAYS.length);
        String name = c.str("name");
        LocalDate today = LocalDate.now();
        List<JSONObject> mine = BeautsubCalls.myMembers(c);
        mine.sort(newestFirst("analy_time", "user_id"));
        List<JSONObject> rows = new ArrayList<>();
        double total = 0;
        for (JSONObject m : mine) {
            LocalDate day = day(m.getLongValue("analy_time"));
            int days = period == 0 ? -1 : PERIOD_DAYS[period - 1];
            if (!inRange(m.getDoubleValue("sale_num"), AMOUNTS, sale)
                    || !inRange(m.getDoubleValue("xiaohao_num"), AMOUNTS, consumed)
                    || !inRange(m.getIntValue("daodian_num"), ANALYSIS_VISITS, visits)
                    || (days >= 0 && day.isBefore(today.minusDays(days)))
                    || !(name.isEmpty() || contains(m.getString("name"), name))) continue;
            total += m.getDoubleValue("sale_num");
            JSONObject row = pick(m, "user_id", "name", "level", "sale_num", "xiaohao_num", "daodian_num",
                    "xiaohaopro_num", "sel_time_d");
            row.putAll(of("sale_num", money(m.getDoubleValue("sale_num")),
                    "xiaohao_num", money(m.getDoubleValue("xiaohao_num")), "sel_time_d", day.toString()));
            rows.add(row);
        }
        JSONObject answer = listOrNull(c.page(rows));
        answer.put("zong_sale_num", money(total));
        return answer;
    }
}
