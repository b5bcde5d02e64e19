/*
 * Shows one message's title, time and content, and its toolbar navigation button is handled by
 * BackClickListener. The Message is read lazily from the "message" Serializable argument, so the
 * fragment must be created with that argument. onViewCreated fills the views after onCreateView
 * has inflated the layout.
 */
package app.message.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.veldador.kirin.R
import com.veldador.kirin.service.model.Message
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.base.BaseFragment2

class MessageInfoFragment : BaseFragment2() {
    /**
     * Read on first access in onViewCreated; missing arguments or a value that isn't a Message
     * throw there.
     */
    private val message: Message by lazy {
        requireArguments().getSerializable("message") as Message
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_message_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<MaterialToolbar>(R.id.toolbar)
            .setNavigationOnClickListener(BackClickListener(this))
        requireView().findViewById<TextView>(R.id.title).text =
            message.title
        // createTime is in seconds
        requireView().findViewById<TextView>(R.id.time).text =
            DATE_FORMAT.format(Date(message.createTime * 1000L))
        requireView().findViewById<TextView>(R.id.content).text =
            message.content
    }

    companion object {
        /**
         * Shared by all instances; it formats times as year-month-day and 24-hour clock with
         * seconds.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)
    }
}
