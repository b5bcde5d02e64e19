/*
 * Gson type for a raw Entity, which AuthInterceptor uses to parse any response body.
 */
package app.network.signing;

import com.google.gson.reflect.TypeToken;
import com.veldador.kirin.service.model.Entity;

public final class EntityTypeToken extends TypeToken<Entity> {
}
