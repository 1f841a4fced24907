/*
 * Shows the logged-in user's orders in a pull-to-refresh list with a total count and four
 * quick-filter buttons. init builds one Req_MyVolume that every "OrderQuery" call reuses, and
 * refresh, the pulls and the buttons change fields on it before sending. Each successful reply
 * overwrites currentpage and totalpage, which the footer listener reads to decide whether another
 * page exists. First-page loads replace the adapter's rows, loadMoreData appends them, and each
 * callback dismisses the loading dialog its request opened.
 */
package com.mb.joyfule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hw.common.ui.PullToRefreshView;
import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.activity.BaseInfoActivity;
import com.mb.joyfule.activity.MainActivity;
import com.mb.joyfule.adapter.PersonInfoAdapter;
import com.mb.joyfule.bean.req.Req_MyVolume;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_MyVolume;
import com.mb.joyfule.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VolumeFragment extends BaseFragment implements View.OnClickListener {

	private ListView listview;
	private PersonInfoAdapter madapter;// 个人信息Adapter
	private TextView mansum_tv, state_tv;
	private RadioButton all_btn, week_btn, month_btn, three_month_btn;
	/**
	 * Index of the last loaded page, counted from 0 as every reset shows.
	 */
	private int currentpage = 0;// 第几页
	/**
	 * Stays 0 until a reply arrives, so before that the footer pull reports no more pages.
	 */
	private int totalpage = 0;// 总页数
	private Req_MyVolume req_MyVolume;
	private PullToRefreshView myvolume_message;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.activity_myvolume, container, false);
		listview = (ListView) view.findViewById(R.id.listview);
		mansum_tv = (TextView) view.findViewById(R.id.mansum_tv);
		all_btn = (RadioButton) view.findViewById(R.id.radiobutton01);
		week_btn = (RadioButton) view.findViewById(R.id.radiobutton02);
		month_btn = (RadioButton) view.findViewById(R.id.radiobutton03);
		three_month_btn = (RadioButton) view.findViewById(R.id.radiobutton04);
		state_tv = (TextView) view.findViewById(R.id.state_tv);
		myvolume_message = (PullToRefreshView) view
				.findViewById(R.id.myvoumle_message);
		return view;
	}

	@Override
	protected void init() {
		madapter = new PersonInfoAdapter(getActivity(),
				R.layout.item_activity_myvolume);

		// Built once and mutated in place by later calls, so filters set by refresh carry into
		// header and footer pulls; it dereferences the login user, so a user must be logged in
		// when init runs.
		req_MyVolume = new Req_MyVolume(MyApplication.getApplication()
				.getLoginUser().getUserid(), "", "", "", "999", currentpage,
				"1");
	}

	@Override
	protected void loadData() {
		loadDataOnResume();
	}

	/**
	 * 刷新数据
	 * 
	 * @param coustmer
	 * @param starttime
	 * @param endtime
	 * @param statusno
	 */
	public void refresh(String coustmer, String starttime, String endtime,
			String statusno) {
		// Paging restarts before the new filters are sent; the four arguments stay on the shared
		// request until replaced.
		currentpage = 0;
		req_MyVolume.setCurrentpage(currentpage);
		req_MyVolume.setCustomer(coustmer);
		req_MyVolume.setBegtime(starttime);
		req_MyVolume.setEndtime(endtime);
		req_MyVolume.setOrdertype(statusno);

		DialogUtil.showLoadingDialog(getActivity(), "加载中..");
		FastHttp.ajaxBeanWebServer(getActivity(), MyApplication.SERVER_URL,
				"OrderQuery", req_MyVolume,
				new BaseAjaxCallBack<Res_MyVolume>() {
					@Override
					public void callBeanBack(Res_MyVolume o) {
						// Success needs status "0" and non-null data; otherwise the list is
						// emptied, the count shows zero and the server message is toasted.
						if (o.getStatus().equals("0") && o.getData() != null) {
							currentpage = o.getData().getCurrentpage();// 当前页
							totalpage = o.getData().getTotalpage();
							madapter.refresh(o.getData().getInfo());
							mansum_tv.setText("共" + o.getData().getTotalnum()
									+ "单");
							myvolume_message.onHeaderRefreshComplete("更新于:"
									+ new SimpleDateFormat("HH:mm", Locale.CHINA)
											.format(new Date()));
							myvolume_message.onFooterRefreshComplete();
						} else {
							madapter.clear();
							mansum_tv.setText("共0单");
							ToastUtil.showShort(o.getMsg());
						}
						DialogUtil.dismissLoadingDialog();
					}
				});
	}

	/**
	 * 未登录时清空列表并切回首页
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The cast means this fragment must be hosted by MainActivity.
		if (MyApplication.getApplication().getLoginUser() == null) {
			madapter.clear();
			((MainActivity) getActivity()).changeFragmentTab(0);
		}
	}

	/**
	 * 加载数据
	 */
	private void loadDataOnResume() {
		// Replaces the adapter's rows with the page set on the request; on failure it also ends
		// the header refresh so the pull indicator closes.
		DialogUtil.showLoadingDialog(getActivity(), "加载中..");
		FastHttp.ajaxBeanWebServer(getActivity(), MyApplication.SERVER_URL,
				"OrderQuery", req_MyVolume,
				new BaseAjaxCallBack<Res_MyVolume>() {
					@Override
					public void callBeanBack(Res_MyVolume o) {
						if (o.getStatus().equals("0") && o.getData() != null) {
							currentpage = o.getData().getCurrentpage();// 当前页
							totalpage = o.getData().getTotalpage();
							madapter.refresh(o.getData().getInfo());
							mansum_tv.setText("共" + o.getData().getTotalnum()
									+ "单");
							myvolume_message.onHeaderRefreshComplete("更新于:"
									+ new SimpleDateFormat("HH:mm", Locale.CHINA)
											.format(new Date()));
							myvolume_message.onFooterRefreshComplete();
						} else {
							madapter.clear();
							mansum_tv.setText("共0单");
							ToastUtil.showShort(o.getMsg());
							myvolume_message.onHeaderRefreshComplete();
						}
						DialogUtil.dismissLoadingDialog();
					}
				});
	}

	/**
	 * 加载数据
	 */
	protected void loadMoreData() {
		// Appends the page the footer listener set, and a failed reply keeps the rows already
		// shown.
		DialogUtil.showLoadingDialog(getActivity(), "加载中..");
		FastHttp.ajaxBeanWebServer(getActivity(), MyApplication.SERVER_URL,
				"OrderQuery", req_MyVolume,
				new BaseAjaxCallBack<Res_MyVolume>() {
					@Override
					public void callBeanBack(Res_MyVolume o) {
						if (o.getStatus().equals("0") && o.getData() != null) {
							currentpage = o.getData().getCurrentpage();// 当前页
							totalpage = o.getData().getTotalpage();
							mansum_tv.setText("共" + o.getData().getTotalnum()
									+ "单");
							madapter.add(o.getData().getInfo());
							myvolume_message.onHeaderRefreshComplete("更新于:"
									+ new SimpleDateFormat("HH:mm", Locale.CHINA)
											.format(new Date()));
							myvolume_message.onFooterRefreshComplete();
						} else {
							ToastUtil.showShort(o.getMsg());
							myvolume_message.onFooterRefreshComplete();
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
				intent.setClass(getActivity(), BaseInfoActivity.class);
				// Both extras come from the clicked row, so the adapter's items must be
				// Res_MyVolume.personInfo.
				intent.putExtra("bid",
						((Res_MyVolume.personInfo) madapter.getItem(position)).getBid());
				intent.putExtra("orderid",
						((Res_MyVolume.personInfo) madapter.getItem(position)).getOrderid());
				startActivity(intent);
			}
		});

		myvolume_message
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// Restarts at page 0 and reloads through loadData, keeping the current
						// filters.
						currentpage = 0;
						req_MyVolume.setCurrentpage(currentpage);
						loadData();
					}
				});

		myvolume_message
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// 如果不是最后一页,则去加载下一页
						if ((currentpage < (totalpage - 1))) {
							req_MyVolume.setCurrentpage(currentpage + 1);
							loadMoreData();
						} else {
							ToastUtil.showShort("木有更多了..");
							myvolume_message.onFooterRefreshComplete();// 刷新完毕
						}

					}
				});
	}

	/**
	 * 快捷键点击事件
	 */
	@Override
	public void onClick(View view) {
		// The first button swaps in a fresh request, dropping customer and time filters from
		// refresh; the other three keep them and change only the quick value.
		currentpage = 0;
		req_MyVolume.setCurrentpage(currentpage);

		switch (view.getId()) {
		case R.id.radiobutton01:
			req_MyVolume = new Req_MyVolume(MyApplication.getApplication()
					.getLoginUser().getUserid(), "", "", "", "999", 0, "1");
			req_MyVolume.setQuick("1");
			loadDataOnResume();
			break;
		case R.id.radiobutton02:
			req_MyVolume.setQuick("2");
			loadDataOnResume();
			break;
		case R.id.radiobutton03:
			req_MyVolume.setQuick("3");
			loadDataOnResume();
			break;
		case R.id.radiobutton04:
			req_MyVolume.setQuick("4");
			loadDataOnResume();
			break;
		default:
			break;
		}
	}

}
