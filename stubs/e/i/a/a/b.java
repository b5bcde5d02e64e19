// Plain stand-in for the Walle channel reader (not served): the raw channel JSON written into an
// APK's signing block. Builds made here carry no such block, so there is none to read.
package e.i.a.a;

import java.io.File;

public final class b {
    private b() {
    }

    public static String a(File apk) {
        return null;
    }
}
