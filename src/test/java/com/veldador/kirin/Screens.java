package com.veldador.kirin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.network.signing.NetworkHolder;
import com.veldador.kirin.service.model.Token;
import okhttp3.mockwebserver.RecordedRequest;
import server.StandInServer;

/** What the screen tests share: the main looper, the stand-in server's answers, a signed-in user. */
public final class Screens {

    private Screens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper run (and the stand-in server answer) until condition holds (at most
     * ~20 s of looper time). The condition is read once a round, so it may take what it reads.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("waited for " + what, i < 400);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        waitFor("condition", condition);
    }

    /** Two seconds of the main looper, with the stand-in server answering meanwhile. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Signs uid in, as a finished sign-in leaves the token store. */
    public static void signIn(long uid) {
        NetworkHolder.getInstance(RuntimeEnvironment.getApplication()).getTokenStore()
                .saveToken(new Token(StandInServer.INSTANCE.getState().issueToken(uid), 1));
    }

    /** A new user of the stand-in server, named name, signed in. */
    public static long signInNewUser(String name) {
        long uid = StandInServer.INSTANCE.getState().addUser("139" + System.nanoTime() % 100000000L, "secret1", name);
        signIn(uid);
        return uid;
    }

    /** The requests the stand-in server received for path (without the /api/ prefix), oldest first. */
    public static List<RecordedRequest> requests(String path) {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest request : StandInServer.INSTANCE.getRequests()) {
            if (request.getRequestUrl() != null && request.getRequestUrl().encodedPath().equals("/api/" + path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** The text of the TextView with id under root; null when there is none. */
    public static String text(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    public static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
