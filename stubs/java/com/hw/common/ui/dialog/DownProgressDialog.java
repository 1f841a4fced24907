// Replacement for the hw common library's progress dialog (not served by any registry).
package com.hw.common.ui.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DownProgressDialog extends ButtonDialog {
    private final ProgressBar bar;
    private final TextView text;

    public DownProgressDialog(Context context) {
        super(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        text = new TextView(context);
        body.addView(bar);
        body.addView(text);
    }

    public void setProgress(int progress) {
        bar.setProgress(progress);
    }

    public void setProgress(String message, int progress) {
        text.setText(message);
        bar.setProgress(progress);
    }
}
