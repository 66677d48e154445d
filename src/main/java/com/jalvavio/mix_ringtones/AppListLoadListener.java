/*
 * Turns a Volley JSON array of app entries into MediaInfo objects and appends the ones that pass
 * the filters to MainActivity's static otherApps list. It then sets the visibility of the apps
 * button and container from that list's size and the saved show preference. The countryCode
 * captured at construction decides which entries are excluded through their deny_country field.
 */
package com.jalvavio.mix_ringtones;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.jalvavio.mix_ringtones.model.MediaInfo;

class AppListLoadListener implements Response.Listener<JSONArray> {
    final MainActivity activity;
    final String countryCode;

    AppListLoadListener(MainActivity activity, String countryCode) {
        this.activity = activity;
        this.countryCode = countryCode;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            for (int i = 0; i < response.length(); ++i) {
                // getString throws JSONException when any of the five keys is missing, which ends
                // the loop; entries added before that point stay in otherApps.
                JSONObject app = (JSONObject) response.get(i);
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.setTitle(app.getString("title"));
                mediaInfo.setDescription(app.getString("description"));
                mediaInfo.setImage(app.getString("image"));
                mediaInfo.setPackageName(app.getString("package"));
                mediaInfo.setDenyCountry(app.getString("deny_country"));
                // An entry is kept only if title, description, package and image are all
                // non-empty, the package differs from this app's own (ignoring case), and the
                // country is not denied. For example, countryCode DE with deny_country FR,DE drops
                // the entry, while a null countryCode or an empty deny_country keeps it. contains
                // is case-sensitive, so de would not match DE.
                if (!mediaInfo.getTitle().equals("")
                        && !mediaInfo.getDescription().equals("")
                        && !mediaInfo.getPackageName().equals("")
                        && !mediaInfo.getImage().equals("")
                        && !activity.getApplicationContext()
                                .getPackageName().equalsIgnoreCase(mediaInfo.getPackageName())
                        && !(countryCode != null
                        && !countryCode.equalsIgnoreCase("")
                        && mediaInfo.getDenyCountry() != null
                        && !mediaInfo.getDenyCountry().equalsIgnoreCase("")
                        && mediaInfo.getDenyCountry().contains(countryCode))) {
                    // Appended, not replaced; this listener never clears the static list.
                    MainActivity.otherApps.add(mediaInfo);
                }
            }
            // Size counts the whole static list, which can include entries from earlier responses.
            if (MainActivity.otherApps.size() > 0) {
                activity.appsButton.setVisibility(View.VISIBLE);
                // The button stays visible either way; the saved preference picks between the
                // selected icon with the list shown and refreshed, and the plain icon with the
                // list hidden.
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
