// Replacement for the hw common library's list adapter base (not served by any registry).
package com.hw.common.utils.viewUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private final int itemLayoutId;
    private final List<T> data = new ArrayList<T>();

    public CommonAdapter(Context context, int itemLayoutId) {
        this.mContext = context;
        this.itemLayoutId = itemLayoutId;
    }

    /** Replaces the rows; a null list empties it. */
    public void refresh(List<T> list) {
        data.clear();
        add(list);
    }

    public void add(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, itemLayoutId);
        convert(holder, data.get(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item);
}
