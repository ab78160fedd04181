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
