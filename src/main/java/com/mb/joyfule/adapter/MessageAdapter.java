/*
 * Fills each message row with title, content and date, and shows the new-message marker by status.
 */
package com.mb.joyfule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hw.common.utils.viewUtils.CommonAdapter;
import com.hw.common.utils.viewUtils.ViewHolder;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.res.Res_Message;

public class MessageAdapter extends CommonAdapter<Res_Message.Message> {


    public MessageAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, Res_Message.Message item) {
        helper.setText(R.id.tv_msg_title,item.getTitle());
        helper.setText(R.id.tv_msg_content,item.getContent());
        helper.setText(R.id.tv_msg_date,item.getCreatedate());

        ImageView img_msg_new = helper.getView(R.id.img_msg_new);
        // Status "0" hides the marker with INVISIBLE, which keeps its layout space. Any other
        // status shows it. Both branches set visibility, so a recycled row never keeps the
        // previous item's state.
        if(item.getStatus().equals("0")){
            img_msg_new.setVisibility(View.INVISIBLE);
        }else{
            img_msg_new.setVisibility(View.VISIBLE);
        }
    }
}
