/*
 * Fills a single-text row, tv_item_spinner, with each volume status text, so the statuses can back
 * a filter spinner.
 */
package com.mb.joyfule.adapter;

import android.content.Context;

import com.hw.common.utils.viewUtils.CommonAdapter;
import com.hw.common.utils.viewUtils.ViewHolder;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.res.Res_Status;

public class FilterAdapter extends CommonAdapter<Res_Status.VolumeStatus> {

    public FilterAdapter(Context context, int layoutId) {
        super(context, layoutId);

    }

    @Override
    public void convert(ViewHolder helper, Res_Status.VolumeStatus item) {
         helper.setText(R.id.tv_item_spinner, item.getStatus());
    }
}
