/*
 * Builds three simple dialogs: text input, info and confirm. Each one hands its button presses to
 * a listener interface. The caller shows the returned dialog. Only the text-input dialog changes
 * the usual behaviour, where pressing a button closes the dialog.
 */
package com.beltatix.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

public class DialogUtils {

	public interface OnTextInputListener {
		void onOkClicked(DialogInterface dialog, String inputText);

		void onCancelClicked(DialogInterface dialog, String inputText);
	}

	public interface OnInfoClickListener {
		void onOkClicked();
	}

	public interface OnConfirmClickListener {
		void onOkClicked(DialogInterface dialog);

		void onCancelClicked(DialogInterface dialog);
	}

	/**
	 * A dialog that asks for a line of text, prefilled with text. OK leaves the dialog open: the
	 * listener dismisses it when the text will do.
	 */
	public static Dialog createTextInputDialog(Context context, int titleId, String text, final OnTextInputListener listener) {
		final EditText input = new EditText(context);
		// A single-line field keeps Enter from adding new lines to the text.
		input.setSingleLine();
		input.setText(text);
		final AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(titleId)
				.setView(input)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancel keeps the dialog's usual closing behaviour and also passes the
						// typed text to the listener.
						listener.onCancelClicked(dialog, input.getText().toString());
					}
				})
				.create();
		// create builds the dialog's views, and getButton returns null until that has happened.
		dialog.create();
		// A View.OnClickListener set straight on the button replaces the dialog's handler, which
		// would close the dialog. So OK leaves it open until the listener dismisses it.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onOkClicked(dialog, input.getText().toString());
			}
		});
		return dialog;
	}

	public static Dialog createInfoDialog(Context context, int messageId, final OnInfoClickListener listener) {
		return new AlertDialog.Builder(context)
				.setMessage(messageId)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The listener gets no dialog, because the OK button closes it anyway.
						listener.onOkClicked();
					}
				})
				.create();
	}

	/**
	 * Both buttons close the dialog after calling the listener, so the listener needs to dismiss
	 * only if it wants to.
	 */
	public static Dialog createConfirmDialog(Context context, int messageId, final OnConfirmClickListener listener) {
		return new AlertDialog.Builder(context)
				.setMessage(messageId)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onOkClicked(dialog);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancelClicked(dialog);
					}
				})
				.create();
	}
}
