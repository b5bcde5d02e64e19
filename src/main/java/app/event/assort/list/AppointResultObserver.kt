/*
 * Handles the result of an appointment request made from the event list. A failure or any server
 * message is shown as a toast. On success, the appointment status of the item at the fragment's
 * selected position is flipped, and only that row is redrawn.
 */
package app.event.assort.list

import com.veldador.kirin.service.model.Entity
import app.event.assort.list.cell.SupportCell as SupportEventCell
import app.util.ResultUtils

class AppointResultObserver(private val fragment: EventListFragment):
    (Result<Entity<*>>) -> Unit {

    override fun invoke(result: Result<Entity<*>>) {
        //- 异常反馈

        if (result.isFailure) {
            ResultUtils.toastFailure(fragment.requireContext(), result)
        }
        else {
            val success = result.getOrNull()!!
            if (!success.msg.isNullOrEmpty()){
                ResultUtils.toastMessage(fragment.requireContext(), success.msg)
            }

            val adapter = fragment.adapter

            val position = fragment.selectedPosition
            val cells = adapter.cells

            /// 切换预约状态并刷新该条目
            if (cells?.get(position) is SupportEventCell) {
                val event = (cells?.get(position) as SupportEventCell).event
                // Any status other than 0 becomes 0, so 0 turns into 1 and 1 turns into 0.
                event.appointStatus = if (event.appointStatus == 0) 1 else 0

                adapter.notifyItemRangeChanged(position, 1)
            }
        }
    }

}
