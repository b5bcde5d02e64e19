// R8 name of BRVAH's LoadMoreModule (the marker an adapter implements to get a load-more module).
package e.b.a.a.a.a;

import com.chad.library.adapter.base.module.LoadMoreModule;

public interface c extends LoadMoreModule {
}
