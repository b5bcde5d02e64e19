// R8 name of com.google.gson.Gson, with the calls the decompiled Java makes under R8 names
// (b, c = fromJson, g = toJson); hands on to the real Gson.
package e.g.b;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class k {
    public final Gson gson;

    public k(Gson gson) {
        this.gson = gson;
    }

    public k() {
        this(new Gson());
    }

    public <T> T b(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T c(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String g(Object value) {
        return gson.toJson(value);
    }
}
