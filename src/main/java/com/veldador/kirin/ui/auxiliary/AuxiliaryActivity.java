package com.veldador.kirin.ui.auxiliary;

import android.content.Intent;
import android.os.Bundle;

import com.veldador.kirin.nav.TemplateActivity;

import ui.base.BaseActivity;

/**
 * Opened by a tap on a push notification: shows the pushed match (extra "matchId") on the match
 * screen in TemplateActivity, which reads it as argument "id", and closes itself.
 */
public final class AuxiliaryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String matchId = getIntent().getStringExtra("matchId");
        if (matchId != null) {
            Bundle args = new Bundle();
            args.putString("id", matchId);
            startActivity(new Intent(this, TemplateActivity.class)
                    .putExtra("fragment_clazz", "app.event.info.EventInfoFragment")
                    .putExtra("fragment_args", args));
        }
        finish();
    }
}
