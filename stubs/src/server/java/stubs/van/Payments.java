/*
 * Part of the VAN stand-in (see VanStandIn): account payments. A payment (2100 by a swiped card,
 * 2101 by an IC card, 1200 in cash) takes the amount from the payer's account of the data file's
 * "accounts" (found by the bank code and account number in the card's track 3) into the merchant's
 * account, after checking the password (for an IC card, by the card's encipher of it). Approvals
 * are remembered in "approvals" (job, amount, fees), where 5400 finds them and answers from them. Daegu terminals pay by their own telegram
 * ("0200", jobs 100/150/170, answered "0210"). Balances: 5100/5101 and Daegu 300/301. 4700 (the payment's report) is always answered.
 */
package stubs.van;

import static stubs.van.VanStandIn.text;

import jpos.BankICCard;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import java.util.Arrays;

class Payments {
    private final VanStandIn van;

    Payments(VanStandIn van) {
        this.van = van;
        van.on("2100", this::pay);
        van.on("2101", this::pay);
        van.on("1200", this::pay);
        van.on("4700", (request, reply) -> { });
        van.on("0200", (request, reply) -> {
            if (request.text(82, 3).equals("300")) balanceDaegu(request, reply);
            else payDaegu(request, reply);
        });
        van.on("5100", this::balance);
        van.on("5101", this::balance);
        van.on("5400", this::result);
    }

    JSONObject account(String bank, String number) {
        for (Object row : (JSONArray) van.data.get("accounts")) {
            JSONObject account = (JSONObject) row;
            if (text(account, "BANK_CD").equals(bank) && text(account, "ACC_NO").equals(number)) return account;
        }
        return null;
    }

    static long number(String digits) {
        String text = digits.trim();
        return text.isEmpty() ? 0 : Long.parseLong(text);
    }

    /** Whether the password opens the account: typed in (a swiped card) or sealed in the IC data. */
    static boolean password(VanStandIn.Telegram request, JSONObject account, String typed, int icAt) {
        String pwd = text(account, "PWD");
        if (request.bytes.length < icAt + 116) return typed.equals(pwd);
        String ic = request.text(icAt, 116);
        byte[] csn = hex(ic.substring(0, 16));
        byte[] terminal = hex(ic.substring(48, 80));
        byte[] sealed = Arrays.copyOf(pwd.getBytes(), 16);
        byte[] data = Arrays.copyOf(terminal, 32);
        System.arraycopy(sealed, 0, data, 16, 16);
        String expected = toHex(BankICCard.encipher(csn, data));
        return expected.equalsIgnoreCase(ic.substring(16, 48) + ic.substring(80, 112));
    }

    @SuppressWarnings("unchecked")
    private void pay(VanStandIn.Telegram request, VanStandIn.Telegram reply) {
        reply.put(50, 4, "2100");
        JSONObject terminal = van.terminalById(request.text(108, 10).trim());
        if (terminal == null) {
            reply.error("8002", "단말기 정보가 없습니다");
            return;
        }
        String track = request.text(192, 104);
        JSONObject account = account(track.substring(5, 7), track.substring(8, 20));
        if (account == null) {
            reply.error("7001", "계좌 정보가 없습니다");
            return;
        }
        long amount = number(request.text(134, 13));
        long fee = amount * 3 / 1000;
        if (!password(request, account, request.text(312, 4), 512)) {
            bankError(reply, "055", "비밀번호 오류");
        } else if ((long) (Long) account.get("BAL") < amount) {
            bankError(reply, "051", "잔액이 부족합니다");
        } else {
            account.put("BAL", (Long) account.get("BAL") - amount);
            JSONArray approvals = (JSONArray) van.data.get("approvals");
            String procNo = String.format("%010d", 5000001 + approvals.size());
            reply.put(54, 3, "000");
            reply.put(76, 10, String.format("%010d", 9000001 + approvals.size()));
            reply.put(86, 10, procNo);
            reply.put(118, 16, request.text(192, 16));
            reply.put(316, 2, text(terminal, "BANK_CD"));
            reply.put(318, 16, text(terminal, "ACC_NO"));
            reply.put(334, 20, text(terminal, "MX_NM"));
            reply.put(354, 1, "+");
            reply.put(355, 13, String.format("%013d", (Long) account.get("BAL")));
            reply.put(368, 13, String.format("%013d", 0));
            reply.put(381, 7, String.format("%07d", 0));
            reply.put(388, 7, String.format("%07d", fee));
            reply.put(413, 10, procNo);
            reply.put(440, 10, text(account, "BIZ_NO"));
            reply.put(450, 14, text(account, "OWNER"));
            remember(procNo, request.text(50, 4), request.text(57, 14), terminal, amount, fee, account);
        }
    }

    @SuppressWarnings("unchecked")
    private void remember(String procNo, String job, String dateTime, JSONObject terminal, long amount, long fee, JSONObject account) {
        JSONObject approval = new JSONObject();
        approval.put("BANK_PROC_NO", procNo);
        approval.put("JOB_FG", job);
        approval.put("DATE", dateTime.substring(0, 8));
        approval.put("TIME", dateTime.substring(8));
        approval.put("TERM_ID", text(terminal, "TERM_ID"));
        approval.put("TOT_AMT", amount);
        approval.put("CS_FEE", 0L);
        approval.put("MX_FEE", fee);
        approval.put("BANK_CD", text(account, "BANK_CD"));
        approval.put("ACC_NO", text(account, "ACC_NO"));
        approval.put("OWNER", text(account, "OWNER"));
        ((JSONArray) van.data.get("approvals")).add(approval);
    }

    /** Daegu ("0200"): payments 100/150/170 (101/151/171 with IC data at 442), answered as "0210". */
    @SuppressWarnings("unchecked")
    private void payDaegu(VanStandIn.Telegram request, VanStandIn.Telegram reply) {
        reply.put(78, 4, "0210");
        String job = request.text(82, 3);
        JSONObject terminal = van.terminalById(request.text(108, 10).trim());
        if (!(job.equals("100") || job.equals("150") || job.equals("170"))) {
            reply.error("9001", "지원하지 않는 거래입니다");
            return;
        }
        if (terminal == null) {
            reply.error("8002", "단말기 정보가 없습니다");
            return;
        }
        String track = request.text(132, 104);
        JSONObject account = account(track.substring(5, 7), track.substring(8, 20));
        if (account == null) {
            reply.error("7001", "계좌 정보가 없습니다");
            return;
        }
        long amount = number(request.text(339, 10));
        long fee = amount * 3 / 1000;
        reply.put(95, 4, "0000");
        if (!password(request, account, request.text(244, 16).trim(), 442)) {
            reply.put(95, 4, "0055");
            reply.put(8, 32, "비밀번호 오류");
        } else if ((Long) account.get("BAL") < amount) {
            reply.put(95, 4, "0051");
            reply.put(8, 32, "잔액이 부족합니다");
        } else {
            account.put("BAL", (Long) account.get("BAL") - amount);
            String procNo = String.format("%08d", 31000001 + ((JSONArray) van.data.get("approvals")).size());
            reply.put(87, 8, procNo);
            reply.put(262, 16, text(account, "BIZ_NO"));
            reply.put(278, 20, text(account, "OWNER"));
            reply.put(361, 8, String.format("%08d", fee));
            reply.put(369, 10, String.format("%010d", amount - fee));
            remember(procNo, job, request.text(54, 14), terminal, amount, fee, account);
        }
    }

    /** 5100/5101: the balance of the card's account, after its password. */
    private void balance(VanStandIn.Telegram request, VanStandIn.Telegram reply) {
        String track = request.text(192, 104);
        JSONObject account = account(track.substring(5, 7), track.substring(8, 20));
        if (account == null) {
            reply.error("7001", "계좌 정보가 없습니다");
        } else if (!password(request, account, request.text(312, 4), 512)) {
            bankError(reply, "055", "비밀번호 오류");
        } else {
            reply.put(54, 3, "000");
            reply.put(355, 13, String.format("%013d", (Long) account.get("BAL")));
            reply.put(368, 13, String.format("%013d", 0)); // no uncleared cheques
            reply.put(413, 10, String.format("%010d", ++inquiries));
        }
    }

    private long inquiries = 8000000;

    /** Daegu 300/301: the balance of the card's account, after its password. */
    private void balanceDaegu(VanStandIn.Telegram request, VanStandIn.Telegram reply) {
        reply.put(78, 4, "0210");
        String track = request.text(132, 104);
        JSONObject account = account(track.substring(5, 7), track.substring(8, 20));
        if (account == null) {
            reply.error("7001", "계좌 정보가 없습니다");
        } else if (!password(request, account, request.text(244, 16).trim(), 442)) {
            reply.put(95, 4, "0055");
            reply.put(8, 32, "비밀번호 오류");
        } else {
            reply.put(87, 8, String.format("%08d", ++inquiries));
            reply.put(95, 4, "0000");
            reply.put(261, 11, String.format("%011d", (Long) account.get("BAL")));
        }
    }

    /** 5400: an approval's processing result, found by its processing number. */
    private void result(VanStandIn.Telegram request, VanStandIn.Telegram reply) {
        JSONObject approval = null;
        for (Object row : (JSONArray) van.data.get("approvals")) {
            if (text((JSONObject) row, "BANK_PROC_NO").equals(request.text(201, 10).trim())) approval = (JSONObject) row;
        }
        if (approval == null) {
            reply.error("7002", "거래 내역이 없습니다");
            return;
        }
        JSONObject terminal = van.terminalById(text(approval, "TERM_ID"));
        reply.put(54, 3, "000");
        reply.put(193, 8, text(approval, "DATE"));
        reply.put(216, 4, text(approval, "JOB_FG"));
        reply.put(220, 2, text(approval, "BANK_CD"));
        reply.put(222, 16, text(approval, "ACC_NO"));
        reply.put(238, 2, text(terminal, "BANK_CD"));
        reply.put(240, 16, text(terminal, "ACC_NO"));
        reply.put(256, 13, String.format("%013d", (Long) approval.get("TOT_AMT")));
        reply.put(269, 7, String.format("%07d", (Long) approval.get("CS_FEE") + (Long) approval.get("MX_FEE")));
        reply.put(276, 2, "00");
        reply.put(278, 3, "000");
        reply.put(281, 6, text(approval, "TIME"));
        reply.put(312, 20, text(approval, "OWNER"));
        reply.put(332, 14, text(terminal, "MX_NM"));
    }

    private static void bankError(VanStandIn.Telegram reply, String code, String message) {
        reply.put(54, 3, code);
        reply.put(8, 32, message);
        reply.put(134, 13, String.format("%013d", number(reply.text(134, 13))));
    }

    static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02X", b & 0xFF));
        return hex.toString();
    }
}
