// R8 name of com.to.aboomy.pager2banner.Indicator (the replacement in stubs/com/to/aboomy).
package e.o.a.a;

import com.to.aboomy.pager2banner.Indicator;

public interface a extends Indicator {
}
