/*
 * Reuses the attachment-count rows with Res_Attach.Attach items, but binds only the type label and
 * count, with no commission.
 */
package com.mb.joyfule.adapter;

import android.app.Activity;
import android.content.Context;

import com.hw.common.utils.viewUtils.CommonAdapter;
import com.hw.common.utils.viewUtils.ViewHolder;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.res.Res_Attach;

public class MyLoanAdapter extends CommonAdapter<Res_Attach.Attach> {

    /**
     * The cast to Activity means this adapter must be built with an Activity.
     */
    public MyLoanAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        mContext= (Activity) context;
    }

    @Override
    public void convert(ViewHolder helper, Res_Attach.Attach item) {
        helper.setText(R.id.tv_item_upload_title,item.getCh_btype());
        helper.setText(R.id.tv_item_upload_num,item.getCount());

    }




}
