/*
 * Stand-in for the company's ERP server (not to be had here): a small HTTP server that speaks what
 * BonaFspNet.transaction sends and reads, answering each command from the plain data file
 * stubs/erp/data.json and from what earlier calls stored. It also serves the theme images
 * (stubs/erp/theme/...). The app's host names stay as the code has them: the JVM's
 * http.proxyHost/http.proxyPort point them at this server (see useAsProxy()).
 */
package stubs.erp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErpStandIn {

    /** One FSP command: the request's header and rows in, the response's records out. */
    public interface Command {
        List<Object> answer(JSONObject header, JSONArray rows) throws Exception;
    }

    private static ErpStandIn running;

    private final File folder;
    private final HttpServer server;
    private final Map<String, Command> commands = new HashMap<>();
    /** The data file's tables; commands that store something change them in memory. */
    JSONObject data;

    /** Starts the stand-in once per JVM on a free port of this machine and routes plain http to it. */
    public static synchronized ErpStandIn start() throws Exception {
        if (running == null) {
            running = new ErpStandIn(findFolder());
            running.useAsProxy();
        }
        return running;
    }

    public ErpStandIn(File folder) throws Exception {
        this.folder = folder;
        reset();
        on("oms/login", this::login);
        on("oms/getLoginInfo", this::getLoginInfo);
        new Orders(this);
        new Returns(this);
        new Ledgers(this);
        new Bank(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Forgets what earlier calls stored: the data as the data file has it. */
    public synchronized void reset() throws Exception {
        try (Reader reader = new FileReader(new File(folder, "data.json"), StandardCharsets.UTF_8)) {
            data = (JSONObject) new JSONParser().parse(reader);
        }
        uploads.clear();
    }

    /** Answers the action/command with the handler. */
    void on(String command, Command handler) {
        commands.put(command, handler);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sends the app's plain-http requests, whatever host they name, to this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    private static File findFolder() {
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/erp");
            if (new File(candidate, "data.json").isFile()) return candidate;
        }
        throw new IllegalStateException("stubs/erp/data.json not found");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/theme/android_oms/")) {
                serveFile(exchange, new File(folder, "theme/" + path.substring("/theme/android_oms/".length())));
            } else if (path.endsWith("/fileUpload_xms.jsp")) {
                upload(readAll(exchange.getRequestBody()));
                send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
            } else if (uploads.containsKey(path)) {
                send(exchange, 200, "image/png", uploads.get(path));
            } else if ("POST".equals(exchange.getRequestMethod())) {
                byte[] xml = transaction(readAll(exchange.getRequestBody()));
                send(exchange, 200, "text/xml; charset=UTF-8", xml);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        }
    }

    /** Files uploaded as multipart field "uploadedfile", served back under /upload/invoice/. */
    final Map<String, byte[]> uploads = new HashMap<>();

    /** Stores the multipart's file: NAME_REST.png is served as /upload/invoice/NAME/REST.png. */
    private void upload(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=\"");
        int start = text.indexOf("\r\n\r\n", name) + 4;
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int end = text.indexOf("\r\n" + boundary, start);
        if (name < 0 || start < 4 || end < 0) throw new IllegalArgumentException("No uploadedfile");
        String file = text.substring(name + 10, text.indexOf('"', name + 10));
        uploads.put("/upload/invoice/" + file.replaceFirst("_", "/"), Arrays.copyOfRange(body, start, end));
    }

    /** Parses the FSP body by its markers, runs the command and writes the XML records. */
    synchronized byte[] transaction(byte[] body) throws Exception {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String action = field(text, "fsp_action\0\b\0", 1);
        String command = field(text, "\0\u0007\0\b\0", 1);
        String json = URLDecoder.decode(field(text, "json_string\0\b\u0080", 3), "UTF-8");
        JSONObject request = (JSONObject) new JSONParser().parse(json);
        JSONObject header = request.get("request") == null ? new JSONObject() : (JSONObject) request.get("request");
        JSONObject dataSet = (JSONObject) request.get("data-set");
        JSONArray rows = dataSet == null || dataSet.get("rows") == null ? new JSONArray() : (JSONArray) dataSet.get("rows");

        Command handler = commands.get(action + "/" + command);
        List<Object> records = handler == null
                ? List.of(record("9999", "알 수 없는 명령입니다: " + action + "/" + command, new JSONArray()))
                : handler.answer(header, rows);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><dataset>");
        for (Object record : records) {
            xml.append("<record><VAR>").append(escape(String.valueOf(record))).append("</VAR></record>");
        }
        return xml.append("</dataset>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The text after a marker and its length bytes, up to the next NUL. */
    private static String field(String text, String marker, int lengthBytes) {
        int start = text.indexOf(marker);
        if (start < 0) throw new IllegalArgumentException("No field " + marker.trim());
        start += marker.length() + lengthBytes;
        int end = text.indexOf('\0', start);
        return text.substring(start, end < 0 ? text.length() : end);
    }

    // ---- records -------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    public static JSONObject record(String errCd, String errMsg, List<?> rows) {
        JSONObject header = new JSONObject();
        header.put("ERR_CD", errCd);
        header.put("ERR_MSG", errMsg);
        return record(header, rows);
    }

    @SuppressWarnings("unchecked")
    public static JSONObject record(JSONObject header, List<?> rows) {
        JSONArray array = new JSONArray();
        array.addAll(rows);
        JSONObject dataSet = new JSONObject();
        dataSet.put("rows", array);
        JSONObject record = new JSONObject();
        record.put("request", header);
        record.put("data-set", dataSet);
        return record;
    }

    public static JSONObject ok(List<?> rows) {
        return record("0000", "", rows);
    }

    /** The rows of a data file table whose column equals the value (all rows for a null column). */
    @SuppressWarnings("unchecked")
    public List<JSONObject> table(String name, String column, Object value) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray rows = (JSONArray) data.get(name);
        if (rows == null) return found;
        for (Object row : rows) {
            JSONObject object = (JSONObject) row;
            if (column == null || String.valueOf(value).equals(String.valueOf(object.get(column)))) found.add(object);
        }
        return found;
    }

    public static String text(JSONObject object, String key) {
        Object value = object.get(key);
        return value == null ? "" : value.toString();
    }

    /** A copy of the row without the given columns. */
    @SuppressWarnings("unchecked")
    static JSONObject without(JSONObject row, String... columns) {
        JSONObject copy = new JSONObject();
        copy.putAll(row);
        for (String column : columns) copy.remove(column);
        return copy;
    }

    // ---- commands ------------------------------------------------------------------------

    /** [0] DB version, [1] unused, [2] the user (header ERR_CD), [3] the theme rows. */
    private List<Object> login(JSONObject header, JSONArray rows) {
        String id = text(header, "id");
        List<JSONObject> users = table("users", "USER_ID", id);
        JSONObject user;
        if (users.isEmpty()) {
            user = ok(List.of());
        } else if (!text(users.get(0), "PASSWORD").equals(text(header, "pwd"))) {
            user = record("1001", "비밀번호가 일치하지 않습니다.", List.of(without(users.get(0), "PASSWORD")));
        } else if (!text(users.get(0), "USE_YN").equals("Y")) {
            user = record("1002", "사용이 중지된 아이디입니다.", List.of(without(users.get(0), "PASSWORD")));
        } else {
            user = ok(List.of(without(users.get(0), "PASSWORD")));
        }
        return List.of(text(data, "dbVersion"), ok(List.of()), user, ok(table("theme", null, null)));
    }

    /** [0] menus, [1] the user's sales staff, [2] common codes, [3] system codes, [4] company, [5] warehouses. */
    private List<Object> getLoginInfo(JSONObject header, JSONArray rows) {
        List<JSONObject> users = table("users", "USER_ID", text(header, "id"));
        if (users.isEmpty()) {
            JSONObject refused = record("1003", "사용자 정보가 없습니다.", List.of());
            return List.of(refused, refused, refused, refused, refused, refused);
        }
        String client = text(users.get(0), "CLIENT_CODE");
        List<JSONObject> companies = new ArrayList<>();
        for (JSONObject company : table("companies", "CLIENT_CODE", client)) companies.add(without(company, "CLIENT_CODE"));
        List<JSONObject> warehouses = new ArrayList<>();
        for (JSONObject warehouse : table("warehouses", "CLIENT_CODE", client)) warehouses.add(without(warehouse, "CLIENT_CODE"));
        return List.of(ok(table("menus", null, null)), ok(table("salesStaff", "USER_ID", text(header, "id"))),
                ok(table("commCodes", null, null)), ok(table("systemCodes", null, null)), ok(companies), ok(warehouses));
    }

    // ---- plumbing ------------------------------------------------------------------------

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
