/*
 * Drives the drum kit end to end through AppRunner, reaching each screen by its menu item: helpers
 * build multi-pointer touch events at drum centres, press dialog buttons and send back keys, and
 * the tests check the SoundPool shadow, drum positions and volumes, saved files and the intents
 * sent outside.
 */
package com.alvadex.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.sound.TouchMapTest;
import com.beltatix.drumkit.views.AnimationLayout;
import com.beltatix.io.FileManager;
import com.beltatix.update.Updater;
import com.google.ads.AdView;

import stubserver.StubServer;

/** What the drum kit does, each part reached from ADefault's menu as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class DrumKitTest {

	/** Opens the top activity's options menu, picks the item (sub-menus too) and lets the app run. */
	static Activity menu(AppRunner app, int id) {
		// The items exist only if onPrepareOptionsMenu adds them to this empty menu; otherwise
		// findItem gives null.
		Activity a = app.top();
		Menu m = new PopupMenu(a, a.getWindow().getDecorView()).getMenu();
		a.onPrepareOptionsMenu(m);
		a.onOptionsItemSelected(m.findItem(id));
		app.settle();
		// The top after settling, which may be the activity the item started.
		return app.top();
	}

	static void touch(AMain a, int action, float... xy) {
		// One pointer per x, y pair, with ids 0, 1, 2 in order, so six floats make three pointers;
		// all share down and event time 0.
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[xy.length / 2];
		int[] ids = new int[pc.length];
		for (int i = 0; i < pc.length; i++) {
			ids[i] = i;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = xy[2 * i];
			pc[i].y = xy[2 * i + 1];
		}
		a.activeDrumView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pc.length, ids, pc, 0, 1, 1, 0, 0, 0, 0));
	}

	/** The centres of the named drums, as x, y pairs. */
	static float[] at(AMain a, String... names) {
		float[] xy = new float[2 * names.length];
		for (int i = 0; i < names.length; i++) {
			// Every name must exist, or the null drum fails here.
			Drum d = drum(a, names[i]);
			xy[2 * i] = d.posX + d.width / 2;
			xy[2 * i + 1] = d.posY + d.height / 2;
		}
		return xy;
	}

	static Drum drum(AMain a, String name) {
		// Null for a drum that is not loaded, which gallery uses to check disabled drums.
		for (Drum d : a.drums) if (d.name.equals(name)) return d;
		return null;
	}

	static void ok(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the click's posted work on the main looper only; starting or finishing activities
		// is left to settle.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void back(Activity a) {
		// Sends only key down, so the activity must act in onKeyDown.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void play() throws Exception {
		ADefault kit = (ADefault) AppRunner.start(ADefault.class).top();
		ShadowSoundPool pool = TouchMapTest.sounds(kit.activeDrumView.map);
		touch(kit, MotionEvent.ACTION_DOWN, at(kit, "crash-0"));
		// The first pointer plays crash with exactly the drum's volume as left volume.
		assertEquals(drum(kit, "crash-0").volume, pool.getResourcePlaybacks(R.raw.crash).get(0).leftVolume, 0);
		// Pointer index 1 goes down: ACTION_POINTER_DOWN 5 | 1 << 8 gives 261, and the event still
		// carries the first pointer on crash.
		touch(kit, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, at(kit, "crash-0", "hihat-0"));
		assertTrue(pool.wasResourcePlayed(R.raw.hihat));
		touch(kit, MotionEvent.ACTION_POINTER_DOWN | 2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, at(kit, "crash-0", "hihat-0", "hittom-0"));
		// Hihat's pointer is still down in this event but plays only once, so only the pointer
		// that goes down triggers a sound.
		assertEquals(1, pool.getResourcePlaybacks(R.raw.hihat).size());
		assertTrue(pool.wasResourcePlayed(R.raw.hitom));
		assertFalse(pool.wasResourcePlayed(R.raw.sticks));
		// A single touch at that point must map to sticks.
		touch(kit, MotionEvent.ACTION_DOWN, 799, 479);
		assertTrue(pool.wasResourcePlayed(R.raw.sticks));
	}

	@Test
	public void animation() throws Exception {
		AppRunner app = AppRunner.start(ADefault.class);
		AAnimator anim = (AAnimator) menu(app, R.id.animation);
		touch(anim, MotionEvent.ACTION_DOWN, at(anim, "crash-0"));
		assertTrue(TouchMapTest.sounds(anim.activeDrumView.map).wasResourcePlayed(R.raw.crash));
		// The hit starts a 150 ms animation on the drum's image.
		assertEquals(150, drum(anim, "crash-0").drumImgView.getAnimation().getDuration());
		assertTrue(menu(app, R.id.animation) instanceof ADefault);
	}

	@Test
	public void gallery() throws Exception {
		AppRunner app = AppRunner.start(ADefault.class);
		assertNull(drum((AMain) app.top(), "bass-1")); // off in DrumRegister
		assertNull(drum((AMain) app.top(), "bongo-1")); // off in drum_config
		ADrumEditor editor = (ADrumEditor) menu(app, R.id.menu_gallery);
		GridView grid = (GridView) editor.findViewById(R.id.drum_grid);
		// All 25 drums are listed, bass-1 among them though it is off, in cells of equal height.
		assertEquals(25, grid.getAdapter().getCount());
		for (int i = 0; i < grid.getChildCount(); i++) {
			assertEquals(grid.getChildAt(0).getHeight(), grid.getChildAt(i).getHeight());
		}
		grid.getChildAt(0).performClick(); // kick-0 off
		grid.getChildAt(1).performClick(); // bass-1 on
		// Opaque black marks a drum switched off.
		assertEquals(0xff000000, ((ColorDrawable) grid.getChildAt(0).getBackground()).getColor());
		// Long-clicking cell 4 opens the volume dialog; 40 on its bar must come back as volume 0.4
		// for snare-2.
		grid.getChildAt(4).performLongClick();
		AlertDialog volume = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) volume.findViewById(R.id.volume_bar)).setProgress(40);
		ok(volume);
		back(editor);
		// Back must set RESULT_OK; settle then hands it to ADefault, which must reload the drums
		// as edited.
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		app.settle();
		ADefault kit = (ADefault) app.top();
		assertNull(drum(kit, "kick-0"));
		assertNotNull(drum(kit, "bass-1"));
		assertEquals(0.4f, drum(kit, "snare-2").volume, 1e-6);
	}

	@Test
	public void unlockThenReset() throws Exception {
		AppRunner app = AppRunner.start(ADefault.class);
		AUnlocker unlocker = (AUnlocker) menu(app, R.id.menu_unlock);
		int x = drum(unlocker, "crash-0").posX, y = drum(unlocker, "crash-0").posY;
		float[] c = at(unlocker, "crash-0");
		touch(unlocker, MotionEvent.ACTION_DOWN, c);
		// Drags crash 300 to the right and 250 down; after lock finish, posX and the layout y must
		// both have moved by exactly that.
		touch(unlocker, MotionEvent.ACTION_MOVE, c[0] + 300, c[1] + 250);
		ADefault kit = (ADefault) menu(app, R.id.menu_lock_finish);
		Drum crash = drum(kit, "crash-0");
		assertEquals(x + 300, crash.posX);
		assertEquals(y + 250, ((AnimationLayout.LayoutParams) crash.drumImgView.getLayoutParams()).y);
		// The hit at the new centre must still find crash.
		touch(kit, MotionEvent.ACTION_DOWN, at(kit, "crash-0"));
		assertTrue(TouchMapTest.sounds(kit.activeDrumView.map).wasResourcePlayed(R.raw.crash));

		menu(app, R.id.menu_sub_reset);
		// Checked on the same kit instance, so reset has to change this activity's drums back to
		// x.
		assertEquals(x, drum(kit, "crash-0").posX);
	}

	@Test
	public void recorder() throws Exception {
		AppRunner app = AppRunner.start(ADefault.class);
		ARecorder rec = (ARecorder) menu(app, R.id.menu_recorder_record);
		menu(app, R.id.rec_help);
		// The help dialog's view has the manual's TextView as its first child.
		View help = ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
		assertEquals(rec.getString(R.string.recorder_manual), ((TextView) help).getText().toString());
		menu(app, R.id.rec_new);
		for (String name : new String[] { "crash-0", "hihat-0", "crash-0" }) {
			touch(rec, MotionEvent.ACTION_DOWN, at(rec, name));
			// Spaces the hits 50 ms apart in real time.
			Thread.sleep(50);
		}
		menu(app, R.id.rec_stop);
		AlertDialog replay = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Replay sequence now?", shadowOf(replay).getMessage());
		ShadowSoundPool pool = TouchMapTest.sounds(rec.activeDrumView.map);
		// Forgets the recording's own hits so only replayed ones count.
		pool.clearPlayed();
		ok(replay);
		// Right after OK only one crash has played, though the recording holds two.
		assertEquals(1, pool.getResourcePlaybacks(R.raw.crash).size());
		menu(app, R.id.play_stop);
		menu(app, R.id.rec_new);
		menu(app, R.id.rec_stop);
		menu(app, R.id.play_seq);
		// An empty recording is refused with this toast, which names three beats as the minimum.
		assertEquals("Not enough beats. Make at least 3!", ShadowToast.getTextOfLatestToast());
		assertTrue(rec.saveFileName("a") && rec.saveFileName("b"));
		// Both names are stored, in order, as a JSON array in the BEAT_NAMES file.
		assertEquals("[\"a\",\"b\"]", FileManager.read(rec, ARecorder.BEAT_NAMES));
	}

	@Test
	public void playerListsBeatFiles() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "drumkit");
		dir.mkdirs();
		new File(dir, "rock.dkb").createNewFile();
		new File(dir, "notes.txt").createNewFile();
		ListView list = (ListView) Robolectric.setupActivity(APlayer.class).findViewById(R.id.name_list);
		assertEquals(1, list.getAdapter().getCount());
		// Only the .dkb file is listed; notes.txt in the same drumkit folder is left out.
		assertEquals("rock.dkb", list.getAdapter().getItem(0));
	}

	@Test
	public void newAdMobIdAfterTheKitLoadedLeavesOneBanner() {
		StubServer.start();
		ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = net.getActiveNetworkInfo();
		// With no active network NetworkUtils.isOnline returns false, so the kit starts offline.
		shadowOf(net).setActiveNetworkInfo(null);
		AppRunner app = AppRunner.start(ADefault.class);
		ADefault kit = (ADefault) app.top();
		// Back online, the check is then run by hand with the kit as listener.
		shadowOf(net).setActiveNetworkInfo(online);
		// The version check as ADefault runs it, its answer now coming after the kit loaded.
		Updater updater = new Updater(kit, "http://appmaker.example/appversion/drumkit.php");
		updater.setOnUpdateListener(kit);
		updater.run();
		app.settle();

		assertEquals("stub-admob-id", Updater.getAdMobID(kit, null));
		int banners = 0;
		for (int i = 0; i < kit.main.getChildCount(); i++) {
			if (kit.main.getChildAt(i) instanceof AdView) {
				banners++;
			}
		}
		// The new AdMob id must replace the banner in kit.main, not add a second one.
		assertEquals(1, banners);
	}

	@Test
	public void whatsNewOnceWebAndExit() throws Exception {
		AppRunner app = AppRunner.start(ADefault.class);
		ADefault kit = (ADefault) app.top();
		AlertDialog news = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(kit.getString(R.string.whats_new_title), shadowOf(news).getTitle());
		menu(app, R.id.menu_gallery);
		back(app.top());
		app.settle();
		// Coming back from the gallery shows no new dialog, so what's new appears only once.
		assertSame(news, ShadowAlertDialog.getLatestAlertDialog());
		menu(app, R.id.menu_www);
		menu(app, R.id.menu_sub_facebook);
		// Indexes 0 and 1 assume nothing went outside before these two menu items.
		assertEquals("http://www.appmaker.example/", app.outside.get(0).getDataString());
		assertEquals("https://www.facebook.com/example.drumpage", app.outside.get(1).getDataString());
		back(kit);
		// Back shows a confirmation; its positive button finishes the kit.
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(kit.isFinishing());
	}
}
