// R8 name of com.shuyu.gsyvideoplayer.GSYVideoManager: g = releaseAllVideos, e = onPause,
// f = onResume, b = backFromWindowFull. Hands on to the replacement in stubs/com/shuyu.
package e.m.a;

import android.content.Context;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public final class c {
    private c() {
    }

    public static void g() {
        GSYVideoManager.releaseAllVideos();
    }

    public static void e() {
        GSYVideoManager.onPause();
    }

    public static void f(boolean seek) {
        GSYVideoManager.onResume(seek);
    }

    public static boolean b(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }
}
