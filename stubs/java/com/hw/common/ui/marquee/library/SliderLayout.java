// Replacement for the slider library's slider (not served by any registry): pages of
// BaseSliderView on a support ViewPager, with dots below. The page that shows when slides are
// added is reported as selected, as is every page the user moves to.
package com.hw.common.ui.marquee.library;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hw.common.ui.marquee.library.SliderTypes.BaseSliderView;
import com.hw.common.ui.marquee.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {
    private final ViewPagerEx pager;
    private final PagerIndicator indicator;
    private final List<BaseSliderView> slides = new ArrayList<BaseSliderView>();
    private ViewPagerEx.OnPageChangeListener pageListener;
    private ViewPagerEx.OnPageChangeListener indicatorListener;

    /**
     * This plain adapter has no wrap-around, so paging stops at the first and last slide, unlike
     * the library's slider, which loops its pages.
     */
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = slides.get(position).getView();
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    /**
     * In this stub, nothing moves the pages on a timer, unlike the library's slider, which cycles
     * its pages automatically by default.
     */
    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPagerEx(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(adapter);
        indicator = new PagerIndicator(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        pager.setOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected(position);
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageListener != null) {
                    pageListener.onPageScrolled(position, offset, offsetPixels);
                }
                if (indicatorListener != null) {
                    indicatorListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }
                if (indicatorListener != null) {
                    indicatorListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private void selected(int position) {
        indicator.update(slides.size(), position);
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
        if (indicatorListener != null) {
            indicatorListener.onPageSelected(position);
        }
    }

    public void addSlider(BaseSliderView slider) {
        slides.add(slider);
        adapter.notifyDataSetChanged();
        selected(pager.getCurrentItem());
    }

    public void removeAllSliders() {
        slides.clear();
        adapter.notifyDataSetChanged();
        indicator.update(0, 0);
    }

    public PagerIndicator getPagerIndicator() {
        return indicator;
    }

    public void setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    public void setOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public void setOnIndicatorChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        indicatorListener = listener;
    }
}
