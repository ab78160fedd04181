package com.ixtetec.mobile.dionysos.oms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Menu;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Menu;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.erp.ErpStandIn;
import stubs.van.VanStandIn;

/** Drives the app as its user does, against the ERP stand-in. */
final class App {
    private App() {
    }

    /** A new install: no local database yet (the app keeps it at a fixed path and in a singleton). */
    static void freshInstall() throws Exception {
        // The delete's result is ignored, since a missing file already means a fresh install.
        new File(Config.folderPath + Config.dbName).delete();
        // The static instance would otherwise survive into the next test in the same JVM and keep
        // the deleted database.
        Field instance = BonaLocalDBUtil.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A new install and the ERP stand-in, with the permissions the start asks for granted. */
    static ErpStandIn erp() throws Exception {
        freshInstall();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        ErpStandIn erp = ErpStandIn.start();
        // Every device and server used by the app is reset, so no state carries over between
        // tests.
        erp.reset();
        VanStandIn.start(29301, 29302, 29303).reset();
        jpos.StandInDevice.disconnectAll();
        jpos.POSPrinter.clearPrinted();
        return erp;
    }

    /** Runs the main thread, with the clock, until the condition holds (the app's threads run meanwhile). */
    static void waitFor(String what, BooleanSupplier condition) {
        // Allows at most 20 s of real time. Each round moves the main looper's clock on by 100 ms,
        // so app time runs far ahead of real time.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            try {
                // The real sleep gives the app's background threads time to run between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static AlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ProgressDialog extends AlertDialog, so it is excluded explicitly. Anything else, or a
        // dismissed alert, gives null.
        return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** Waits for an alert whose message holds the text. */
    static AlertDialog alertSaying(String text) {
        waitFor("an alert saying " + text, () -> alert() != null && message(alert()).contains(text));
        return alert();
    }

    /** Presses one of the alert's buttons (DialogInterface.BUTTON_...). */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs what the click posted to the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the alert's button that shows the label. */
    static void press(AlertDialog dialog, String label) {
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            // Only visible buttons count, because an alert keeps unused buttons but hides them.
            // The label must match exactly.
            if (dialog.getButton(button).getVisibility() == View.VISIBLE && dialog.getButton(button).getText().toString().equals(label)) {
                press(dialog, button);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static String message(AlertDialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // Gives "" when the alert has no message view.
        return message == null ? "" : message.getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Focus comes first, as it would for a user, so focus listeners see the field focused
        // before its text changes.
        field.requestFocus();
        field.setText(text);
    }

    /** Starts the app, agrees to the consent and logs in; returns the login screen. */
    static MainActivity logIn(String id, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The consent may not show on every start, so it is pressed only when present.
        AlertDialog consent = alert();
        if (consent != null) press(consent, AlertDialog.BUTTON_POSITIVE);
        type(main, R.id.edt_main_id, id);
        type(main, R.id.edt_main_pwd, password);
        main.findViewById(R.id.btnLogin).performClick();
        return main;
    }

    /** Lets 0.6 s pass on the clock: the screens drop a second tap within 0.5 s of the last. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A Bluetooth printer/reader paired with the phone, with Bluetooth on. */
    static BluetoothDevice pairedPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:19:01:52:10:01");
        shadowOf(device).setName("SPP-R210 printer");
        shadowOf(adapter).setBondedDevices(new java.util.HashSet<>(java.util.List.of(device)));
        return device;
    }

    /** Picks the paired printer in the device list dialog that the print opened. */
    static void choosePrinter() {
        // The latest dialog may still be another one, so this waits for the one that holds the
        // device list and is showing.
        waitFor("the device list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_cd_bluetooth) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ListView devices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_cd_bluetooth);
        // Exactly one entry: the device that pairedPrinter bonded.
        assertTrue(devices.getCount() == 1);
        tapRow(devices, 0);
    }

    /** Taps the entry of the menu's list that shows the name. */
    static void tap(Activity_Menu menu, String name) {
        settle();
        ListView list = menu.findViewById(R.id.gvMenu);
        // The menu fills in from the background, so the entry is awaited before the tap.
        waitFor(name + " in the menu", () -> {
            for (int i = 0; i < list.getCount(); i++) {
                if (((Entity_Menu) list.getItemAtPosition(i)).getMENU_NM().equals(name)) return true;
            }
            return false;
        });
        for (int i = 0; i < list.getCount(); i++) {
            if (((Entity_Menu) list.getItemAtPosition(i)).getMENU_NM().equals(name)) {
                // A freshly built row view serves as the clicked child; the id passed is the
                // position.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
    }

    /** Logs in as oms, opens the folder and the screen in it; returns the screen, started as the menu starts it. */
    static <T extends Activity> ActivityController<T> screen(Class<T> type, String folder, String name) {
        return screen("oms", "1234", type, folder, name);
    }

    static <T extends Activity> ActivityController<T> screen(String id, String password, Class<T> type, String folder, String name) {
        Activity_Menu menu = menu(id, password);
        tap(menu, folder);
        tap(menu, name);
        // Robolectric only records the started intent. The screen is built from it so it gets the
        // extras the menu put in.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().equals(type.getName()));
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // It runs above the menu, not as its task's root.
        shadowOf(screen.get()).setIsTaskRoot(false);
        return screen;
    }

    /** Logs in and opens the menu screen the login starts, once its menu is loaded. */
    static Activity_Menu menu(String id, String password) {
        return menu(logIn(id, password));
    }

    /** The menu screen that the login screen started, once its menu is loaded. */
    static Activity_Menu menu(MainActivity main) {
        // Peeking leaves the intent in place until it is taken just below.
        waitFor("the menu screen to start", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().endsWith("Activity_Menu"));
        Activity_Menu menu = Robolectric.buildActivity(Activity_Menu.class, intent).setup().get();
        shadowOf(menu).setIsTaskRoot(false); // it runs above the login screen
        // The wait ends when the business name is filled in or when any alert shows.
        waitFor("the menu", () -> ((TextView) menu.findViewById(R.id.tvBizNm)).length() > 0 || alert() != null);
        return menu;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        App.settle();
        activity.findViewById(id).performClick();
    }

    static void tapRow(ListView list, int position) {
        // Builds the row's view afresh and clicks it as the list would, with the position as the
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Types into the picker that the click opened and taps its first result. */
    static void pick(Activity activity, int opener, int field, int listId, String search) {
        click(activity, opener);
        // The picker is the dialog the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(search);
        ListView list = dialog.findViewById(listId);
        // Results arrive from the background after the search text changes.
        App.waitFor("results for " + search, () -> list.getAdapter() != null && list.getCount() > 0);
        tapRow(list, 0);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly, or null.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
