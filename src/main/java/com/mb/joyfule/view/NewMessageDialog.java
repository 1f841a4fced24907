/*
 * Shows a single message in the dialog_message layout, with hiddenMiddleBtn called at
 * construction.
 */
package com.mb.joyfule.view;

import android.content.Context;
import android.widget.TextView;

import com.mb.joyfule.R;

public class NewMessageDialog extends NewBaseDialog {

    private TextView tv_dialog_message;

    public NewMessageDialog(Context context) {
        super(context, R.layout.dialog_message);
        hiddenMiddleBtn();
        tv_dialog_message = (TextView) getLayout().findViewById(R.id.tv_dialog_message);
    }

    /**
     * Returns this so calls can chain, as in new NewMessageDialog(ctx).setMessage(text).
     */
    public NewMessageDialog setMessage(String message) {
        tv_dialog_message.setText(message);
        return this;
    }
}
