// Replacement for the slider library's image page (not served by any registry): the image is
// loaded through Universal Image Loader, with the loading image shown meanwhile.
package com.hw.common.ui.marquee.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView v = new ImageView(getContext());
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loadingRes)
                .showImageOnFail(loadingRes).cacheInMemory(true).build();
        ImageLoader.getInstance().displayImage(url, v, options);
        bindClickEvent(v);
        return v;
    }
}
