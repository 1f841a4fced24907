// Replacement for the hw common library's loading dialog (not served by any registry): one
// loading dialog at a time.
package com.hw.common.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {
    private static ProgressDialog loading;

    public static void showLoadingDialog(Context context, String msg) {
        dismissLoadingDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        loading = new ProgressDialog(context);
        loading.setMessage(msg);
        loading.show();
    }

    public static void dismissLoadingDialog() {
        if (loading != null) {
            try {
                loading.dismiss();
            } catch (RuntimeException e) {
                // its window is already gone with its activity
            }
            loading = null;
        }
    }
}
