/*
 * Builds one slider slide that shows a message's title, content and date as plain text. The values
 * come from the four-argument constructor or setData. Each getView call inflates a fresh layout
 * and copies the current fields into its three TextViews, so setData takes effect only on the next
 * getView call.
 */
package com.mb.joyfule.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hw.common.ui.marquee.library.SliderTypes.BaseSliderView;
import com.mb.joyfule.R;

public class MsgLayoutSiderView extends BaseSliderView {

    private String title;
    private String content;
    private String date;

    /**
     * Fields stay null here, and TextView shows null as empty text, so the slide is blank until
     * setData runs.
     */
    public MsgLayoutSiderView(Context context) {
        super(context);
    }

    public MsgLayoutSiderView(Context context, String title, String content, String date) {
        super(context);
        this.title = title;
        this.content = content;
        this.date = date;
    }

    private TextView tv_msg_silder_title;
    private TextView tv_msg_silder_content;
    private TextView tv_msg_silder_date;

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_msg_layout_slider, null);
        tv_msg_silder_title = (TextView) v.findViewById(R.id.tv_msg_silder_title);
        tv_msg_silder_content = (TextView) v.findViewById(R.id.tv_msg_silder_content);
        tv_msg_silder_date = (TextView) v.findViewById(R.id.tv_msg_silder_date);
        tv_msg_silder_title.setText(title);
        tv_msg_silder_content.setText(content);
        tv_msg_silder_date.setText(date);
        bindClickEvent(v);
        return v;
    }

    public void setData(String title, String content, String date) {
        this.title = title;
        this.content = content;
        this.date = date;
    }
}
