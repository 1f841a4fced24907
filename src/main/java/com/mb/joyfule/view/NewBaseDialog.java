/*
 * Inflates the given layout into a dialog with no title bar. It keeps the root view so callers can
 * reach the b_left, b_middle and b_right buttons through getLayout.
 */
package com.mb.joyfule.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.mb.joyfule.R;

/**
 * A dialog showing the given layout; its buttons are b_left, b_middle and b_right.
 */
public class NewBaseDialog extends Dialog {
	private View layout;

	public NewBaseDialog(Context context, int layoutId) {
		super(context);
		// This has to come before setContentView, because Android rejects window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		layout = LayoutInflater.from(context).inflate(layoutId, null);
		setContentView(layout);
	}

	public View getLayout() {
		return layout;
	}

	public void hiddenMiddleBtn() {
		View middle = layout.findViewById(R.id.b_middle);
		// A layout with no b_middle is left unchanged.
		if (middle != null) {
			middle.setVisibility(View.GONE);
		}
	}
}
