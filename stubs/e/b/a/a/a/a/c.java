// R8 name of BRVAH's LoadMoreModule: an adapter that implements it gets a load-more module.
package e.b.a.a.a.a;

import com.chad.library.adapter.base.module.LoadMoreModule;

public interface c extends LoadMoreModule {
}
