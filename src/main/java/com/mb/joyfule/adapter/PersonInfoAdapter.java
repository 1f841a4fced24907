/*
 * Fills each customer row with name, phone, creation date and order-state text. It then colours
 * the state by an exact match on that text.
 */
package com.mb.joyfule.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hw.common.utils.viewUtils.CommonAdapter;
import com.hw.common.utils.viewUtils.ViewHolder;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.res.Res_MyVolume;

public class PersonInfoAdapter extends CommonAdapter<Res_MyVolume.personInfo> {

    public PersonInfoAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, Res_MyVolume.personInfo item) {
        helper.setText(R.id.name_tv, item.getCustomer());
        helper.setText(R.id.phone_tv, item.getPhone());
        helper.setText(R.id.time_tv, item.getCreatedate());
        helper.setText(R.id.state_tv, item.getCh_ordertype());
        TextView state_tv = helper.getView(R.id.state_tv);
            // Matching is exact string equality. "未受理" gets color_volume_wcl. "受理", "放款", "批款" and
            // "进卷" get color_volume_sl. "无效进卷" gets color_volume_wx. "拒卷" and "锁定超期" get
            // color_volume_jj. For example, "放款" takes the third branch and shows in
            // color_volume_sl.
            if(item.getCh_ordertype().equals("未受理")){
                state_tv.setTextColor(state_tv.getResources().getColor(R.color.color_volume_wcl));
            }else if(item.getCh_ordertype().equals("受理")){
                state_tv.setTextColor(state_tv.getResources().getColor(R.color.color_volume_sl));
            }else if(item.getCh_ordertype().equals("放款")){
                state_tv.setTextColor(state_tv.getResources().getColor(R.color.color_volume_sl));
            }else if(item.getCh_ordertype().equals("批款")){
                state_tv.setTextColor(state_tv.getResources().getColor(R.color.color_volume_sl));
            }else if(item.getCh_ordertype().equals("无效进卷")){
                state_tv.setTextColor(state_tv.getResources().getColor(R.color.color_volume_wx));
            }else if(item.getCh_ordertype().equals("拒卷")){
                state_tv.setTextColor(state_tv.getResources().getColor(R.color.color_volume_jj));
            }else if(item.getCh_ordertype().equals("进卷")){
                state_tv.setTextColor(state_tv.getResources().getColor(R.color.color_volume_sl));
            }else if(item.getCh_ordertype().equals("锁定超期")){
                state_tv.setTextColor(state_tv.getResources().getColor(R.color.color_volume_jj));
            }else{
                // Any state text not listed here gets the plain color_volume, so a reused row
                // drops the colour of the item it showed before.
                state_tv.setTextColor(state_tv.getResources().getColor(R.color.color_volume));
            }

    }


}
