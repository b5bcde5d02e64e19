// R8 name of the Walle channel reader's ChannelInfo (channel name a, extra fields b): a plain
// stand-in, Walle is not served.
package e.i.a.a;

import java.util.Map;

public final class a {
    public final String a;
    public final Map<String, String> b;

    public a(String channel, Map<String, String> extraInfo) {
        this.a = channel;
        this.b = extraInfo;
    }
}
