/*
 * Shows the user's remaining points and a paged list of point records from the "GetJifenList"
 * server method. The request is rebuilt for each page and carries only the page number, as a
 * string. A header pull asks for page "0" and loadData replaces the list; a footer pull asks for
 * the next page and loadMoreData appends to it. Both read currentpage and totalpage back from the
 * response. The right title button opens WebViewActivity with a "url" extra.
 */
package com.mb.joyfule.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.common.ui.PullToRefreshView;
import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.adapter.MyIntegralAdapter;
import com.mb.joyfule.bean.req.Req_Integral;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_Integral;
import com.mb.joyfule.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyIntegralActivity extends BaseActivity {
	private ListView lv_my_integral;
	private TextView tv_my_integral_content;
	private PullToRefreshView pv_my_integral;
	private MyIntegralAdapter myIntegralAdapter;
	private Req_Integral req_Integral;
	/**
	 * Zero-based; totalpage starts at 0, so a footer pull before the first response shows the
	 * no-more toast.
	 */
	private int currentpage = 0, totalpage = 0;

	@Override
	protected void init() {
		myIntegralAdapter = new MyIntegralAdapter(mContext,
				R.layout.item_list_my_integral);
		// The first load asks for page "0".
		req_Integral = new Req_Integral("0");
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_my_integral);
		tv_my_integral_content = (TextView) findViewById(R.id.tv_my_integral_content);
		pv_my_integral = (PullToRefreshView) findViewById(R.id.pv_my_integral);
		lv_my_integral = (ListView) findViewById(R.id.lv_my_integral);
	}

	@Override
	protected void loadData() {
		DialogUtil.showLoadingDialog(MyIntegralActivity.this, "加载中..");
		FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL,
				"GetJifenList", req_Integral,
				new BaseAjaxCallBack<Res_Integral>() {

					@Override
					public void callBeanBack(Res_Integral res) {
						if (res.getStatus().equals("0") && res.getData() != null) {
							currentpage = res.getData().getCurrentpage();
							totalpage = res.getData().getTotalpage();
							// Replaces the whole list with the first page.
							myIntegralAdapter.refresh(res.getData().getInfo());
							tv_my_integral_content
									.setText(res.getData().getSurplus());
							pv_my_integral
									.onHeaderRefreshComplete("更新于:"
											+ new SimpleDateFormat("HH:mm",
													Locale.CHINA)
													.format(new Date()));
							pv_my_integral.onFooterRefreshComplete();
						} else {
							ToastUtil.showShort(res.getMsg());
							pv_my_integral.onHeaderRefreshComplete();
						}
						DialogUtil.dismissLoadingDialog();
					}
				});
	}

	private void loadMoreData() {
		DialogUtil.showLoadingDialog(MyIntegralActivity.this, "加载中..");
		FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL,
				"GetJifenList", req_Integral,
				new BaseAjaxCallBack<Res_Integral>() {

					@Override
					public void callBeanBack(Res_Integral res) {
						if (res.getStatus().equals("0") && res.getData() != null) {
							currentpage = res.getData().getCurrentpage();
							totalpage = res.getData().getTotalpage();
							// Appends the next page; the balance text is not refreshed on this
							// path.
							myIntegralAdapter.add(res.getData().getInfo());
							pv_my_integral
									.onHeaderRefreshComplete("更新于:"
											+ new SimpleDateFormat("HH:mm",
													Locale.CHINA)
													.format(new Date()));
							pv_my_integral.onFooterRefreshComplete();
						} else {
							// currentpage stays unchanged, so the next footer pull asks for the
							// same page again.
							ToastUtil.showShort(res.getMsg());
							pv_my_integral.onFooterRefreshComplete();
						}
						DialogUtil.dismissLoadingDialog();
					}
				});
	}

	@Override
	protected void setEvent() {
		setTitle("我的积分");
		pv_my_integral
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// A fresh request is used instead of editing the old one, because the
						// request holds nothing but the page.
						req_Integral = new Req_Integral("0");
						loadData();
					}
				});

		pv_my_integral
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// Example: currentpage 1 and totalpage 3 gives 1 < 2, so page "2" is
						// loaded; after that, 2 < 2 is false and the toast is shown.
						if (currentpage < totalpage - 1) {
							// The int addition runs before the string concatenation, so
							// currentpage 1 yields "2", not "11".
							req_Integral = new Req_Integral(currentpage + 1
									+ "");
							loadMoreData();
						} else {
							ToastUtil.showShort("木有更多了..");
							pv_my_integral.onFooterRefreshComplete();
						}

					}
				});
		lv_my_integral.setAdapter(myIntegralAdapter);
		setTextRightButton("商城", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The address is passed under the "url" extra, and WebViewActivity is started by
				// class.
				intent.putExtra("url", "http://jifen.example");
				intent.setClass(mContext, WebViewActivity.class);
				startActivity(intent);
			}
		});

	}

}
