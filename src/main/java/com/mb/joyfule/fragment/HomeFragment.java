/*
 * Builds the home tab: a banner slider filled from the GetIndexBanner web call, and a set of tiles
 * that open loan, commission, rank, points and web-page screens. onCreateView finds the views and
 * sizes the top block and banner from the screen. setEvent makes this fragment the click listener
 * of eight tiles, so it must run after onCreateView has filled those fields. Some tiles first pass
 * through isToLogin or isToPersonCenter with a result code. onActivityResult uses that same code
 * to carry on to the screen the tile was opening.
 */
package com.mb.joyfule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hw.common.ui.dialog.MessageDialog;
import com.hw.common.ui.marquee.library.SliderLayout;
import com.hw.common.ui.marquee.library.SliderTypes.BaseSliderView;
import com.hw.common.ui.marquee.library.SliderTypes.DefaultSliderView;
import com.hw.common.utils.basicUtils.ViewUtils;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.activity.MainActivity;
import com.mb.joyfule.activity.MyCommisionActivity;
import com.mb.joyfule.activity.MyIntegralActivity;
import com.mb.joyfule.activity.MyLoanActivity;
import com.mb.joyfule.activity.MyRankActivity;
import com.mb.joyfule.activity.RecommendLoanActivity;
import com.mb.joyfule.activity.WebViewActivity;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_ActivitySkipCode;
import com.mb.joyfule.bean.res.Res_Banner;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private SliderLayout mSlider;
    private LinearLayout ll_home_loan, btn_home_my_loan, btn_home_rem_loan, btn_home_my_commission, btn_home_my_volume, btn_home_rank;
    private LinearLayout btn_home_com_product, btn_home_my_integration, btn_home_my_shop;
    /**
     * Kept in a field so the button listeners built inside toMyLoan can dismiss it; each toMyLoan
     * call that gets past isToPersonCenter replaces it with a new dialog.
     */
    private MessageDialog messageDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mSlider = (SliderLayout) view.findViewById(R.id.slider);
        ll_home_loan = (LinearLayout) view.findViewById(R.id.ll_home_loan);
        btn_home_my_loan = (LinearLayout) view.findViewById(R.id.btn_home_my_loan);
        btn_home_rem_loan = (LinearLayout) view.findViewById(R.id.btn_home_rem_loan);
        btn_home_my_commission = (LinearLayout) view.findViewById(R.id.btn_home_my_commission);
        btn_home_my_volume = (LinearLayout) view.findViewById(R.id.btn_home_my_volume);
        btn_home_rank = (LinearLayout) view.findViewById(R.id.btn_home_rank);

        btn_home_com_product = (LinearLayout) view.findViewById(R.id.btn_home_com_product);
        btn_home_my_integration = (LinearLayout) view.findViewById(R.id.btn_home_my_integration);
        btn_home_my_shop = (LinearLayout) view.findViewById(R.id.btn_home_my_shop);

        // The top block takes a quarter of the height ViewUtils.getViewHeight reports, using
        // integer division: a reported 1920 gives 480 px, and 1921 also gives 480.
        LinearLayout.LayoutParams topPar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.getViewHeight(getActivity()) / 4);
        ll_home_loan.setLayoutParams(topPar);
        // The banner height is the reported width divided by 3.2 and truncated by the int cast: a
        // 1080 width gives 337.5, stored as 337 px; the 16 px bottom margin spaces it from what
        // follows.
        LinearLayout.LayoutParams bannerPar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ViewUtils.getViewWidth(getActivity()) / 3.2));
        bannerPar.setMargins(0, 0, 0, 16);
        mSlider.setLayoutParams(bannerPar);
        return view;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData() {
        // Slides from an earlier load are removed before refetching, so calling loadData again
        // does not stack a second copy of every banner.
        if (mSlider.getChildCount() > 0) {
            mSlider.removeAllSliders();
        }
        FastHttp.ajaxBeanWebServer(getActivity(), MyApplication.SERVER_URL, "GetIndexBanner", null, new BaseAjaxCallBack<Res_Banner>() {
            @Override
            public void callBeanBack(Res_Banner response) {
                // Only status "0" adds slides; any other status adds none and shows the user
                // nothing.
                if (response.getStatus().equals("0")) {
                    for (final Res_Banner.ImgInfo imgInfo : response.getData()) {
                        // One slide per returned image, showing default_banner until imgInfo.src
                        // loads; the click listener body is empty, so tapping a banner opens
                        // nothing.
                        DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
                        defaultSliderView
                                .loading(R.drawable.default_banner)
                                .image(imgInfo.src)
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                    }
                                });
                        mSlider.addSlider(defaultSliderView);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void setEvent() {
        btn_home_my_loan.setOnClickListener(this);
        btn_home_rem_loan.setOnClickListener(this);
        btn_home_my_volume.setOnClickListener(this);
        btn_home_my_commission.setOnClickListener(this);
        btn_home_rank.setOnClickListener(this);

        btn_home_com_product.setOnClickListener(this);
        btn_home_my_integration.setOnClickListener(this);
        btn_home_my_shop.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode: the codes given to isToLogin and isToPersonCenter, so coming
        // back with one of them continues to the screen that tile was opening. Other codes do
        // nothing.
        switch (resultCode) {
            case Res_ActivitySkipCode.MyIntegralResult:
                startActivity(new Intent(getActivity(), MyIntegralActivity.class));
                break;
            case Res_ActivitySkipCode.MyRankResult:
                startActivity(new Intent(getActivity(), MyRankActivity.class));
                break;
            case Res_ActivitySkipCode.MyLoanResult:
                toMyLoan();
                break;
            case Res_ActivitySkipCode.MyRecommendLoanResult:
                // This repeats the recommend-loan tile's check from onClick, so returning with
                // this code takes the same path as tapping the tile again.
                if (!isToPersonCenter(Res_ActivitySkipCode.MyRecommendLoanResult))
                    startActivity(new Intent(getActivity(), RecommendLoanActivity.class));
                break;
        }
    }

    /**
     * Shared by the my-loan tile and result code MyLoanResult. MyLoanActivity opens only after the
     * right-hand button is tapped; the left one just dismisses the dialog.
     */
    private void toMyLoan() {
        // The consent dialog is built and shown only when isToPersonCenter returns false.
        if (!isToPersonCenter(Res_ActivitySkipCode.MyLoanResult)) {
            messageDialog = new MessageDialog(getActivity());
            messageDialog.setMessage("同意示例贷指定第三方征信机构代查相关征信资料");
            messageDialog.setLeftBtn("否", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    messageDialog.dismiss();
                }
            });
            messageDialog.setRightBtn("是", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    messageDialog.dismiss();
                    startActivity(new Intent(getActivity(), MyLoanActivity.class));
                }
            });
            messageDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // One Intent is created per click, but only the two web-page tiles fill it, each putting
        // the page address under the "url" extra that WebViewActivity receives.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_home_my_loan:
                toMyLoan();
                break;
            case R.id.btn_home_rem_loan:
                if (!isToPersonCenter(Res_ActivitySkipCode.MyRecommendLoanResult))
                    startActivity(new Intent(getActivity(), RecommendLoanActivity.class));
                break;
            case R.id.btn_home_my_volume:
                // This passes 0 instead of a result code and, rather than starting an activity,
                // asks the host to switch to tab index 2; the cast requires the host activity to
                // be a MainActivity.
                if (!isToPersonCenter(0))
                    ((MainActivity) getActivity()).changeFragmentTab(2);
                break;
            case R.id.btn_home_my_commission:
                if (!isToPersonCenter(Res_ActivitySkipCode.MyCommisionResult))
                    startActivity(new Intent(getActivity(), MyCommisionActivity.class));
                break;
            case R.id.btn_home_com_product:
                // The address is SERVER_HOST plus a fixed page path, so it changes with whatever
                // host MyApplication is configured with.
                intent.putExtra("url", MyApplication.SERVER_HOST + "Aboutus/dkcs-1.html");
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_home_my_integration:
                // The points and rank tiles are gated by isToLogin, while the loan, recommend,
                // volume and commission tiles use isToPersonCenter.
                if (!isToLogin(Res_ActivitySkipCode.MyIntegralResult))
                    startActivity(new Intent(getActivity(), MyIntegralActivity.class));
                break;
            case R.id.btn_home_my_shop:
                intent.putExtra("url", "http://points.example");
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_home_rank:
                if (!isToLogin(Res_ActivitySkipCode.MyRankResult))
                    startActivity(new Intent(getActivity(), MyRankActivity.class));
                break;
        }
    }
}
