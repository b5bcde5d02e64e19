// R8 name of kotlin.NoWhenBranchMatchedException.
package x;

import kotlin.NoWhenBranchMatchedException;

public class d extends NoWhenBranchMatchedException {
    public d() {
    }
}
