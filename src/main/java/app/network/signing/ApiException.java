package app.network.signing;

import com.veldador.kirin.service.model.Entity;

import x.r.c.j;

public final class ApiException extends RuntimeException {

    public final Entity<Object> entity;

    @SuppressWarnings("unchecked")
    public ApiException(Entity<? extends Object> entity) {
        super(entity.getMsg());
        j.e(entity, "entity");
        this.entity = (Entity<Object>) entity;
    }
}
