/*
 * Fetches the attachment types for the order's bid with GetAttachment and fills the shared adapter
 * with them. Photo picking and uploading are left to BaseUploadActivity, whose setUploadEvent
 * wires the list rows. That base path reads the fields set here (bid, orderid, adapter, progress
 * dialog and list view), so they must all be set before a row can be tapped.
 */
package com.mb.joyfule.activity;

import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.ui.dialog.DownProgressDialog;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.adapter.AttachUploadAdapter;
import com.mb.joyfule.bean.req.Req_Attach;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_Attach;
import com.mb.joyfule.util.ToastUtil;

/**
 * Lists the attachment types of the order given by the "bid" and "orderid" extras and uploads
 * photos for them.
 */
public class AttachUploadActivity extends BaseUploadActivity {

	@Override
	protected void init() {
		bid = getIntent().getStringExtra("bid");
		orderid = getIntent().getStringExtra("orderid");
		attachUploadAdapter = new AttachUploadAdapter(mContext, R.layout.item_list_upload);
		downProgressDialog = new DownProgressDialog(this);
		// Not cancelable, so the dialog stays up while the background upload thread runs; the base
		// class dismisses it on a failure or from its own buttons.
		downProgressDialog.setCancelable(false);
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_upload_attachment);
		lv_upload = getViewById(R.id.lv_upload);
	}

	@Override
	protected void loadData() {
		DialogUtil.showLoadingDialog(this, "加载中..");
		FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "GetAttachment", new Req_Attach(bid),
				new BaseAjaxCallBack<Res_Attach>() {
					@Override
					public void callBeanBack(Res_Attach res) {
						// Status "0" with data fills the list; any other reply only shows the
						// server message. The loading dialog is closed in both cases.
						if (res.getStatus().equals("0") && res.getData() != null) {
							attachUploadAdapter.refresh(res.getData());
						} else {
							ToastUtil.showShort(res.getMsg());
						}
						DialogUtil.dismissLoadingDialog();
					}
				});
	}

	@Override
	protected void setEvent() {
		setTitle("上传附件");
		setUploadEvent();
	}
}
