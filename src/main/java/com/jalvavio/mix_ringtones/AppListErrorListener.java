package com.jalvavio.mix_ringtones;

import android.view.View;

class AppListErrorListener implements b.a.a.s.a_2 {
    final MainActivity activity;

    AppListErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.x error) {
        activity.appsContainer.setVisibility(View.GONE);
    }
}
