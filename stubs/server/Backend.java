/*
 * A small working replacement of the travel backend (travel-api.example:8099), which can't be had:
 * the JDK's HttpServer on 127.0.0.1:8099, its state in memory, seeded from data.json. Each endpoint
 * the app calls computes its answer from the request and that state. Started once per JVM by the
 * tests and the start command; the app reaches it through -Djdk.net.hosts.file=stubs/hosts.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Backend {

	/** One request: its form or query fields, with "json" and "params" parsed when present. */
	public static class Req {
		public final Map<String, String> form;
		public final String path;

		Req(String path, Map<String, String> form) {
			this.path = path;
			this.form = form;
		}

		public String get(String name) {
			return form.get(name);
		}

		/** The JSON object sent in "json" (or "params"), empty when there is none. */
		public JSONObject json() {
			String s = form.containsKey("json") ? form.get("json") : form.get("params");
			JSONObject o = s == null || s.isEmpty() ? null : JSON.parseObject(s);
			return o == null ? new JSONObject() : o;
		}
	}

	public interface Handler {
		Object handle(Req req) throws Exception;
	}

	private static Backend instance;

	public final JSONObject data;
	private final HttpServer server;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();

	private Backend(int port) throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		Accounts.register(this);
		Flights.register(this);
		Hotels.register(this);
		Travels.register(this);
		Orders.register(this);
		Personal.register(this);
		Reports.register(this);
		server.start();
	}

	/** Starts the replacement once per JVM, on port 8099. */
	public static synchronized Backend start() {
		if (instance == null) {
			try {
				instance = new Backend(8099);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return instance;
	}

	/** Registers an endpoint by its path below jaxrs/, e.g. "memberManage/queryPerson". */
	public void on(String path, Handler h) {
		handlers.put("/jaxrs/" + path, h);
	}

	/** The endpoint registered for that path, or null (to wrap it). */
	public Handler handler(String path) {
		return handlers.get("/jaxrs/" + path);
	}

	public JSONArray list(String name) {
		JSONArray a = data.getJSONArray(name);
		if (a == null) {
			a = new JSONArray();
			data.put(name, a);
		}
		return a;
	}

	/** The first entry of list name whose key equals value, or null. */
	public JSONObject find(String name, String key, Object value) {
		for (Object o : list(name)) {
			JSONObject j = (JSONObject) o;
			if (value != null && String.valueOf(value).equals(j.getString(key))) {
				return j;
			}
		}
		return null;
	}

	private synchronized void serve(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		Map<String, String> form = new LinkedHashMap<String, String>();
		parse(x.getRequestURI().getRawQuery(), form);
		parse(read(x.getRequestBody()), form);
		Handler h = handlers.get(path);
		int status = 200;
		String body;
		byte[] raw = null;
		if (h == null) {
			status = 404;
			body = "no such endpoint: " + path;
		} else {
			try {
				Object out = h.handle(new Req(path, form));
				raw = out instanceof byte[] ? (byte[]) out : null;
				body = out instanceof String ? (String) out : JSON.toJSONString(out);
			} catch (Exception e) {
				status = 500;
				body = "error: " + e;
			}
		}
		// A byte[] answer (an image) is sent as it is.
		byte[] b = raw != null ? raw : body.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", raw != null ? "image/png" : "application/json; charset=UTF-8");
		x.sendResponseHeaders(status, b.length);
		OutputStream out = x.getResponseBody();
		out.write(b);
		out.close();
	}

	private static void parse(String s, Map<String, String> into) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			b.write(buf, 0, n);
		}
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}
}
