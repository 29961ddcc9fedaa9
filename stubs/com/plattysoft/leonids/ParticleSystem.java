/*
 * Stand-in for the particle library's emitter; a renderer is not rebuilt. oneShot shows the
 * drawable once over the anchor, in the activity's content view, for the time to live, and then
 * removes it. The other calls keep nothing and return the emitter; a() to f() are calls that
 * come without their arguments.
 */
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.plattysoft.leonids.modifiers.AlphaModifier;
import com.plattysoft.leonids.modifiers.ScaleModifier;

public class ParticleSystem {
	private final Activity activity;
	private final int drawableId;
	private final long timeToLive;

	/**
	 * maxParticles is dropped here, while the library sizes its particle pool with it.
	 */
	public ParticleSystem(Activity activity, int maxParticles, int drawableId, long timeToLive) {
		this.activity = activity;
		this.drawableId = drawableId;
		this.timeToLive = timeToLive;
	}

	public ParticleSystem setSpeedByComponentsRange(float minSpeedX, float maxSpeedX, float minSpeedY, float maxSpeedY) {
		return this;
	}

	public ParticleSystem setAcceleration(float acceleration, float angle) {
		return this;
	}

	public ParticleSystem addModifier(AlphaModifier modifier) {
		return this;
	}

	public ParticleSystem addModifier(ScaleModifier modifier) {
		return this;
	}

	public ParticleSystem setFadeOut(long fadeOut, Interpolator interpolator) {
		return this;
	}

	public ParticleSystem a() {
		return this;
	}

	public ParticleSystem b() {
		return this;
	}

	public ParticleSystem c() {
		return this;
	}

	public ParticleSystem d() {
		return this;
	}

	public ParticleSystem e() {
		return this;
	}

	public ParticleSystem f() {
		return this;
	}

	/** Shows the drawable over the anchor for the time to live. */
	public void oneShot(View anchor, int count) {
		// count is ignored: one still image stands in for the count particles that the library
		// emits, moves and fades.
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
