package app.home.reset;

import v.n.g0;
import v.n.h0;

public final class ViewModelStoreProvider extends x.r.c.k implements x.r.b.a<g0> {

  public final x.r.b.a provider;

  @Override
  public g0 invoke() {
    // The provider's result must implement h0, or this cast throws ClassCastException.
    g0 viewModelStore = (g0) ((h0)this.provider.invoke()).g();

    return viewModelStore;
  }

  public ViewModelStoreProvider(x.r.b.a provider) {
    super(0);
    this.provider = provider;
  }
}
