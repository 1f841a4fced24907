/*
 * Fills each upload row from a Res_Attach.Attach: its type label, commission and count.
 */
package com.mb.joyfule.adapter;

import android.app.Activity;
import android.content.Context;

import com.hw.common.utils.viewUtils.CommonAdapter;
import com.hw.common.utils.viewUtils.ViewHolder;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.res.Res_Attach;

public class AttachUploadAdapter extends CommonAdapter<Res_Attach.Attach> {
    private Activity mContext;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public AttachUploadAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        mContext= (Activity) context;
    }

    @Override
    public void convert(ViewHolder helper, Res_Attach.Attach item) {
        helper.setText(R.id.tv_item_upload_title,item.getCh_btype());
        helper.setText(R.id.tv_item_upload_rate,item.getCommission());
        helper.setText(R.id.tv_item_upload_num,item.getCount());

    }




}
