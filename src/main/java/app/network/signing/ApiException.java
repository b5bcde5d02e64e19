/*
 * Unchecked exception that carries the server's Entity response and uses its message as the
 * exception message.
 */
package app.network.signing;

import com.veldador.kirin.service.model.Entity;

import kotlin.jvm.internal.Intrinsics;

public final class ApiException extends RuntimeException {

    public final Entity<Object> entity;

    @SuppressWarnings("unchecked")
    public ApiException(Entity<? extends Object> entity) {
        // getMsg runs before the null check, so a null entity fails here with a
        // NullPointerException.
        super(entity.getMsg());
        Intrinsics.checkNotNullParameter(entity, "entity");
        this.entity = (Entity<Object>) entity;
    }
}
