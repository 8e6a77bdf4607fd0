/*
 * Lets the user pick or delete a saved setup. loadAndShow tells the listener that loading started,
 * lists the setups on a worker thread, then moves back to the main thread to end loading and build
 * the list dialog. A tap passes the chosen path to the listener. A long press asks for
 * confirmation, then deletes the file, closes the list and reports the deleted path.
 * setEventListener must be called before loadAndShow.
 */
package com.alvadex.drum;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.beltatix.dialogs.DialogUtils;

import java.io.File;
import java.util.List;

/**
 * Lists the saved setups, loaded off the UI thread; a tap chooses one, a long press deletes it.
 */
public class SetupSelectDialog {

	public interface EventListener {
		void onSetupFileSelected(String filename);

		void onSetupDeleted(String filename);

		void onLoadingStarted();

		void onLoadingFinished();
	}

	private Activity activity;
	private EventListener eventListener;
	private AlertDialog dialog;

	public SetupSelectDialog(Activity activity) {
		this.activity = activity;
	}

	public void setEventListener(EventListener eventListener) {
		this.eventListener = eventListener;
	}

	/**
	 * This lists the directory on the calling thread, unlike loadAndShow.
	 */
	public boolean hasAnythingToShow() {
		return !SetupManager.listSetups().isEmpty();
	}

	public void loadAndShow() {
		// This runs on the calling thread before the worker starts, so a progress indicator can
		// appear right away.
		eventListener.onLoadingStarted();
		// The handler is bound to the main looper, so the list dialog is built on the UI thread
		// whichever thread calls this.
		final Handler uiHandler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final List<String> setups = SetupManager.listSetups();
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						eventListener.onLoadingFinished();
						show(setups);
					}
				});
			}
		}.start();
	}

	private void show(final List<String> setups) {
		String[] names = new String[setups.size()];
		for (int i = 0; i < names.length; i++) {
			// The list shows only the file name, and the index maps back to the full path in
			// setups.
			names[i] = new File(setups.get(i)).getName();
		}
		dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.select_setup)
				.setItems(names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						eventListener.onSetupFileSelected(setups.get(which));
					}
				})
				.create();
		dialog.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				confirmDelete(setups.get(position));
				// Returning true consumes the long press, so the ordinary tap listener does not
				// also pick the setup.
				return true;
			}
		});
		dialog.show();
	}

	private void confirmDelete(final String setup) {
		DialogUtils.createConfirmDialog(activity, R.string.setup_delete_confirm,
				new DialogUtils.OnConfirmClickListener() {
					@Override
					public void onOkClicked(DialogInterface d) {
						// The delete result is ignored; the listener is told about the path either
						// way.
						SetupManager.deleteSetup(setup);
						dismiss();
						eventListener.onSetupDeleted(setup);
					}

					@Override
					public void onCancelClicked(DialogInterface d) {
						d.dismiss();
					}
				}).show();
	}

	public void dismiss() {
		// The guard covers calls made before any list has been shown.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
