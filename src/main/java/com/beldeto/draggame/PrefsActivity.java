/*
 * Settings screen built from the prefs resource. It shows the chosen grid size as the gamepref
 * summary and keeps list summaries updated while the screen listens for preference changes.
 */
package com.beldeto.draggame;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

public class PrefsActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefs);

        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        // A missing gamepref reads as 3. Any stored value other than 3 is treated as 2 and
        // summarised as 4 X 4, while 3 shows 4 X 5.
        String currentSelection = sharedPrefs.getString("gamepref", "3");
        int game = currentSelection.equals("3") ? 3
                : 2;

        ListPreference sw = (ListPreference) findPreference("gamepref");
        if (sw != null) {
            if (game == 2)
                sw.setSummary("4 X 4");
            else
                sw.setSummary("4 X 5");
        }

        PreferenceScreen prefScreen = getPreferenceScreen();
        SharedPreferences prefs = prefScreen.getSharedPreferences();
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        Preference sw = findPreference(key);

        // Only list preferences get a new summary, set to the display entry of the value just
        // chosen.
        if (sw instanceof ListPreference) {
            sw.setSummary(((ListPreference) sw).getEntry());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        PreferenceManager.getDefaultSharedPreferences(this);
        return super.onOptionsItemSelected(item);
    }

}
