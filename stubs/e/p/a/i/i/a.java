// R8 name of com.yanzhenjie.permission.runtime.option.RuntimeOption, as the code holds it before it
// casts it to the Runtime (e.p.a.i.h).
package e.p.a.i.i;

public interface a {
}
