// Replacement for the hw common library's utilities (not served by any registry).
package com.hw.common.utils.basicUtils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtils {
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The SIM's own number, or "" when it can't be read. */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm.getLine1Number();
            return number == null ? "" : number;
        } catch (Exception e) {
            return "";
        }
    }

    /** Puts the code of the newest SMS from the sender into the EditText. */
    public static class SmsContent extends ContentObserver {
        private final Context context;
        private final EditText target;
        private final String sender;

        public SmsContent(Context context, Handler handler, EditText target, String sender) {
            super(handler);
            this.context = context;
            this.target = target;
            this.sender = sender;
        }

        @Override
        public void onChange(boolean selfChange) {
            Cursor c = null;
            try {
                c = context.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[] {"body"},
                        "address=?", new String[] {sender}, "date desc");
                if (c != null && c.moveToFirst()) {
                    Matcher m = Pattern.compile("\\d{4,8}").matcher(c.getString(0));
                    if (m.find()) {
                        target.setText(m.group());
                    }
                }
            } catch (Exception e) {
                MLogUtil.e(e);
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }
}
