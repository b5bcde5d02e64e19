// R8 name of com.google.gson.reflect.TypeToken, with its type under the R8 field name b.
package e.g.b.f0;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public abstract class a<T> extends TypeToken<T> {
    public final Type b = getType();
}
