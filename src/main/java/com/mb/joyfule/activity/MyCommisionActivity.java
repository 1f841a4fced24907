/*
 * Shows a paged list of commission records, with an order count and a money total, loaded from the
 * "ServiceCharge" server method through FastHttp. One Req_MyCommision object is shared by every
 * load. The radio buttons set its quick range, the filter screen's result sets customer and dates,
 * and the pull gestures set its page. loadDataOnResume replaces the list and loadMoreData appends
 * to it. The response's page numbers are copied into currentpage and totalpage, which the footer
 * pull compares to decide whether another page exists.
 */
package com.mb.joyfule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hw.common.ui.PullToRefreshView;
import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.adapter.MyCommisionAdapter;
import com.mb.joyfule.bean.req.Req_MyCommision;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_ActivitySkipCode;
import com.mb.joyfule.bean.res.Res_MyCommision;
import com.mb.joyfule.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyCommisionActivity extends BaseActivity implements View.OnClickListener {

	private ListView listview;
	private MyCommisionAdapter madapter;
	private RadioButton all_btn, week_btn, month_btn, three_month_btn;
	private TextView tv_ordersum, tv_commisionsum;
	private PullToRefreshView mycommision_refresh;
	/**
	 * Zero-based page of the last successful load, taken from the server response rather than
	 * counted locally.
	 */
	private int currentpage = 0;
	/**
	 * Written only by loadDataOnResume; loadMoreData leaves it as the first page reported.
	 */
	private int totalpage;
	/**
	 * Mutated in place by refresh, footer and filter handlers, except radiobutton01, which
	 * replaces it; every load sends whatever it holds at that moment.
	 */
	private Req_MyCommision req_mycommision;

	@Override
	protected void init() {
		madapter = new MyCommisionAdapter(this,
				R.layout.item_activity_mycommision);
		// Needs a logged-in user, since getLoginUser() is dereferenced directly; the same
		// arguments are reused by radiobutton01 to reset every filter.
		req_mycommision = new Req_MyCommision(MyApplication.getApplication()
				.getLoginUser().getUserid(), "", "", "", currentpage, "1");
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_mycommision);
		listview = (ListView) findViewById(R.id.listview);
		all_btn = (RadioButton) findViewById(R.id.radiobutton01);
		week_btn = (RadioButton) findViewById(R.id.radiobutton02);
		month_btn = (RadioButton) findViewById(R.id.radiobutton03);
		three_month_btn = (RadioButton) findViewById(R.id.radiobutton04);
		tv_ordersum = (TextView) findViewById(R.id.tv_ordersum);
		tv_commisionsum = (TextView) findViewById(R.id.tv_commisionsum);
		mycommision_refresh = (PullToRefreshView) findViewById(R.id.mycommision_refresh);
	}

	@Override
	protected void loadData() {
		// Initial load and header pull both go through the replace-the-list path.
		loadDataOnResume();
	}

	private void loadDataOnResume() {

		// The dialog is dismissed at the end of the callback on both branches, so each request
		// shows and hides it exactly once.
		DialogUtil.showLoadingDialog(MyCommisionActivity.this, "加载中..");
		FastHttp.ajaxBeanWebServer(this, MyApplication.SERVER_URL,
				"ServiceCharge", req_mycommision,
				new BaseAjaxCallBack<Res_MyCommision>() {

					@Override
					public void callBeanBack(Res_MyCommision res) {
						// Success needs status "0" and a data block; anything else takes the reset
						// branch.
						if (res.getStatus().equals("0") && res.getData() != null) {
							madapter.refresh(res.getData().getCommisioninfo());
							// Copying the server's page keeps the footer check in step even if the
							// server returns a page other than the one asked for.
							currentpage= res.getData().getCurrentpage();
							totalpage = res.getData().getTotalpage();
							tv_ordersum.setText(res.getData().getTotalnum()
									+ "单");
							tv_commisionsum.setText(res.getData().getMoneysum());
							mycommision_refresh
									.onHeaderRefreshComplete("更新于:"
											+ new SimpleDateFormat("HH:mm",
													Locale.CHINA)
													.format(new Date()));
							// Also closes the footer spinner, because a full reload can be started
							// while a footer pull is still showing.
							mycommision_refresh.onFooterRefreshComplete();
						} else {
							// A failed full load empties the list and shows zero totals, so stale
							// rows from an earlier filter are not left on screen.
							madapter.clear();
							tv_ordersum.setText("共0单");
							tv_commisionsum.setText("0万元");
							ToastUtil.showShort(res.getMsg());
							mycommision_refresh.onHeaderRefreshComplete();
						}
						DialogUtil.dismissLoadingDialog();
					}
				});
	}

	/**
	 * Assumes the footer listener has already set the request's page to currentpage + 1.
	 */
	protected void loadMoreData() {

		DialogUtil.showLoadingDialog(MyCommisionActivity.this, "加载中..");
		FastHttp.ajaxBeanWebServer(this, MyApplication.SERVER_URL,
				"ServiceCharge", req_mycommision,
				new BaseAjaxCallBack<Res_MyCommision>() {

					@Override
					public void callBeanBack(Res_MyCommision res) {
						if (res.getStatus().equals("0") && res.getData() != null) {
							currentpage = res.getData().getCurrentpage();
							tv_ordersum.setText(res.getData().getTotalnum()
									+ "单");
							tv_commisionsum.setText(res.getData()
									.getMoneysum());
							// Appends instead of replacing; the totals above are overwritten with
							// the server's latest figures.
							madapter.add(res.getData().getCommisioninfo());
							mycommision_refresh
									.onHeaderRefreshComplete("更新于:"
											+ new SimpleDateFormat("HH:mm",
													Locale.CHINA)
													.format(new Date()));
							mycommision_refresh.onFooterRefreshComplete();
						} else {
							// currentpage is not advanced, so the next footer pull asks for the
							// same page again.
							ToastUtil.showShort(res.getMsg());
							mycommision_refresh.onFooterRefreshComplete();
						}
						DialogUtil.dismissLoadingDialog();
					}
				});

	}

	@Override
	protected void setEvent() {
		all_btn.setOnClickListener(this);
		week_btn.setOnClickListener(this);
		month_btn.setOnClickListener(this);
		three_month_btn.setOnClickListener(this);
		listview.setAdapter(madapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(MyCommisionActivity.this,BaseInfoActivity.class);
				// Items are cast to Res_MyCommision.commisionInfo; bid and orderid are read from
				// the tapped row and passed as extras to BaseInfoActivity.
				intent.putExtra("bid", ((Res_MyCommision.commisionInfo) madapter.getItem(position)).getBid());
				intent.putExtra("orderid", ((Res_MyCommision.commisionInfo) madapter.getItem(position)).getOrderid());
				startActivity(intent);
			}
		});
		mycommision_refresh
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// A header pull restarts at page 0 but keeps the customer, dates and quick
						// range already on the request.
						currentpage = 0;
						req_mycommision.setCurrentpage(currentpage);
						loadData();
					}
				});

		mycommision_refresh
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// Example: currentpage 1 and totalpage 3 gives 1 < 2, so page 2 is
						// requested; after that, 2 < 2 is false and the toast is shown.
						if (currentpage < totalpage - 1) {
							// Only the request is advanced here; currentpage changes when the
							// response arrives.
							req_mycommision.setCurrentpage(currentpage + 1);
							loadMoreData();
						} else {
							ToastUtil.showShort("木有更多了..");
							mycommision_refresh.onFooterRefreshComplete();
						}

					}
				});
		setTextRightButton("筛选", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The request code is also the result code the filter screen returns, and
				// onActivityResult matches on that result code.
				startActivityForResult(new Intent(MyCommisionActivity.this, MyCommisionFileterActivity.class),Res_ActivitySkipCode.MycommisionFilterActivityResult);
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Resetting the page first means every quick-range change starts from the first page.
		currentpage = 0;
		req_mycommision.setCurrentpage(currentpage);
		switch (v.getId()) {
		case R.id.radiobutton01:
			// Rebuilding the request drops any customer and dates set by the filter screen, unlike
			// the other three buttons, which only change quick.
			req_mycommision = new Req_MyCommision(
					MyApplication.getApplication().getLoginUser().getUserid(),
					"", "", "", 0, "1");
			loadDataOnResume();
			break;
		case R.id.radiobutton02:
			// Keeps the customer and dates from a previous filter, so the two kinds of filter
			// combine.
			req_mycommision.setQuick("2");
			loadDataOnResume();
			break;
		case R.id.radiobutton03:
			req_mycommision.setQuick("3");
			loadDataOnResume();
			break;
		case R.id.radiobutton04:
			req_mycommision.setQuick("4");
			loadDataOnResume();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// result code set by MyCommisionFileterActivity when a filter is applied
		case Res_ActivitySkipCode.MycommisionFilterActivityResult:
			// The filter screen always attaches an intent with MycommisionFilterActivityResult. The
			// quick range already on the request is kept, and the keys read here must match those
			// put by MyCommisionFileterActivity.
			Bundle bundle = data.getExtras();
			// A new filter always restarts from the first page, so results from the old filter are
			// not appended to.
			currentpage=0;
			req_mycommision.setCurrentpage(currentpage);
			// Keys must match the ones MyCommisionFileterActivity puts into its bundle, including
			// the spelling "coustmer".
			req_mycommision.setCustomer(bundle.getString("coustmer"));
			req_mycommision.setBegtime(bundle.getString("starttime"));
			req_mycommision.setEndtime(bundle.getString("endtime"));
			loadDataOnResume();
			break;

		default:
			break;
		}
	}

}
