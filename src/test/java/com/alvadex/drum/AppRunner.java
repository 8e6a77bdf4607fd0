/*
 * Drives Robolectric activities like a small activity manager: one stack entry per started
 * activity, advanced by settle, which idles the main looper and lets step make one change at a
 * time. Start requests from the top activity either push an entry or go to outside, a finishing
 * top is destroyed and its result handed to its caller, and each new top gets window focus once.
 */
package com.alvadex.drum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the system's part for tests: starts the app's own activities that an activity asks for,
 * gives the top one focus, hands results back to the caller, and waits for the app's threads.
 * Intents for other apps (web pages, the store) are collected in {@link #outside}.
 */
public class AppRunner {

	/**
	 * One started activity; caller is the entry that started it (null for the first), and
	 * requestCode is -1 when no result was asked for.
	 */
	private static class Entry {
		final ActivityController<? extends Activity> controller;
		final Entry caller;
		final int requestCode;
		boolean focused;

		Entry(ActivityController<? extends Activity> controller, Entry caller, int requestCode) {
			this.controller = controller;
			this.caller = caller;
			this.requestCode = requestCode;
		}
	}

	private final Deque<Entry> stack = new ArrayDeque<Entry>();
	public final List<Intent> outside = new ArrayList<Intent>();

	/**
	 * Returns after settling, so top may already be an activity the first one started.
	 */
	public static AppRunner start(Class<? extends Activity> activity) {
		AppRunner runner = new AppRunner();
		runner.launch(new Intent(RuntimeEnvironment.getApplication(), activity), null, -1);
		runner.settle();
		return runner;
	}

	public Activity top() {
		return stack.peek().controller.get();
	}

	@SuppressWarnings("unchecked")
	private void launch(Intent intent, Entry caller, int requestCode) {
		try {
			// Needs an explicit component naming a class on the test classpath; otherwise
			// IllegalStateException.
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			stack.push(new Entry(Robolectric.buildActivity(type, intent).setup(), caller, requestCode));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Runs the app until nothing changes for a while: main looper tasks, started activities,
	 * finished ones with their results, and window focus.
	 */
	public void settle() {
		// Ends after 10 quiet rounds in a row, about 200 ms of 20 ms sleeps, or after 20 seconds,
		// whichever comes first.
		int quiet = 0;
		long end = System.currentTimeMillis() + 20000;
		while (quiet < 10 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (step()) {
				quiet = 0;
			} else {
				// A running app thread resets the count, so results it posts later are still
				// picked up.
				quiet = appThreadRunning() ? 0 : quiet + 1;
				sleep(20);
			}
		}
	}

	/** Threads the app starts itself with new Thread() or AsyncTask. */
	private static boolean appThreadRunning() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			String name = thread.getName();
			// Matched by default thread names, so a thread the app names itself is not waited for;
			// a sleeping or blocked thread doesn't count either.
			if (thread.isAlive() && (name.startsWith("Thread-") || name.startsWith("AsyncTask #"))
					&& thread.getState() == Thread.State.RUNNABLE) {
				return true;
			}
		}
		return false;
	}

	private boolean step() {
		Entry top = stack.peek();
		if (top == null) {
			return false;
		}
		ShadowActivity shadow = shadowOf(top.controller.get());
		// Takes the next start request off the shadow; plain startActivity calls come back here
		// too, with requestCode -1.
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		if (started != null) {
			String pkg = started.intent.getComponent() == null ? null : started.intent.getComponent().getPackageName();
			// Intents with no component, such as ACTION_VIEW links, and those for other packages
			// go to outside.
			if (RuntimeEnvironment.getApplication().getPackageName().equals(pkg)) {
				launch(started.intent, top, started.requestCode);
			} else {
				outside.add(started.intent);
			}
			return true;
		}
		if (top.controller.get().isFinishing()) {
			stack.pop();
			Activity finished = top.controller.get();
			top.controller.pause().stop().destroy();
			// A result goes back only when one was asked for and the caller is still on the stack
			// and not finishing.
			if (top.caller != null && top.requestCode >= 0 && stack.contains(top.caller)
					&& !top.caller.controller.get().isFinishing()) {
				ShadowActivity finishedShadow = shadowOf(finished);
				shadowOf(top.caller.controller.get()).receiveResult(top.controller.getIntent(),
						finishedShadow.getResultCode(), finishedShadow.getResultIntent());
			}
			if (stack.peek() != null && !stack.peek().controller.get().isFinishing()) {
				stack.peek().controller.resume();
			}
			return true;
		}
		// Sent once per entry, and only after start requests and finishing are handled.
		if (!top.focused) {
			top.focused = true;
			top.controller.windowFocusChanged(true);
			return true;
		}
		return false;
	}

	/** Saves what the top activity's window shows as a PNG file. */
	public File saveScreen(String path) throws Exception {
		View root = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
