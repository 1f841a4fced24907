/*
 * Loads the icon font from the app assets and applies it to a TextView, leaving the typeface
 * unchanged on any failure.
 */
package com.mb.joyfule.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.mb.joyfule.MyApplication;

public class TextUtil {
	
	public static void setTypeface(TextView textView) {
		try {
			Typeface typeFace = Typeface.createFromAsset(MyApplication
					.getApplication().getAssets(), "iconfont/iconfont.ttf");
			textView.setTypeface(typeFace);
		} catch (Exception e) {
		}
	}

}
