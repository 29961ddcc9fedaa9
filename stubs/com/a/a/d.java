/*
 * Stand-in for the particle library's emitter; a renderer is not rebuilt. Emitting shows the
 * drawable once over the anchor, in the activity's content view, for the time to live, and then
 * removes it. The other calls keep nothing and return the emitter.
 */
package com.a.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class d {
	private final Activity activity;
	private final int drawableId;
	private final long timeToLive;

	public d(Activity activity, int maxParticles, int drawableId, long timeToLive) {
		this.activity = activity;
		this.drawableId = drawableId;
		this.timeToLive = timeToLive;
	}

	public d a(float minSpeedX, float maxSpeedX, float minSpeedY, float maxSpeedY) {
		return this;
	}

	public d a(float acceleration, float angle) {
		return this;
	}

	public d a(com.a.a.b.b modifier) {
		return this;
	}

	public d a(com.a.a.b.d modifier) {
		return this;
	}

	public d a(int fadeOut, Interpolator interpolator) {
		return this;
	}

	public d a() {
		return this;
	}

	public d b() {
		return this;
	}

	public d c() {
		return this;
	}

	public d d() {
		return this;
	}

	public d e() {
		return this;
	}

	public d f() {
		return this;
	}

	/** Shows the drawable over the anchor for the time to live. */
	public void a(View anchor, int count) {
		final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		final ImageView particle = new ImageView(activity);
		particle.setImageResource(drawableId);
		int[] anchorAt = new int[2];
		int[] contentAt = new int[2];
		anchor.getLocationInWindow(anchorAt);
		content.getLocationInWindow(contentAt);
		particle.measure(0, 0);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = anchorAt[0] - contentAt[0] + (anchor.getWidth() - particle.getMeasuredWidth()) / 2;
		params.topMargin = anchorAt[1] - contentAt[1] + (anchor.getHeight() - particle.getMeasuredHeight()) / 2;
		content.addView(particle, params);
		content.postDelayed(() -> content.removeView(particle), timeToLive);
	}
}
