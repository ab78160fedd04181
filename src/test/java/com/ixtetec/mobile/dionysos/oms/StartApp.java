package com.ixtetec.mobile.dionysos.oms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as its host runs it: Robolectric launches MainActivity with its real layout.
 * The ERP stand-in (stubs/) answers its requests. Prints the texts of the first screen (and of a
 * dialog over it) and saves target/start.png. With -Did=... -Dpwd=... it then logs in as a user
 * does and shows the menu screen the same way (target/menu.png), or, when the login is refused, the
 * alert that says why (target/login-dialog.png). A dialog over a screen is saved as NAME-dialog.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Did=oms -Dpwd=1234]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        App.erp();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(activity, "start");
        String id = System.getProperty("id");
        if (id == null) return;
        MainActivity main = App.logIn(id, System.getProperty("pwd", ""));
        App.waitFor("the menu screen or an alert", () -> shadowOf(main).peekNextStartedActivity() != null || App.alert() != null);
        if (shadowOf(main).peekNextStartedActivity() == null) { // refused: the alert's text and picture
            show(main, "login");
            return;
        }
        Activity menu = App.menu(main);
        App.waitFor("the menu list", () -> ((ListView) menu.findViewById(R.id.gvMenu)).getCount() > 0 || App.alert() != null);
        show(menu, "menu");
    }

    static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName());
        View screen = activity.getWindow().getDecorView();
        print(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
            save(dialog.getWindow().getDecorView(), new File("target/" + name + "-dialog.png"));
            System.out.println("== saved target/" + name + "-dialog.png");
        }
        save(screen, new File("target/" + name + ".png"));
        System.out.println("== saved target/" + name + ".png");
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? "field" : view.isClickable() ? "button" : "text";
            String hint = text.getHint() == null ? "" : " (" + text.getHint() + ")";
            if (text.length() > 0 || !hint.isEmpty()) System.out.println("[" + kind + "] " + text.getText() + hint);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }

    static void save(View view, File file) throws Exception {
        int width = view.getWidth() > 0 ? view.getWidth() : 480, height = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
