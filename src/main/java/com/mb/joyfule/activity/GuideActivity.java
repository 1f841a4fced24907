/*
 * Shows a four-page image slider of guide pictures and a button that appears only on the last page
 * and leads to the main screen. initView fills the slider from the pics array, and setEvent wires
 * the page listener that toggles the button and the button's navigation.
 */
package com.mb.joyfule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gc.materialdesign.views.ButtonRectangle;
import com.hw.common.ui.marquee.library.SliderLayout;
import com.hw.common.ui.marquee.library.Tricks.ViewPagerEx;
import com.mb.joyfule.R;
import com.mb.joyfule.view.GuideLayoutSilderView;

/**
 * 引导
 * 
 */
public class GuideActivity extends FragmentActivity {
	private SliderLayout slider_guide;
	private ButtonRectangle btn_guide;
	/**
	 * The length of this array drives both the slide count and the last-page test in
	 * onPageSelected.
	 */
	private static final int[] pics = { R.drawable.guide_bg1,
			R.drawable.guide_bg2, R.drawable.guide_bg3, R.drawable.guide_bg4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		init();
		initView();
		setEvent();
	}

	private void init() {

	}

	private void setEvent() {
		btn_guide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(GuideActivity.this, MainActivity.class));
				finish();
				// Called after finish, so the fade applies to this screen leaving and the main
				// screen appearing.
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			}
		});
		slider_guide.getPagerIndicator().setDefaultIndicatorColor(
				getResources().getColor(R.color.main_color),
				getResources().getColor(R.color.gray_bg));
		slider_guide.setOnIndicatorChangeListener(new ViewPagerEx.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The modulo maps any reported position onto the four pictures: position 3 or 7
				// gives 3, the last index, and shows the button; others hide it.
				if (position % pics.length == pics.length - 1) {
					btn_guide.setVisibility(View.VISIBLE);
				} else {
					btn_guide.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	private void initView() {
		slider_guide = (SliderLayout) findViewById(R.id.slider_guide);
		btn_guide = (ButtonRectangle) findViewById(R.id.btn_guide);
		slider_guide.getPagerIndicator().setDefaultIndicatorColor(
				getResources().getColor(R.color.main_color),
				getResources().getColor(R.color.gray_bg));
		// A limit of 4 keeps the neighbouring pages loaded, which covers every guide page.
		slider_guide.setOffscreenPageLimit(4);
		// Clears existing slides so the loop below does not add duplicates.
		if (slider_guide.getChildCount() > 0)
			slider_guide.removeAllSliders();
		for (int i = 0; i < pics.length; i++) {
			GuideLayoutSilderView guide = new GuideLayoutSilderView(this);
			guide.image("drawable://" + pics[i]);
			slider_guide.addSlider(guide);
		}
	}
}
