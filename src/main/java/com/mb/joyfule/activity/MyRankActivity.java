/*
 * Shows two ranking slides in a slider, one for total loan amount and one for total order count.
 * Under the slider it shows the selected slide's difference value, city rank and a badge image.
 * loadData fetches ranking type "1" (loans) and, only after that succeeds, type "2" (orders), so
 * the loan slide is added first. The page listener relies on that order by treating even positions
 * as loans and odd ones as orders. The rank objects start empty in init so the listener has
 * objects to read before any reply arrives.
 */
package com.mb.joyfule.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.ui.marquee.library.SliderLayout;
import com.hw.common.ui.marquee.library.Tricks.ViewPagerEx;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.req.Req_Rank;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_Rank;
import com.mb.joyfule.view.MyRankLayoutSilderView;

public class MyRankActivity extends BaseActivity
{
	private SliderLayout slider_rank;
	private TextView tv_rank_money, tv_rank_region;
	private ImageView tv_rank_title;
	/**
	 * Both are parsed from server strings inside the page listener and are only used there.
	 */
	private int order, erea_rank;// 进卷单数 , 区域排名
	private Res_Rank.Rank volumeRank;// 进卷排名
	private Res_Rank.Rank loanRank;// 借款排名

	@Override
	protected void init()
	{
		loanRank = new Res_Rank.Rank();
		volumeRank = new Res_Rank.Rank();
	}

	@Override
	protected void initView()
	{
		addContentView(R.layout.activity_rank);
		slider_rank = (SliderLayout) findViewById(R.id.slider_rank);
		tv_rank_money = (TextView) findViewById(R.id.tv_rank_money);
		tv_rank_region = (TextView) findViewById(R.id.tv_rank_region);
		tv_rank_title = (ImageView) findViewById(R.id.tv_rank_title);
	}

	@Override
	protected void loadData()
	{
		// Clears slides from an earlier load so that a reload does not add them twice.
		if (slider_rank.getChildCount() > 0)
		{
			slider_rank.removeAllSliders();
		}
		DialogUtil.showLoadingDialog(this, "加载中..");
		FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "OrderRanking", new Req_Rank("1"), new BaseAjaxCallBack<Res_Rank>()
		{
			@Override
			public void callBeanBack(final Res_Rank res)
			{
				if (res.getStatus().equals("0") && res.getData().size() > 0)
				{
					loanRank = res.getData().get(0);// 借款排名
					MyRankLayoutSilderView loanRankLayoutSilderView = new MyRankLayoutSilderView(mContext, "放款总金额", loanRank.getTotalnum(), "万元", "放款排行榜");
					slider_rank.addSlider(loanRankLayoutSilderView);
					// Nested so the second request starts only after the first reply passes its
					// check.
					FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "OrderRanking", new Req_Rank("2"), new BaseAjaxCallBack<Res_Rank>()
					{
						@Override
						public void callBeanBack(final Res_Rank res)
						{
							if (res.getStatus().equals("0") && res.getData().size() > 0)
							{
								volumeRank = res.getData().get(0);// 进卷排名
								MyRankLayoutSilderView volumeRankLayoutSilderView = new MyRankLayoutSilderView(mContext, "进卷总单数", volumeRank.getTotalnum(), "单", "进卷排行榜");
								slider_rank.addSlider(volumeRankLayoutSilderView);
								// Dismissed only here, after both slides exist.
								DialogUtil.dismissLoadingDialog();
							}
						}
					});
				}
			}
		});
	}

	@Override
	protected void setEvent()
	{
		setTitle("排行榜");
		slider_rank.setOnPageChangeListener(new ViewPagerEx.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// Even positions show loanRank and odd ones volumeRank, matching the order in
				// which the slides were added.
				if (position % 2 == 0)
				{
					tv_rank_money.setText(loanRank.getDiff());
					tv_rank_region.setText(loanRank.getCityrank() + " 名");
					try
					{
						if (!StringUtils.isEmpty(loanRank.getDiff()))
						{
							// The gap is the number before the ten-thousand unit character, so
							// "3.5万" gives 3.5. A gap of 0 with city rank 1 picks lend_one_n.
							// Otherwise a gap up to 5, including 0 or negatives, picks lend_two_n,
							// 7.2 picks lend_three_n and 12 picks lend_four_n.
							double gap = Double.parseDouble(loanRank.getDiff().split("万")[0]);
							tv_rank_title.setVisibility(View.VISIBLE);
							erea_rank = Integer.parseInt(loanRank.getCityrank());
							if (gap == 0.0 && erea_rank == 1)
							{
								tv_rank_title.setImageResource(R.drawable.lend_one_n);
							} else if (gap <= 5)
							{
								tv_rank_title.setImageResource(R.drawable.lend_two_n);
							} else if (5 < gap && gap <= 10)
							{
								tv_rank_title.setImageResource(R.drawable.lend_three_n);
							} else if (gap > 10)
							{
								tv_rank_title.setImageResource(R.drawable.lend_four_n);
							}
						}else
						{
							// An empty difference hides the icon; a parsed one shows it again.
							tv_rank_title.setVisibility(View.GONE);
						}
					} catch (Exception e)
					{
						// A difference or city rank that does not parse leaves the previous image
						// in place. If only the city rank fails, the icon has already been made
						// visible.
						e.printStackTrace();
					}
				} else if (position % 2 == 1)
				{
					tv_rank_money.setText(volumeRank.getDiff());
					tv_rank_region.setText(volumeRank.getCityrank() + " 名");
					try
					{

						if (!StringUtils.isEmpty(volumeRank.getDiff()))
						{

							// The whole number before the order unit character is used, so "8单"
							// gives 8 and volume_three_n. A decimal such as "2.5单" fails parseInt
							// and is caught below.
							String[] parts = volumeRank.getDiff().split("单");
							order = Integer.parseInt(parts[0]);
							tv_rank_title.setVisibility(View.VISIBLE);
							erea_rank = Integer.parseInt(volumeRank.getCityrank());
							if (order == 0 && erea_rank == 1)
							{
								tv_rank_title.setImageResource(R.drawable.volume_one_n);
							} else if (order <= 5)
							{
								tv_rank_title.setImageResource(R.drawable.volume_two_n);
							} else if (order > 5 && order <= 10)
							{
								tv_rank_title.setImageResource(R.drawable.volume_three_n);
							} else if (order > 10)
							{
								tv_rank_title.setImageResource(R.drawable.volume_four_n);
							}
						}else
						{
							tv_rank_title.setVisibility(View.GONE);
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			// Only page selection updates the screen; the scroll callbacks are left empty.
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}
			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});
	}
}
