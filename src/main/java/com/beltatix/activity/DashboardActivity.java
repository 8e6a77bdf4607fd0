/*
 * An abstract base screen that sets up its layout, ratings prompt, cross-promotion content,
 * interstitial ad and analytics for whichever subclass extends it. onCreate inflates the
 * subclass's layoutId, then calls the onContentLayoutSet hook, counts a start in RatingRequest,
 * runs a Promoter whose listener fills in promo dialogs, icon ads and the more-apps link, and
 * finally loads an interstitial. Subclasses switch on the optional parts by overriding
 * moreAppsButton and interstitialId, which return null by default. Pressing Back shows a loaded
 * interstitial and defers finishing until the ad closes; otherwise it finishes at once.
 */
package com.beltatix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.beltatix.app.AppUtils;
import com.beltatix.app.R;
import com.beltatix.feedback.RatingDialogFragment;
import com.beltatix.feedback.RatingRequest;
import com.beltatix.promoter.AppData;
import com.beltatix.promoter.DialogAd;
import com.beltatix.promoter.IconAd;
import com.beltatix.promoter.Promoter;
import com.beltatix.promoter.PromoterDataListener;

public abstract class DashboardActivity extends FragmentActivity {

	private static final String URL_PROMOTER = "http://promoter.example/apps/ads/promoter.php";
	private static final String URL_MARKET = "market://search?q=pub:examplepublisher";
	protected static final int DIALOG_RATING_REQUEST = 1;
	
	private RatingRequest ratingRequest;	
	protected AppData appData;
	protected Dialog promoDialog;
	private InterstitialAd interstitial;	
	/**
	 * Closing the interstitial finishes the activity, completing the Back press that onKeyDown
	 * held back to show the ad.
	 */
	private AdListener adListener = new AdListener() {
		public void onAdClosed() {
			finish();
		};
	};	
	
	protected PromoterDataListener promoListener = new PromoterDataListener() {

        @Override
        public void OnPromoDialogAvailable(DialogAd dialog) {
        	// Kept in a field so onPause can dismiss it and the dialog does not outlive the
        	// visible screen.
        	promoDialog = dialog.createDialog(DashboardActivity.this);
        	promoDialog.show();
        }

		@Override
		public void OnAppDataAvailable(AppData appData) {
			DashboardActivity.this.appData = appData;
			// When the package from getMoreAppsPackage is already installed, the promoter's link
			// is replaced by the publisher's market search.
			if(AppUtils.isPackageInstalled(DashboardActivity.this, appData.getMoreAppsPackage())) {
				DashboardActivity.this.appData.setMoreAppsUrl(URL_MARKET);
			}
			// The listener is attached only once app data has arrived, and only if a subclass
			// supplies a view, since the default moreAppsButton returns null.
			View moreAppsBtn = moreAppsButton();
			if(moreAppsBtn != null) {
				moreAppsBtn.setOnClickListener(onMoreAppsClickListener);
			}			
		}

		@Override
		public void OnIconAdAvailable(IconAd iconAd) {
			// Icon ads are wired only for layouts that contain icon_bar, and they always get
			// exactly the three views icon1 to icon3.
			if(findViewById(R.id.icon_bar) != null) {
				ImageView[] icons = new ImageView[3];
				icons[0] = (ImageView) findViewById(R.id.icon1);
				icons[1] = (ImageView) findViewById(R.id.icon2);
				icons[2] = (ImageView) findViewById(R.id.icon3);
				iconAd.initImageViews(icons);
			}
		}
     };
     
 	View.OnClickListener onMoreAppsClickListener = new View.OnClickListener() {
 		public void onClick(View v) {
 			// Falls back to the market search when a click comes before OnAppDataAvailable has
 			// stored appData.
 			String url = URL_MARKET;
 			if(appData != null){
 				url = appData.getMoreAppsUrl();
 			}
 					
 			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
 			startActivity(i);
 		}
 	};
    
	protected abstract int layoutId(); 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
		// Runs after setContentView, so overrides can already find views in the inflated layout.
		onContentLayoutSet();
        
        // rating request
		ratingRequest = new RatingRequest(this);
		// The start is counted before isReady is checked, so this launch counts toward the
		// threshold.
		ratingRequest.countStart();
		if (ratingRequest.isReady()) {
			DialogFragment dialog = new RatingDialogFragment();
		    dialog.show(getSupportFragmentManager(), "rating");
		}

        Promoter promoter = new Promoter(this, URL_PROMOTER, promoListener);
        promoter.run();

		loadInterstitial();
    }

	private void loadInterstitial() {
		// With the default null id no ad is created, isInterstitialReady stays false and Back
		// simply finishes.
		if(interstitialId() != null) {
		    interstitial = new InterstitialAd(this);
		    // Insert the Ad Unit ID
		    interstitial.setAdUnitId(interstitialId());
		    interstitial.setAdListener(adListener);
		    AdRequest adRequest = new AdRequest.Builder()
		    .build();
		    interstitial.loadAd(adRequest);
		}
	}
    
	public boolean isInterstitialReady() {
		// False both when no ad was created and while the request is still loading or has failed.
		return (interstitial == null) ? false : interstitial.isLoaded();
	}
   
    
     protected View moreAppsButton() {
    	return null;
	}

	protected void onContentLayoutSet() {
    }
	
    protected String interstitialId() {
    	return null;
    }
	
    @Override
    protected void onPause() {
    	if (promoDialog != null) {
    		promoDialog.dismiss();
    	}
    	super.onPause();
    }
    
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// A Back press before the ad has loaded finishes immediately instead of waiting.
        	if (isInterstitialReady()) {
        		interstitial.show();        		
        	} else {
        		finish();
        	}
        	// Handled here: with the ad shown, the activity finishes only when it closes.
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	// Paired with activityStop in onStop so analytics brackets each visible period of the
    	// screen.
    	EasyTracker.getInstance(this).activityStart(this);
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    	EasyTracker.getInstance(this).activityStop(this);
    }    
}
