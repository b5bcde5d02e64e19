/*
 * Handles a pay-channel Result for MallFragment. Loading is hidden in both cases. On failure the
 * Result goes to s.L2. On success the fragment's channel list is refilled, the first active
 * channel is checked, and the pay mode dialog is shown with that list.
 */
package app.mall

import androidx.lifecycle.Observer
import app.ui.status.hideLoading
import com.veldador.kirin.service.model.Entity
import com.veldador.kirin.service.model.PayChannel
import ui.base.BaseActivity
import v.u.s

class PayChannelObserver<T>(val dialog: MallFragment) : Observer<T> {

    override fun onChanged(t: T) {
        // A null value is ignored; a value that is not a Result fails this cast.
        val result = t as Result<*>?
        if (result != null) {
            if (result.isFailure) {
                hideLoading(dialog.loadingContainer())
                s.L2(dialog.requireContext(), result, 0, 0, 6)
            } else {
                hideLoading(dialog.loadingContainer())
                val entity = result.getOrNull() as Entity<*>?
                dialog.channelList.clear()
                // Requires a successful value to be an Entity whose data is an ArrayList of
                // PayChannel; otherwise this line throws.
                dialog.channelList.addAll(entity!!.data as ArrayList<PayChannel>)
                // Only the first channel with active equal to 1 is checked. Example: actives 0, 1,
                // 1 check only index 1; if none is active, nothing is checked.
                for (i in 0 until dialog.channelList.size) {
                    if (dialog.channelList[i].active == 1) {
                        dialog.channelList[i].check = true
                        break
                    }
                }
                dialog.payModeDialog.show((dialog.requireActivity() as BaseActivity).supportFragmentManager, "pay_model")
                // The dialog gets the same list object as the fragment, not a copy.
                dialog.payModeDialog.channelList = dialog.channelList
            }
        }
    }
}
