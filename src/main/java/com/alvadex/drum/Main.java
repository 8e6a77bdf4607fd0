/*
 * Hosts a landscape, fullscreen drum pad. onCreate sets up an empty RelativeLayout and starts an
 * Initiator task, which builds the DrumBoard in the background and on completion swaps it into the
 * layout, adding an ad banner unless ads are unlocked. The options and context menus lead to an
 * in-place move view (toggleEditor), the editor and shop activities, web links, and clearing saved
 * positions. The static IS_EDITOR_ENABLED flag records which view currently fills the layout, and
 * each method that swaps views keeps it in step. When the editor returns RESULT_OK, Initiator runs
 * again to rebuild the board.
 */
package com.alvadex.drum;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.beltatix.drum.editor.DrumEditor;
import com.beltatix.drum.shop.DrumShop;

import java.util.HashSet;
import java.util.Set;

public class Main extends Activity {

	DrumBoard drumBoard;
	RelativeLayout main;
	ProgressDialog progress;
	
	/**
	 * Request codes passed to startActivityForResult; onActivityResult acts only on
	 * EDITING_FINISHED.
	 */
	private static final int EDITING_FINISHED = 0;
	private static final int SHOPPING_FINISHED = 1;
	/**
	 * Static, so both values outlive a single Activity instance; IS_AD_UNLOCKED is read from
	 * preferences after the first load.
	 */
	private static boolean IS_EDITOR_ENABLED = false;
	private static boolean IS_AD_UNLOCKED = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The hardware volume keys then adjust the music stream, which is the stream SoundBoard
        // plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Runs before any TouchMap can be created, since TouchMap sizes its bitmap from
		// DeviceHelper.WIDTH and HEIGHT.
		DeviceHelper.detectScreenParams(this);
		
		main = new RelativeLayout(this);
		setContentView(main);
		// Registered so that the prefs menu item can open the context menu on this layout.
		registerForContextMenu(main);
		
		// The board is built off the UI thread; until onPostExecute runs, drumBoard stays null and
		// the layout is empty.
		new Initiator(Initiator.ACT_ASYNC_INITLOAD).execute();
   }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	  MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.layout.menu, menu);
	  return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result = true;
	    switch (item.getItemId()) {
	    	case R.id.lock:
	    		toggleEditor();
	    		break;
	    	case R.id.edit:
	    		openEditor(); 
	    		break;
	        case R.id.www:
	        	visitWebsite("http://www.maker.example/");
	        	break;
	        case R.id.prefs:
	        	// Leaves move mode first, so the context menu, and any clear chosen from it, act
	        	// on the board view.
	        	if(IS_EDITOR_ENABLED) {
	        		toggleEditor();
	        	}
	        	openContextMenu(main);
	        	break;
	        case R.id.shop:
	        	goToShop();
	        	break;
	        default:
	           result = super.onOptionsItemSelected(item);
	    }
	    return result;
	}
	
	private void toggleEditor() {
		// Until the first load has built the board there is nothing to edit.
		if(drumBoard == null) {
			return;
		}
		// Move mode replaces everything in the layout, the ad included, with a DrumMoveView over
		// the board's drum array. Turning it off calls updateDrumAreas, puts the board back and
		// re-adds the banner that removeAllViews dropped.
		if(!IS_EDITOR_ENABLED) {
			DrumMoveView editView = new DrumMoveView(this, drumBoard.drumArray);
			main.removeAllViews();
			main.addView(editView);
			IS_EDITOR_ENABLED = true;
		} else {
			drumBoard.updateDrumAreas();
			main.removeAllViews();
			main.addView(drumBoard);
			showAds(main);
			IS_EDITOR_ENABLED = false;
		}
	}
	
	/**
	 * If move mode is on, switches back to the board view before the board's positions are
	 * cleared.
	 */
	private void clearDrumPosition() {
		if(drumBoard == null) {
			return;
		}
		if(IS_EDITOR_ENABLED) {
			toggleEditor();
		}
		drumBoard.clearPositions();
	}
	
    @Override
    public void onCreateContextMenu(ContextMenu menu , View v,ContextMenuInfo menuInfo) {
       super.onCreateContextMenu(menu, v, menuInfo);
       // Item IDs 1 to 3 match the cases in onContextItemSelected.
       menu.add(0, 1, 0, R.string.facebook_wall_post);
       menu.add(0, 2, 0, R.string.report_title); 
       menu.add(0, 3, 0, R.string.clear); 
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
       switch (item.getItemId()) {
       case 1:
    	   visitWebsite("http://m.facebook.com/sharer.php?u=http://www.maker.example/");
    	   break;
       case 2:
    	   visitWebsite("http://www.maker.example/");
    	   break;
       case 3:
    	   clearDrumPosition();
    	   break;
    	   default:
        return super.onOptionsItemSelected(item);
       }
       return true;
    }
    
    private void openEditor() {
		Intent i = new Intent(this, DrumEditor.class);
		startActivityForResult(i, EDITING_FINISHED);
	}
	
    private void goToShop() {
    	Intent i = new Intent(this, DrumShop.class);
    	startActivityForResult(i, SHOPPING_FINISHED);
    }
    
	public void visitWebsite(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful editor return rebuilds the board; shop results and cancelled edits
		// change nothing here.
		switch (requestCode) {
			case(EDITING_FINISHED): {
				if (resultCode == Activity.RESULT_OK) {
					new Initiator(Initiator.ACT_ASYNC_RELOAD).execute();
				}
				break;
			}
		}
	}
	
	/**
	 * AsyncTask that builds a DrumBoard in doInBackground and installs it on the UI thread in
	 * onPostExecute. actionType decides whether preferences are initialized first (initial load)
	 * or only the board is rebuilt (reload).
	 */
	public class Initiator extends AsyncTask<Void, Void, Void> {
		
		private int actionType;
		public static final int ACT_ASYNC_INITLOAD = 1;
		public static final int ACT_ASYNC_RELOAD = 2;
		/**
		 * Separate from Main's own progress field; this dialog is shown in onPreExecute and
		 * dismissed at the end of onPostExecute.
		 */
		private ProgressDialog progress;
		
		public Initiator(int actionType) {
			this.actionType = actionType;
		}
		
		public void onPreExecute() {
			progress = new ProgressDialog(Main.this);
			progress.setMessage("Loading DrumKit...");
			progress.show();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			switch(actionType) {
				case(ACT_ASYNC_INITLOAD): {
					initLoad();
					break;
				}
				case(ACT_ASYNC_RELOAD): {
					reload();
					break;
				}
			}
			return null;
		}
		
		public void onPostExecute(Void result) {
			//post execute actions
			switch(actionType) {
				case(ACT_ASYNC_INITLOAD): {
					// Reads the ad flag before showAds below uses it. On first run the stored
					// reset flag is missing, so saved positions are cleared once and the flag is
					// then set.
					IS_AD_UNLOCKED = PreferncesHelper.isAdUnlocked();
					if(!PreferncesHelper.isReseted()) {
						clearDrumPosition();
						PreferncesHelper.setResetDrumKit();
					}
					// The startup tip appears only while ads are shown, and only until its OK
					// button has been pressed.
					if(!IS_AD_UNLOCKED && !PreferncesHelper.wasTipShown()) {
						showTip();
					}
					break;
				}
			}
			//general after actions
			main.removeAllViews();
			main.addView(drumBoard);
			IS_EDITOR_ENABLED = false;
			showAds(main);
			if(progress != null) {
				progress.dismiss();
			}
		}
		
		private void reload() {
			drumBoard = new DrumBoard(Main.this);	
		}
		
		private void initLoad() {
			// Preferences come first, because PreferncesHelper's getters and setters use fields
			// that initialize assigns.
			PreferncesHelper.initialize(Main.this);
			drumBoard = new DrumBoard(Main.this);
		}
		
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
       if (keyCode == KeyEvent.KEYCODE_BACK) {
          // Back may arrive before the first load finishes, while drumBoard is still null.
          if(drumBoard != null) {
        	  drumBoard.destroy();	
          }
           finish();
           return true;
       }
       return super.onKeyDown(keyCode, event);
    }
	
	AdView adView;
    private void showAds(RelativeLayout parent) {
    	
    	if(!IS_AD_UNLOCKED) {
    		// The banner that the cleared layout dropped is destroyed before a new one is made.
    		if (adView != null) {
    			adView.destroy();
    		}
    		// A fresh banner is created on every call because removeAllViews detached the previous
    		// one; the keyword set is attached to its request.
    		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        	parent.addView(adView);
    		
        	    AdRequest request = new AdRequest();
        	    Set<String> keywords = new HashSet<String>();
        	    keywords.add("drum");
        	    keywords.add("bass");
        	    keywords.add("mp3");
        	    keywords.add("rythm");
        	    keywords.add("snare");
        	    keywords.add("drumming");
        	    keywords.add("free");
        	    keywords.add("audio");
        	    keywords.add("beat");
        	    request.setKeywords(keywords);
        	    adView.loadAd(request);
    	}
	}	
    
    private void showTip() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage(R.string.startup_tip_1)
    	   		.setCancelable(false)
    	   		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	            	PreferncesHelper.setTipShown();
    	           }
    	       });

       	  AlertDialog alert = builder.create();
       	  alert.show();
    }
    
    public void onDestroy() {
    	// Destroys the last banner that showAds created.
    	if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
