/*
 * Implements the drum-layout editor: each loaded or picked Drum is wrapped with its ImageView and
 * layout params, registered with the sound player and added to drumList and drumPanel. Touches are
 * read in onTouch. A down picks the topmost hit drum into editedDrum, a move drags it and a second
 * tap within DOUBLE_CLICK_DELAY opens the managed drum options dialog for it. Saving writes the
 * Drum objects of drumList in their list order through SetupManager. Deleting removes the setup at
 * loadedSetupPath. Confirming either result on its info dialog finishes the activity.
 */
package com.alvadex.drum;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.beltatix.dialogs.DialogUtils;
import com.beltatix.drum.shop.SoundPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditActivity extends StageActivity {

	private static final int DOUBLE_CLICK_DELAY = 500;
	private static final int DIALOG_DRUM_OPTIONS = 0;
	private static final int DIALOG_TIPS = 1;

	private AbsoluteLayout drumPanel;

	private String setupFilename;

	/**
	 * Pickup animation that plays on a drum while it is held, from down until up.
	 */
	private Animation drumPickAnimation;
	private List<DrumWrapper> drumList = new ArrayList<>();
	/**
	 * Time of a pending first tap in milliseconds, or 0 when none is pending; it is not tied to
	 * one drum, so taps on two drums can make a double tap.
	 */
	long startTime = 0;
	/**
	 * Offset from the drum origin to the finger at the down; for example, a drum at X=100 touched
	 * at x=130 gives 30.
	 */
	int deltaX = 0;
	int deltaY = 0;

	private DrumConfigurator drumConfigurator;
	private SoundPlayer player;

	private Dialog saveDialog;
	private Dialog saveStatusDialog;
	private Dialog deleteStatusDialog;
	private Dialog deleteConfirmDialog;
	private Dialog exitDialog;

	DrumSettingDialog.DialogEventsListener drumSettingDialogListener = new DrumSettingDialog.DialogEventsListener() {
		@Override
		public void onDeleteClicked() {
			// The drum is removed from both the panel and drumList, so a later save leaves it out.
			drumPanel.removeView(editedDrum.drumImageView);
			drumList.remove(editedDrum);
			dismissDialog(DIALOG_DRUM_OPTIONS);
		}
		@Override
		public void onConfirmClicked() {
			// The touch area is rebuilt so that hit testing matches the values the settings dialog
			// leaves on the drum.
			editedDrum.drum.initTouchArea();
			dismissDialog(DIALOG_DRUM_OPTIONS);
		}
	};

	/**
	 * The drum held by the last down. It stays set after the up, so the options dialog and its
	 * listener can act on it.
	 */
	DrumWrapper editedDrum;

	DrumPickerDialog addDrumDialog;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_edit;
	}

	@Override
	protected void preInit() {
		// A failed drum load is only printed; the activity goes on with whatever the configurator
		// holds.
		drumPickAnimation = AnimationUtils.loadAnimation(this, R.anim.drumview_pickup);

		drumConfigurator = new DrumConfigurator(this);
		try {
			drumConfigurator.loadDrums();
		} catch (IOException e) {
			e.printStackTrace();
		}

		player = new SoundPlayer(this);
	}
	
	@Override
	protected void postInit() {
		// The default name in the save dialog is the last path segment; for example, "default"
		// splits to ["default"] and stays "default".
		String[] pathParts = loadedSetupPath.split("" + File.separatorChar);
		setupFilename = pathParts[pathParts.length - 1];
		
		PrefsHelper prefs = new PrefsHelper(this);
		if (prefs.showEditTips()) {
			showDialog(DIALOG_TIPS);
		}
	}

	/**
	 * Placed drums are tracked through wrappers in drumList, so this returns null instead of the
	 * drum.
	 */
	@Override
	public Drum initDrum(Drum d, int position) {
        DrumWrapper dw = wrapDrum(d);
        registerAndShowDrum(dw);
        return null;
	}

	@Override
	protected void readSetupFile() {
		// registerAndShowDrum adds views to drumPanel, so the panel is looked up before the setup
		// is read.
		drumPanel = (AbsoluteLayout) findViewById(R.id.drum_panel);
		super.readSetupFile();
	}

	private void registerAndShowDrum(DrumWrapper dw) {
		dw.drum.initTouchArea();
		// The returned pool id is stored on the drum for later playSound calls.
		dw.drum.soundpoolId = player.registerSound(dw.drum.soundResourceId);
        // List order sets both the hit-test priority and the order in which the drums are saved.
        drumList.add(dw);
        drumPanel.addView(dw.drumImageView, dw.layoutParams);
        drumPanel.invalidate();
	}

	private DrumWrapper wrapDrum(Drum d) {
		ImageView drumView = new ImageView(this);
		drumView.setImageResource(d.imageResourceId);
		drumView.setAdjustViewBounds(true);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0);
        params.x = d.X;
        params.y = d.Y;
        // Only the width is set; for example, W=200 at scaleFactor 0.5 gives 100. The height stays
        // WRAP_CONTENT, and with adjustViewBounds the image keeps its aspect ratio.
        params.width = (int)(d.W * d.scaleFactor);
		return new DrumWrapper(drumView, d, params);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    // ACTION_MASK strips the pointer-index bits, and only the first pointer's coordinates are
	    // used.
	    final int eventaction = event.getAction() & MotionEvent.ACTION_MASK;
	    int X1 = (int) event.getX(0);
        int Y1 = (int) event.getY(0);
	    switch(eventaction) {
        case MotionEvent.ACTION_DOWN: 
        	processDown(X1, Y1);
        	break;
        case MotionEvent.ACTION_UP: 
        	processUp(X1, Y1);
        	break;
        case MotionEvent.ACTION_MOVE:
        	processMove(X1, Y1);
        	break;
	    }
	    // The down event is consumed so that the move and up events of the same gesture arrive
	    // here.
	    return true;
	}

	private void processDown(int x1, int y1) {
		// A down that hits no drum leaves no drum to move.
		editedDrum = null;
		// The search runs from the last-added drum back, since later views are drawn on top, so
		// the visible top drum wins.
		for (int i = drumList.size()-1; i >= 0; i--) {
			DrumWrapper dw = drumList.get(i);
			if (dw.drum.isTouched(x1, y1)) {
				editedDrum = dw;
				player.playSound(editedDrum.drum);
				deltaX = x1 - dw.drum.X;
				deltaY = y1 - dw.drum.Y;
				editedDrum.drumImageView.startAnimation(drumPickAnimation);

				// dialog when double tap
				if (startTime == 0) {
					startTime = System.currentTimeMillis();
				} else {
					long endTime = System.currentTimeMillis();
					if (endTime - startTime < DOUBLE_CLICK_DELAY) {
						showDialog(DIALOG_DRUM_OPTIONS);
						startTime = 0;
					} else {
						// A tap that comes too late starts a new wait, as a first tap does.
						startTime = endTime;
					}
				}
				break;
			}
		}
	}
	
	private void processMove(int x1, int y1) {
		if (editedDrum != null) {
			// Subtracting the offset keeps the grab point under the finger; with deltaX=30, a move
			// to x=200 places the drum at 170.
			editedDrum.moveTo(x1 - deltaX, y1 - deltaY);
		}
	}
	
	private void processUp(int x1, int y1) {
		if (editedDrum != null) {
			// The drum stays in editedDrum, so the options dialog can still act on it.
			editedDrum.drumImageView.clearAnimation();
		}
	}

	@Override
	protected void processTouch(int x, int y) {}

	public void onAddClick(View v) {
        showDrumPickerDialog();
	}

	private AdapterView.OnItemClickListener drumGridItemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Each grid cell carries its Drum as its view tag.
			Drum drum = (Drum) view.getTag();
			DrumWrapper dw = wrapDrum(drum);
			registerAndShowDrum(dw);
			if (addDrumDialog != null) {
				addDrumDialog.dismiss();
			}
		}
	};

	private void showDrumPickerDialog() {
		// This local list is the picker's catalog, not the field holding the placed drums.
		List<Drum> drumList = Arrays.asList(drumConfigurator.getDrumsArray());
		addDrumDialog = new DrumPickerDialog(this);
		addDrumDialog.setDrumList(drumList);
		addDrumDialog.prepareAndShow(drumGridItemListener);
	}


	public void onSaveClick(View v) {
		showSavingDialog();
	}

	private void showSavingDialog() {
		saveDialog = DialogUtils.createTextInputDialog(this, R.string.enter_setup_name, setupFilename, 
				new DialogUtils.OnTextInputListener() {
					@Override
					public void onOkClicked(DialogInterface dialog, String inputText) {
						// An empty name shows a toast, and this branch does not dismiss the input
						// dialog.
						if (inputText.equals("")) {
							Toast.makeText(EditActivity.this, R.string.toast_not_valid_name, Toast.LENGTH_LONG).show();
						} else {
							int messageId = saveSetup(inputText);
							dialog.dismiss();
							saveStatusDialog = DialogUtils.createInfoDialog(EditActivity.this, messageId, 
									new DialogUtils.OnInfoClickListener() {
										@Override
										public void onOkClicked() {
											// OK finishes the editor whether the save succeeded or
											// not.
											EditActivity.this.finish();
										}
									});
							saveStatusDialog.show();
						}
					}

					@Override
					public void onCancelClicked(DialogInterface dialog, String inputText) {
						dialog.dismiss();
					}
				});
		saveDialog.show();
	}

	private int saveSetup(String setupName) {
		List<Drum> drums = new ArrayList<Drum>();
		// Only the Drum models are saved; their positions come from the moveTo calls made while
		// dragging.
		for (DrumWrapper dw : drumList) {
			drums.add(dw.drum);
		}
		// The message defaults to success and changes only if the save throws IOException.
		int messageId = R.string.setup_saved;
		try {
			SetupManager.saveSetup(this, setupName, drums);
		} catch (IOException e) {
			messageId = R.string.setup_not_saved;
			e.printStackTrace();
		}
		return messageId;
	}

	public void onDeleteClick(View v) {
		deleteConfirmDialog = DialogUtils.createConfirmDialog(this, R.string.setup_delete_confirm, new DialogUtils.OnConfirmClickListener() {
			@Override
			public void onOkClicked(DialogInterface dialog) {
				deleteSetup();
			}

			@Override
			public void onCancelClicked(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		deleteConfirmDialog.show();
	}

	private void deleteSetup() {
		// The setup file this editor opened is deleted, whatever name the save dialog shows.
		int messageId = SetupManager.deleteSetup(loadedSetupPath);
		deleteStatusDialog = DialogUtils.createInfoDialog(this, messageId, new DialogUtils.OnInfoClickListener() {
			@Override
			public void onOkClicked() {
				EditActivity.this.finish();
			}
		});
		deleteStatusDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		// Back is held for a confirmation dialog instead of leaving at once.
		case KeyEvent.KEYCODE_BACK:
			showExitDialog();
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void showExitDialog() {
		exitDialog = DialogUtils.createConfirmDialog(this, R.string.edit_exit, new DialogUtils.OnConfirmClickListener() {
			@Override
			public void onOkClicked(DialogInterface dialog) {
				dialog.dismiss();
				finish();
			}
			@Override
			public void onCancelClicked(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		exitDialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.edit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.new_setup:
			setCleanSetup();
			break;
		case R.id.show_tips:
			showDialog(DIALOG_TIPS);
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	private void setCleanSetup() {
		// A new list replaces the old one and every view leaves the panel; nothing is saved until
		// Save.
		drumList = new ArrayList<DrumWrapper>();
		drumPanel.removeAllViews();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		System.out.println("Called onCreateDialog");
		Dialog dialog;
		switch (id) {
		// Managed dialogs are built once per id and cached; onPrepareDialog then refreshes them
		// before each show.
		case DIALOG_DRUM_OPTIONS:
			DrumSettingDialog d = new DrumSettingDialog(this);
			dialog = d;
			d.setDialogEventsListener(drumSettingDialogListener);
			break;
		case DIALOG_TIPS:
			TipsDialog tipsDialog = new TipsDialog(this);
			String[] tips = getResources().getStringArray(R.array.edit_setup_tips);
			tipsDialog.setMessages(tips);
			// The first tip is shown only at creation. The dialog is cached and onPrepareDialog
			// has no tips case, so a later showDialog(DIALOG_TIPS) shows it as it was left.
			tipsDialog.showNextMessage();
			dialog = tipsDialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		System.out.println("Called onPrepareDialog");
		switch(id) {
		case DIALOG_DRUM_OPTIONS:
			DrumSettingDialog drumSettingsDialog = (DrumSettingDialog) dialog;
			// editedDrum must be set before DIALOG_DRUM_OPTIONS is shown, as processDown does.
			drumSettingsDialog.loadDrum(editedDrum);
			break;
		}
	}

	@Override
	public void onPause() {
		// Every dialog this activity holds is dismissed, so none is left showing over the paused
		// activity.
		if (addDrumDialog != null) {
			addDrumDialog.dismiss();
		}
		if (saveStatusDialog != null) {
			saveStatusDialog.dismiss();
		}
		if (deleteStatusDialog != null) {
			deleteStatusDialog.dismiss();
		}
		if (deleteConfirmDialog != null) {
			deleteConfirmDialog.dismiss();
		}
		if (saveDialog != null) {
			saveDialog.dismiss();
		}
		if (exitDialog != null) {
			exitDialog.dismiss();
		}
		// Dropping the cached options dialog forces onCreateDialog to build a new one on the next
		// show.
		removeDialog(DIALOG_DRUM_OPTIONS);
		super.onPause();
	}
	
	public class DrumWrapper {
		ImageView drumImageView;
		Drum drum;
		AbsoluteLayout.LayoutParams layoutParams;
		public DrumWrapper(ImageView drumImageView, Drum drum, AbsoluteLayout.LayoutParams lp) {
			super();
			this.drumImageView = drumImageView;
			this.drum = drum;
			layoutParams = lp;
		}

		/**
		 * The position is read back from the drum after Drum.moveTo, so the view shows whatever
		 * the model stored.
		 */
		public void moveTo(int x, int y) {
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) drumImageView.getLayoutParams();
			drum.moveTo(x, y);
			lp.x = drum.X;
			lp.y = drum.Y;
			drumImageView.setLayoutParams(lp);
		}

		@Override
		public String toString() {
			return "DrumWrapper [drumImageView=" + drumImageView + ", drum=" + drum + "]";
		}
	}

	@Override
	public void onDestroy() {
		// The player is nulled after release, so a repeat call skips it.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

}
