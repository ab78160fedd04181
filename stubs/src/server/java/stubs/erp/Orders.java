/*
 * Part of the ERP stand-in (see ErpStandIn): customers, items and prices, and the orders that
 * the app saves, searches, reopens and deletes. Orders live in the data file's "orders" table,
 * in memory, each with its "lines".
 */
package stubs.erp;

import static stubs.erp.ErpStandIn.ok;
import static stubs.erp.ErpStandIn.record;
import static stubs.erp.ErpStandIn.text;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Orders {
    private final ErpStandIn erp;

    Orders(ErpStandIn erp) {
        this.erp = erp;
        erp.on("oms/searchSaleCust", this::searchSaleCust);
        erp.on("oms/searchItmCd", this::searchItmCd);
        erp.on("oms/itmPrice", this::itmPrice);
        erp.on("oms/searchFavItm", this::searchFavItm);
        erp.on("oms/searchPreItm", this::searchPreItm);
        erp.on("oms/da248t0e01_i01", this::save);
        erp.on("oms/da248t0e01_s01", this::open);
        erp.on("oms/da248t0e01_d01", this::delete);
        erp.on("oms/da248t0i01_s02", this::search);
    }

    static long number(Object value) {
        if (value == null) return 0;
        if (value instanceof Number) return Math.round(((Number) value).doubleValue());
        String text = value.toString().replace(",", "").trim();
        return text.isEmpty() ? 0 : Math.round(Double.parseDouble(text));
    }

    /** One page of the rows whose column contains the text. */
    static List<JSONObject> page(List<JSONObject> rows, String column, String text, Object page, int size) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) if (text(row, column).contains(text)) found.add(row);
        int from = (int) Math.min(found.size(), number(page) * size);
        return found.subList(from, Math.min(found.size(), from + size));
    }

    private List<Object> searchSaleCust(JSONObject header, JSONArray rows) {
        return List.of(ok(page(erp.table("customers", null, null), "CUST_NM", text(header, "CUST_NM"), header.get("PAGE"), 50)));
    }

    /** [0] the customer's business type, [1] a page of the items. */
    @SuppressWarnings("unchecked")
    private List<Object> searchItmCd(JSONObject header, JSONArray rows) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : page(erp.table("items", null, null), "ITM_NM", text(header, "ITM_NM"), header.get("PAGE"), 30)) {
            items.add(withPrices(item));
        }
        JSONObject biz = new JSONObject();
        List<JSONObject> customers = erp.table("customers", "CUST_CD", text(header, "CUST_CD"));
        biz.put("BIZ_ITM", customers.isEmpty() ? "" : text(customers.get(0), "BIZ_ITM"));
        return List.of(ok(List.of(biz)), ok(items));
    }

    /** The item with its unit prices: a bottle and a box (OBTIN_QTY bottles), before and with VAT. */
    @SuppressWarnings("unchecked")
    static JSONObject withPrices(JSONObject item) {
        JSONObject row = ErpStandIn.without(item);
        long bottle = number(item.get("BOTL_UTPRI"));
        long perBox = Math.max(1, number(item.get("OBTIN_QTY")));
        row.put("BOTL_VAT_UTPRI", bottle + bottle / 10);
        row.put("BOX_UTPRI", bottle * perBox);
        row.put("BOX_VAT_UTPRI", (bottle + bottle / 10) * perBox);
        return row;
    }

    /** Prices of the requested quantities; an item with no unit price is refused. */
    @SuppressWarnings("unchecked")
    private List<Object> itmPrice(JSONObject header, JSONArray rows) {
        List<JSONObject> items = erp.table("items", "ITM_CD", text(header, "ITM_CD"));
        if (items.isEmpty()) return List.of(record("2002", "등록되지 않은 품목입니다.", List.of()));
        JSONObject item = withPrices(items.get(0));
        long bottle = number(item.get("BOTL_UTPRI"));
        if (bottle <= 0) return List.of(record("2001", "단가가 등록되지 않은 품목입니다.", List.of()));
        long boxes = number(header.get("BOX_QTY")), bottles = number(header.get("BOTL_QTY"));
        long perBox = Math.max(1, number(item.get("OBTIN_QTY")));
        long supply = (boxes * perBox + bottles) * bottle;
        long vat = supply / 10;
        long purchase = number(item.get("PRCH_BOTL_UTPRI"));
        double margin = Math.round((bottle - purchase) * 1000.0 / bottle) / 10.0;
        long emptyBottles = (boxes * perBox + bottles) * number(item.get("EMPTY_BOT_GRNT_AMT"));
        long crates = boxes * number(item.get("VES_GRNT_AMT"));

        JSONObject price = new JSONObject();
        price.put("TEMP_PRICE", item.get("BOX_UTPRI") + "@" + item.get("BOX_VAT_UTPRI") + "@" + bottle + "@"
                + item.get("BOTL_VAT_UTPRI") + "@" + supply + "@" + vat + "@" + (supply + vat) + "@" + margin);
        price.put("PRCH_BOX_UTPRI", purchase * perBox);
        price.put("PRCH_BOTL_UTPRI", purchase);
        price.put("BOX_QTY", boxes);
        price.put("BOTL_QTY", bottles);
        price.put("EMPTY_BOT_GRNT_AMT", emptyBottles);
        price.put("VES_GRNT_AMT", crates);
        price.put("GRNT_AMT", emptyBottles + crates);
        return List.of(ok(List.of(price)));
    }

    /** The customer's favourite items, as order lines with no quantity. */
    @SuppressWarnings("unchecked")
    private List<Object> searchFavItm(JSONObject header, JSONArray rows) {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject favourite : erp.table("favourites", "CUST_CD", text(header, "CUST_CD"))) {
            for (JSONObject item : erp.table("items", "ITM_CD", text(favourite, "ITM_CD"))) {
                JSONObject line = withPrices(item);
                line.put("SAL_TYP", "10");
                line.put("BOX_QTY", 0);
                line.put("BOTL_QTY", 0);
                lines.add(line);
            }
        }
        return List.of(ok(lines));
    }

    /** The lines of the customer's latest order, as new lines. */
    @SuppressWarnings("unchecked")
    private List<Object> searchPreItm(JSONObject header, JSONArray rows) {
        JSONObject latest = null;
        for (JSONObject order : erp.table("orders", "CUST_CD", text(header, "CUST_CD"))) {
            if (latest == null || (text(order, "ORD_DT") + text(order, "ORD_NO")).compareTo(text(latest, "ORD_DT") + text(latest, "ORD_NO")) > 0)
                latest = order;
        }
        List<JSONObject> lines = new ArrayList<>();
        if (latest != null) {
            for (Object line : (JSONArray) latest.get("lines")) lines.add(ErpStandIn.without((JSONObject) line, "ORD_SEQ_NO", "DUE_REQ_DT"));
        }
        return List.of(ok(lines));
    }

    private JSONObject find(JSONObject header) {
        for (JSONObject order : erp.table("orders", "ORD_NO", text(header, "ORD_NO"))) {
            if (text(order, "ORD_DT").equals(text(header, "ORD_DT"))) return order;
        }
        return null;
    }

    /** Why the user may not change the order, or null. */
    private static String refusal(JSONObject order, JSONObject header) {
        if (order == null) return "주문을 찾을 수 없습니다.";
        if (!text(order, "STATE").equals("0")) return "확정 및 출고된 주문입니다.";
        if (!text(order, "INS_USER_ID").equals(text(header, "gv_userId"))) return "다른 사용자가 작성한 주문입니다.";
        return null;
    }

    /** The order's master row as the app reads it, with names and its state. */
    @SuppressWarnings("unchecked")
    private JSONObject master(JSONObject order) {
        JSONObject master = ErpStandIn.without(order, "lines");
        List<JSONObject> customers = erp.table("customers", "CUST_CD", text(order, "CUST_CD"));
        if (!customers.isEmpty()) {
            master.put("CUST_NM", text(customers.get(0), "CUST_NM"));
            master.put("BIZ_ITM", text(customers.get(0), "BIZ_ITM"));
        }
        List<JSONObject> staff = erp.table("salesStaff", "SAL_CHRG_CD", text(order, "SAL_CHRG_CD"));
        master.put("SAL_CHRG_NM", staff.isEmpty() ? "" : text(staff.get(0), "SAL_CHRG_NM"));
        return master;
    }

    @SuppressWarnings("unchecked")
    private List<JSONObject> lines(JSONObject order) {
        return new ArrayList<>((JSONArray) order.get("lines"));
    }

    /** Saves the master and the lines marked I, U and D; a new order gets the next number of its date. */
    @SuppressWarnings("unchecked")
    private List<Object> save(JSONObject header, JSONArray rows) {
        JSONObject order;
        if (text(header, "ORD_NO").isEmpty()) {
            if (erp.table("customers", "CUST_CD", text(header, "CUST_CD")).isEmpty())
                return List.of(record("3001", "거래처를 찾을 수 없습니다.", List.of()));
            int last = 0;
            for (JSONObject other : erp.table("orders", "ORD_DT", text(header, "ORD_DT"))) last = Math.max(last, (int) number(other.get("ORD_NO")));
            order = new JSONObject();
            order.put("NODE_CODE", text(header, "NODE_CODE"));
            order.put("ORD_DT", text(header, "ORD_DT"));
            order.put("ORD_NO", String.format("%04d", last + 1));
            order.put("CUST_CD", text(header, "CUST_CD"));
            order.put("INS_USER_ID", text(header, "gv_userId"));
            order.put("STATE", "0");
            order.put("lines", new JSONArray());
            ((JSONArray) erp.data.get("orders")).add(order);
        } else {
            order = find(header);
            String refusal = refusal(order, header);
            if (refusal != null) return List.of(record("3002", refusal, List.of()));
        }
        order.put("DUE_REQ_DT", text(header, "DUE_REQ_DT"));
        order.put("SAL_CHRG_CD", text(header, "SAL_CHRG_CD"));
        order.put("ORDEMP_MOBLPHON_NO", text(header, "PHONE_NO"));
        order.put("DESCR", text(header, "DESCR"));

        JSONArray lines = (JSONArray) order.get("lines");
        int seq = 0;
        for (Object line : lines) seq = Math.max(seq, (int) number(((JSONObject) line).get("ORD_SEQ_NO")));
        for (Object row : rows) {
            JSONObject line = ErpStandIn.without((JSONObject) row, "ID", "PDA_NO");
            String id = text((JSONObject) row, "ID");
            if (!id.equals("I")) lines.removeIf(old -> text((JSONObject) old, "ORD_SEQ_NO").equals(text(line, "ORD_SEQ_NO")));
            if (id.equals("I")) line.put("ORD_SEQ_NO", String.valueOf(++seq));
            if (!id.equals("D")) lines.add(line);
        }
        for (Object line : lines) ((JSONObject) line).put("DUE_REQ_DT", text(header, "DUE_REQ_DT"));

        JSONObject number = new JSONObject();
        number.put("SER_NO", text(order, "ORD_NO"));
        return List.of(ok(List.of()), ok(List.of(number)), ok(List.of()), ok(List.of()), ok(List.of(master(order))), ok(lines(order)));
    }

    /** [0] the order's master, [1] its lines. */
    private List<Object> open(JSONObject header, JSONArray rows) {
        JSONObject order = find(header);
        if (order == null) return List.of(record("3003", "주문을 찾을 수 없습니다.", List.of()));
        return List.of(ok(List.of(master(order))), ok(lines(order)));
    }

    private List<Object> delete(JSONObject header, JSONArray rows) {
        JSONObject order = find(header);
        String refusal = refusal(order, header);
        if (refusal != null) return List.of(record("3004", refusal, List.of()), record("3004", refusal, List.of()));
        ((JSONArray) erp.data.get("orders")).remove(order);
        return List.of(ok(List.of()), ok(List.of()));
    }

    /** The node's orders dated ORD_SDT..ORD_EDT, with their totals; EDITABLE for the staff's own. */
    @SuppressWarnings("unchecked")
    private List<Object> search(JSONObject header, JSONArray rows) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : erp.table("orders", "NODE_CODE", text(header, "NODE_CODE"))) {
            String date = text(order, "ORD_DT");
            if (date.compareTo(text(header, "ORD_SDT")) < 0 || date.compareTo(text(header, "ORD_EDT")) > 0) continue;
            JSONObject row = master(order);
            long boxes = 0, bottles = 0, total = 0;
            for (JSONObject line : lines(order)) {
                boxes += number(line.get("BOX_QTY"));
                bottles += number(line.get("BOTL_QTY"));
                total += number(line.get("TOT_AMT"));
            }
            row.put("BOX_QTY", boxes);
            row.put("BOTL_QTY", bottles);
            row.put("TOT_AMT", total);
            row.put("INS_USER_NAME", text(row, "SAL_CHRG_NM"));
            row.put("EDITABLE", text(order, "SAL_CHRG_CD").equals(text(header, "SAL_CHRG_CD")) ? "1" : "0");
            found.add(row);
        }
        found.sort((a, b) -> (text(a, "ORD_DT") + text(a, "ORD_NO")).compareTo(text(b, "ORD_DT") + text(b, "ORD_NO")));
        return List.of(ok(found));
    }
}
