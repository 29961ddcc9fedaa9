/*
 * Static helpers shared by the Robolectric tests. They give MediaPlayer.create playable media info
 * and run the main looper. They walk from a new main menu through the card-set menu to a game by
 * clicking tagged buttons and starting each recorded intent, and they build drag events. Nothing
 * is kept between calls.
 */
package com.beldeto.draggame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part in tests: media info, the main looper, drag events, and the way to a screen. */
final class Host {
	private Host() {
	}

	/** Lets MediaPlayer.create play the app's sounds (Robolectric resets this between tests). */
	static void mediaInfo() {
		// Every data source gets a 100 ms duration and no preparation delay, so sounds finish
		// after 100 ms of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	static void idle() {
		// Runs only tasks that are already due; idleFor also moves the looper clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Clicks the view with the tag in the activity's content. */
	static void click(Activity activity, String tag) {
		activity.findViewById(android.R.id.content).findViewWithTag(tag).performClick();
	}

	/** Starts the activity that the given one started last, as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, and the new screen gets the intent the previous one
		// sent, extras included.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** From a new main menu: the game button menuTag, then the card-set button setTag. */
	static <T extends Activity> T open(String menuTag, String setTag, Class<T> screen) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, menuTag);
		TypeGrid cardSets = next(main, TypeGrid.class);
		click(cardSets, setTag);
		return next(cardSets, screen);
	}

	/** A drag event as the host hands it to a listener: the dragged view and its clip text. */
	static DragEvent drag(int action, View dragged, String text, boolean result) {
		// A null text gives an event with no clip and no description.
		ClipData clip = text == null ? null : ClipData.newPlainText("TAG", text);
		return DragEvent.obtain(action, 0f, 0f, 0f, 0f, 0, dragged,
				clip == null ? null : clip.getDescription(), clip, null, null, result);
	}
}
