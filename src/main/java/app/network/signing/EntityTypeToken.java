package app.network.signing;

import com.veldador.kirin.service.model.Entity;

public final class EntityTypeToken extends e.g.b.f0.a<Entity> {
}
