/*
 * Fills each points-history row with the date, detail text, score change and the remaining balance
 * taken from getJieyu.
 */
package com.mb.joyfule.adapter;

import android.app.Activity;
import android.content.Context;

import com.hw.common.utils.viewUtils.CommonAdapter;
import com.hw.common.utils.viewUtils.ViewHolder;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.res.Res_Integral;

public class MyIntegralAdapter extends CommonAdapter<Res_Integral.Integral> {

    /**
     * mContext is assigned the context cast to Activity, so a non-Activity context throws
     * ClassCastException.
     */
    public MyIntegralAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        mContext= (Activity) context;
    }

    @Override
    public void convert(ViewHolder helper, Res_Integral.Integral item) {
        helper.setText(R.id.tv_item_my_integral_date,item.getDate());
        helper.setText(R.id.tv_item_my_integral_state,item.getDetail());
        helper.setText(R.id.tv_item_my_integral_balance,item.getScore());
        helper.setText(R.id.tv_item_my_integral_surplus,item.getJieyu());

    }




}
