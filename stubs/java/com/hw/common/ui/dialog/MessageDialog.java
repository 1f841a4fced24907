// Replacement for the hw common library's message dialog (not served by any registry).
package com.hw.common.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MessageDialog extends ButtonDialog {
    private final TextView message;

    public MessageDialog(Context context) {
        super(context);
        message = new TextView(context);
        body.addView(message);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    /** Leaves only the left button. */
    public void hiddenLRightBtn() {
        right.setVisibility(View.GONE);
    }
}
