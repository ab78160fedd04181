/*
 * Stand-in for the bank VAN (a server that can't be had here): a TCP server on this machine that
 * reads one telegram and writes one reply of the same length, computed from the request and from
 * stubs/van/data.json (the terminals it knows). Bank layout: 42-byte common part, 150-byte header
 * from 42, body from 192, 48-byte key trailer at 464 (512 bytes, 628 with IC data); Daegu
 * ("TAFTC007") layout: 90-byte header from 42, body from 132 (442 / 558 bytes). The bodies of
 * encrypted telegrams are sealed as the security library stand-ins seal them.
 * The app finds it through its settings: an empty VAN address (or the pref Ixtetec_VanIp) is this
 * machine, and the GLOBAL_VARIABLES ports are the ports it listens on.
 */
package stubs.van;

import com.ms.security.MSecurity4A;
import com.ms.zcwoori.security.ZcWooriMSecurity;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VanStandIn {
    static final Charset KSC = Charset.forName("EUC-KR");
    private static VanStandIn running;

    /** One job code: the (clear) request in, the reply written into the copy of it. */
    public interface Job {
        void answer(Telegram request, Telegram reply) throws Exception;
    }

    private final File folder;
    private final Map<String, Job> jobs = new HashMap<>();
    private final List<ServerSocket> servers = new ArrayList<>();
    JSONObject data;

    /** Starts once per JVM on the ports the app's settings name. */
    public static synchronized VanStandIn start(int... ports) throws Exception {
        if (running == null) running = new VanStandIn(findFolder(), ports);
        return running;
    }

    public VanStandIn(File folder, int... ports) throws Exception {
        this.folder = folder;
        reset();
        jobs.put("4500", this::terminalSettings);
        jobs.put("8600", this::terminalKey);
        jobs.put("4300", this::workingKey);
        jobs.put("0400", this::daeguKey);
        new Payments(this);
        for (int port : ports) {
            ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            servers.add(server);
            Thread accept = new Thread(() -> serve(server), "van-stand-in-" + port);
            accept.setDaemon(true);
            accept.start();
        }
    }

    /** Forgets what earlier telegrams stored: the data as the data file has it. */
    public synchronized void reset() throws Exception {
        try (Reader reader = new FileReader(new File(folder, "data.json"), StandardCharsets.UTF_8)) {
            data = (JSONObject) new JSONParser().parse(reader);
        }
    }

    void on(String jobCode, Job job) {
        jobs.put(jobCode, job);
    }

    private static File findFolder() {
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/van");
            if (new File(candidate, "data.json").isFile()) return candidate;
        }
        throw new IllegalStateException("stubs/van/data.json not found");
    }

    private void serve(ServerSocket server) {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                byte[] head = in.readNBytes(4);
                int length = Integer.parseInt(new String(head, StandardCharsets.US_ASCII).trim());
                byte[] request = new byte[length];
                System.arraycopy(head, 0, request, 0, 4);
                int read = in.readNBytes(request, 4, length - 4);
                if (read != length - 4) continue;
                byte[] reply = answer(request);
                socket.getOutputStream().write(reply);
                socket.getOutputStream().flush();
            } catch (Exception e) {
                if (!server.isClosed()) e.printStackTrace();
            }
        }
    }

    /** The reply to one telegram, sealed as the request was. */
    synchronized byte[] answer(byte[] raw) throws Exception {
        Telegram request = new Telegram(raw);
        boolean daegu = request.text(42, 9).trim().equals("TAFTC007");
        String system = daegu ? "BK31" : request.text(42, 4);
        boolean sealed = !daegu && request.sealed();
        if (sealed) request = new Telegram(unseal(system, raw));
        if (daegu && request.text(107, 1).equals("1")) {
            boolean balance = request.text(82, 3).equals("300"); // as Process and Crypt seal it
            request = new Telegram(new ZcWooriMSecurity().msDecrypt(system, raw, 132, balance ? 128 : 130, balance ? 285 : 392));
        }
        Telegram reply = new Telegram(request.bytes.clone());
        String job = daegu ? request.text(78, 4) : request.text(50, 4);
        Job handler = jobs.get(job);
        if (!daegu) reply.put(46, 4, "0210");
        reply.put(4, 4, "0000");
        reply.put(8, 32, "정상처리");
        if (handler == null) reply.error("9001", "지원하지 않는 거래입니다");
        else handler.answer(request, reply);
        return !sealed || system.equals("BK31") ? reply.bytes : seal(system, reply.bytes, raw);
    }

    // ---- the security stand-ins' sealing, as the app's Crypt routes it -------------------------

    /** The 128-byte public key that Crypt.makeKeyFile saves: the trailer, then zeros. */
    private static byte[] publicKey(byte[] raw) {
        return Arrays.copyOf(Arrays.copyOfRange(raw, 464, 512), 128);
    }

    private static byte[] unseal(String system, byte[] raw) {
        if (system.equals("BK05") || system.equals("BK91")) return MSecurity4A.xor(system, publicKey(raw), raw, 192, 272);
        if (system.equals("BK35")) return new ZcWooriMSecurity().msDecrypt(system, raw, 192, 272, 464);
        return raw; // the other systems' requests are sent in the clear
    }

    private static byte[] seal(String system, byte[] reply, byte[] raw) {
        if (system.equals("BK05") || system.equals("BK91")) return MSecurity4A.xor(system, publicKey(raw), reply, 192, 272);
        return new ZcWooriMSecurity().msEncrypt(system, reply, 192, 272, 464);
    }

    // ---- jobs ---------------------------------------------------------------------------------

    private JSONObject terminal(String serial, String bizNo) {
        for (Object row : (JSONArray) data.get("terminals")) {
            JSONObject terminal = (JSONObject) row;
            String sn = String.valueOf(terminal.get("TERM_SN"));
            if ((sn.equals(serial) || sn.equals("BB" + serial)) && String.valueOf(terminal.get("BIZ_NO")).equals(bizNo)) return terminal;
        }
        return null;
    }

    static String text(JSONObject row, String key) {
        Object value = row.get(key);
        return value == null ? "" : value.toString();
    }

    /** 4500: the terminal's settings, found by its serial and business number. */
    private void terminalSettings(Telegram request, Telegram reply) {
        JSONObject terminal = terminal(request.text(193, 15).trim(), request.text(208, 10).trim());
        if (terminal == null) {
            reply.error("8001", "등록되지 않은 단말기입니다");
            return;
        }
        reply.put(42, 4, text(terminal, "SYSTEM_ID"));
        reply.put(96, 12, text(terminal, "MX_ID"));
        reply.put(108, 10, text(terminal, "TERM_ID"));
        reply.put(193, 15, text(terminal, "TERM_SN"));
        reply.put(208, 10, text(terminal, "BIZ_NO"));
        reply.put(218, 30, text(terminal, "MX_NM"));
        reply.put(248, 20, text(terminal, "REPR_NM"));
        reply.put(268, 64, text(terminal, "ADDR"));
        reply.put(332, 7, text(terminal, "POST_NO"));
        reply.put(339, 13, text(terminal, "TEL_NO"));
        reply.put(352, 2, text(terminal, "BANK_CD"));
        reply.put(354, 16, text(terminal, "ACC_NO"));
        reply.put(370, 1, text(terminal, "CREDIT_YN"));
        reply.put(371, 1, text(terminal, "SOC_FG"));
    }

    JSONObject terminalById(String termId) {
        for (Object row : (JSONArray) data.get("terminals")) {
            if (text((JSONObject) row, "TERM_ID").equals(termId)) return (JSONObject) row;
        }
        return null;
    }

    static byte[] digest(String algorithm, String text) throws Exception {
        return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
    }

    /** 8600: the terminal's 48-byte key, from its id and the day. */
    private void terminalKey(Telegram request, Telegram reply) throws Exception {
        String termId = request.text(108, 10).trim();
        if (terminalById(termId) == null) {
            reply.error("8002", "단말기 정보가 없습니다");
            return;
        }
        System.arraycopy(digest("SHA-384", termId + request.text(57, 8)), 0, reply.bytes, 464, 48);
    }

    /** 4300: the working key (16 hex digits) and the day it was issued. */
    private void workingKey(Telegram request, Telegram reply) throws Exception {
        String termId = request.text(108, 10).trim();
        if (terminalById(termId) == null) {
            reply.error("8002", "단말기 정보가 없습니다");
            return;
        }
        StringBuilder key = new StringBuilder();
        for (byte b : Arrays.copyOf(digest("SHA-256", termId + ":MK:" + request.text(57, 8)), 8)) key.append(String.format("%02X", b));
        reply.put(192, 16, key.toString());
        reply.put(224, 8, request.text(57, 8));
    }

    /** Daegu 4100 ("0400"): "0410" with the terminal's 47-byte key at 132. */
    private void daeguKey(Telegram request, Telegram reply) throws Exception {
        String termId = request.text(108, 10).trim();
        reply.put(78, 4, "0410");
        if (terminalById(termId) == null) {
            reply.error("8002", "단말기 정보가 없습니다");
            return;
        }
        System.arraycopy(digest("SHA-384", "DG" + termId + request.text(54, 8)), 0, reply.bytes, 132, 47);
    }

    /** A telegram's bytes, read and written by position. */
    public static final class Telegram {
        public final byte[] bytes;

        Telegram(byte[] bytes) {
            this.bytes = bytes;
        }

        public String text(int from, int length) {
            return new String(bytes, from, Math.min(length, bytes.length - from), KSC);
        }

        /** Writes the text (EUC-KR) at the position, space-filled to the length. */
        public void put(int from, int length, String text) {
            Arrays.fill(bytes, from, from + length, (byte) ' ');
            byte[] value = text.getBytes(KSC);
            System.arraycopy(value, 0, bytes, from, Math.min(length, value.length));
        }

        public void error(String code, String message) {
            put(4, 4, code);
            put(8, 32, message);
        }

        /** Whether the job's body is sealed (TelegramTrailer present): all but 4400, 4500, 4700 and 8600. */
        boolean sealed() {
            String job = text(50, 4);
            return !(job.equals("4400") || job.equals("4500") || job.equals("4700") || job.equals("8600"));
        }
    }
}
