// R8 name of com.bumptech.glide.request.RequestOptions: the options of one load (see e.d.a.r.a).
package e.d.a.r;

public class e_2 extends a<e_2> {
    public e_2() {
    }

    /** diskCacheStrategyOf(strategy) */
    public static e_2 C(e.d.a.n.u.k strategy) {
        e_2 options = new e_2();
        options.h(strategy);
        return options;
    }
}
