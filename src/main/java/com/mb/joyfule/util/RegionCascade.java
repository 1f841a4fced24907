package com.mb.joyfule.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.adapter.RegionAdapter;
import com.mb.joyfule.bean.req.Req_Regist_Area;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_Region;

import java.util.List;

/**
 * Province, city and area spinners: the provinces come from MyApplication.getRegions(), the cities
 * and areas from "GetAreaList" whenever the choice above them changes.
 */
public class RegionCascade {
	private Context context;
	private Spinner[] spinners;
	private RegionAdapter[] adapters;
	/**
	 * Codes to select once their level is loaded, e.g. the logged-in user's own region.
	 */
	private String[] wanted = new String[3];
	/**
	 * The code whose children each level shows, so a level is not requested twice.
	 */
	private String[] loadedFor = new String[3];

	public RegionCascade(Context context, Spinner province, Spinner city, Spinner area) {
		this.context = context;
		spinners = new Spinner[] { province, city, area };
		adapters = new RegionAdapter[3];
		for (int i = 0; i < 3; i++) {
			final int level = i;
			adapters[i] = new RegionAdapter(context, R.layout.item_spinner);
			spinners[i].setAdapter(adapters[i]);
			spinners[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (level < 2) {
						load(level + 1, getCode(level));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
		if (MyApplication.getApplication().getRegions() != null) {
			fill(0, MyApplication.getApplication().getRegions().getData());
		} else {
			FastHttp.ajaxBeanWebServer(context, MyApplication.SERVER_URL, "GetCityList", null, new BaseAjaxCallBack<Res_Region>() {
				@Override
				public void callBeanBack(Res_Region res) {
					if (res.getStatus().equals("0")) {
						MyApplication.getApplication().setRegions(res);
						fill(0, res.getData());
					}
				}
			});
		}
	}

	/**
	 * Selects these codes as their levels load; empty codes leave the first entry.
	 */
	public void select(String province, String city, String area) {
		wanted = new String[] { province, city, area };
		if (adapters[0].getCount() > 0) {
			fill(0, null);
		}
	}

	private void load(final int level, String parentCode) {
		if (parentCode.equals(loadedFor[level])) {
			fill(level, null);
			return;
		}
		loadedFor[level] = parentCode;
		FastHttp.ajaxBeanWebServer(context, MyApplication.SERVER_URL, "GetAreaList", new Req_Regist_Area(parentCode), new BaseAjaxCallBack<Res_Region>() {
			@Override
			public void callBeanBack(Res_Region res) {
				if (!parentCode.equals(loadedFor[level])) {
					return;
				}
				if (res.getStatus().equals("0")) {
					fill(level, res.getData());
				} else {
					ToastUtil.showShort(res.getMsg());
				}
			}
		});
	}

	/**
	 * Shows the list at this level (null keeps the one shown) and selects the wanted code, which in
	 * turn loads the level below.
	 */
	private void fill(int level, List<Res_Region.Region> regions) {
		if (regions != null) {
			adapters[level].refresh(regions);
		}
		int position = 0;
		for (int i = 0; i < adapters[level].getCount(); i++) {
			if (((Res_Region.Region) adapters[level].getItem(i)).getCode().equals(wanted[level])) {
				position = i;
			}
		}
		spinners[level].setSelection(position);
		if (level < 2 && adapters[level].getCount() > 0) {
			load(level + 1, getCode(level));
		}
	}

	/**
	 * The code chosen at level 0 (province), 1 (city) or 2 (area), or "" when that level is empty.
	 */
	public String getCode(int level) {
		Object item = spinners[level].getSelectedItem();
		return item == null ? "" : ((Res_Region.Region) item).getCode();
	}
}
