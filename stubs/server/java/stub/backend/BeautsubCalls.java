package stub.backend;

import com.alibaba.fastjson.JSONObject;
import stub.backend.BackendServer.Call;

import java.util.*;

import static stub.backend.BackendServer.*;
import static stub.backend.SeedData.*;

/** The Beautsub controller: reservations, members, balances, notes and articles. */
final class BeautsubCalls {
    private BeautsubCalls() {}

    /** The member (member_id) at the store (stores_id), if she is the signed-in beautician's. */
    static JSONObject myMember(Call c) {
        int memberId = c.num("member_id", 0), storesId = c.num("stores_id", 0);
        JSONObject m = c.db.first("members", r -> r.getIntValue("user_id") == memberId
                && r.getIntValue("stores_id") == storesId && r.getIntValue("beaut_id") == c.myId());
        if (m == null) throw fail(201, "会员不存在");
        return m;
    }

    /** The signed-in beautician's members, newest first. */
    static List<JSONObject> myMembers(Call c) {
        List<JSONObject> rows = c.db.where("members", m -> m.getIntValue("beaut_id") == c.myId());
        rows.sort(newestFirst("create_time", "user_id"));
        return rows;
    }

    /** The projects on the member's card: [{project_id, project_num}]. */
    private static List<Object> card(JSONObject m) {
        List<Object> card = m.getJSONArray("card");
        return card == null ? Collections.emptyList() : card;
    }

    /** Records of a table that belong to the member at her store, newest first. */
    private static List<JSONObject> ofMember(Call c, JSONObject m, String table, String timeKey, String idKey) {
        List<JSONObject> rows = c.db.where(table, r -> r.getIntValue("member_id") == m.getIntValue("user_id")
                && r.getIntValue("stores_id") == m.getIntValue("stores_id"));
        rows.sort(newestFirst(timeKey, idKey));
        return rows;
    }

    static JSONObject subscribeList(Call c) {
        String search = c.str("search");
        List<JSONObject> mine = c.db.where("reservations", r -> r.getIntValue("beaut_id") == c.myId());
        mine.sort(newestFirst("subscribe_time", "user_subscribeid"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : mine) {
            JSONObject m = c.db.member(r.getIntValue("member_id"));
            String project = c.db.project(r.getIntValue("project_id")).getString("project_name");
            if (!search.isEmpty() && !contains(m.getString("name"), search) && !contains(m.getString("mobile"), search)
                    && !contains(project, search)) continue;
            rows.add(of("user_subscribeid", r.getIntValue("user_subscribeid"), "user_name", m.getString("name"),
                    "mobile", m.getString("mobile"), "user_projectid", r.getIntValue("project_id"),
                    "user_cardid", m.getIntValue("user_storesid"), "subscribe_state", r.getIntValue("subscribe_state"),
                    "subscribe_time", r.getString("subscribe_time"),
                    "beaut_name", c.db.account(r.getIntValue("beaut_id")).getString("name"), "project_name", project));
        }
        return ok("获取成功", c.page(rows));
    }

    static JSONObject subscribeFinish(Call c) {
        int id = c.num("user_subscribeid", 0);
        JSONObject r = c.db.first("reservations", x -> x.getIntValue("user_subscribeid") == id
                && x.getIntValue("beaut_id") == c.myId());
        if (r == null) throw fail(201, "预约不存在");
        if (r.getIntValue("subscribe_state") != 1) throw fail(201, "该预约已完成，不能重复操作");
        r.put("subscribe_state", 2);
        return ok("预约已完成", null);
    }

    static JSONObject memberList(Call c) {
        String search = c.str("search");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : myMembers(c)) {
            if (search.isEmpty() || contains(m.getString("name"), search) || contains(m.getString("mobile"), search)) {
                rows.add(pick(m, "user_id", "stores_id", "name", "level", "mobile", "head_img"));
            }
        }
        return ok("获取成功", c.page(rows));
    }

    /** xiaohao = consumed (items, value), xiaofei = spent (paying visits, money), from her consumption records. */
    static JSONObject memberDetails(Call c) {
        JSONObject m = myMember(c);
        int items = 0, paid = 0, onCard = 0;
        double consumed = 0, spent = 0;
        for (JSONObject x : ofMember(c, m, "consumptions", "create_time", "consume_id")) {
            items += x.getIntValue("items");
            consumed += x.getDoubleValue("shihao_money");
            if (x.getDoubleValue("pay_money") > 0) paid++;
            spent += x.getDoubleValue("pay_money");
        }
        for (Object p : card(m)) onCard += ((JSONObject) p).getIntValue("project_num");
        JSONObject d = pick(m, "id", "user_id", "stores_id", "level", "stores_balance", "away_balance", "plan_money",
                "xiaohao_num", "xiaohao_money", "xiaofei_num", "xiaofei_money", "create_time", "name", "user_nicename",
                "mobile", "head_img", "user_email", "birthday", "user_project_count", "plan_project", "beaut_name");
        d.putAll(of("id", m.getIntValue("user_storesid"), "xiaohao_num", items, "xiaohao_money", money(consumed),
                "xiaofei_num", paid, "xiaofei_money", money(spent), "user_project_count", onCard,
                "beaut_name", c.db.account(m.getIntValue("beaut_id")).getString("name")));   // computed fields, in place
        return ok("获取成功", d);
    }

    static JSONObject memberCard(Call c) {
        JSONObject m = myMember(c);
        List<JSONObject> projects = new ArrayList<>();
        for (Object o : card(m)) {
            JSONObject onCard = (JSONObject) o, p = c.db.project(onCard.getIntValue("project_id"));
            projects.add(of("project_id", onCard.getIntValue("project_id"), "item_name", p.getString("item_name"),
                    "project_name", p.getString("project_name"), "project_num", onCard.getIntValue("project_num")));
        }
        JSONObject d = pick(m, "user_storesid", "stores_balance", "stores_id");
        d.put("user_project", projects);
        return ok("获取成功", d);
    }

    /** type 1: balance changes; type 2: count changes of project project_id. */
    static JSONObject moneyLog(Call c) {
        JSONObject m = myMember(c);
        int type = c.num("type", 0), projectId = c.num("project_id", 0);
        if (type != 1 && type != 2) throw fail(201, "参数错误: type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject x : ofMember(c, m, "money_logs", "create_time", "log_id")) {
            if (x.getIntValue("type") == type && (type == 1 || x.getIntValue("project_id") == projectId)) {
                rows.add(pick(x, "remark", "create_time", "change"));
            }
        }
        return listOrNull(c.page(rows));
    }

    static JSONObject memberReservations(Call c) {
        JSONObject m = myMember(c);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : ofMember(c, m, "reservations", "subscribe_time", "user_subscribeid")) {
            JSONObject p = c.db.project(r.getIntValue("project_id"));
            JSONObject row = pick(r, "user_subscribeid", "beaut_name", "subscribe_time", "project_id", "create_time",
                    "stores_id", "stores_name", "item_name", "project_name", "amount", "remark");
            row.putAll(of("beaut_name", c.db.account(r.getIntValue("beaut_id")).getString("name"), "stores_name",
                    c.db.store(r.getIntValue("stores_id")).getString("stores_name"), "item_name", p.getString("item_name"),
                    "project_name", p.getString("project_name")));   // joined fields, in place
            rows.add(row);
        }
        return listOrNull(rows);
    }

    /** act=list: the member's notes, paged; act=add: a note by the signed-in beautician. */
    static JSONObject memberNotes(Call c) {
        JSONObject m = myMember(c);
        String act = c.str("act");
        if ("add".equals(act)) {
            String remark = c.str("remark");
            if (remark.isEmpty()) throw fail(201, "备注不能为空");
            c.db.add("notes", "note_id", of("member_id", m.getIntValue("user_id"), "stores_id", m.getIntValue("stores_id"),
                    "remark_type", 2, "name", c.me.getString("name"), "remark", remark, "create_time", nowText()));
            return ok("添加成功", null);
        }
        if (!"list".equals(act)) throw fail(201, "参数错误: act");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : c.page(ofMember(c, m, "notes", "create_time", "note_id"))) {
            rows.add(pick(n, "remark", "remark_type", "create_time", "name"));
        }
        return listOrNull(rows);
    }

    static JSONObject articles(Call c) {
        List<JSONObject> all = new ArrayList<>(c.db.table("articles"));
        all.sort(newestFirst("create_time", "praise_id"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : c.page(all)) {
            rows.add(pick(a, "praise_id", "praise_name", "source", "look_num", "praise_img", "create_time",
                    "content_type", "link_url"));
        }
        return ok("获取成功", rows);
    }

    private static JSONObject findArticle(Call c) {
        JSONObject a = c.db.byId("articles", "praise_id", c.num("praise_id", 0));
        if (a == null) throw fail(201, "文章不存在");
        return a;
    }

    /** The article with its comments (newest first); each read counts in look_num. */
    static JSONObject article(Call c) {
        JSONObject a = findArticle(c);
        a.put("look_num", a.getIntValue("look_num") + 1);
        List<JSONObject> comments = c.db.where("comments", x -> x.getIntValue("praise_id") == a.getIntValue("praise_id"));
        comments.sort(newestFirst("create_time", "pinglun_id"));
        List<JSONObject> pinglun = new ArrayList<>();
        for (JSONObject x : comments) pinglun.add(pick(x, "name", "head_img", "content", "create_time"));
        JSONObject d = pick(a, "praise_id", "praise_name", "source", "praise_img", "look_num", "content", "link_url",
                "create_time", "update_time");
        d.put("pinglun", pinglun);
        return ok("获取成功", d);
    }

    static JSONObject addComment(Call c) {
        JSONObject a = findArticle(c);
        String content = c.str("content");
        if (content.isEmpty()) throw fail(201, "评论内容不能为空");
        c.db.add("comments", "pinglun_id", of("praise_id", a.getIntValue("praise_id"), "user_id", c.myId(),
                "name", c.me.getString("name"), "head_img", c.me.getString("head_img"), "content", content,
                "create_time", nowText()));
        return ok("评论成功", null);
    }
}
