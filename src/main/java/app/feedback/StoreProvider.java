/*
 * Wraps another Function0: on each invoke it calls that function, casts the result to h0 and
 * returns its g(). FeedbackFragment passes it a FragmentProvider.
 */
package app.feedback;

import v.n.g0;
import v.n.h0;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class StoreProvider extends k implements Function0<g0> {

	public final Function0 provider;

	public StoreProvider(Function0 provider) {
		super(0);
		this.provider = provider;
	}

	@Override
	public g0 invoke() {
		g0 store = ((h0) provider.invoke()).g();
		return store;
	}
}
