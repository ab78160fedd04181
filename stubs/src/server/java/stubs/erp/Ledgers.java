/*
 * Part of the ERP stand-in (see ErpStandIn): stock of a warehouse on a date, and a customer's
 * sales and slip ledgers. Stock is what the data's "stock" lots received less what the orders of
 * the staff working from that warehouse take out, oldest expiry first. A customer's sales are the
 * lines of its orders once confirmed (STATE other than "0") on their due date; its payments are the
 * data's "payments", which the payment jobs add to.
 */
package stubs.erp;

import static stubs.erp.ErpStandIn.ok;
import static stubs.erp.ErpStandIn.text;
import static stubs.erp.Orders.number;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Ledgers {
    private final ErpStandIn erp;

    Ledgers(ErpStandIn erp) {
        this.erp = erp;
        erp.on("oms/da422t0i01_s01", this::stock);
        erp.on("oms/da251t0i52_s01", this::salesLedger);
        erp.on("oms/da251t0i53_s01", this::slipLedger);
    }

    /** The warehouse's lots (one item or all) on DT, sorted by item and expiry. */
    @SuppressWarnings("unchecked")
    private List<Object> stock(JSONObject header, JSONArray rows) {
        String date = text(header, "DT"), warehouse = text(header, "WH_CD"), only = text(header, "ITM_CD");
        List<JSONObject> lots = new ArrayList<>();
        for (JSONObject lot : erp.table("stock", "WH_CD", warehouse)) {
            if (text(lot, "DT").compareTo(date) > 0 || (!only.isEmpty() && !text(lot, "ITM_CD").equals(only))) continue;
            JSONObject copy = ErpStandIn.without(lot);
            copy.put("REM", number(lot.get("QTY")));
            lots.add(copy);
        }
        lots.sort(Comparator.comparing((JSONObject lot) -> text(lot, "ITM_CD")).thenComparing(lot -> text(lot, "EXP_DT")));
        for (JSONObject order : erp.table("orders", null, null)) {
            if (text(order, "DUE_REQ_DT").compareTo(date) > 0 || !warehouse.equals(staffWarehouse(text(order, "SAL_CHRG_CD")))) continue;
            for (Object object : (JSONArray) order.get("lines")) {
                JSONObject line = (JSONObject) object;
                long out = number(line.get("BOX_QTY")) * Math.max(1, number(line.get("OBTIN_QTY"))) + number(line.get("BOTL_QTY"));
                for (JSONObject lot : lots) {
                    if (out == 0) break;
                    if (!text(lot, "ITM_CD").equals(text(line, "ITM_CD"))) continue;
                    long taken = Math.min(out, number(lot.get("REM")));
                    lot.put("REM", number(lot.get("REM")) - taken);
                    out -= taken;
                }
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject lot : lots) {
            List<JSONObject> items = erp.table("items", "ITM_CD", text(lot, "ITM_CD"));
            JSONObject row = items.isEmpty() ? new JSONObject() : ErpStandIn.without(items.get(0));
            long left = number(lot.get("REM")), perBox = Math.max(1, number(row.get("OBTIN_QTY")));
            row.put("ITM_CD", text(lot, "ITM_CD"));
            row.put("EXP_DT", text(lot, "EXP_DT"));
            row.put("OBTIN_QTY", String.valueOf(perBox));
            row.put("REM_BOX_QTY", String.valueOf(left / perBox));
            row.put("REM_BOTL_QTY", String.valueOf(left % perBox));
            row.put("REM_QTY", String.valueOf(left));
            found.add(row);
        }
        return List.of(ok(found));
    }

    private String staffWarehouse(String salesStaff) {
        List<JSONObject> staff = erp.table("salesStaff", "SAL_CHRG_CD", salesStaff);
        return staff.isEmpty() ? "" : text(staff.get(0), "WK_WH_CD");
    }

    /** A ledger entry: a confirmed order's line (or the whole order, for slips) or a payment. */
    @SuppressWarnings("unchecked")
    private List<JSONObject> entries(String customer, boolean slips) {
        List<JSONObject> entries = new ArrayList<>();
        for (JSONObject order : erp.table("orders", "CUST_CD", customer)) {
            if (text(order, "STATE").equals("0")) continue;
            JSONObject slip = entry(text(order, "DUE_REQ_DT"), "0");
            for (Object object : (JSONArray) order.get("lines")) {
                JSONObject line = (JSONObject) object;
                JSONObject sale = entry(text(order, "DUE_REQ_DT"), "0");
                for (String column : new String[] {"ITM_CD", "ITM_NM", "STND", "SAL_TYP"}) sale.put(column, text(line, column));
                sale.put("SAL_TYP_NM", text(line, "SAL_TYP").equals("83") ? "무상" : "유상");
                long grnt = number(line.get("GRNT_AMT")), crates = number(line.get("VES_GRNT_AMT"));
                sale.put("VES_FG00", grnt - crates);
                sale.put("VES_FG10", crates);
                for (String column : new String[] {"BOX_QTY", "BOTL_QTY", "BOX_UTPRI", "BOTL_UTPRI", "SUPP_AMT", "VAT_AMT", "SUM_AMT", "GRNT_AMT", "TOT_AMT"}) {
                    sale.put(column, number(line.get(column)));
                    slip.put(column, number(slip.get(column)) + number(line.get(column)));
                }
                if (!slips) entries.add(sale);
            }
            if (slips) entries.add(slip);
        }
        for (JSONObject payment : erp.table("payments", "CUST_CD", customer)) {
            JSONObject entry = entry(text(payment, "PAY_DT"), "1");
            entry.put("ITM_CD", "");
            entry.put("ITM_NM", "[]");
            entry.put("SAL_TYP_NM", "입금");
            long amount = number(payment.get("PAY_AMT"));
            String type = text(payment, "PAY_TYP");
            entry.put(type.equals("CASH") ? "CASH_AMT" : type.equals("CARD") ? "CARD_AMT" : type.equals("RETRV") ? "VES_AMT"
                    : type.equals("ACCOUNT") ? "ACCOUNT_AMT" : "ETC_AMT", amount);
            if (type.equals("RETRV")) entry.put("RETRV_AMT", amount);
            entry.put("PAY_AMT", amount);
            entries.add(entry);
        }
        entries.sort(Comparator.comparing((JSONObject entry) -> text(entry, "SAL_DT")).thenComparing(entry -> text(entry, "GUBN")));
        return entries;
    }

    @SuppressWarnings("unchecked")
    private static JSONObject entry(String date, String kind) {
        JSONObject entry = new JSONObject();
        entry.put("GUBN", kind);
        entry.put("SAL_DT", date);
        entry.put("SAL_DT_MONTH", date.length() >= 6 ? date.substring(0, 6) : date);
        return entry;
    }

    /** Row 0 the balance carried into SDT, then the entries of SDT..EDT with the running balance. */
    @SuppressWarnings("unchecked")
    private List<Object> ledger(JSONObject header, boolean slips) {
        String customer = text(header, "CUST_CD"), from = text(header, "SDT"), to = text(header, "EDT");
        long balance = 0;
        for (JSONObject opening : erp.table("balances", "CUST_CD", customer)) balance += number(opening.get("BAL_AMT"));
        List<JSONObject> rows = new ArrayList<>();
        JSONObject carried = entry(from, "");
        carried.put("ITM_CD", "");
        carried.put("ITM_NM", "");
        carried.put("SAL_TYP_NM", "이월");
        rows.add(carried);
        long opening = balance;
        for (JSONObject entry : entries(customer, slips)) {
            String date = text(entry, "SAL_DT");
            if (date.compareTo(to) > 0) break;
            balance += number(entry.get("TOT_AMT")) - number(entry.get("PAY_AMT"));
            if (date.compareTo(from) < 0) {
                opening = balance;
                continue;
            }
            entry.put("CUST_CD", customer);
            entry.put("BAL_AMT", balance);
            rows.add(entry);
        }
        carried.put("BAL_AMT", opening);
        return List.of(ok(rows));
    }

    private List<Object> salesLedger(JSONObject header, JSONArray rows) {
        return ledger(header, false);
    }

    private List<Object> slipLedger(JSONObject header, JSONArray rows) {
        return ledger(header, true);
    }
}
