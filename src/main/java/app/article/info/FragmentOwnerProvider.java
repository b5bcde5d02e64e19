/*
 * Returns the fragment it was built with; ArticleInfoFragment passes it to ViewModelStoreProvider
 * as the owner source.
 */
package app.article.info;

import androidx.fragment.app.Fragment;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class FragmentOwnerProvider extends k implements Function0<Fragment> {

    public final Fragment fragment;

    @Override
    public Fragment invoke() {
        return this.fragment;
    }

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
