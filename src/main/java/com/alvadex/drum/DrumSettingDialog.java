/*
 * Edits one drum's scale and volume through two seek bars. loadDrum sets the bars from the drum.
 * Confirm turns the bar values back into numbers, writes them to the drum, sets the image view's
 * width to match, and only then calls the listener. loadDrum and setDialogEventsListener must both
 * be called before either button is pressed.
 */
package com.alvadex.drum;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

/**
 * Shows the scale and volume of the drum that loadDrum gave it. Confirm puts both on the drum and
 * resizes its view before the listener hears of it; delete only tells the listener.
 */
public class DrumSettingDialog extends Dialog {

	public interface DialogEventsListener {
		void onDeleteClicked();

		void onConfirmClicked();
	}

	/** Scale runs from MIN_SCALE at the bar's start in steps of a hundredth. */
	private static final float MIN_SCALE = 0.5f;

	private final SeekBar scaleBar;
	private final SeekBar volumeBar;
	private DialogEventsListener listener;
	private EditActivity.DrumWrapper drumWrapper;

	public DrumSettingDialog(Context context) {
		super(context);
		setTitle(R.string.drum_settings);
		setContentView(R.layout.drum_setting_dialog);
		scaleBar = (SeekBar) findViewById(R.id.drum_scale);
		volumeBar = (SeekBar) findViewById(R.id.drum_volume);
		findViewById(R.id.drum_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onDeleteClicked();
			}
		});
		findViewById(R.id.drum_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Drum drum = drumWrapper.drum;
				// Progress becomes scale as 0.5 plus progress/100; for example, a progress of 75
				// gives a scale of 1.25.
				drum.scaleFactor = MIN_SCALE + scaleBar.getProgress() / 100f;
				drum.volume = volumeBar.getProgress() / 100f;
				// The width is the drum's W times the scale, truncated; for example, a W of 200 at
				// 1.25 gives 250. Only the width is set here.
				drumWrapper.layoutParams.width = (int) (drum.W * drum.scaleFactor);
				drumWrapper.drumImageView.setLayoutParams(drumWrapper.layoutParams);
				listener.onConfirmClicked();
			}
		});
	}

	public void setDialogEventsListener(DialogEventsListener listener) {
		this.listener = listener;
	}

	public void loadDrum(EditActivity.DrumWrapper drumWrapper) {
		this.drumWrapper = drumWrapper;
		// This is the inverse of the confirm mapping: a scale of 1.25 gives round(0.75 × 100) =
		// 75, and a volume of 0.8 gives 80.
		scaleBar.setProgress(Math.round((drumWrapper.drum.scaleFactor - MIN_SCALE) * 100));
		volumeBar.setProgress(Math.round(drumWrapper.drum.volume * 100));
	}
}
