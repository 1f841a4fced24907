package com.mb.joyfule.bean.res;

import com.google.gson.Gson;
import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.utils.basicUtils.MLogUtil;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.web.AjaxCallBack;
import com.hw.common.web.ResponseEntity;
import com.mb.joyfule.util.ToastUtil;

import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;

/**
 * Parses the response JSON into the bean type given by the subclass's type argument.
 */
public class BaseAjaxCallBack<T> implements AjaxCallBack {

	@Override
	public void callBack(ResponseEntity status) {
		MLogUtil.d("返回数据：  " + status.toString());
		DialogUtil.dismissLoadingDialog();
		// A status of -1 means no network: only a toast is shown and callBeanBack is never called.
		if (status.getStatus() == -1) {
			ToastUtil.showShort("没网耽误赚钱！快去检查网络设置！");
		} else {
			Class<T> clazz = null;
			try {
				// The bean class is read from the generic superclass, so only a subclass naming a
				// concrete T works. A bare BaseAjaxCallBack fails this cast, and the exception ends
				// in the catch below.
				clazz = (Class<T>) ((ParameterizedType) super.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

				JSONObject resultJSON = new JSONObject(status.getContentAsString());

				// an empty "data" value is dropped so that Gson does not fail on it
				if (!resultJSON.isNull("data")) {
					String data = resultJSON.get("data").toString();
					if (StringUtils.isEmpty(data)) {
						resultJSON.put("data", null);
					}
				}
				Gson gson = new Gson();

				T o = gson.fromJson(resultJSON.toString(), clazz);

				callBeanBack(o);
			} catch (Exception e) {
				// Parse failures end here, so callBeanBack is not called; a toast tells the user.
				MLogUtil.e("gson " + e.toString());
				ToastUtil.showShort("数据解析失败");

			}
		}

	}

	/**
	 * Gets the parsed bean. Override it; the default does nothing.
	 */
	public void callBeanBack(T o) {
	}

	@Override
	public boolean stop() {
		return false;
	}

}
