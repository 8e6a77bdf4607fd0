/*
 * Abstract base for a dashboard screen: subclasses supply the layout and may override hook methods
 * to supply views and ad ids, and each hook returns null by default, which turns that feature off.
 * onCreate sets the layout, hides the badge and update message, runs the rating check, wires the
 * more-apps button, starts a Promoter with this activity as its listener and loads an
 * interstitial. The Promoter's callbacks fill in the update notice, the more-apps URL, the icon ad
 * and the dialog ad. The dialogAd field is shared by onDialogAdReady, onCreateDialog and
 * onPrepareDialog. Pressing back shows a loaded interstitial, and closing it finishes the
 * activity.
 */
package com.beltatix.activity.v2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.beltatix.app.ActivityUtils;
import com.beltatix.app.AppUtils;
import com.beltatix.app.R;
import com.beltatix.feedback.RatingDialogFragment;
import com.beltatix.feedback.RatingRequest;
import com.beltatix.helpers.MathUtils;
import com.beltatix.helpers.PrefsHelper;
import com.beltatix.network.image.ImageLoader;
import com.beltatix.promoter.v2.DialogAd;
import com.beltatix.promoter.v2.IconAd;
import com.beltatix.promoter.v2.MoreAppsAd;
import com.beltatix.promoter.v2.PromoUrlBuilder;
import com.beltatix.promoter.v2.Promoter;
import com.beltatix.promoter.v2.PromoterListener;

public abstract class DashboardActivity extends FragmentActivity
implements PromoterListener {



    /**
     * Preference key for the adId of the dialog ad last declined with the negative button;
     * onDialogAdReady compares each new ad against it.
     */
    protected static final String PREFS_DIALOG_AD_SHOWN = "prefs_dialog_shown";
    protected static final int DIALOG_AD = 0;
    /**
     * onCreateDialog does not handle this id; the rating prompt is shown as a fragment in onCreate
     * instead.
     */
    protected static final int DIALOG_RATING_REQUEST = 1;
    
    protected static final String URL_MARKET = "market://search?q=pub:sample_publisher";

    protected PrefsHelper prefs;
    /**
     * Stays on the store search URL until onMoreAppsAdReady replaces it; the click listener reads
     * it at click time, so a later change is picked up.
     */
    protected String moreAppsUrl = URL_MARKET;

    protected DialogAd dialogAd;
    protected RatingRequest ratingRequest;
    protected InterstitialAd interstitial;
    /**
     * Closing the interstitial finishes the activity, which completes the back press that showed
     * it in onKeyDown.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            finish();
        }

    };
    protected Animation iconAdAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any view hook is called.
        setContentView(layoutId());
        
        prefs = new PrefsHelper(this);

        // The badge starts hidden and is revealed only in onMoreAppsAdReady.
        if (moreAppsCountTextView() != null) {
            moreAppsCountTextView().setText("1");
            moreAppsCountTextView().setVisibility(View.GONE);
        }

        if (updateMessageView() != null) {
            updateMessageView().setVisibility(View.GONE);
        }
        onContentLayoutSet();

        // countStart runs before isReady, so this launch is counted before deciding whether to
        // show the rating dialog.
        ratingRequest = new RatingRequest(this);
        ratingRequest.countStart();
        if (ratingRequest.isReady()) {
            RatingDialogFragment dialog = new RatingDialogFragment();
            dialog.show(getSupportFragmentManager(), "rating");
        }

        if (moreAppsButton() != null) {
            moreAppsButton().setOnClickListener(onMoreAppsClickListener);
        }

        // Results come back through the PromoterListener methods below.
        Promoter promoter = new Promoter(this, this);
        promoter.run();

        loadInterstitial();

    }

    /**
     * Without an interstitialId the interstitial stays null, so isInterstitialReady returns false
     * and back simply finishes.
     */
    protected void loadInterstitial() {

        if (interstitialId() != null) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(interstitialId());
            interstitial.setAdListener(adListener);
            interstitial.loadAd(new AdRequest.Builder()
            .build());
        }

    }
    
    public boolean isInterstitialReady() {
        return interstitial == null ? false : interstitial.isLoaded();
    }

    protected abstract int layoutId();
 
    protected View moreAppsButton() {
        return null;
    };

    protected TextView moreAppsCountTextView() {
        return null;
    }

    protected View updateMessageView() {
        return null;
    }

    protected void onContentLayoutSet() {}
    
    protected String interstitialId() {
        return null;
    }
    
    protected String facebookId() {
        return null;
    }

    @Override
    public void onUpdateAvailable() {
        if (updateMessageView() != null) {
            updateMessageView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityUtils.goToUrl(DashboardActivity.this, AppUtils.getMarketUrl(getApplicationContext()));
                }
            });
            updateMessageView().setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onNoDataAvailable() {
    }


    /**
     * No available package gives the store search URL and badge text "5"; an available package
     * gives a promo URL tagged "more_apps". The badge becomes visible only when both the button
     * and the badge exist, and MathUtils.getRandomBoolean(20) may hide it again.
     */
    @Override
    public void onMoreAppsAdReady(MoreAppsAd moreAppsAd) {

        if (!moreAppsAd.isAvailable()) {
            moreAppsUrl = URL_MARKET;
            if (moreAppsCountTextView() != null) moreAppsCountTextView().setText("5");

        } else {
            moreAppsUrl = PromoUrlBuilder.buildUrl(this, moreAppsAd.availablePackage, "more_apps");
        }

        View moreAppsBtn = moreAppsButton();
        if (moreAppsBtn != null && moreAppsCountTextView() != null) {
            moreAppsCountTextView().setVisibility(View.VISIBLE);
        }

        if (MathUtils.getRandomBoolean(20) && moreAppsCountTextView() != null) {
            moreAppsCountTextView().setVisibility(View.GONE);
        }

    }

    /**
     * Hides the badge once tapped, then opens whatever moreAppsUrl holds now.
     */
    View.OnClickListener onMoreAppsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Log.i("", "more apps url: " + moreAppsUrl);

            if (moreAppsCountTextView() != null) {
                moreAppsCountTextView().setVisibility(View.GONE);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsUrl));
            startActivity(intent);
        }
    };

    /**
     * Does nothing unless the layout has icon_bar, and icon1 must then be an ImageView. Tapping
     * the icon opens a promo URL tagged "icon_ad".
     */
    @Override
    public void onIconAdReady(IconAd iconAd) {

        if (findViewById(R.id.icon_bar) == null) return;
        Log.i("", "Image loading..." );

        final String marketUrl = PromoUrlBuilder.buildUrl(this, iconAd.availablePackage, "icon_ad");
        ImageView iconAdView = (ImageView) findViewById(R.id.icon1);
        iconAdView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                startActivity(intent);
            }
        });

        iconAdAnimation = AnimationUtils.loadAnimation(this, R.anim.floating0);

        ImageLoader imageLoader = new ImageLoader(this);
        imageLoader.DisplayImage(iconAd.getIconImageUrl(), -1, iconAdView, new ImageLoader.ImageLoadListener() {
            @Override
            public void OnImageLoaded(ImageView imageView) {

            }
        });
    }

    /**
     * Kept in the field so the dialog callbacks use this ad. For example, a stored 3 and adId 4
     * shows the dialog, while a stored 4 skips it. With nothing stored, the default 0 is compared,
     * so an ad with adId 0 is skipped.
     */
    @Override
    public void onDialogAdReady(DialogAd dialogAd) {
        this.dialogAd = dialogAd;
        if (prefs.getInt( PREFS_DIALOG_AD_SHOWN, 0) != dialogAd.adId) {
            showDialog(DIALOG_AD);
        }
    }


    /**
     * The dialog is built once per id with an empty message, and onPrepareDialog fills in the
     * message before each showing. The button handlers read the dialogAd field when clicked, so
     * they act on the latest ad.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case DIALOG_AD:

            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setMessage("")
                .setPositiveButton(getString(R.string.get_it_now), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( dialogAd.adUrl));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString( R.string.no_thanks), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("", "Setting ad id: " + dialogAd.adId);
                        // Only declining stores the id. Accepting does not, so the same ad can
                        // appear again.
                        prefs.putInt(PREFS_DIALOG_AD_SHOWN, dialogAd.adId);
                    }
                });
            dialog = alertBuilder.create();
            break;


        }

        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {

        switch (id) {
        case DIALOG_AD:
            AlertDialog ad = (AlertDialog) dialog;
            ad.setMessage(dialogAd.message);
            break;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed either way; the interstitial's close listener does the
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isInterstitialReady()) {
                interstitial.show();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Analytics start and stop are paired with onStart and onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The Facebook app activation runs on each resume, and only when a subclass supplies an
        // id.
        if (facebookId() != null) {
            AppEventsLogger.activateApp(this, facebookId());
        }
    }

    
}
