/*
 * Part of the ERP stand-in (see ErpStandIn): lent items (empty crates, kegs, fridges) and the
 * returns (회수지시) that bring them back. A return is kept per date and customer in the data file's
 * "returns" table, in memory, with its "lines"; what a customer still has out is what "lends" gave
 * them less what their returns take back.
 */
package stubs.erp;

import static stubs.erp.ErpStandIn.ok;
import static stubs.erp.ErpStandIn.record;
import static stubs.erp.ErpStandIn.text;
import static stubs.erp.Orders.number;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Returns {
    private final ErpStandIn erp;

    Returns(ErpStandIn erp) {
        this.erp = erp;
        erp.on("oms/searchLendItmCd", this::searchLendItmCd);
        erp.on("oms/searchAutoLendItm", this::searchAutoLendItm);
        erp.on("oms/da477t5e01_s02", this::open);
        erp.on("oms/da477t5e01_i02", this::save);
        erp.on("oms/da477t5e01_d01", this::delete);
        erp.on("oms/da477t5i01_s02", this::search);
    }

    /** How many of the item the customer still has: lent less returned. */
    private long outstanding(String customer, String item) {
        long qty = 0;
        for (JSONObject lend : erp.table("lends", "CUST_CD", customer)) {
            if (text(lend, "LEND_ITM_CD").equals(item)) qty += number(lend.get("QTY"));
        }
        for (JSONObject ret : erp.table("returns", "CUST_CD", customer)) {
            for (JSONObject line : lines(ret)) if (text(line, "LEND_ITM_CD").equals(item)) qty -= number(line.get("QTY"));
        }
        return qty;
    }

    @SuppressWarnings("unchecked")
    private List<Object> searchLendItmCd(JSONObject header, JSONArray rows) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : Orders.page(erp.table("lendItems", null, null), "LEND_ITM_NM", text(header, "LEND_ITM_NM"), header.get("PAGE"), 30)) {
            JSONObject row = ErpStandIn.without(item);
            row.put("INV_QTY", outstanding(text(header, "CUST_CD"), text(item, "LEND_ITM_CD")));
            items.add(row);
        }
        return List.of(ok(items));
    }

    /** A return line as the app reads it: the item's names and units, the customer and staff names. */
    @SuppressWarnings("unchecked")
    private JSONObject line(JSONObject ret, JSONObject line, String saved) {
        JSONObject row = new JSONObject();
        for (JSONObject item : erp.table("lendItems", "LEND_ITM_CD", text(line, "LEND_ITM_CD"))) row.putAll(item);
        row.put("NODE_CODE", text(ret, "NODE_CODE"));
        row.put("DT", text(ret, "DT"));
        row.put("CUST_CD", text(ret, "CUST_CD"));
        for (JSONObject customer : erp.table("customers", "CUST_CD", text(ret, "CUST_CD"))) row.put("CUST_NM", text(customer, "CUST_NM"));
        row.put("SAL_CHRG_CD", text(ret, "SAL_CHRG_CD"));
        for (JSONObject staff : erp.table("salesStaff", "SAL_CHRG_CD", text(ret, "SAL_CHRG_CD"))) row.put("SAL_CHRG_NM", text(staff, "SAL_CHRG_NM"));
        row.put("INS_USER_ID", text(ret, "INS_USER_ID"));
        row.put("DESCR", text(ret, "DESCR"));
        row.put("QTY", number(line.get("QTY")));
        row.put("COMMIT_YN", text(line, "COMMIT_YN").equals("Y") ? "Y" : "N");
        row.put("COMMIT_QTY", number(line.get("COMMIT_QTY")));
        row.put("SAVED", saved);
        return row;
    }

    /** The items the customer still has out, as new return lines of that quantity. */
    @SuppressWarnings("unchecked")
    private List<Object> searchAutoLendItm(JSONObject header, JSONArray rows) {
        JSONObject ret = new JSONObject();
        ret.put("NODE_CODE", text(header, "NODE_CODE"));
        ret.put("DT", text(header, "DT"));
        ret.put("CUST_CD", text(header, "CUST_CD"));
        ret.put("SAL_CHRG_CD", text(header, "SAL_CHRG_CD"));
        List<JSONObject> lines = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JSONObject lend : erp.table("lends", "CUST_CD", text(header, "CUST_CD"))) {
            String item = text(lend, "LEND_ITM_CD");
            long qty = outstanding(text(header, "CUST_CD"), item);
            if (seen.contains(item) || qty <= 0) continue;
            seen.add(item);
            JSONObject line = new JSONObject();
            line.put("LEND_ITM_CD", item);
            line.put("QTY", qty);
            lines.add(line(ret, line, "N"));
        }
        return List.of(ok(lines));
    }

    private JSONObject find(JSONObject header) {
        for (JSONObject ret : erp.table("returns", "CUST_CD", text(header, "CUST_CD"))) {
            if (text(ret, "DT").equals(text(header, "DT"))) return ret;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> lines(JSONObject ret) {
        return new ArrayList<>((JSONArray) ret.get("lines"));
    }

    private static boolean committed(JSONObject ret) {
        for (JSONObject line : lines(ret)) if (text(line, "COMMIT_YN").equals("Y")) return true;
        return false;
    }

    private List<JSONObject> saved(JSONObject ret) {
        List<JSONObject> rows = new ArrayList<>();
        if (ret != null) for (JSONObject line : lines(ret)) rows.add(line(ret, line, "Y"));
        return rows;
    }

    /** The return of the date and customer, one row a line (none when there is no return). */
    private List<Object> open(JSONObject header, JSONArray rows) {
        return List.of(ok(saved(find(header))));
    }

    /**
     * Saves the lines marked I, U and D by item. [0] the return, [1] its lines (an item already on
     * it is refused, as the database's unique key refuses it), [2] the lines as saved.
     */
    @SuppressWarnings("unchecked")
    private List<Object> save(JSONObject header, JSONArray rows) {
        JSONObject ret = find(header);
        if (ret != null && committed(ret)) return List.of(record("4001", "확정된 지시서는 수정할 수 없습니다.", List.of()), ok(List.of()), ok(List.of()));
        List<String> items = new ArrayList<>();
        if (ret != null) for (JSONObject line : lines(ret)) items.add(text(line, "LEND_ITM_CD"));
        for (Object row : rows) {
            JSONObject line = (JSONObject) row;
            if (text(line, "ID").equals("I") && items.contains(text(line, "LEND_ITM_CD")))
                return List.of(ok(List.of()), record("9999", "ORA-00001: 무결성 제약 조건에 위배됩니다 (" + text(line, "LEND_ITM_CD") + ")", List.of()), ok(List.of()));
        }
        if (ret == null) {
            ret = new JSONObject();
            ret.put("NODE_CODE", text(header, "NODE_CODE"));
            ret.put("DT", text(header, "DT"));
            ret.put("CUST_CD", text(header, "CUST_CD"));
            ret.put("INS_USER_ID", text(header, "gv_userId"));
            ret.put("SAL_CHRG_CD", rows.isEmpty() ? "" : text((JSONObject) rows.get(0), "SAL_CHRG_CD"));
            ret.put("lines", new JSONArray());
            ((JSONArray) erp.data.get("returns")).add(ret);
        }
        ret.put("DESCR", text(header, "DESCR"));
        JSONArray lines = (JSONArray) ret.get("lines");
        for (Object row : rows) {
            JSONObject sent = (JSONObject) row;
            String item = text(sent, "LEND_ITM_CD");
            lines.removeIf(old -> text((JSONObject) old, "LEND_ITM_CD").equals(item));
            if (text(sent, "ID").equals("D")) continue;
            JSONObject line = new JSONObject();
            line.put("LEND_ITM_CD", item);
            line.put("QTY", number(sent.get("QTY")));
            line.put("COMMIT_YN", "N");
            line.put("COMMIT_QTY", 0);
            lines.add(line);
        }
        if (lines.isEmpty()) ((JSONArray) erp.data.get("returns")).remove(ret);
        return List.of(ok(List.of()), ok(List.of()), ok(saved(ret)));
    }

    private List<Object> delete(JSONObject header, JSONArray rows) {
        JSONObject ret = find(header);
        String refusal = ret == null ? "지시서를 찾을 수 없습니다." : committed(ret) ? "확정된 지시서는 삭제할 수 없습니다." : null;
        if (refusal != null) return List.of(record("4002", refusal, List.of()), record("4002", refusal, List.of()));
        ((JSONArray) erp.data.get("returns")).remove(ret);
        return List.of(ok(List.of()), ok(List.of()));
    }

    /** The node's returns dated SDT..EDT, one row each; EDITABLE for the staff's own. */
    @SuppressWarnings("unchecked")
    private List<Object> search(JSONObject header, JSONArray rows) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject ret : erp.table("returns", "NODE_CODE", text(header, "NODE_CODE"))) {
            String date = text(ret, "DT");
            if (date.compareTo(text(header, "SDT")) < 0 || date.compareTo(text(header, "EDT")) > 0) continue;
            List<JSONObject> lines = saved(ret);
            JSONObject row = ErpStandIn.without(lines.get(0), "LEND_ITM_CD", "QTY", "COMMIT_QTY", "SAVED");
            row.put("LEND_ITM_NM", text(lines.get(0), "LEND_ITM_NM") + (lines.size() > 1 ? " 외 " + (lines.size() - 1) + "건" : ""));
            row.put("ITM_COUNT", lines.size());
            row.put("COMMIT_YN", committed(ret) ? "Y" : "N");
            row.put("EDITABLE", text(ret, "SAL_CHRG_CD").equals(text(header, "SAL_CHRG_CD")) ? "1" : "0");
            found.add(row);
        }
        found.sort((a, b) -> (text(a, "DT") + text(a, "CUST_CD")).compareTo(text(b, "DT") + text(b, "CUST_CD")));
        return List.of(ok(found));
    }
}
