package app.invite2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.WechatShare
import app.util.showFailure
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.veldador.kirin.R
import com.veldador.kirin.service.model.InviteInfo
import ui.base.BaseFragment2

/**
 * The invite page's first tab: the user's invite code and link from the InviteInfo passed under
 * "info", with "save poster" (through [permissionListener], which the pager sets to ask for
 * storage and save the invite view) and "share to WeChat".
 */
class InviteCodeFragment : BaseFragment2() {

    /** Asks for storage and then saves the poster; set by the pager that builds this page. */
    fun interface PermissionRequestListener {
        fun requestPermission()
    }

    @JvmField
    var permissionListener: PermissionRequestListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_invite_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = requireArguments().getSerializable("info") as InviteInfo
        view.findViewById<TextView>(R.id.title).text = info.user_invite_title
        view.findViewById<TextView>(R.id.content).text = info.user_invite_desc
        view.findViewById<TextView>(R.id.input_code).text = info.code
        view.findViewById<TextView>(R.id.link).text = info.url
        view.findViewById<TextView>(R.id.tips).text = listOf(info.invite_user_auth, info.invite_user_recharge)
            .filter { it.isNotEmpty() }.joinToString("\n")
        view.findViewById<View>(R.id.save).setOnClickListener { permissionListener?.requestPermission() }
        view.findViewById<View>(R.id.vc_share).setOnClickListener {
            try {
                WechatShare.shareWebpage(resources, info.url, info.user_invite_title, info.user_invite_desc,
                    SendMessageToWX.Req.WXSceneSession)
            } catch (e: Exception) {
                requireContext().showFailure(e)
            }
        }
    }
}
