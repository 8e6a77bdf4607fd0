/*
 * Robolectric tests that drive EditActivity through its drum panel and dialogs: dragging a drum,
 * the double-tap settings dialog, adding from the catalogue picker, saving, deleting, clearing the
 * stage, the tips dialog and the back prompt. Each test opens the editor on the "default" setup or
 * on a saved setup's path with PlayActivityTest.start, then feeds raw touches and checks
 * editedDrum, the panel's children and the latest dialog. The local helpers wrap touch and button
 * clicks, and click idles the main looper so that work posted by a click has run before the
 * asserts.
 */
package com.alvadex.drum;

import static com.alvadex.drum.PlayActivityTest.drum;
import static com.alvadex.drum.PlayActivityTest.start;
import static com.alvadex.drum.PlayActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

	/**
	 * A down and an up at one point with no move between them, so two calls in a row make the
	 * double tap that opens the settings dialog.
	 */
	private static void tap(View panel, int x, int y) {
		touch(panel, MotionEvent.ACTION_DOWN, x, y);
		touch(panel, MotionEvent.ACTION_UP, x, y);
	}

	/** Clicks the Add, Save or Delete button (0, 1, 2) of the editor. */
	private static void clickButton(EditActivity edit, int index) {
		// Relies on the layout: the panel's parent holds the button row as its second child, and
		// the index picks a button inside that row.
		ViewGroup root = (ViewGroup) edit.findViewById(R.id.drum_panel).getParent();
		click(((ViewGroup) root.getChildAt(1)).getChildAt(index));
	}

	private static void click(View view) {
		view.performClick();
		// Dialogs and handlers posted by the click only run once the main looper idles.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void dragMovesDrumKeepingFingerOffset() {
		EditActivity edit = start(EditActivity.class, "default");
		View panel = edit.findViewById(R.id.drum_panel);

		// The snare stands at 180,260, so this down keeps the finger offset 20,30; moving to
		// 400,300 then sets the drum to 400-20, 300-30 = 380,270.
		touch(panel, MotionEvent.ACTION_DOWN, 200, 290);
		touch(panel, MotionEvent.ACTION_MOVE, 400, 300);
		touch(panel, MotionEvent.ACTION_UP, 400, 300);
		assertEquals(Arrays.asList(380, 270), Arrays.asList(edit.editedDrum.drum.X, edit.editedDrum.drum.Y));
		assertEquals(380, ((AbsoluteLayout.LayoutParams) edit.editedDrum.drumImageView.getLayoutParams()).x);
		assertTrue(edit.editedDrum.drum.isTouched(390, 280));

		Drum snare = edit.editedDrum.drum;
		// A new down chooses the drum afresh, so moving a finger that started elsewhere leaves the
		// snare where it stood.
		touch(panel, MotionEvent.ACTION_DOWN, 750, 400);
		touch(panel, MotionEvent.ACTION_MOVE, 705, 230);
		assertEquals(Arrays.asList(380, 270), Arrays.asList(snare.X, snare.Y));
	}

	@Test
	public void doubleTapOpensSettingsToDeleteOrConfirm() {
		EditActivity edit = start(EditActivity.class, "default");
		ViewGroup panel = (ViewGroup) edit.findViewById(R.id.drum_panel);

		// Two quick taps on the snare at 180,260 open its DrumSettingDialog.
		tap(panel, 200, 290);
		tap(panel, 200, 290);
		Dialog settings = ShadowDialog.getLatestDialog();
		assertTrue(settings instanceof DrumSettingDialog && settings.isShowing());
		SeekBar scale = (SeekBar) settings.findViewById(R.id.drum_scale);
		// Progress 50 shows the unscaled drum (factor 1) and 100 gives 1.5, while volume progress
		// 40 gives 0.4.
		assertEquals(50, scale.getProgress());
		scale.setProgress(100);
		((SeekBar) settings.findViewById(R.id.drum_volume)).setProgress(40);
		settings.findViewById(R.id.drum_confirm).performClick();
		Drum snare = edit.editedDrum.drum;
		assertEquals(Arrays.asList(1.5f, 0.4f), Arrays.asList(snare.scaleFactor, snare.volume));
		// The view width follows the scale: 130 * 1.5 = 195. The touch area grows with it, so x
		// 370 is now inside because 180 + 195 = 375.
		assertEquals(195, edit.editedDrum.drumImageView.getLayoutParams().width);
		assertTrue(snare.isTouched(370, 300));
		assertFalse(settings.isShowing());

		// A double tap near the top-left corner picks another drum, which Delete removes from the
		// panel, leaving 7 of the 8 views.
		tap(panel, 40, 40);
		tap(panel, 40, 40);
		View crash = edit.editedDrum.drumImageView;
		ShadowDialog.getLatestDialog().findViewById(R.id.drum_delete).performClick();
		assertNull(crash.getParent());
		assertEquals(7, panel.getChildCount());
	}

	@Test
	public void slowSecondTapStartsANewWait() throws Exception {
		EditActivity edit = start(EditActivity.class, "default");
		View panel = edit.findViewById(R.id.drum_panel);

		tap(panel, 200, 290);
		// A real 600 ms pause between the taps is too long for a double tap, so the second tap
		// starts a new wait and only the third one opens the settings.
		Thread.sleep(600);
		tap(panel, 200, 290);
		assertFalse(ShadowDialog.getLatestDialog() instanceof DrumSettingDialog);
		tap(panel, 200, 290);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DrumSettingDialog);
	}

	@Test
	public void addPicksNewDrumFromCatalogue() {
		EditActivity edit = start(EditActivity.class, "default");
		ViewGroup panel = (ViewGroup) edit.findViewById(R.id.drum_panel);

		// Each pass opens the picker from Add, chooses entry 10 of the 26 and checks that the
		// picker closes, so the panel grows from 8 to 10 views.
		for (int i = 0; i < 2; i++) {
			clickButton(edit, 0);
			Dialog picker = ShadowDialog.getLatestDialog();
			GridView grid = (GridView) picker.findViewById(R.id.drum_grid);
			assertEquals(26, grid.getCount());
			grid.performItemClick(grid.getAdapter().getView(10, null, grid), 10, 10);
			assertFalse(picker.isShowing());
		}
		assertEquals(10, panel.getChildCount());
		// Both added drums stand at x 320. The down at 330,200 picks the one added last, a ride;
		// after it moves away by 100,100, the same point picks the other added drum, still at 320.
		touch(panel, MotionEvent.ACTION_DOWN, 330, 200);
		Drum first = edit.editedDrum.drum;
		assertEquals(R.drawable.ride, first.imageResourceId);
		touch(panel, MotionEvent.ACTION_MOVE, 430, 300);
		touch(panel, MotionEvent.ACTION_DOWN, 330, 200);
		assertNotSame(first, edit.editedDrum.drum);
		assertEquals(320, edit.editedDrum.drum.X);
	}

	@Test
	public void pickerCellsShareOneHeightSoTheLabelPicksItsDrum() {
		EditActivity edit = start(EditActivity.class, "default");
		clickButton(edit, 0);
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.drum_grid);
		// All cells must be the same height, or a tap on a label could land in a neighbouring
		// cell's area.
		for (int i = 0; i < grid.getChildCount(); i++) {
			assertEquals(grid.getChildAt(0).getHeight(), grid.getChildAt(i).getHeight());
		}
		View bass = grid.getChildAt(0);
		// Taps near the bottom of the first cell, where its label is, and waits a second so the
		// pick and the dialog's close have run before the new drum is looked for at 330,200.
		tap(grid, bass.getLeft() + bass.getWidth() / 2, bass.getBottom() - 5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(edit.findViewById(R.id.drum_panel), MotionEvent.ACTION_DOWN, 330, 200);
		assertEquals(R.drawable.bass_1, edit.editedDrum.drum.imageResourceId);
	}

	@Test
	public void saveAsksValidNameThenSavesAndFinishes() throws Exception {
		EditActivity edit = start(EditActivity.class, "default");

		// Save opens a name dialog prefilled with the current setup's name. An empty name only
		// shows a toast and leaves the dialog open.
		clickButton(edit, 1);
		AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) shadowOf(nameDialog).getView();
		assertEquals("default", name.getText().toString());
		name.setText("");
		click(nameDialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(edit.getString(R.string.toast_not_valid_name), ShadowToast.getTextOfLatestToast());
		assertTrue(nameDialog.isShowing());

		name.setText("mine");
		click(nameDialog.getButton(DialogInterface.BUTTON_POSITIVE));
		AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(edit.getString(R.string.setup_saved), message(saved));
		// The setup list holds only what this test saved, so its first entry is "mine", with the 8
		// drums of the default setup.
		assertEquals(8, SetupManager.readSetup(edit, SetupManager.listSetups().get(0)).size());
		click(saved.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(edit.isFinishing());
	}

	@Test
	public void saveFailureIsReported() throws Exception {
		// A plain file where the setups folder should be stops the save, so the editor must report
		// setup_not_saved. It has to exist before the editor starts.
		File setups = new File(Environment.getExternalStorageDirectory(), Constants.BASE_SD_PATH + "/setups");
		setups.getParentFile().mkdirs();
		assertTrue(setups.createNewFile());
		EditActivity edit = start(EditActivity.class, "default");

		clickButton(edit, 1);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(edit.getString(R.string.setup_not_saved), message(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void deleteRemovesLoadedSetupAndFinishes() throws Exception {
		// Opens the editor on a saved one-drum setup so that Delete has a file to remove.
		// Confirming empties the list, and the result dialog's OK finishes the editor.
		SetupManager.saveSetup(RuntimeEnvironment.getApplication(), "old", Arrays.asList(drum(2, 10, 10, 130, 100, 1f, 0.9f)));
		EditActivity edit = start(EditActivity.class, SetupManager.listSetups().get(0));

		clickButton(edit, 2);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(edit.getString(R.string.setup_delete_confirm), message(confirm));
		click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(SetupManager.listSetups().isEmpty());
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(edit.getString(R.string.setup_deleted), message(result));
		click(result.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(edit.isFinishing());
	}

	@Test
	public void newSetupClearsStage() {
		EditActivity edit = start(EditActivity.class, "default");
		ViewGroup panel = (ViewGroup) edit.findViewById(R.id.drum_panel);

		// New setup removes every drum view, so a later down on the old snare spot selects nothing
		// and editedDrum stays null.
		shadowOf(edit).clickMenuItem(R.id.new_setup);
		assertEquals(0, panel.getChildCount());
		touch(panel, MotionEvent.ACTION_DOWN, 200, 290);
		assertNull(edit.editedDrum);
	}

	@Test
	public void tipsShowOneAfterAnotherOnFirstEditAndFromMenu() {
		// On the first start the tips come one after another through tip_next, and the dialog
		// closes after the last.
		String[] tips = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.edit_setup_tips);
		start(EditActivity.class, "default");
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (String tip : tips) {
			assertTrue(dialog.isShowing());
			assertEquals(tip, ((TextView) dialog.findViewById(R.id.tip_text)).getText().toString());
			dialog.findViewById(R.id.tip_next).performClick();
		}
		assertFalse(dialog.isShowing());

		// A second start in the same test shows no tips. The menu item shows them again from the
		// first.
		EditActivity edit = start(EditActivity.class, "default");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(edit).clickMenuItem(R.id.show_tips);
		TextView tip = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tip_text);
		assertEquals(tips[0], tip.getText().toString());
	}

	@Test
	public void backAsksBeforeLeaving() {
		EditActivity edit = start(EditActivity.class, "default");

		// Back does not finish at once; it asks with edit_exit, and only the positive button
		// finishes.
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(edit.isFinishing());
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(edit.getString(R.string.edit_exit), message(exit));
		click(exit.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(edit.isFinishing());
	}
}
