// Replacement for the slider library's pager (not served by any registry): the support ViewPager
// with the slider's page listener type.
package com.hw.common.ui.marquee.library.Tricks;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class ViewPagerEx extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public ViewPagerEx(Context context) {
        super(context);
    }
}
