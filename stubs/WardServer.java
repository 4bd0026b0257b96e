// A stand-in for the ward's PHP server (www.anilrao.example) and the old YouTube feed
// (gdata.youtube.com), written from the app's callers. Serves DATA_DIR, read at request time.
// Start from the repo root, as root for ports 80/443: java stubs/WardServer.java DATA_DIR
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import javax.net.ssl.*;
import static java.nio.charset.StandardCharsets.UTF_8;

/** HTTP on port 80 and HTTPS on port 443, both with the same routes. */
public class WardServer {
	static Path dir;
	static final String JSON = "application/json; charset=UTF-8";
	static final char[] PW = "changeit".toCharArray();
	static final Pattern USER = Pattern.compile("/feeds/api/users/([^/]+)/uploads");

	public static void main(String[] a) throws Exception {
		dir = Path.of(a.length > 0 ? a[0] : "stubs/ward");
		Path ks = Path.of("stubs", "ward.p12");
		Files.createDirectories(ks.getParent());
		Files.deleteIfExists(ks);
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
			"-genkeypair", "-alias", "ward", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3",
			"-dname", "CN=gdata.youtube.com", "-ext", "SAN=dns:gdata.youtube.com,dns:www.anilrao.example,dns:localhost",
			"-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", "changeit", "-keypass", "changeit")
			.redirectErrorStream(true).start();
		p.getInputStream().transferTo(System.err);
		if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
		KeyStore k = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(ks)) {
			k.load(in, PW);
		}
		KeyManagerFactory f = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		f.init(k, PW);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(f.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		var pool = Executors.newCachedThreadPool();
		for (HttpServer s : List.of(HttpServer.create(new InetSocketAddress(80), 0), https)) {
			s.createContext("/", WardServer::handle);
			s.setExecutor(pool);
			s.start();
		}
		System.out.println("WardServer ready");
		System.out.flush();
	}

	/** Runs one request, turning failures into a 500, and logs it. */
	static void handle(HttpExchange x) {
		int code;
		try {
			code = route(x);
		} catch (Exception e) {
			code = 500;
			try {
				send(x, 500, "text/plain; charset=UTF-8", ("Server error: " + e).getBytes(UTF_8));
			} catch (IOException ignored) {
			}
		} finally {
			x.close();
		}
		System.out.println(x.getRequestMethod() + " " + x.getRequestURI() + " -> " + code);
	}

	static int route(HttpExchange x) throws IOException {
		String path = dec(x.getRequestURI().toString().replaceAll("[?#].*", "")).replaceAll("/+", "/");
		Map<String, String> q = form(x.getRequestURI().getRawQuery());
		Matcher user = USER.matcher(path);
		boolean byUser = user.matches();
		if (path.startsWith("/androidphpscripts/")) {
			String php = path.substring(19);
			if (php.matches("(dailyupdates|quickcontact|landmarkdetails)\\.php")) {
				Path f = dir.resolve(php.replace(".php", ".json"));
				return Files.isRegularFile(f) ? send(x, 200, JSON, Files.readAllBytes(f)) : notFound(x);
			}
			Map<String, String> in = form(new String(x.getRequestBody().readAllBytes(), UTF_8));
			switch (php) {
				case "news.php": return json(x, slice(in, "news"));
				case "developments.php": return json(x, slice(in, "developments"));
				case "uploadimage.php": return json(x, upload(in.get("image")));
				case "complaintsver2.php": return json(x, complaint(in));
				default: return notFound(x);
			}
		}
		if (!x.getRequestMethod().matches("GET|HEAD")) return notFound(x);
		// Both feeds answer JSON here whatever the alt parameter, in the order of videos.json. The
		// old YouTube feed answered Atom unless alt=json was given, and it ranked search hits by
		// relevance.
		if (path.equals("/feeds/api/videos") || byUser) {
			String[] terms = q.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
			List<Object> hits = new ArrayList<>();
			for (Object e : (List<?>) read("videos.json")) {
				String title = String.valueOf(at(e, "media$group", "media$title", "$t")).toLowerCase(Locale.ROOT);
				// A search hit here needs every term in the title alone, while the old feed
				// searched all video metadata, such as descriptions and keywords.
				if (byUser ? user.group(1).equals(at(e, "author")) : hasAll(title, terms)) hits.add(e);
			}
			int from = Math.min(Math.max(num(q.get("start-index"), 1), 1) - 1, hits.size());
			// max-results has no upper limit here, while the old feed allowed at most 50.
			int to = (int) Math.min((long) from + Math.max(num(q.get("max-results"), 25), 0), hits.size());
			return json(x, Map.of("feed", Map.of("entry", hits.subList(from, to))));
		}
		if (path.contains("..")) return send(x, 403, "text/plain", "Forbidden".getBytes(UTF_8));
		Path f = dir.resolve(path.substring(1));
		if (!Files.isRegularFile(f)) return notFound(x);
		String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
		String type = switch (ext) {
			case "png", "gif" -> "image/" + ext;
			case "jpg", "jpeg" -> "image/jpeg";
			default -> "application/octet-stream";
		};
		return send(x, 200, type, Files.readAllBytes(f));
	}

	/** The first startindex items of a list file, as news.php and developments.php reply. */
	static Object slice(Map<String, String> in, String key) throws IOException {
		String s = in.getOrDefault("startindex", "").trim();
		if (!s.matches("\\d+")) return reply(0, "startindex is missing or not a number");
		List<?> all = (List<?>) read(key + ".json");
		Map<String, Object> r = reply(1, "Success");
		r.put(key, all.subList(0, s.length() > 9 ? all.size() : Math.min(all.size(), Integer.parseInt(s))));
		return r;
	}

	/** Stores a base64 image as uploads/photoN.jpg. */
	static synchronized Object upload(String b64) throws IOException {
		byte[] img;
		try {
			img = Base64.getDecoder().decode(b64 == null ? "" : b64.replaceAll("[\\r\\n\\t]", "").trim().replace(' ', '+'));
		} catch (IllegalArgumentException e) {
			img = new byte[0];
		}
		if (img.length == 0) return reply(0, "No valid image was sent");
		Path d = Files.createDirectories(dir.resolve("uploads"));
		int n = 1;
		while (Files.exists(d.resolve("photo" + n + ".jpg"))) n++;
		Files.write(d.resolve("photo" + n + ".jpg"), img);
		Map<String, Object> r = reply(1, "Photo uploaded");
		r.put("photourl", "photo" + n + ".jpg");
		return r;
	}

	/** Stores a complaint as complaints/N.json. */
	static synchronized Object complaint(Map<String, String> in) throws IOException {
		if (in.getOrDefault("complaint", "").isBlank()) return reply(0, "Please describe your complaint");
		Map<String, Object> c = new LinkedHashMap<>();
		for (String k : List.of("name", "email", "phone", "area", "department", "complaint", "photo")) c.put(k, in.getOrDefault(k, ""));
		Path d = Files.createDirectories(dir.resolve("complaints"));
		int n = 1;
		while (Files.exists(d.resolve(n + ".json"))) n++;
		Files.writeString(d.resolve(n + ".json"), write(c));
		return reply(1, "Your complaint is registered with number " + n);
	}

	static Map<String, Object> reply(int code, String msg) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("errorcode", code);
		r.put("errormessage", msg);
		return r;
	}

	static boolean hasAll(String title, String[] terms) {
		for (String t : terms) if (!title.contains(t)) return false;
		return true;
	}

	/** Follows object keys, giving null when any step is missing. */
	static Object at(Object o, String... keys) {
		for (String k : keys) o = o instanceof Map<?, ?> m ? m.get(k) : null;
		return o;
	}

	static int num(String s, int def) {
		return s != null && s.matches("-?\\d{1,9}") ? Integer.parseInt(s) : def;
	}

	static Object read(String name) throws IOException {
		return new Json(Files.readString(dir.resolve(name))).val();
	}

	static Map<String, String> form(String s) {
		Map<String, String> m = new HashMap<>();
		if (s != null) for (String p : s.split("&")) {
			int e = p.indexOf('=');
			if (!p.isEmpty()) m.putIfAbsent(dec(e < 0 ? p : p.substring(0, e)), e < 0 ? "" : dec(p.substring(e + 1)));
		}
		return m;
	}

	static String dec(String s) {
		try {
			return URLDecoder.decode(s, UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	static int json(HttpExchange x, Object o) throws IOException {
		return send(x, 200, JSON, write(o).getBytes(UTF_8));
	}

	static int notFound(HttpExchange x) throws IOException {
		return send(x, 404, "text/plain", "Not found".getBytes(UTF_8));
	}

	static int send(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		boolean head = x.getRequestMethod().equals("HEAD");
		x.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
		if (!head) x.getResponseBody().write(body);
		return code;
	}

	/** Writes maps, lists, strings, numbers, booleans and null as JSON. */
	static String write(Object o) {
		StringBuilder b = new StringBuilder();
		write(b, o);
		return b.toString();
	}

	static void write(StringBuilder b, Object o) {
		if (o instanceof Map<?, ?> m) {
			String sep = "{";
			for (var e : m.entrySet()) {
				b.append(sep);
				write(b, String.valueOf(e.getKey()));
				write(b.append(':'), e.getValue());
				sep = ",";
			}
			b.append(m.isEmpty() ? "{}" : "}");
		} else if (o instanceof List<?> l) {
			b.append('[');
			for (int i = 0; i < l.size(); i++) write(i > 0 ? b.append(',') : b, l.get(i));
			b.append(']');
		} else if (o instanceof String s) {
			b.append('"');
			for (char c : s.toCharArray()) {
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		} else b.append(o);
	}

	/** Minimal JSON reader: objects become LinkedHashMaps, arrays ArrayLists, numbers BigDecimals. */
	static final class Json {
		final String s;
		int i;

		Json(String s) {
			this.s = s;
		}

		Object val() {
			char c = peek();
			if (c == '{') {
				i++;
				Map<String, Object> m = new LinkedHashMap<>();
				if (peek() == '}') i++;
				else do {
					peek();
					String k = str();
					if (peek() != ':') throw new IllegalArgumentException("':' expected at " + i);
					i++;
					m.put(k, val());
				} while (sep('}'));
				return m;
			}
			if (c == '[') {
				i++;
				List<Object> l = new ArrayList<>();
				if (peek() == ']') i++;
				else do l.add(val()); while (sep(']'));
				return l;
			}
			if (c == '"') return str();
			for (String w : new String[] {"true", "false", "null"}) if (s.startsWith(w, i)) {
				i += w.length();
				return w.equals("null") ? null : Boolean.valueOf(w);
			}
			int b = i;
			while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
			return new BigDecimal(s.substring(b, i));
		}

		boolean sep(char end) {
			char c = peek();
			i++;
			if (c == ',' || c == end) return c == ',';
			throw new IllegalArgumentException("',' or '" + end + "' expected at " + (i - 1));
		}

		char peek() {
			while (Character.isWhitespace(s.charAt(i))) i++;
			return s.charAt(i);
		}

		String str() {
			if (s.charAt(i++) != '"') throw new IllegalArgumentException("string expected at " + (i - 1));
			StringBuilder b = new StringBuilder();
			for (char c; (c = s.charAt(i++)) != '"';) {
				if (c == '\\') {
					c = s.charAt(i++);
					if (c == 'u') {
						c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
						i += 4;
					} else {
						int e = "bfnrt".indexOf(c);
						if (e >= 0) c = "\b\f\n\r\t".charAt(e);
					}
				}
				b.append(c);
			}
			return b.toString();
		}
	}
}
