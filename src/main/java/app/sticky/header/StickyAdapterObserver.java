package app.sticky.header;

import androidx.recyclerview.widget.RecyclerView;

public class StickyAdapterObserver extends RecyclerView.g
{
    public final StickyHeaderDecoration decoration;

    @Override
    public void a() {
        StickyHeaderDecoration.resetHeader(this.decoration);
    }

    @Override
    public void b(int positionStart, int itemCount) {
        StickyHeaderDecoration.resetHeader(this.decoration);
    }

    @Override
    public void c(int positionStart, int itemCount, Object payload) {

        this.b(positionStart, itemCount);
        StickyHeaderDecoration.resetHeader(this.decoration);
    }

    @Override
    public void d(int positionStart, int itemCount) {
        StickyHeaderDecoration.resetHeader(this.decoration);

    }

    @Override
    public void e(int fromPosition, int toPosition, int itemCount) {
        StickyHeaderDecoration.resetHeader(this.decoration);

    }

    @Override
    public void f(int positionStart, int itemCount) {
        StickyHeaderDecoration.resetHeader(this.decoration);

    }

    public StickyAdapterObserver(StickyHeaderDecoration decoration) {
        this.decoration = decoration;
    }
}
