/*
 * Fills a single-text row, tv_item_spinner, with each region's name, so the region list can back a
 * city spinner.
 */
package com.mb.joyfule.adapter;

import android.content.Context;

import com.hw.common.utils.viewUtils.CommonAdapter;
import com.hw.common.utils.viewUtils.ViewHolder;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.res.Res_Region;

public class RegionAdapter extends CommonAdapter<Res_Region.Region> {

    public RegionAdapter(Context context, int layoutId) {
        super(context, layoutId);

    }

    @Override
    public void convert(ViewHolder helper, Res_Region.Region item) {
        helper.setText(R.id.tv_item_spinner,item.getName());
    }


}
