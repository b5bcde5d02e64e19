/*
 * Runs the app once under Robolectric and records what it shows. A requested user is signed in and
 * the first-run flag is cleared before MainActivity is built, so its setup already sees both. The
 * chosen tab is then selected and the main looper advanced while real time passes. Only after that
 * is the window laid out, walked for texts by collectTexts and drawn.
 */
package com.veldador.kirin;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.StandInServer;

/**
 * The start command (README): starts the stand-in server, boots App and MainActivity under
 * Robolectric, lets the start-up calls finish, prints the texts the screen shows and writes a PNG
 * of the window. Options: -Dtab=0|1|2 (the tab to show), -Duser=PHONE (sign in a test user first).
 * Not a test: surefire runs it only when named, `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        String phone = System.getProperty("user", "");
        if (!phone.isEmpty()) {
            // addUser's result goes straight to Screens.signIn, and the name is built from the
            // phone: for example, -Duser=123 gives the name user123.
            Screens.signIn(StandInServer.INSTANCE.getState().addUser(phone, "secret1", "user" + phone));
        }
        // Written before the activity is built so that its setup reads false for is_first.
        RuntimeEnvironment.getApplication().getSharedPreferences("kirin", 0).edit().putBoolean("is_first", false).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findCachedView(R.id.tab_bar);
        tabs.selectTab(tabs.getTabAt(Integer.getInteger("tab", 0)));
        // Thirty rounds of 100 ms idling plus a 50 ms real sleep advance the looper by 3 s and
        // wait about 1.5 s of real time, so work on other threads can post its results before the
        // screen is read.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly the 1080 by 1920 bitmap size so the drawing fills the
        // PNG.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen texts:" + texts);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to " + png);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
