/*
 * Fills a single-text row, tv_item_spinner, with each bank's name, so the list of banks can back a
 * spinner or drop-down.
 */
package com.mb.joyfule.adapter;

import android.content.Context;

import com.hw.common.utils.viewUtils.CommonAdapter;
import com.hw.common.utils.viewUtils.ViewHolder;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.res.Res_Bank;

public class BankAdapter extends CommonAdapter<Res_Bank.Bank> {

    public BankAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, Res_Bank.Bank item) {
        helper.setText(R.id.tv_item_spinner,item.getBankname());
    }




}
