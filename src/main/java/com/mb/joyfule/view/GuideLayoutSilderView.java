package com.mb.joyfule.view;

import android.content.Context;

import com.hw.common.ui.marquee.library.SliderTypes.DefaultSliderView;

/**
 * One guide page: a full image.
 */
public class GuideLayoutSilderView extends DefaultSliderView {

	public GuideLayoutSilderView(Context context) {
		super(context);
	}
}
