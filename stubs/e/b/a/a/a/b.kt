// R8 name of BRVAH's BaseQuickAdapter, with the members the decompiled code calls under R8 names:
// t = convert, v = context, w = loadMoreModule, c_3 = data, A = setList, s = addData,
// h = the item click listener (setOnItemClickListener).
package e.b.a.a.a

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class b<T, VH : BaseViewHolder>(layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {

    abstract fun t(holder: VH, item: T)

    override fun convert(holder: VH, item: T) = t(holder, item)

    fun v(): Context = context

    fun w(): e.b.a.a.a.a.a = e.b.a.a.a.a.a(loadMoreModule)

    val c_3: MutableList<T> get() = data

    fun A(list: Collection<T>?) = setList(list)

    fun s(list: Collection<T>) = addData(list)

    var h: e.b.a.a.a.c.a? = null
        set(value) {
            field = value
            setOnItemClickListener(value)
        }
}
