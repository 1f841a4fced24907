/*
 * Supplies QTabHost with four tab heads, one per drawable in tabBtnBg.
 */
package com.mb.joyfule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.hw.common.ui.QTabHost;
import com.mb.joyfule.R;

public class MainTabAdapter implements QTabHost.TabAdapter {
    private Context context;

    public MainTabAdapter(Context context){
        this.context = context;
    }
    /**
     * The array length is the tab count, so adding a tab means adding a drawable here.
     */
    private int[] tabBtnBg = new int[] { R.drawable.rb_home, R.drawable.rb_volume, R.drawable.rb_search, R.drawable.rb_message};
    @Override
    public int getCount() {
        return tabBtnBg.length;
    }

    @Override
    public View getHead(int i) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout tabItem = (LinearLayout) inflater.inflate(R.layout.item_main_tab, null);
        RadioButton rb = (RadioButton) tabItem.getChildAt(0);
        rb.setBackgroundResource(tabBtnBg[i]);
        return tabItem;
    }
}
