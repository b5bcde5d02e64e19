// R8 name of com.google.gson.GsonBuilder: a = create(), giving the Gson wrapper e.g.b.k.
package e.g.b;

import com.google.gson.GsonBuilder;

public final class l {
    public final GsonBuilder builder = new GsonBuilder();

    public k a() {
        return new k(builder.create());
    }
}
