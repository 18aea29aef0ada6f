// Stand-in for the shop's server, which cannot be had: a small working replacement on 127.0.0.1 at
// the port AddressData names. It keeps its data in memory, seeded from stubs/shop-data.json, and
// answers by the query's c and a whatever the path, with the JSON the screens parse. Any *.png
// path gets the app's launcher image.
package shopserver;

import com.daldetor.lvling.httpdate.AddressData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServer {
	static final int PAGE_SIZE = 5;
	private static HttpServer server;
	/** The whole state; tests may change it between requests. */
	public static JSONObject data;
	private static int nextId;

	/** Starts the server once and (re)loads the seed data. */
	public static synchronized void start() throws IOException, JSONException {
		data = new JSONObject(Files.readString(Path.of("stubs/shop-data.json")));
		data.put("feedback", new JSONArray());
		data.put("attendance", new JSONArray());
		data.put("comments", new JSONArray());
		nextId = 100;
		if (server == null) {
			URI base = URI.create(AddressData.URLheadInfo);
			server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
			server.createContext("/", ShopServer::handle);
			server.setExecutor(Executors.newSingleThreadExecutor());
			server.start();
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		byte[] out;
		String type = "application/json; charset=utf-8";
		int code = 200;
		try {
			if (ex.getRequestURI().getPath().endsWith(".png")) {
				out = Files.readAllBytes(Path.of("src/main/res/drawable/ic_launcher.png"));
				type = "image/png";
			} else {
				Map<String, String> q = query(ex.getRequestURI().getRawQuery());
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				JSONObject post = body.isBlank() ? new JSONObject() : new JSONObject(body);
				JSONObject answer;
				synchronized (ShopServer.class) {
					answer = answer(q.get("c") + "/" + q.get("a"), q, post);
				}
				if (answer == null) {
					code = 404;
					answer = error("未知接口");
				}
				out = answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (JSONException e) {
			code = 400;
			out = ("{\"errcode\":1,\"errorMessage\":\"请求格式错误\"}").getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static JSONObject answer(String ca, Map<String, String> q, JSONObject post) throws JSONException {
		switch (ca) {
		case "user/userinfo":
			return userinfo(q.get("uid"));
		case "user/coupon":
			return coupons(q.get("uid"), Integer.parseInt(q.getOrDefault("page", "1")));
		case "user/add_coupon":
			return addCoupon(post.optString("uid"), post.optString("bonus_sn"));
		case "user/delete_coupon":
			return remove("coupons", "bonus_id", q.get("bonus_id"), q.get("uid"), "红包不存在", "删除成功");
		case "user/msg_del":
			return remove("messages", "id", q.get("id"), q.get("uid"), "该消息不存在", "删除成功");
		case "user/feedback":
			return feedback(post);
		case "user/is_sign":
			return isSign(q.get("user_id"));
		case "user/attendance":
			return attendance(post);
		case "user/add_instruction":
			return addInstruction(post.optString("id"), post.optString("instruction1"));
		case "user/comment_shop_inspection":
			return comment(post.optString("id"), data.getJSONArray("inspections"), post);
		case "user/update_attence_check":
			return comment(post.optString("check_id"), attendanceIds(), post);
		default:
			return null;
		}
	}

	private static JSONObject userinfo(String uid) throws JSONException {
		JSONObject user = find(data.getJSONArray("users"), "user_id", uid);
		if (user == null) {
			return error("用户不存在");
		}
		JSONObject info = new JSONObject();
		for (String key : new String[] { "user_name", "email", "mobile_phone", "rank_name", "permission", "supplier_name" }) {
			info.put(key, user.getString(key));
		}
		return ok("").put("data", info);
	}

	private static JSONObject coupons(String uid, int page) throws JSONException {
		JSONArray mine = new JSONArray();
		JSONArray all = data.getJSONArray("coupons");
		for (int i = all.length() - 1; i >= 0; i--) { // newest first
			if (all.getJSONObject(i).getString("uid").equals(uid)) {
				JSONObject c = new JSONObject(all.getJSONObject(i).toString());
				c.put("bouns_img", AddressData.URLheadInfo + "images/bonus" + c.getString("bonus_id") + ".png");
				mine.put(c);
			}
		}
		if (mine.length() == 0) {
			return ok("").put("data", JSONObject.NULL);
		}
		int pagecount = (mine.length() + PAGE_SIZE - 1) / PAGE_SIZE;
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, mine.length()); i++) {
			list.put(mine.get(i));
		}
		JSONObject pageinfo = new JSONObject().put("nowpage", page).put("pagecount", pagecount);
		return ok("").put("data", new JSONObject().put("list", list).put("pageinfo", pageinfo));
	}

	private static JSONObject addCoupon(String uid, String sn) throws JSONException {
		JSONObject coupon = find(data.getJSONArray("coupons"), "bonus_sn", sn);
		if (find(data.getJSONArray("users"), "user_id", uid) == null) {
			return error("用户不存在");
		}
		if (coupon == null) {
			return error("红包序列号不存在");
		}
		if (!coupon.getString("uid").isEmpty()) {
			return error("该红包已被领取");
		}
		coupon.put("uid", uid);
		return ok("添加成功");
	}

	private static JSONObject remove(String list, String key, String id, String uid, String missing, String done) throws JSONException {
		JSONArray items = data.getJSONArray(list);
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (item.getString(key).equals(id) && item.getString("uid").equals(uid)) {
				items.remove(i);
				return ok(done);
			}
		}
		return error(missing);
	}

	private static JSONObject feedback(JSONObject post) throws JSONException {
		if (post.optString("title").isEmpty() || post.optString("content").isEmpty()) {
			return error("主题和内容不能为空");
		}
		if (find(data.getJSONArray("users"), "user_id", post.optString("uid")) == null) {
			return error("用户不存在");
		}
		data.getJSONArray("feedback").put(post);
		return ok("提交成功");
	}

	private static JSONObject isSign(String uid) throws JSONException {
		JSONObject user = find(data.getJSONArray("users"), "user_id", uid);
		if (user == null) {
			return error("用户不存在");
		}
		JSONObject schedule = user.optJSONObject("schedule");
		JSONObject row = new JSONObject();
		for (String key : new String[] { "work_start_time", "work_end_time", "sign_in_time", "sign_back_time" }) {
			row.put(key, schedule == null ? "" : schedule.getString(key));
		}
		row.put("qiandao", today(uid, "0"));
		row.put("qiantui", today(uid, "1"));
		JSONObject d = new JSONObject().put("rs", new JSONObject().put("name", user.getString("user_name"))).put("row", row);
		return ok(schedule == null ? "未设置考勤时间!" : "").put("data", d);
	}

	/** Today's punch of that type ("0" in, "1" out), or "" when there is none. */
	private static Object today(String uid, String type) throws JSONException {
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		JSONArray all = data.getJSONArray("attendance");
		for (int i = 0; i < all.length(); i++) {
			JSONObject r = all.getJSONObject(i);
			if (r.getString("user_id").equals(uid) && r.getString("type").equals(type) && r.getString("day").equals(day)) {
				return r;
			}
		}
		return "";
	}

	private static JSONObject attendance(JSONObject post) throws JSONException {
		String uid = post.optString("user_id");
		String type = post.optString("type");
		JSONObject user = find(data.getJSONArray("users"), "user_id", uid);
		if (user == null || !user.has("schedule")) {
			return error("未设置考勤时间!");
		}
		if (!type.equals("0") && !type.equals("1")) {
			return error("打卡类型错误");
		}
		if (!today(uid, type).equals("")) {
			return error(type.equals("0") ? "今天已签到" : "今天已签退");
		}
		Date when = new Date(post.getLong("daka_time") * 1000);
		String hm = new SimpleDateFormat("HH:mm").format(when);
		JSONObject schedule = user.getJSONObject("schedule");
		String status = type.equals("0")
				? (hm.compareTo(schedule.getString("work_start_time")) <= 0 ? "正常" : "迟到")
				: (hm.compareTo(schedule.getString("work_end_time")) >= 0 ? "正常" : "早退");
		JSONObject r = new JSONObject().put("ids", String.valueOf(nextId++)).put("status", status).put("daka_time", hm)
				.put("instruction1", "").put("user_id", uid).put("type", type)
				.put("day", new SimpleDateFormat("yyyy-MM-dd").format(when))
				.put("address", post.optString("address")).put("daka_lat", post.optString("daka_lat"))
				.put("daka_lng", post.optString("daka_lng"));
		data.getJSONArray("attendance").put(r);
		return ok("打卡成功").put("data", new JSONObject().put("ids", r.getString("ids")).put("status", status));
	}

	private static JSONObject addInstruction(String id, String text) throws JSONException {
		JSONObject r = find(data.getJSONArray("attendance"), "ids", id);
		if (r == null) {
			return error("打卡记录不存在");
		}
		if (text.isEmpty()) {
			return error("请填写说明");
		}
		r.put("instruction1", text);
		return ok("提交成功");
	}

	private static JSONArray attendanceIds() throws JSONException {
		JSONArray ids = new JSONArray();
		JSONArray all = data.getJSONArray("attendance");
		for (int i = 0; i < all.length(); i++) {
			ids.put(all.getJSONObject(i).getString("ids"));
		}
		return ids;
	}

	/** A supervisor's comment on an inspection or a punch that exists. */
	private static JSONObject comment(String id, JSONArray known, JSONObject post) throws JSONException {
		for (int i = 0; i < known.length(); i++) {
			if (known.getString(i).equals(id)) {
				data.getJSONArray("comments").put(post);
				return ok("提交成功");
			}
		}
		return error("记录不存在");
	}

	private static JSONObject find(JSONArray items, String key, String value) throws JSONException {
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).optString(key).equals(value)) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject ok(String message) throws JSONException {
		return new JSONObject().put("errcode", 0).put("errorMessage", message);
	}

	private static JSONObject error(String message) throws JSONException {
		return new JSONObject().put("errcode", 1).put("errorMessage", message);
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}
}
