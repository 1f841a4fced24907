// Part of the replacement for the hw common library's dialogs (not served by any registry): a
// dialog with a title, a body and a left and a right button, built in code.
package com.hw.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class ButtonDialog extends Dialog {
    protected final TextView title;
    protected final LinearLayout body;
    protected final Button left;
    protected final Button right;

    ButtonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(18);
        title.setVisibility(View.GONE);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        left = new Button(context);
        right = new Button(context);
        left.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        buttons.addView(left, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(title);
        root.addView(body);
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
    }

    public void setLeftBtn(String text, View.OnClickListener listener) {
        setButton(left, text, listener);
    }

    public void setRightBtn(String text, View.OnClickListener listener) {
        setButton(right, text, listener);
    }

    private static void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
