/*
 * Part of the ERP stand-in (see ErpStandIn): what the payment screens ask the ERP, starting with
 * the terminal certificates registered for the company and the phone ("certificates").
 */
package stubs.erp;

import static stubs.erp.ErpStandIn.ok;
import static stubs.erp.ErpStandIn.text;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Bank {
    private final ErpStandIn erp;

    Bank(ErpStandIn erp) {
        this.erp = erp;
        erp.on("xms/da992t0_s01", this::certificates);
        erp.on("xms/da992t0_s02", this::phoneCheck);
        erp.on("oms/getPreBal", this::balance);
        erp.on("oms/da311t0e01_i02", this::slip);
    }

    /** What the customer owes: the opening balance, its confirmed orders, less its payments; B the deposits. */
    @SuppressWarnings("unchecked")
    private List<Object> balance(JSONObject header, JSONArray rows) {
        String customer = text(header, "CUST_CD");
        long balance = 0, deposits = 0;
        for (JSONObject opening : erp.table("balances", "CUST_CD", customer)) balance += Orders.number(opening.get("BAL_AMT"));
        for (JSONObject order : erp.table("orders", "CUST_CD", customer)) {
            if (text(order, "STATE").equals("0")) continue;
            for (Object line : (JSONArray) order.get("lines")) {
                balance += Orders.number(((JSONObject) line).get("TOT_AMT"));
                deposits += Orders.number(((JSONObject) line).get("GRNT_AMT"));
            }
        }
        for (JSONObject payment : erp.table("payments", "CUST_CD", customer)) balance -= Orders.number(payment.get("PAY_AMT"));
        JSONObject row = new JSONObject();
        row.put("PRE_BAL", balance);
        row.put("A_PRE_BAL", balance - deposits);
        row.put("B_PRE_BAL", deposits);
        return List.of(ok(List.of(row)));
    }

    /** Records a VAN payment as the customer's slip; record [1]'s header gives its SLIP_NO. */
    @SuppressWarnings("unchecked")
    private List<Object> slip(JSONObject header, JSONArray rows) {
        JSONArray payments = (JSONArray) erp.data.get("payments");
        String slipNo = text(header, "SLIP_DT") + String.format("%04d", payments.size() + 1);
        JSONObject payment = new JSONObject();
        payment.put("CUST_CD", text(header, "CUST_CD"));
        payment.put("PAY_DT", text(header, "SLIP_DT"));
        payment.put("PAY_TYP", "ACCOUNT");
        payment.put("PAY_AMT", Orders.number(header.get("CARD_TOT_AMT")));
        payment.put("SLIP_NO", slipNo);
        payment.put("BANK_PROC_NO", text(header, "BANK_PROC_NO"));
        payments.add(payment);
        JSONObject slip = new JSONObject();
        slip.put("ERR_CD", "0000");
        slip.put("ERR_MSG", "");
        slip.put("SLIP_NO", slipNo);
        return List.of(ok(List.of()), ErpStandIn.record(slip, List.of()));
    }

    /** The user's company's certificates registered for the phone. */
    private List<Object> certificates(JSONObject header, JSONArray rows) {
        List<JSONObject> found = new ArrayList<>();
        List<JSONObject> users = erp.table("users", "DB_UID", text(header, "gv_dbUid"));
        String client = users.isEmpty() ? "" : text(users.get(0), "CLIENT_CODE");
        for (JSONObject cert : erp.table("certificates", "CLIENT_CODE", client)) {
            if (text(cert, "MOBL_PHONE").equals(text(header, "MOBL_PHONE"))) found.add(ErpStandIn.without(cert, "MOBL_PHONE"));
        }
        return List.of(ok(found));
    }

    /** A row when the phone is registered for the terminal serial, none otherwise. */
    private List<Object> phoneCheck(JSONObject header, JSONArray rows) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject cert : erp.table("certificates", "TERM_SN", text(header, "SN"))) {
            if (text(cert, "MOBL_PHONE").equals(text(header, "MOBL_PHONE"))) found.add(ErpStandIn.without(cert, "MOBL_PHONE"));
        }
        return List.of(ok(found));
    }
}
