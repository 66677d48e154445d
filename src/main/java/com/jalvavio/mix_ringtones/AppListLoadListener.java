package com.jalvavio.mix_ringtones;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.jalvavio.mix_ringtones.model.MediaInfo;

class AppListLoadListener implements Response.Listener<JSONArray> {
    final MainActivity activity;
    final String query;

    AppListLoadListener(MainActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            for (int i = 0; i < response.length(); ++i) {
                JSONObject app = (JSONObject) response.get(i);
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.setArtist(app.getString("title"));
                mediaInfo.setAlbum(app.getString("description"));
                mediaInfo.setGenre(app.getString("image"));
                mediaInfo.setPath(app.getString("package"));
                mediaInfo.setTitle(app.getString("deny_country"));
                if (!mediaInfo.getArtist().equals("")
                        && !mediaInfo.getAlbum().equals("")
                        && !mediaInfo.getPath().equals("")
                        && !mediaInfo.getGenre().equals("")
                        && !activity.getApplicationContext()
                                .getPackageName().equalsIgnoreCase(mediaInfo.getPath())
                        && !(query != null
                        && !query.equalsIgnoreCase("")
                        && mediaInfo.getTitle() != null
                        && !mediaInfo.getTitle().equalsIgnoreCase("")
                        && mediaInfo.getTitle().contains(query))) {
                    MainActivity.installedApps.add(mediaInfo);
                }
            }
            if (MainActivity.installedApps.size() > 0) {
                activity.appsButton.setVisibility(View.VISIBLE);
                if (activity.preferences.isShowOtherApps()) {
                    activity.appsButton.setImageResource(R.drawable.ic_apps_24dp_selected);
                    activity.appsContainer.setVisibility(View.VISIBLE);
                    activity.appsAdapter.notifyDataSetChanged();
                } else {
                    activity.appsButton.setImageResource(R.drawable.ic_apps_24dp);
                    activity.appsContainer.setVisibility(View.GONE);
                }
            } else {
                activity.appsContainer.setVisibility(View.GONE);
                activity.appsButton.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.appsContainer.setVisibility(View.GONE);
        }
    }
}
