/*
 * Shows the start screen: three category buttons that fall into place, a banner ad, an options
 * menu and an exit dialog. A button tap goes to recordType, which copies the mute and grid-size
 * preferences into GameConfig, stores the button's tag as the game mode and opens TypeGrid. Each
 * time the screen resumes after its first resume, a burst of confetti comes from the vegetable
 * button.
 */
package com.beldeto.draggame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;

/** Class representing the MainActivity */
public class MainActivity extends Activity {

	AdView adView;
	AdRequest.Builder adRequest;
	/**
	 * Guards recordType against re-entry; it is set and cleared within the same call.
	 */
	boolean navigating=false;
	Activity currentActivity=null;
	Button vegetableButton=null;
	Animation fruitsAnimation=null;
	MediaPlayer clickSound=null;
	/**
	 * Skips the confetti on the resume that follows onCreate.
	 */
	boolean firstResume=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.currentActivity=this;
		setContentView(R.layout.activity_main);
		clickSound=MediaPlayer.create(this,R.raw.click1);
		adView=(AdView)findViewById(R.id.adView);
        adRequest = new AdRequest.Builder();
        this.adView.loadAd(adRequest.build());
		// maxMemory is in bytes, so this passes kilobytes: a 256 MB heap gives 262144.
		GameConfig.initCache((int)(Runtime.getRuntime().maxMemory() / 1024));
		Animation animation=AnimationUtils.loadAnimation(this,R.anim.falling);

		Button b=(Button)findViewById(R.id.fruits);
		final Animation anim=AnimationUtils.loadAnimation(this,R.anim.falling); 
		b.startAnimation(anim);
		
		b=(Button)findViewById(R.id.vegetable);
		final Animation anim1=AnimationUtils.loadAnimation(this,R.anim.falling); 
		b.startAnimation(anim1);
		this.vegetableButton=b;
		this.fruitsAnimation=anim;
		// Only the fruits button's animation gets a listener; the vegetable button is stored for
		// onResume's confetti.
		fruitsAnimation.setAnimationListener(new MainConfettiListener(this));
		
        b = (Button)findViewById(R.id.totalmix);
        final Animation anim2=AnimationUtils.loadAnimation(this, R.anim.falling);
        b.startAnimation(anim2);
        
	}

		
	/** Function to handle the button clicks 
	 * @param v the clicked button*/
	public void recordType(View v)
	{
		if (!this.navigating)
		{
			final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
			int isMuted=0;
			if (preferences.getBoolean("mute", false))
			{
				isMuted=1;
			}
		int tag=0;
		// GameConfig mirrors the "mute" and "gamepref" preferences for the screens opened from here.
		GameConfig.muted=false;
	
		if (isMuted==1) GameConfig.muted=true;
		GameConfig.gridColumns=4;
		// Columns are always 4; the default "gamepref" value "3" gives 5 rows (20 cells), and any
		// other value gives 4 rows (16 cells).
		GameConfig.gridRows=preferences.getString("gamepref","3").equals("3") ? 5 : 4;

		if ((isMuted==0))
		{
			clickSound.start();
		}
		
		this.navigating=true;
		// The button's tag must be an integer string; a tag of 0 keeps the previous
		// GameConfig.gameMode.
		String tagText=(String)v.getTag();
		tag=Integer.parseInt(tagText);
		
		if (tag!=0)
		{
			GameConfig.gameMode=tag;
		}
		Intent intent=new Intent();
		intent.setClassName("com.beldeto.draggame","com.beldeto.draggame.TypeGrid");
		startActivity(intent);
		this.navigating=false;
		}
	}
	
	/** Inflates the options menu */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mainsettings, menu);
        return super.onCreateOptionsMenu(menu);
    }
	
	/** Function to handle the menu selection*/
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean returnVal=true;
		Intent intent=null;
		
		// Settings and share open activities by class name, and rate opens the store page with
		// ACTION_VIEW; any other item goes to the superclass.
		switch (item.getItemId())
		{
				case R.id.settings: intent=new Intent();
									intent.setClassName("com.beldeto.draggame", "com.beldeto.draggame.PrefsActivity");
									startActivity(intent);
									break;
				case R.id.share: intent=new Intent();
								  intent.setClassName("com.beldeto.draggame", "com.beldeto.draggame.ShareActivity");
								  startActivity(intent);
								  break;
				case R.id.rate: intent=new Intent(Intent.ACTION_VIEW);
								  intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.beldeto.draggame"));
								  startActivity(intent);
								  break;
								  
								
				default: returnVal= super.onOptionsItemSelected(item);
						break;
		}

		return returnVal;
	}
	
	@Override
	public void onDestroy()
	{
		this.clickSound.release();
		this.adView.destroy();
		super.onDestroy();
		finish();
	}
	
	@Override
	public void onBackPressed()
	{
		// Back never calls super here, so leaving depends on the dialog's button listeners.
		AlertDialog.Builder alert=new AlertDialog.Builder(this);
		alert.setTitle("ABC Game !!!");
		alert.setIcon(R.drawable.realicon);
		alert.setMessage(R.string.decision);
		alert.setPositiveButton(R.string.positive_button,new PositiveExitListener(this));
		
		
		alert.setNegativeButton(R.string.negative_button,new MainActivityExitListener(this));
		
		alert.setNeutralButton(R.string.neutral_button,new NeutralExitListener(this));
		AlertDialog dialog=alert.create();
		dialog.show();

	}
	
	 @Override
	    public void onConfigurationChanged(Configuration newConfig)
	 {
		 super.onConfigurationChanged(newConfig);
		 return;
	 }
	 
	 @Override
	 public void onPause()
	 {
		 this.adView.pause();
		 super.onPause();
	 }
	 
	 @Override
	 public void onResume()
	 {
		 super.onResume();
		 this.adView.resume();
		 // Ten confetti particles burst from the vegetable button and scale up over 1500 ms.
		 if (!firstResume) {
			 ParticleSystem emitter = new ParticleSystem(this.currentActivity, 10, R.drawable.animated_confetti, 1500L)
			 .setSpeedByComponentsRange(-0.1f, 0.1f, -0.1f, 0.02f)
			 .setAcceleration(3e-6f, 90.0f)
			 .b()
			 .d()
			 .f()
			 .addModifier(new ScaleModifier(0.0f,1.5f,1500L));
			 emitter.oneShot(this.vegetableButton, 10);
		 }
		 this.firstResume = false;
		 }
	 
	 

}
