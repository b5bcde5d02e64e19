/*
 * Handles one version-check result for AboutFragment. An f.a value is passed with m0() to s.L2.
 * Any other value is read as an Entity whose Version decides between opening UpdateDialog and
 * passing a fixed text to s.K2. Every path returns x.l.a.
 */
package app.about;

import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Version;

import ui.base.BaseActivity;
import app.update.dialog.UpdateDialog;
import v.u.s;

import x.f;
import x.r.b.l;
import x.r.c.k;

public final class VersionResultHandler extends k implements l<f<? extends Entity<? extends Version>>, x.l> {

    public final AboutFragment owner;

    @Override
    public final x.l e(f<? extends Entity<? extends Version>> obj) {
        Object value = ((f) obj).a_4;
        if (value instanceof f.a) {
            s.L2(this.owner.m0(), value, 0, 0, 6);
        } else {
            // A null data payload falls through with no dialog and no message.
            Version version = (Version) ((Entity) value).getData();
            if (version != null) {
                if (version.isNeedUpdate() == 1) {
                    String downloadUrl = version.getDownloadUrl();
                    // An update flag of 1 with a null or empty download URL shows nothing, because
                    // the dialog needs a link to open.
                    if (downloadUrl != null && downloadUrl.length() != 0) {
                        UpdateDialog.show((BaseActivity) this.owner.k0(), version);
                    }
                } else {
                    s.K2(this.owner.m0(), "已是最新版本", 0, 0, 6);
                }
            }
        }
        return x.l.a;
    }

    public VersionResultHandler(AboutFragment aboutFragment) {
        super(1);
        this.owner = aboutFragment;
    }
}
