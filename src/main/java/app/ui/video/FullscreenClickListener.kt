/*
 * Click listener that switches a cover video player to window fullscreen, then sets the fullscreen
 * player's title and cover and, for live streams, hides its time and seek controls.
 */
package app.ui.video

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isInvisible
import com.veldador.kirin.R
import com.veldador.kirin.widget.video.StandardCoverGSYVideoPlayer
import e.d.a.c

class FullscreenClickListener(
    val player: StandardCoverGSYVideoPlayer,
    val activity: Activity,
    val title: String,
    val coverUrl: String?,
    val isLive: Boolean
): View.OnClickListener {

    /**
     * The settings go on the player returned by startWindowFullscreen, and the cast throws if that
     * is another type. isInvisible keeps the hidden views' layout space, so the other controls
     * stay in place.
     */
    override fun onClick(v: View?) {

        (player.startWindowFullscreen(activity, true, true) as StandardCoverGSYVideoPlayer).apply {
            titleTextView.text = title
            findViewById<ImageView>(R.id.cover).let { c.f(it).q(coverUrl).c().H(it) }
            findViewById<TextView>(R.id.current).isInvisible = isLive
            findViewById<SeekBar>(R.id.progress).isInvisible = isLive
            findViewById<TextView>(R.id.total).isInvisible = isLive
            hideProgress = isLive
            if (isLive) findViewById<ProgressBar>(R.id.bottom_progressbar).progressDrawable = null
        }

    }

}
