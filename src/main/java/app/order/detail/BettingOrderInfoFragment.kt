/*
 * Loads and shows the details of one betting order passed in the fragment's arguments. Once the
 * activity exists, it shows loading over the status container and starts a view-model coroutine
 * that fetches the order info from EventApi. A response that is not successful is thrown as an
 * ApiException, so the outcome is a Result that is passed through x.f.of and handed to the view
 * model's mutableResult. onViewCreated colours the status bar, makes the back button finish the
 * activity, and registers an OrderObserver on the view model's result.
 */
package app.order.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.veldador.kirin.App
import com.veldador.kirin.R
import com.veldador.kirin.service.model.BettingOrder
import app.network.signing.ApiException
import app.remote.api.EventApi
import app.remote.api.*
import android.widget.FrameLayout
import com.veldador.kirin.service.model.BettingOrderInfo
import app.ui.status.showLoading
import kotlinx.coroutines.launch
import ui.base.BaseFragment
import java.text.SimpleDateFormat
import java.util.Locale

class BettingOrderInfoFragment : BaseFragment() {
    val viewModel: OrderViewModel by viewModels()

    /**
     * Resolved on first use; requireArguments throws if no arguments were set, and the cast fails
     * if "order" is missing or not a BettingOrder.
     */
    val bettingOrder: BettingOrder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        requireArguments().getSerializable("order") as BettingOrder
    }

    companion object {
        @JvmField val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)

        private val minuteFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE)

        private val shortDateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE)

        /** The begin time of a match today, and of one on another day. */
        @JvmField val sameDayFormat = shortDateFormat

        @JvmField val otherDayFormat = minuteFormat
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView is safe here because onActivityCreated runs after onCreateView has returned
        // the view.
        loadingView().showLoading()
        val orderId = bettingOrder.orderId
        // Load the order details and publish the outcome as a Result
        viewModel.launch {
            // runCatching also catches the ApiException and any network error, so a failure
            // becomes a failed Result instead of ending the coroutine.
            val result = runCatching {
                val entity = viewModel.apiFactory.create(EventApi::class.java).getBettingOrderInfo(orderId)
                if (!entity.isSuccessful) {
                    throw ApiException(entity)
                }
                entity.data
            }
            // The cast only fixes the generic type and is not checked at runtime.
            @Suppress("UNCHECKED_CAST")
            viewModel.mutableResult.j(x.f.of(result) as x.f<BettingOrderInfo>)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = requireActivity().window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The `!!` throws if App.instance has not been set.
        window.statusBarColor = ContextCompat.getColor(App.instance!!, R.color.color_E74B55)

        view.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            requireActivity().finish()
        }
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        viewModel.result.observe(viewLifecycleOwner, OrderObserver<Any>(this))
    }

    /** The status container, over which loading and the error view show. */
    fun getStatusContainer(): FrameLayout = requireView().findViewById(R.id.status)

    fun loadingView(): FrameLayout = getStatusContainer()

    /**
     * Returns null before the view is created or after it is destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_betting_order_info, container, false)
    }
}
