package com.ixtetec.mobile.dionysos.oms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Menu;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        App.erp();
    }

    @Test
    public void logInLoadsTheMenuFromTheServer() {
        Activity_Menu menu = App.menu("oms", "1234");
        assertEquals("한솔주류", ((TextView) menu.findViewById(R.id.tvBizNm)).getText().toString());
        assertEquals("oms", BonaLocalDBUtil.simpleSelectKey(menu, Config.KEY_USER_ID));
        assertEquals("S001", BonaLocalDBUtil.simpleSelectKey(menu, Config.KEY_SAL_CHRG_CD));
        assertEquals("3", BonaLocalDBUtil.simpleSelectKey(menu, Config.KEY_DB_VERSION));
        assertEquals("http://www.erp-portal.example/Main", menu.getGlobalVariable("dionysos_server"));
        App.waitFor("the top menu", () -> ((ListView) menu.findViewById(R.id.gvMenu)).getCount() == 5);
    }
}
