/*
 * Builds one slider slide for a ranking figure: a title, a value with its unit and a type label.
 * Its background color is chosen from the title. getView inflates the layout on each call, fills
 * the four TextViews from fields set by the five-argument constructor or setData, and then picks
 * the color.
 */
package com.mb.joyfule.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.common.ui.marquee.library.SliderTypes.BaseSliderView;
import com.mb.joyfule.R;

public class MyRankLayoutSilderView extends BaseSliderView {

    private String title;
    private String content;
    private String unit;
    private String type;

    /**
     * This leaves title null, so setData must run before getView, or the contains check throws a
     * NullPointerException.
     */
    public MyRankLayoutSilderView(Context context) {
        super(context);
    }

    public MyRankLayoutSilderView(Context context, String title, String content, String unit, String type) {
        super(context);
        this.title = title;
        this.content = content;
        this.unit = unit;
        this.type = type;
    }

    private TextView tv_item_rank_title;
    private TextView tv_item_rank_content;
    private TextView tv_item_rank_content_unit;
    private TextView tv_item_rank_type;
    private LinearLayout ll_item_rank;

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_slider_rank, null);
        tv_item_rank_title = (TextView) v.findViewById(R.id.tv_item_rank_title);
        tv_item_rank_content = (TextView) v.findViewById(R.id.tv_item_rank_content);
        tv_item_rank_content_unit = (TextView) v.findViewById(R.id.tv_item_rank_content_unit);
        tv_item_rank_type = (TextView) v.findViewById(R.id.tv_item_rank_type);
        ll_item_rank = (LinearLayout) v.findViewById(R.id.ll_item_rank);
        tv_item_rank_title.setText(title);
        tv_item_rank_content.setText(content);
        tv_item_rank_content_unit.setText(unit);
        tv_item_rank_type.setText(type);
        // Example: a title that contains the literal gets R.color.color_rank, and any other title,
        // including an empty one, gets R.color.main_color.
        if (title.contains("放款")) {
            ll_item_rank.setBackgroundColor(getContext().getResources().getColor(R.color.color_rank));
        } else {
            ll_item_rank.setBackgroundColor(getContext().getResources().getColor(R.color.main_color));
        }
        bindClickEvent(v);
        return v;
    }

    /**
     * The argument order is title, content, unit, type; new values show only on the next getView
     * call.
     */
    public void setData(String title, String content, String unit, String type) {
        this.title = title;
        this.content = content;
        this.unit = unit;
        this.type = type;
    }
}
