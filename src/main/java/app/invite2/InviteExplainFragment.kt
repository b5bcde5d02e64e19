/*
 * Fragment that explains an invite using an InviteInfo passed in its arguments under the key
 * "info". onCreateView only inflates the layout. onViewCreated reads the arguments, sets the
 * title, and appends one row per invite task (title and reward) to ine_task and one numbered row
 * per rule to ine_layout.
 */
package app.invite2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.veldador.kirin.R
import com.veldador.kirin.service.model.InviteInfo
import ui.base.BaseFragment2

class InviteExplainFragment : BaseFragment2() {
    /**
     * Assigned in onViewCreated, so reading it before then throws.
     */
    private lateinit var inviteInfo: InviteInfo

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_invite_explain, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the arguments are missing, or if "info" is absent or not an InviteInfo.
        inviteInfo = requireArguments().getSerializable("info") as InviteInfo
        requireView().findViewById<TextView>(R.id.ine_title).text = inviteInfo.invite_task_title
        inviteInfo.inviteTasks.forEach {
            // The row is inflated with no parent, so it gets the container's default layout params
            // when it is added.
            LayoutInflater.from(requireContext()).inflate(R.layout.view_invite_task, null)
                .apply {
                    findViewById<TextView>(R.id.ine_new_auth_title).text = it.title
                    findViewById<TextView>(R.id.ine_new_auth).text = it.reword
                }.apply {
                    // Rows are appended in list order after any children already in ine_task.
                    requireView().findViewById<LinearLayout>(R.id.ine_task).addView(this)
                }
        }
        // Rules are numbered starting at 1
        inviteInfo.inviteRules.forEachIndexed { index, s ->
            LayoutInflater.from(requireContext()).inflate(R.layout.view_invite_rule, null)
                .apply { setPadding(0, 40, 0, 0) }
                .apply { findViewById<TextView>(R.id.vit_point).text = "${index + 1}" }
                .apply { findViewById<TextView>(R.id.vit_content).text = s }
                .apply { requireView().findViewById<LinearLayout>(R.id.ine_layout).addView(this) }
        }
    }

}
