// StubServer: a stand-in for the coaching institute's REST server (which can't be had), for tests
// and local runs. It serves every endpoint of unnamed.ApiService over its own data file
// (stubs/data.json, loaded at start and kept in memory; writes stay in memory), on the JDK's
// com.sun.net.httpserver, bound to 127.0.0.1 only. Licence and integrity checks (serial keys in
// addStudent / add_serial_key, the SHA check) always refuse: it never makes a key that passes.
// Lecture files are generated at start from small plain content and encrypted with the app's
// scheme (AES/CBC/PKCS5Padding, key = enc_key as UTF-8, IV = IV as UTF-8).

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {
    /** The app's base path: https://api.example/encryption/api/ */
    public static final String API_PATH = "/encryption/api/";
    public static final String FILES_PATH = "/files/";
    private static final Set<String> FORM_ENDPOINTS = Set.of("student_login", "addStudent");
    public static final String ANNOUNCEMENT_FILE = "announcement.png";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final int requestedPort;
    private final Path dataFile;
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    // State (guarded by this)
    private JsonObject data;
    private final Map<String, String> otps = new HashMap<>();          // mobile -> OTP
    private final Map<String, JsonObject> sessions = new HashMap<>();  // student_id -> session
    private final Map<String, String> fcmKeys = new LinkedHashMap<>(); // student_id -> FCM key
    private final Map<String, byte[]> files = new HashMap<>();         // file name -> served bytes

    public StubServer(int port) {
        this(port, defaultDataFile());
    }

    public StubServer(int port, Path dataFile) {
        this.requestedPort = port;
        this.dataFile = dataFile;
        reset();
    }

    // ---------------------------------------------------------------- lifecycle

    public synchronized StubServer start() throws IOException {
        if (server != null) return this;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    public synchronized int port() {
        if (server == null) throw new IllegalStateException("StubServer not started");
        return server.getAddress().getPort();
    }

    /** Server root, e.g. http://127.0.0.1:PORT/ */
    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The API base, ending in "/": http://127.0.0.1:PORT/encryption/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API_PATH;
    }

    /** Absolute URL of a served file (lecture, PDF note or the announcement image). */
    public String fileUrl(String name) {
        return "http://127.0.0.1:" + port() + FILES_PATH + name;
    }

    /** Drops every in-memory change: reloads the data file, forgets OTPs, sessions and FCM keys. */
    public synchronized void reset() {
        try {
            data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read stub data file " + dataFile.toAbsolutePath(), e);
        }
        otps.clear();
        sessions.clear();
        fcmKeys.clear();
        files.clear();
        for (JsonElement c : arr(data, "courses")) {
            for (JsonElement ch : arr(c.getAsJsonObject(), "chapters")) {
                for (JsonElement v : arr(ch.getAsJsonObject(), "videos")) {
                    JsonObject video = v.getAsJsonObject();
                    String name = str(video, "file_name");
                    files.put(name, encrypt(str(video, "enc_key"), str(video, "IV"), plainContent(name)));
                }
            }
        }
        files.put(ANNOUNCEMENT_FILE, announcementPng());
    }

    // ---------------------------------------------------------------- accessors for tests

    public synchronized String fcmKey(String studentId) { return fcmKeys.get(studentId); }

    public synchronized String otp(String mobile) { return otps.get(mobile); }

    public synchronized boolean isLoggedIn(String studentId) { return sessions.containsKey(studentId); }

    /** The bytes served at /files/NAME (encrypted for lectures and notes), or null. */
    public synchronized byte[] fileBytes(String name) {
        byte[] b = files.get(name);
        return b == null ? null : b.clone();
    }

    /** A copy of the whole in-memory state (students, courses, assignments, ...). */
    public synchronized JsonObject state() { return data.deepCopy(); }

    // ---------------------------------------------------------------- files and crypto

    /** AES/CBC/PKCS5Padding with key and IV taken as the UTF-8 bytes of the given strings. */
    public static byte[] encrypt(String key, String iv, byte[] plain) {
        return aes(Cipher.ENCRYPT_MODE, key, iv, plain);
    }

    public static byte[] decrypt(String key, String iv, byte[] encrypted) {
        return aes(Cipher.DECRYPT_MODE, key, iv, encrypted);
    }

    private static byte[] aes(int mode, String key, String iv, byte[] in) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return c.doFinal(in);
        } catch (Exception e) {
            throw new IllegalStateException("AES failed", e);
        }
    }

    /**
     * The plain content of a sample file, made from its name: a small one-page PDF for *.pdf, a
     * few KB of lecture text for anything else. Same name, same bytes.
     */
    public static byte[] plainContent(String fileName) {
        if (fileName.toLowerCase().endsWith(".pdf")) return samplePdf(fileName);
        StringBuilder sb = new StringBuilder("STUB LECTURE ").append(fileName).append('\n');
        for (int i = 1; sb.length() < 4096; i++) {
            sb.append("Line ").append(i).append(" of the sample lecture ").append(fileName).append('\n');
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] samplePdf(String fileName) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td (Notes: ").append(fileName).append(") Tj");
        for (int i = 1; i <= 40; i++) text.append(" 0 -18 Td (Point ").append(i).append(" of the sample notes.) Tj");
        text.append(" ET");
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A tiny 16x16 PNG (plain, not encrypted) served as the androidLink announcement image. */
    public static byte[] announcementPng() {
        int w = 16, h = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < w; x++) {
                boolean band = y >= 6 && y < 10;
                raw.write(band ? 0xFF : 0x1E);
                raw.write(band ? 0xC1 : 0x88);
                raw.write(band ? 0x07 : 0xE5);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, body.length);
        out.writeBytes(t);
        out.writeBytes(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24); out.write(v >>> 16); out.write(v >>> 8); out.write(v);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String endpoint = path.startsWith(API_PATH) ? path.substring(API_PATH.length()) : "";
            // Passwords come in a form-encoded POST body; everything else takes GET query parameters.
            String method = FORM_ENDPOINTS.contains(endpoint) ? "POST" : "GET";
            if (!method.equals(ex.getRequestMethod())) {
                sendJson(ex, 405, refusal("response", "failure", "Only " + method + " is served here"));
                return;
            }
            if (path.startsWith(FILES_PATH) || path.startsWith(API_PATH + "files/")) {
                String name = URLDecoder.decode(path.substring(path.lastIndexOf("files/") + 6), StandardCharsets.UTF_8);
                serveFile(ex, name);
                return;
            }
            if (!path.startsWith(API_PATH)) {
                sendJson(ex, 404, refusal("response", "failure", "Unknown path " + path));
                return;
            }
            Map<String, String> q = query("POST".equals(method)
                    ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    : ex.getRequestURI().getRawQuery());
            JsonObject body = route(endpoint, q);
            if (body == null) {
                sendJson(ex, 404, refusal("response", "failure", "Unknown endpoint " + path));
            } else {
                sendJson(ex, 200, body);
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, refusal("response", "failure", "Server error: " + e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject route(String endpoint, Map<String, String> q) {
        switch (endpoint) {
            case "student_login": return login(q);
            case "student_logout": return logout(q);
            case "getSocialData": return socialData(q);
            case "get_assign_course": return assignedCourses(q);
            case "update_watch_time": return updateWatchTime(q);
            case "addStudent": return addStudent(q);
            case "generate_otp": return generateOtp(q);
            case "get_doubts": return doubts(q);
            case "add_serial_key": return addSerialKey(q);
            case "get_student_reports": return studentReports(q);
            case "storeFcm": return storeFcm(q);
            case "getStreaming": return streaming(q);
            case "verify_sha": return verifySha(q);
            default: return null;
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        if (name.isEmpty()) { // listing: what a course's drive_link opens
            StringBuilder sb = new StringBuilder();
            synchronized (this) { files.keySet().stream().sorted().forEach(n -> sb.append(n).append('\n')); }
            send(ex, 200, "text/plain; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] b = fileBytes(name);
        if (b == null) {
            sendJson(ex, 404, refusal("response", "failure", "No such file: " + name));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(ex, 200, type, b);
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    // ---------------------------------------------------------------- endpoints

    /** student_login: {status, message, student_id, class_id, name, email, mobile_no, pincode, last_login} */
    private JsonObject login(Map<String, String> q) {
        String email = val(q, "user_id"), password = val(q, "password");
        JsonObject out = new JsonObject();
        if (email.isEmpty() || password.isEmpty()) return status(out, "0", "Email and password are required");
        if (!classOk(q)) return status(out, "0", "Invalid class id");
        JsonObject s = studentByEmail(email);
        if (s == null || !password.equals(str(s, "password"))) return status(out, "0", "Invalid email or password");
        if (!"1".equals(str(s, "status"))) return status(out, "0", "Your account is inactive");
        String now = now();
        JsonObject session = new JsonObject();
        session.addProperty("sys_type", val(q, "sys_type"));
        session.addProperty("sys_address", val(q, "sys_address"));
        session.addProperty("sys_config", val(q, "sys_config"));
        session.addProperty("since", now);
        sessions.put(str(s, "student_id"), session);
        s.addProperty("last_login", now);
        status(out, "1", "Login successful");
        for (String k : new String[]{"student_id", "class_id", "name", "email", "mobile_no", "pincode", "last_login"}) {
            out.addProperty(k, str(s, k));
        }
        return out;
    }

    /** student_logout: {response: {status, message}} */
    private JsonObject logout(Map<String, String> q) {
        JsonObject inner = new JsonObject();
        JsonObject s = studentByEmail(val(q, "user_id"));
        if (!classOk(q)) status(inner, "0", "Invalid class id");
        else if (s == null) status(inner, "0", "Student not found");
        else if (sessions.remove(str(s, "student_id")) == null) status(inner, "0", "No active session");
        else status(inner, "1", "Logged out successfully");
        return wrap(inner);
    }

    /** generate_otp: {message, success, mobile, otp} (otp only when success is "1") */
    private JsonObject generateOtp(Map<String, String> q) {
        String mobile = val(q, "mobile");
        JsonObject out = new JsonObject();
        out.addProperty("mobile", mobile);
        if (!mobile.matches("\\d{10}")) {
            out.addProperty("success", "0");
            out.addProperty("message", "Enter a valid 10-digit mobile number");
            return out;
        }
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        out.addProperty("success", "1");
        out.addProperty("message", "OTP sent to " + mobile);
        out.addProperty("otp", otp);
        return out;
    }

    /** addStudent: {response, message}; fields and OTP checked, then the serial key is refused. */
    private JsonObject addStudent(Map<String, String> q) {
        String[][] required = {{"full_name", "Full name"}, {"email_id", "Email"}, {"password", "Password"},
                {"mobile_no", "Mobile number"}, {"otp", "OTP"}, {"pincode", "Pincode"}, {"serial_key", "Serial key"}};
        for (String[] r : required) {
            if (val(q, r[0]).isEmpty()) return result("failure", r[1] + " is required");
        }
        if (!classOk(q)) return result("failure", "Invalid class id");
        String email = val(q, "email_id"), mobile = val(q, "mobile_no");
        if (!EMAIL.matcher(email).matches()) return result("failure", "Invalid email address");
        if (!mobile.matches("\\d{10}")) return result("failure", "Invalid mobile number");
        if (!val(q, "pincode").matches("\\d{6}")) return result("failure", "Invalid pincode");
        String otp = otps.get(mobile);
        if (otp == null) return result("failure", "Generate an OTP for this mobile number first");
        if (!otp.equals(val(q, "otp"))) return result("failure", "Wrong OTP");
        if (studentByEmail(email) != null) return result("failure", "Email already registered");
        for (JsonElement e : arr(data, "students")) {
            if (mobile.equals(str(e.getAsJsonObject(), "mobile_no"))) return result("failure", "Mobile number already registered");
        }
        return result("failure", refuseSerialKey(val(q, "serial_key"), null));
    }

    /** add_serial_key: {response, message}; a licence check, so always refused. */
    private JsonObject addSerialKey(Map<String, String> q) {
        if (!classOk(q)) return result("failure", "Invalid class id");
        JsonObject s = studentById(val(q, "student_id"));
        if (s == null) return result("failure", "Student not found");
        String key = val(q, "serial_key");
        if (key.isEmpty()) return result("failure", "Serial key is required");
        return result("failure", refuseSerialKey(key, str(s, "student_id")));
    }

    /** Serial keys are licence keys: this stand-in never accepts one. Returns the refusal message. */
    private String refuseSerialKey(String key, String studentId) {
        for (JsonElement e : arr(data, "serial_keys")) {
            JsonObject k = e.getAsJsonObject();
            if (key.equalsIgnoreCase(str(k, "key"))) {
                return studentId != null && studentId.equals(str(k, "student_id"))
                        ? "Serial key already added to your account" : "Serial key already used";
            }
        }
        return "Invalid serial key";
    }

    /** get_assign_course: {response: {status, message, assignedCourse: [course + video: [CourseVideoModel]]}} */
    private JsonObject assignedCourses(Map<String, String> q) {
        JsonObject inner = new JsonObject();
        JsonArray list = new JsonArray();
        JsonObject s = studentOrRefuse(q, inner);
        if (s != null) {
            for (JsonElement e : arr(data, "assignments")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "student_id").equals(str(s, "student_id"))) list.add(courseEntry(a));
            }
            status(inner, "1", list.size() == 0 ? "No course assigned" : list.size() + " course(s) assigned");
        }
        inner.add("assignedCourse", list);
        return wrap(inner);
    }

    private JsonObject courseEntry(JsonObject a) {
        JsonObject course = byId("courses", "course_id", str(a, "course_id"));
        JsonObject key = byId("serial_keys", "id", str(a, "serial_key_id"));
        JsonObject c = new JsonObject();
        c.addProperty("assign_id", str(a, "assign_id"));
        c.addProperty("class_id", str(course, "class_id"));
        c.addProperty("student_id", str(a, "student_id"));
        c.addProperty("course_id", str(course, "course_id"));
        c.addProperty("serial_key_id", str(a, "serial_key_id"));
        c.addProperty("serial_key", str(key, "key"));
        c.addProperty("created_on", str(a, "created_on"));
        c.addProperty("expiry_date", str(a, "expiry_date"));
        c.addProperty("course_name", str(course, "course_name"));
        c.addProperty("drive_link", server == null ? "" : rootUrl() + "files/");
        c.addProperty("course_description", str(course, "course_description"));
        c.addProperty("status", str(course, "status"));
        c.addProperty("id", str(key, "id"));
        c.addProperty("type", str(key, "type"));
        c.addProperty("key", str(key, "key"));
        c.addProperty("value", str(key, "course_id"));
        c.addProperty("validity", str(key, "validity"));
        c.addProperty("pre_value", str(key, "pre_value"));
        c.addProperty("activity", str(key, "activity"));
        c.addProperty("created_date", str(key, "created_date"));
        c.addProperty("activate_date", str(key, "activate_date"));
        JsonArray videos = new JsonArray();
        for (JsonElement e : arr(a, "videos")) {
            JsonObject va = e.getAsJsonObject();
            JsonObject[] found = findVideo(course, str(va, "video_id"));
            if (found == null) continue;
            JsonObject ch = found[0], v = found[1];
            JsonObject m = new JsonObject();
            m.addProperty("video_assign_id", str(va, "video_assign_id"));
            m.addProperty("student_id", str(a, "student_id"));
            m.addProperty("class_id", str(course, "class_id"));
            m.addProperty("course_id", str(course, "course_id"));
            m.addProperty("video_id", str(v, "video_id"));
            m.addProperty("allocate_time", str(va, "allocate_time"));
            m.addProperty("view_time", str(va, "view_time"));
            m.addProperty("balance_time", String.valueOf(balance(va)));
            m.addProperty("assign_date", str(va, "assign_date"));
            m.addProperty("expiry_date", str(a, "expiry_date"));
            m.addProperty("key_id", str(a, "serial_key_id"));
            m.addProperty("encryption_id", str(v, "video_id"));
            m.addProperty("chapter_id", str(ch, "chapter_id"));
            m.addProperty("enc_key", str(v, "enc_key"));
            m.addProperty("IV", str(v, "IV"));
            byte[] f = files.get(str(v, "file_name"));
            m.addProperty("file_size", String.valueOf(f == null ? 0 : f.length));
            m.addProperty("file_name", str(v, "file_name"));
            m.addProperty("file_type", str(v, "file_type"));
            m.addProperty("encrypt_date", str(v, "encrypt_date"));
            m.addProperty("video_duration", str(v, "video_duration"));
            m.addProperty("chapter_name", str(ch, "chapter_name"));
            videos.add(m);
        }
        c.add("video", videos);
        return c;
    }

    /** update_watch_time: {response, message}; adds minutes per video id, lowering the balance. */
    private JsonObject updateWatchTime(Map<String, String> q) {
        if (!classOk(q)) return result("failure", "Invalid class id");
        JsonObject s = studentById(val(q, "student_id"));
        if (s == null) return result("failure", "Student not found");
        String[] ids = val(q, "video_id").split(","), mins = val(q, "view_time").split(",");
        if (val(q, "video_id").isEmpty() || ids.length != mins.length)
            return result("failure", "video_id and view_time must list the same number of values");
        JsonObject[] targets = new JsonObject[ids.length];
        long[] add = new long[ids.length];
        for (int i = 0; i < ids.length; i++) {
            targets[i] = assignedVideo(str(s, "student_id"), ids[i].trim());
            if (targets[i] == null) return result("failure", "Video " + ids[i].trim() + " is not assigned to this student");
            try {
                add[i] = Math.round(Double.parseDouble(mins[i].trim()));
            } catch (NumberFormatException e) {
                return result("failure", "Invalid view time: " + mins[i].trim());
            }
            if (add[i] < 0) return result("failure", "Invalid view time: " + mins[i].trim());
        }
        for (int i = 0; i < ids.length; i++) {
            JsonObject va = targets[i];
            long allocate = num(va, "allocate_time");
            long view = Math.min(allocate, num(va, "view_time") + add[i]);
            va.addProperty("view_time", String.valueOf(view));
        }
        return result("success", "Watch time updated for " + ids.length + " video(s)");
    }

    /** get_student_reports: {response: {status, message, courseResponse: [...], videoResponse: [...]}} */
    private JsonObject studentReports(Map<String, String> q) {
        JsonObject inner = new JsonObject();
        JsonArray courses = new JsonArray(), videos = new JsonArray();
        JsonObject s = studentOrRefuse(q, inner);
        if (s != null) {
            for (JsonElement e : arr(data, "assignments")) {
                JsonObject a = e.getAsJsonObject();
                if (!str(a, "student_id").equals(str(s, "student_id"))) continue;
                JsonObject course = byId("courses", "course_id", str(a, "course_id"));
                int total = 0, watched = 0;
                for (JsonElement ve : arr(a, "videos")) {
                    JsonObject va = ve.getAsJsonObject();
                    JsonObject[] found = findVideo(course, str(va, "video_id"));
                    if (found == null) continue;
                    total++;
                    if (num(va, "view_time") > 0) watched++;
                    JsonObject row = new JsonObject();
                    row.addProperty("course_id", str(course, "course_id"));
                    row.addProperty("allocate_time", str(va, "allocate_time"));
                    row.addProperty("view_time", str(va, "view_time"));
                    row.addProperty("balance_time", String.valueOf(balance(va)));
                    row.addProperty("file_name", str(found[1], "file_name"));
                    row.addProperty("video_duration", str(found[1], "video_duration"));
                    videos.add(row);
                }
                JsonObject c = new JsonObject();
                c.addProperty("course_id", str(course, "course_id"));
                c.addProperty("course_name", str(course, "course_name"));
                c.addProperty("total_video", String.valueOf(total));
                c.addProperty("total_watched", String.valueOf(watched));
                c.addProperty("total_remaining", String.valueOf(total - watched));
                courses.add(c);
            }
            status(inner, "1", courses.size() == 0 ? "No reports found" : "Reports found");
        }
        inner.add("courseResponse", courses);
        inner.add("videoResponse", videos);
        return wrap(inner);
    }

    /** get_doubts: {response: {message, status, doubts: [DoubtsObject]}} */
    private JsonObject doubts(Map<String, String> q) {
        JsonObject inner = new JsonObject();
        JsonArray list = new JsonArray();
        JsonObject s = studentOrRefuse(q, inner);
        if (s != null) {
            for (JsonElement e : arr(data, "doubts")) {
                JsonObject d = e.getAsJsonObject();
                if (!str(d, "student_id").equals(str(s, "student_id"))) continue;
                JsonObject course = byId("courses", "course_id", str(d, "course_id"));
                JsonObject chapter = null;
                for (JsonElement ch : arr(course, "chapters")) {
                    if (str(ch.getAsJsonObject(), "chapter_id").equals(str(d, "chapter_id"))) chapter = ch.getAsJsonObject();
                }
                JsonObject o = new JsonObject();
                for (String k : new String[]{"doubt_id", "class_id", "course_id", "chapter_id", "question", "answer", "link", "que_image", "created_on"}) {
                    o.addProperty(k, str(d, k));
                }
                o.addProperty("course_name", str(course, "course_name"));
                o.addProperty("chapter_name", str(chapter, "chapter_name"));
                list.add(o);
            }
            status(inner, "1", list.size() == 0 ? "No doubts found" : list.size() + " doubt(s) found");
        }
        inner.add("doubts", list);
        return wrap(inner);
    }

    /** getSocialData: {response: {status, message, data: {phone, whatsapp, ..., androidLink}}} */
    private JsonObject socialData(Map<String, String> q) {
        JsonObject inner = new JsonObject();
        JsonObject social = byId("social", "class_id", val(q, "class_id"));
        if (social == null) return wrap(status(inner, "0", "No social data for this class"));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"phone", "whatsapp", "youtube", "website", "facebook", "instagram", "telegram"}) {
            d.addProperty(k, str(social, k));
        }
        d.addProperty("androidLink", fileUrl(str(social, "android_image")));
        status(inner, "1", "Social data found");
        inner.add("data", d);
        return wrap(inner);
    }

    /** getStreaming: {response: {status, message, data: [{streaming_id, status, title, class_id, link, created_on}]}} */
    private JsonObject streaming(Map<String, String> q) {
        JsonObject inner = new JsonObject();
        JsonArray list = new JsonArray();
        JsonObject s = studentOrRefuse(q, inner);
        if (s != null) {
            for (JsonElement e : arr(data, "streams")) {
                JsonObject st = e.getAsJsonObject();
                if (str(st, "class_id").equals(str(s, "class_id")) && "1".equals(str(st, "status"))) list.add(st.deepCopy());
            }
            status(inner, "1", list.size() == 0 ? "No live streams" : list.size() + " live stream(s)");
        }
        inner.add("data", list);
        return wrap(inner);
    }

    /** storeFcm: {response: {status, message}}; keeps the key per student (see fcmKey). */
    private JsonObject storeFcm(Map<String, String> q) {
        JsonObject inner = new JsonObject();
        JsonObject s = studentOrRefuse(q, inner);
        String key = val(q, "fcm_key");
        if (s != null && key.isEmpty()) status(inner, "0", "FCM key is required");
        else if (s != null) {
            fcmKeys.put(str(s, "student_id"), key);
            status(inner, "1", "FCM key saved");
        }
        return wrap(inner);
    }

    /** verify_sha?sha= (or key=): {response, message}; an integrity check, so always refused. */
    private JsonObject verifySha(Map<String, String> q) {
        String sha = val(q, "sha").isEmpty() ? val(q, "key") : val(q, "sha");
        if (sha.isEmpty()) return result("failure", "SHA key is required");
        return result("failure", "SHA verification failed: this app's signature is not recognised");
    }

    // ---------------------------------------------------------------- helpers over state

    private boolean classOk(Map<String, String> q) {
        return str(data, "class_id").equals(val(q, "class_id"));
    }

    /** The student the query names in this class, or null with the refusal status set on inner. */
    private JsonObject studentOrRefuse(Map<String, String> q, JsonObject inner) {
        JsonObject s = classOk(q) ? studentById(val(q, "student_id")) : null;
        if (s == null) status(inner, "0", classOk(q) ? "Student not found" : "Invalid class id");
        return s;
    }

    private JsonObject studentByEmail(String email) {
        for (JsonElement e : arr(data, "students")) {
            if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(email)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject studentById(String id) {
        return id.isEmpty() ? null : byId("students", "student_id", id);
    }

    private JsonObject byId(String list, String field, String id) {
        for (JsonElement e : arr(data, list)) {
            if (str(e.getAsJsonObject(), field).equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** {chapter, video} of a course, or null. */
    private static JsonObject[] findVideo(JsonObject course, String videoId) {
        for (JsonElement ch : arr(course, "chapters")) {
            for (JsonElement v : arr(ch.getAsJsonObject(), "videos")) {
                if (str(v.getAsJsonObject(), "video_id").equals(videoId)) {
                    return new JsonObject[]{ch.getAsJsonObject(), v.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private JsonObject assignedVideo(String studentId, String videoId) {
        for (JsonElement e : arr(data, "assignments")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "student_id").equals(studentId)) continue;
            for (JsonElement v : arr(a, "videos")) {
                if (str(v.getAsJsonObject(), "video_id").equals(videoId)) return v.getAsJsonObject();
            }
        }
        return null;
    }

    private static long balance(JsonObject videoAssign) {
        return Math.max(0, num(videoAssign, "allocate_time") - num(videoAssign, "view_time"));
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static long num(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : Long.parseLong(s);
    }

    private static String val(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null ? "" : v.trim();
    }

    private static JsonObject status(JsonObject o, String status, String message) {
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject result(String response, String message) {
        return refusal("response", response, message);
    }

    private static JsonObject refusal(String key, String value, String message) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject wrap(JsonObject inner) {
        JsonObject o = new JsonObject();
        o.add("response", inner);
        return o;
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    /** -Dstub.data=FILE, else stubs/data.json, else data.json in the working directory. */
    private static Path defaultDataFile() {
        String prop = System.getProperty("stub.data");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        Path p = Paths.get("stubs", "data.json");
        return Files.exists(p) ? p : Paths.get("data.json");
    }

    /** Runs the stub alone: java -cp target/stubs:GSON StubServer [PORT] (default 8080). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = new StubServer(port).start();
        System.out.println("StubServer (stand-in for the institute's REST server) at " + s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        try {
            Thread.currentThread().join(); // serve until killed
        } catch (InterruptedException e) {
            s.stop();
        }
    }
}
