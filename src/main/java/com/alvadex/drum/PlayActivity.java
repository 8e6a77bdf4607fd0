/*
 * Plays a loaded drum setup: initDrum puts each drum's image on drumPanel at its saved position
 * and width, registers its sound and keeps the view on the drum. processTouch hit-tests from the
 * top drum down and passes the first hit to uiPlayer. That starts as the plain player; the menu
 * toggle switches it to one that also runs a touch animation on the drum's view.
 */
package com.alvadex.drum;

import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.beltatix.drum.shop.SoundPlayer;

public class PlayActivity extends StageActivity {
	
	protected AbsoluteLayout drumPanel;

	private Animation drumTouchAnimation;
	protected SoundPlayer soundPlayer;
	/**
	 * Strategy for reacting to a hit, swapped at runtime so processTouch needs no animation check.
	 */
	protected interface UIPlayer {
		void play(Drum drum);
	}
	protected UIPlayer uiPlayer;
	UIPlayer animatedPlayer = new UIPlayer() {
		@Override
		public void play(Drum drum) {
			soundPlayer.playSound(drum);
			// Uses the drumView that initDrum stored on the drum.
			drum.drumView.startAnimation(drumTouchAnimation);
		}
	};
	UIPlayer plainPlayer = new UIPlayer() {
		@Override
		public void play(Drum drum) {
			soundPlayer.playSound(drum);
		}
	};
	
	boolean isAnimated = false;
	
	@Override
	protected void preInit() {
		drumTouchAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
		uiPlayer = plainPlayer;
		
		// initDrum adds views to drumPanel and registers sounds with soundPlayer, so both are set
		// before the base preInit.
		drumPanel = (AbsoluteLayout) findViewById(R.id.drum_panel);
		soundPlayer = new SoundPlayer(this, 4);
		
		loadAd(R.id.adView);
		
		super.preInit();		
	}
	
	@Override
	public int getLayoutResId() {
		return R.layout.activity_play;
	}
	
    @Override
    public Drum initDrum(Drum d, int position) {
        ImageView drumView = new ImageView(this);
        drumView.setImageResource(d.imageResourceId);
        drumView.setAdjustViewBounds(true);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0);
        d.initTouchArea();
        d.soundpoolId = soundPlayer.registerSound(d.getSoundResourceId());
        params.x = d.X;
        params.y = d.Y;
        // The width scales the drum's W, and the height follows the image's aspect ratio through
        // adjustViewBounds.
        params.width = (int)(d.W * d.scaleFactor);
        drumPanel.addView(drumView, params);
        drumPanel.invalidate();
        d.drumView = drumView;
        return d;
    }
	
	
	@Override
	protected void processTouch(int x, int y) {
		// The search runs from the end of the array, so the drum drawn last, on top, is tried
		// first, and one touch plays one drum.
		for (int i = drums.length - 1; i >= 0; i--) {
			if (drums[i].isTouched(x, y)) {
				uiPlayer.play(drums[i]);
				break;
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.play, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.animations_enabled:
			toggleAnimations();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	private void toggleAnimations() {
		// isAnimated keeps track of which player is active, so each call swaps to the other.
		if (isAnimated) {
			uiPlayer = plainPlayer;
			isAnimated = false;
		} else {
			uiPlayer = animatedPlayer;
			isAnimated = true;
		}
	}

}
