/*
 * Makes every drum hit also run an animation on the drum's image view, loaded from a resource when
 * the touch map is built.
 */
package com.beltatix.drumkit.views;

import android.content.Context;
import android.view.animation.AnimationUtils;

import com.alvadex.drum.R;

public class DrumViewAnimated extends DrumView {

    public DrumViewAnimated(Context context) {
        super(context);
    }

    @Override
    protected void initTouchMap() {
        super.initTouchMap();
        this.map.setAnimation(AnimationUtils.loadAnimation(c, R.anim.animation));
    }

}
