/*
 * Robolectric tests of Main, the drum board: loading, multi-finger play, lock mode with
 * DrumMoveView, menus used before the load ends, the prefs context menu, positions by screen type,
 * the one-time position reset on the first load, and the drum editor list. setUp saves a position
 * of 5,5 for snare-0 before Main starts, and the first load must reset it, so the snare stands at
 * 217,224 in every test. The static helpers field, pool, names, touch and startMain are shared
 * with other test classes.
 */
package com.alvadex.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import com.google.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	AppRunner app;
	Main main;

	@Before
	public void setUp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// firstLoadResetsPositionsOnceAndShowsTipAndBanner checks that this stored position does
		// not survive the first load.
		context.getSharedPreferences("drumkit_drum_position_data", Context.MODE_PRIVATE).edit()
				.putInt("snare-0_x", 5).putInt("snare-0_y", 5).commit();
		app = startMain();
		main = (Main) app.top();
	}

	/** Starts Main with the board on screen, whatever an earlier test left in its lock flag. */
	public static AppRunner startMain() throws Exception {
		// The flag is a private static, so it is reached by reflection and set with a null target.
		Field editor = Main.class.getDeclaredField("IS_EDITOR_ENABLED");
		editor.setAccessible(true);
		editor.set(null, false);
		return AppRunner.start(Main.class);
	}

	@Test
	public void loadsActiveOwnedDrumsAndPlaysTouches() throws Exception {
		// The first dialog shown is the progress dialog from the start of loading.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals("Loading DrumKit...", shadowOf(progress).getMessage());
		assertEquals(main.drumBoard, main.main.getChildAt(0));
		assertEquals("[sticks-0, kick-0, snare-0, hihat-pedal, hihat-0, china-0, lowtom-0, midtom-0, hitom-0, ride-0, ride-1, crash-0]",
				names(main.drumBoard.drumArray));

		ShadowSoundPool pool = pool(main.drumBoard);
		// The first finger plays the snare. Each ACTION_POINTER_DOWN plays only its new, last
		// finger, so the third finger on the ride's centre leaves the lowtom played just once.
		touch(main.drumBoard, MotionEvent.ACTION_DOWN, 282, 274);
		assertTrue(pool.wasResourcePlayed(R.raw.snare));
		touch(main.drumBoard, MotionEvent.ACTION_POINTER_DOWN, 282, 274, 580, 280);
		assertTrue(pool.wasResourcePlayed(R.raw.lowtom));
		Drum ride = main.drumBoard.drumArray[9];
		touch(main.drumBoard, MotionEvent.ACTION_POINTER_DOWN, 282, 274, 580, 280, ride.X + ride.W / 2, ride.Y + ride.H / 2);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.lowtom).size());
		assertTrue(pool.wasResourcePlayed(R.raw.ride));
		touch(main.drumBoard, MotionEvent.ACTION_DOWN, 790, 470);
		assertTrue(pool.wasResourcePlayed(R.raw.sticks));
	}

	@Test
	public void lockDragsDrumsAndSavesWhereTheBoardHitsThem() throws Exception {
		// Lock swaps the board for DrumMoveView. The snare moves by 300,150, then by -100,0 after
		// a new down on its new spot, for a net 200,150 that takes it from 217,224 to 417,374.
		shadowOf(main).clickMenuItem(R.id.lock);
		DrumMoveView moveView = (DrumMoveView) main.main.getChildAt(0);
		touch(moveView, MotionEvent.ACTION_DOWN, 282, 274);
		touch(moveView, MotionEvent.ACTION_MOVE, 582, 424);
		// The same drum again, from where it now stands.
		touch(moveView, MotionEvent.ACTION_DOWN, 600, 440);
		touch(moveView, MotionEvent.ACTION_MOVE, 500, 440);
		// The second lock saves the positions and puts the board back, so the old spot no longer
		// plays the snare and 282+200, 274+150 = 482,424 does.
		shadowOf(main).clickMenuItem(R.id.lock);

		Drum snare = main.drumBoard.drumArray[2];
		assertEquals(main.drumBoard, main.main.getChildAt(0));
		assertEquals(417, PreferncesHelper.loadX(snare, 0));
		assertEquals(374, PreferncesHelper.loadY(snare, 0));
		ShadowSoundPool pool = pool(main.drumBoard);
		touch(main.drumBoard, MotionEvent.ACTION_DOWN, 282, 274);
		assertFalse(pool.wasResourcePlayed(R.raw.snare));
		touch(main.drumBoard, MotionEvent.ACTION_DOWN, 482, 424);
		assertTrue(pool.wasResourcePlayed(R.raw.snare));
	}

	@Test
	public void menuBeforeTheFirstLoadWaitsForTheBoard() throws Exception {
		// Only create runs, and the progress dialog is cancelled, so the lock item and context
		// item 3 arrive before any board exists.
		Main loading = Robolectric.buildActivity(Main.class).create().get();
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(loading).clickMenuItem(R.id.lock);
		loading.onContextItemSelected(new RoboMenuItem(3));
		new AppRunner().settle();

		// After the pending work runs, the board stands and not the move view, so the early lock
		// left no lasting mode, and a new lock works.
		assertEquals(loading.drumBoard, loading.main.getChildAt(0));
		shadowOf(loading).clickMenuItem(R.id.lock);
		assertTrue(loading.main.getChildAt(0) instanceof DrumMoveView);
	}

	@Test
	public void prefsMenuSharesVisitsAndClearsPositions() throws Exception {
		// The snare is moved away first so that context item 3, the position reset, can be seen to
		// bring it back to 217,224 and to remove its saved X (the default -1 comes back).
		Drum snare = main.drumBoard.drumArray[2];
		snare.moveTo(400, 300);
		main.drumBoard.updateDrumAreas();
		shadowOf(main).clickMenuItem(R.id.prefs);
		main.onContextItemSelected(new RoboMenuItem(1));
		app.settle();
		main.onContextItemSelected(new RoboMenuItem(2));
		app.settle();
		main.onContextItemSelected(new RoboMenuItem(3));
		app.settle();

		// app.outside records the intents sent out of the app: first the share link from item 1,
		// then the site from item 2.
		assertEquals("http://m.facebook.com/sharer.php?u=http://www.maker.example/", app.outside.get(0).getDataString());
		assertEquals("http://www.maker.example/", app.outside.get(1).getDataString());
		assertEquals(217, snare.X);
		assertEquals(224, snare.Y);
		assertEquals(-1, PreferncesHelper.loadX(snare, -1));
		touch(main.drumBoard, MotionEvent.ACTION_DOWN, 282, 274);
		assertTrue(pool(main.drumBoard).wasResourcePlayed(R.raw.snare));
	}

	@Test
	public void loadPositionsTakesTheSavedOrTheScreenTypesPosition() throws Exception {
		Drum snare = main.drumBoard.drumArray[2];
		try {
			// Without a saved position the screen type decides: LDPI gives 57,99 at 130x100 and
			// MDPI gives 117,155.
			DeviceHelper.TYPE = DeviceHelper.LDPI;
			snare.loadPositions();
			assertEquals("57,99,130,100", snare.X + "," + snare.Y + "," + snare.W + "," + snare.H);
			DeviceHelper.TYPE = DeviceHelper.MDPI;
			snare.loadPositions();
			assertEquals("117,155", snare.X + "," + snare.Y);
			snare.moveTo(20, 30);
			// Set, then save; after that loadPositions prefers the saved 20,30 over the screen
			// type's default. 149,129 lies inside 20..150 by 30..130.
			PreferncesHelper.setPositionOfDrum(snare);
			PreferncesHelper.savePositionChanges();
			snare.moveTo(0, 0);
			snare.loadPositions();
			assertEquals("20,30", snare.X + "," + snare.Y);
			assertTrue(snare.isTouched(149, 129));
		} finally {
			// The type is static, so it is set back to HDPI for the tests that follow.
			DeviceHelper.TYPE = DeviceHelper.HDPI;
		}
	}

	@Test
	public void firstLoadResetsPositionsOnceAndShowsTipAndBanner() throws Exception {
		Drum snare = main.drumBoard.drumArray[2];
		assertEquals("217,224", snare.X + "," + snare.Y);
		// Child 1 of the main layout is the banner.
		assertTrue(main.main.getChildAt(1) instanceof AdView);
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.startup_tip_1), shadowOf(tip).getMessage());
		shadowOf(main).clickMenuItem(R.id.www);
		app.settle();
		assertEquals("http://www.maker.example/", app.outside.get(0).getDataString());

		snare.moveTo(400, 300);
		main.drumBoard.updateDrumAreas();
		// The map is taken before back so the test can see that leaving clears map.map.
		TouchMap map = (TouchMap) field(main.drumBoard, "map");
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(map.map);
		assertTrue(main.isFinishing());

		// The reset happens only on the first load, so the moved snare keeps x 400 after a
		// restart. The tip shows again until its positive button is pressed, which sets
		// wasTipShown.
		Main again = (Main) AppRunner.start(Main.class).top();
		assertEquals(400, again.drumBoard.drumArray[2].X);
		AlertDialog tipAgain = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(tipAgain != tip && tipAgain.isShowing());
		tipAgain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PreferncesHelper.wasTipShown());
	}

	@Test
	public void editorUncheckRemovesTheDrumFromTheRebuiltBoard() throws Exception {
		shadowOf(main).clickMenuItem(R.id.edit);
		app.settle();
		ListView list = app.top().findViewById(R.id.editlist);
		// The editor lists 11 drums, and row 1 is the snare.
		assertEquals(11, list.getAdapter().getCount());
		View row = list.getChildAt(1);
		assertEquals("Basic Snare", ((TextView) row.findViewById(R.id.edit_name)).getText());
		((CheckBox) row.findViewById(R.id.check)).performClick();
		// Scrolling to the end and back rebinds the rows, which checks that the unchecked state
		// outlives view reuse.
		list.setSelection(10);
		app.settle();
		list.setSelection(0);
		app.settle();
		assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.check)).isChecked());
		// Back returns to Main, which rebuilds its board without snare-0.
		app.top().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.settle();

		assertEquals(main, app.top());
		assertEquals("[sticks-0, kick-0, hihat-pedal, hihat-0, china-0, lowtom-0, midtom-0, hitom-0, ride-0, ride-1, crash-0]",
				names(main.drumBoard.drumArray));
	}

	/**
	 * Gives the drums' names in array order, in List.toString form such as "[a, b]".
	 */
	public static String names(Drum[] drums) {
		List<String> names = new ArrayList<String>();
		for (Drum drum : drums) {
			names.add(drum.getName());
		}
		return names.toString();
	}

	/**
	 * Reaches the board's sound pool through two private fields: soundBoard, then its soundPool.
	 */
	static ShadowSoundPool pool(DrumBoard board) throws Exception {
		return shadowOf((SoundPool) field(field(board, "soundBoard"), "soundPool"));
	}

	/**
	 * Walks from the object's class up through its superclasses until one declares the field. Past
	 * the top class it rethrows NoSuchFieldException, so the loop ends only by return or throw.
	 */
	public static Object field(Object object, String name) throws Exception {
		for (Class<?> type = object.getClass(); ; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(object);
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	/** One finger per x, y pair; the last finger is the one that goes down or moves. */
	public static void touch(View view, int action, int... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// For ACTION_POINTER_DOWN the index bits name the last finger: with three pairs, 2 <<
		// ACTION_POINTER_INDEX_SHIFT. Other actions keep index 0.
		int index = action == MotionEvent.ACTION_POINTER_DOWN ? (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT : 0;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action | index, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
