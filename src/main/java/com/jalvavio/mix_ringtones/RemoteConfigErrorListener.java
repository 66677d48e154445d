package com.jalvavio.mix_ringtones;

class RemoteConfigErrorListener implements b.a.a.s.a {
    final SplashActivity activity;

    RemoteConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.x error) {
        activity.showVersionInfo();
    }
}
