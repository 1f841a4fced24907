/*
 * Fills each commission row with the customer, deal date, loan amount (fangmoney) and the
 * commission earned on it.
 */
package com.mb.joyfule.adapter;

import android.content.Context;

import com.hw.common.utils.viewUtils.CommonAdapter;
import com.hw.common.utils.viewUtils.ViewHolder;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.res.Res_MyCommision;

public class MyCommisionAdapter extends CommonAdapter<Res_MyCommision.commisionInfo> {

    public MyCommisionAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, Res_MyCommision.commisionInfo item) {
        helper.setText(R.id.tv_name, item.getCustomer());
        helper.setText(R.id.tv_time, item.getDealdate());
        helper.setText(R.id.tv_money, item.getFangmoney());
        helper.setText(R.id.tv_mycommision, item.getCommission());
    }
}
