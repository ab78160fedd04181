/*
 * Exercises BonaJsonManager on a canned reply with three rows. It covers reading the rows out,
 * sorting them in place by text and by number in both directions, and the zero defaults for a
 * missing field and after clear.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import static org.junit.Assert.assertEquals;

import org.json.simple.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BonaJsonManagerTest {
    static final String REPLY = "{\"response\":{\"ERR_CD\":\"0000\"},\"data-set\":{\"rows\":[{\"ITM_NM\":\"카스\",\"BOX_QTY\":\"12\"},"
            + "{\"ITM_NM\":\"참이슬\",\"BOX_QTY\":\"3\"},{\"ITM_NM\":\"처음처럼\",\"BOX_QTY\":\"100\"}]}}";

    /**
     * Lists one field across the rows in their current order, rendered as "[a, b, c]" for
     * comparison.
     */
    static String column(List<JSONObject> rows, String key) {
        List<Object> values = new ArrayList<>();
        for (JSONObject row : rows) values.add(row.get(key));
        return values.toString();
    }

    @Test
    public void bubbleSortsRunTheWayTheyAreAsked() throws Exception {
        BonaJsonManager json = new BonaJsonManager(REPLY);
        List<JSONObject> rows = new ArrayList<>();
        // Rewinds to the first row, then collects rows with getNextRow until hasNextRow reports no
        // more.
        json.goFirstRow();
        while (json.hasNextRow()) rows.add(json.getNextRow());
        json.bubbleSort(rows, "ITM_NM", true);
        assertEquals("[참이슬, 처음처럼, 카스]", column(rows, "ITM_NM"));
        json.bubbleSort(rows, "ITM_NM", false);
        assertEquals("[카스, 처음처럼, 참이슬]", column(rows, "ITM_NM"));
        // The numeric sort must give 3, 12, 100, whereas a text sort of the same values would give
        // 100, 12, 3.
        json.bubbleNumericSort(rows, "BOX_QTY", true);
        assertEquals("[3, 12, 100]", column(rows, "BOX_QTY"));
        json.bubbleNumericSort(rows, "BOX_QTY", false);
        assertEquals("[100, 12, 3]", column(rows, "BOX_QTY"));
    }

    @Test
    public void anAbsentNumberReadsZeroAndClearEmptiesAReply() {
        BonaJsonManager json = new BonaJsonManager(REPLY);
        // Row 0 has no GRNT_AMT field, and both numeric readers return 0 for it rather than
        // failing.
        json.setRowPosition(0);
        assertEquals(0L, (long) json.getRowAttributeToLong("GRNT_AMT"));
        assertEquals(0, json.getRowAttributeToInt("GRNT_AMT"));
        BonaJsonManager unread = new BonaJsonManager(REPLY);
        unread.clear();
        assertEquals(0, unread.getRowCount());
    }
}
