/*
 * Click handler created for each bound row, holding the row's video and the fragment that hosts
 * the list; on click it passes the video's URL, together with the fragment, to a helper call.
 */
package app.event.video;

import android.view.View;

import com.veldador.kirin.service.model.Video;

import ui.base.BaseFragment;

import v.u.s;

public final class VideoClickListener implements View.OnClickListener {
    public final Video video;
    public final BaseFragment fragment;

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        s.f2(e.c.a.a.a.G(fragment, "fragment", fragment, null), video.getVideoUrl(), null, 2);
    }

    public VideoClickListener(Video video, BaseFragment fragment) {
        this.video = video;
        this.fragment = fragment;
    }
}
