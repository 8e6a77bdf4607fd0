/*
 * Steps through a list of tips, one per button press. next holds the index of the message to show
 * next and wraps with a modulo. setMessages must be called with at least one message before
 * showNextMessage.
 */
package com.alvadex.drum;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the messages one after another; the button after the last one closes the dialog, which
 * starts from the first message when it shows again.
 */
public class TipsDialog extends Dialog {

	private final TextView text;
	private String[] messages;
	private int next;

	public TipsDialog(Context context) {
		super(context);
		setTitle(R.string.tips_title);
		setContentView(R.layout.tips_dialog);
		text = (TextView) findViewById(R.id.tip_text);
		findViewById(R.id.tip_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// next is 0 after the last message, so this press closes the dialog. The
				// showNextMessage call below then puts message 0 back in place for the next time
				// the dialog opens. With three messages, the presses show 1 and 2 and then close.
				if (next == 0) {
					dismiss();
				}
				showNextMessage();
			}
		});
	}

	public void setMessages(String[] messages) {
		this.messages = messages;
		// Resetting next means a new set of messages starts from its first one.
		next = 0;
	}

	public void showNextMessage() {
		text.setText(messages[next]);
		next = (next + 1) % messages.length;
	}
}
