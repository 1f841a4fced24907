/*
 * Fills each home-menu grid cell with its title text. It also sets its icon, using the drawable
 * resource id that the item carries.
 */
package com.mb.joyfule.adapter;

import android.content.Context;

import com.hw.common.utils.viewUtils.CommonAdapter;
import com.hw.common.utils.viewUtils.ViewHolder;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.res.Res_HomeMenu;

public class HomeMenuAdapter extends CommonAdapter<Res_HomeMenu.HomeMenu> {


    public HomeMenuAdapter(Context context, int layoutId) {
        super(context, layoutId);

    }

    @Override
    public void convert(ViewHolder helper, Res_HomeMenu.HomeMenu item) {
        helper.setText(R.id.tv_item_gv_home_title,item.getTitle());
        helper.setImageResource(R.id.img_item_gv_home_icon,item.getImg());

    }


}
