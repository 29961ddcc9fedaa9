package com.beldeto.draggame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

/**
 * Screen for choosing a grid type, locked to landscape in game mode 1 and portrait otherwise. Each
 * choice button calls typeGrid, which plays a click unless the mute preference is set, stores the
 * button's tag as GameConfig.gridType and starts the screen for the current game mode. MultiGame's
 * resetBoard later reads gridType to choose its picture and sound sets.
 */
public class TypeGrid extends Activity {
	MediaPlayer clickSound = null;
	boolean clicked = false;
	
	AdView adView;
	AdRequest.Builder adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smallbig);

		if (GameConfig.gameMode == 1)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		clicked = false;
		clickSound = MediaPlayer.create(TypeGrid.this, R.raw.click1);

		adView = (AdView) this.findViewById(R.id.adView_grid);
		adRequest = new AdRequest.Builder();
		adView.loadAd(adRequest.build());
	}

	public void typeGrid(View view) {
		// clicked is cleared as soon as startActivity returns, so it only guards against reentry
		// during this call.
		if (!clicked) {
			SharedPreferences sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			boolean soundOff = sharedPrefs.getBoolean("mute", false);
			if( !soundOff )
				clickSound.start();

			clicked = true;
			// The button tag must be a numeric string: a non-string tag fails the cast, and
			// non-digits throw NumberFormatException. resetBoard handles values 1 to 4.
			GameConfig.gridType = Integer.parseInt((String) view.getTag());
			// Mode 1 opens Game, mode 2 MultiGame, and any other value GeneralGrid. Class names are
			// plain strings, so renaming a class means updating them here.
			if( GameConfig.gameMode == 1){
				Intent intent = new Intent();
				intent.setClassName("com.beldeto.draggame", "com.beldeto.draggame.Game");
				startActivity(intent);
				}
			else if ( GameConfig.gameMode == 2){
				Intent intent = new Intent();
				intent.setClassName("com.beldeto.draggame", "com.beldeto.draggame.MultiGame");
				startActivity(intent);
				}
			else{
				Intent intent = new Intent();
				intent.setClassName("com.beldeto.draggame", "com.beldeto.draggame.GeneralGrid");
				startActivity(intent);				
			}
			clicked = false;
		}
	}

	@Override
	public void onDestroy() {
		// Releases the click player created in onCreate and destroys the banner.
		clickSound.release();
		adView.destroy();
		super.onDestroy();
	}

}
