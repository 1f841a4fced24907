/*
 * Shows the signed-in user's message tab: notices in a slider at the top and system messages in a
 * swipe-to-delete list, both from the Msg_GetMessageList web call. req_Message holds the page to
 * request and is replaced before each load: page "0" to refresh, currentpage + 1 to load more.
 * currentpage and totalpage come from each successful response and decide whether a footer pull
 * fetches again. loadDataOnResume replaces the list and can rebuild notices, while loadMoreData
 * appends. A swipe delete posts Msg_MessageDelete and replaces the list with the reply. init and
 * every request read getLoginUser().getUserid(), so they need a signed-in user.
 */
package com.mb.joyfule.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.hw.common.ui.PullToRefreshView;
import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.ui.marquee.library.SliderLayout;
import com.hw.common.ui.marquee.library.SliderTypes.BaseSliderView;
import com.hw.common.utils.basicUtils.ViewUtils;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.activity.MainActivity;
import com.mb.joyfule.activity.MsgDetailActivity;
import com.mb.joyfule.adapter.MessageAdapter;
import com.mb.joyfule.bean.req.Req_Message;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_ActivitySkipCode;
import com.mb.joyfule.bean.res.Res_Message;
import com.mb.joyfule.util.ToastUtil;
import com.mb.joyfule.view.MsgLayoutSiderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageFragment extends BaseFragment {


    private PullToRefreshView pv_message;
    private SwipeMenuListView lv_message;
    private SliderLayout slider_msg;
    private MessageAdapter messageAdapter;
    /**
     * These are zero-based page counters from the last successful response. Both start at 0, so a
     * footer pull before any load tests 0 < -1, which is false, and shows the no-more toast.
     */
    private int currentpage = 0, totalpage = 0;
    private Req_Message req_Message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        lv_message = (SwipeMenuListView) view.findViewById(R.id.lv_message);
        pv_message = (PullToRefreshView) view.findViewById(R.id.pv_message);
        slider_msg = (SliderLayout) view.findViewById(R.id.slider_msg);
        slider_msg.getPagerIndicator().setDefaultIndicatorColor(getActivity().getResources().getColor(R.color.main_color),
                getActivity().getResources().getColor(R.color.gray_bg));
        // Each row gets exactly one 80 dp red delete item, so onMenuItemClick sees index 0 for it
        // and has no other index to handle.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(ViewUtils.dp2px(getActivity(), 80));
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(16);
                menu.addMenuItem(deleteItem);
            }
        };
        lv_message.setMenuCreator(creator);
        return view;
    }

    @Override
    protected void init() {
        messageAdapter = new MessageAdapter(getActivity(), R.layout.item_list_message);
        // The first request asks for page "0". getLoginUser() must be non-null here, or
        // getUserid() throws a NullPointerException.
        req_Message = new Req_Message(MyApplication.getApplication().getLoginUser().getUserid(), "0");


    }

    @Override
    protected void loadData() {
        // A plain load also rebuilds the notice slider, unlike the reload from onActivityResult.
        loadDataOnResume(true);


    }

    @Override
    public void onResume() {
        super.onResume();
        // With no signed-in user, the list is emptied and the host is sent back to tab 0, because
        // every request here needs a user id.
        if (MyApplication.getApplication().getLoginUser() == null) {
            messageAdapter.clear();
            ((MainActivity) getActivity()).changeFragmentTab(0);
        }
    }

    public void loadDataOnResume(final Boolean isRefreshNotice) {
        // The loading dialog is shown before the request and dismissed as the last step of the
        // callback, on both the success and the failure branch.
        DialogUtil.showLoadingDialog(getActivity(), "加载中..");
        FastHttp.ajaxBeanWebServer(getActivity(), MyApplication.SERVER_URL, "Msg_GetMessageList", req_Message, new BaseAjaxCallBack<Res_Message>() {

            @Override
            public void callBeanBack(Res_Message response) {
                // Success needs status "0" and a data body; the page counters are then taken from
                // the response and the list is replaced as a whole, not merged.
                if (response.getStatus().equals("0") && response.getData() != null) {
                    currentpage = response.getData().getCurrentpage();
                    totalpage = response.getData().getTotalpage();
                    messageAdapter.refresh(response.getData().getInfo().getSystem());
                    // When isRefreshNotice is false, the existing notice slides stay, but the
                    // visibility check below still follows the new response's notice count.
                    if (isRefreshNotice) {
                        if (slider_msg.getChildCount() > 0) {
                            slider_msg.removeAllSliders();
                        }
                        // Each notice becomes a slide that opens its detail screen with plain
                        // startActivity, so coming back from it does not reach this fragment's
                        // onActivityResult.
                        for (final Res_Message.Message message : response.getData().getInfo().getNotice()) {
                            MsgLayoutSiderView msgLayoutSiderView = new MsgLayoutSiderView(getActivity(), message.getTitle(), message.getContent(), message.getCreatedate());
                            msgLayoutSiderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                @Override
                                public void onSliderClick(BaseSliderView slider) {
                                    Intent mIntent = new Intent();
                                    mIntent.setClass(getActivity(), MsgDetailActivity.class);
                                    mIntent.putExtra("msgid", message.getMsgid());
                                    startActivity(mIntent);
                                }
                            });
                            slider_msg.addSlider(msgLayoutSiderView);
                        }
                    }
                    // The slider is hidden when the response has no notices, and shown again when it has some.
                    if (response.getData().getInfo().getNotice().size() <= 0) {
                        slider_msg.setVisibility(View.GONE);
                    } else {
                        slider_msg.setVisibility(View.VISIBLE);
                    }
                    // The header shows the refresh time as HH:mm. The footer is completed too, so
                    // a load-more spinner that was running at the same time also stops.
                    pv_message.onHeaderRefreshComplete("更新于:" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
                    pv_message.onFooterRefreshComplete();
                } else {
                    ToastUtil.showShort(response.getMsg());
                    // On failure only the header is completed, which ends a pull-to-refresh but
                    // not a pending footer pull.
                    pv_message.onHeaderRefreshComplete();
                }
                DialogUtil.dismissLoadingDialog();
            }


        });
    }

    protected void loadMoreData() {
        DialogUtil.showLoadingDialog(getActivity(), "加载中..");
        FastHttp.ajaxBeanWebServer(getActivity(), MyApplication.SERVER_URL, "Msg_GetMessageList", req_Message, new BaseAjaxCallBack<Res_Message>() {

            @Override
            public void callBeanBack(Res_Message response) {
                if (response.getStatus().equals("0") && response.getData() != null) {
                    currentpage = response.getData().getCurrentpage();
                    totalpage = response.getData().getTotalpage();
                    // The next page is appended to the rows already shown. currentpage moves
                    // forward only on success, so after a failure the next footer pull asks for
                    // the same page again.
                    messageAdapter.add(response.getData().getInfo().getSystem());
                    pv_message.onHeaderRefreshComplete("更新于:" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
                    pv_message.onFooterRefreshComplete();
                } else {
                    ToastUtil.showShort(response.getMsg());
                    // On failure only the footer is completed, since this path comes from a footer
                    // pull.
                    pv_message.onFooterRefreshComplete();
                }
                DialogUtil.dismissLoadingDialog();
            }


        });
    }


    /**
     * Any return, including from the detail screen opened with MessageDetailResult, reloads the
     * list from page 0 without rebuilding notices; the codes are not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Resets the request to page "0" before reloading, so a later footer pull starts counting
        // from the first page again.
        req_Message = new Req_Message(MyApplication.getApplication().getLoginUser().getUserid(), "0");
        loadDataOnResume(false);
    }

    @Override
    protected void setEvent() {
        pv_message.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Resets to page "0" so the refresh rebuilds both the list and the notices from
                // the first page.
                req_Message = new Req_Message(MyApplication.getApplication().getLoginUser().getUserid(), "0");
                loadData();
            }
        });
        pv_message.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Example: with totalpage 3 and currentpage 1, 1 < 2, so page "2" is requested;
                // currentpage + 1 + "" adds first and then makes the string. At currentpage 2 the
                // test fails and the toast says there is nothing more.
                if (currentpage < totalpage - 1) {
                    req_Message = new Req_Message(MyApplication.getApplication().getLoginUser().getUserid(), currentpage + 1 + "");
                    loadMoreData();
                } else {
                    ToastUtil.showShort("木有更多了..");
                    pv_message.onFooterRefreshComplete();
                }
            }
        });
        lv_message.setAdapter(messageAdapter);
        lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), MsgDetailActivity.class);
                // Opened for result so that returning from the detail screen runs
                // onActivityResult, which reloads the list from page 0.
                mIntent.putExtra("msgid", ((Res_Message.Message) messageAdapter.getItem(position)).getMsgid());
                startActivityForResult(mIntent, Res_ActivitySkipCode.MessageDetailResult);
            }
        });

        lv_message.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        DialogUtil.showLoadingDialog(getActivity(), "加载中..");
                        List<Req_Message.DeleteMessage> datas = new ArrayList();
                        // Only the swiped row's message id is sent, together with the current page
                        // number. On success the reply's system messages replace the whole list
                        // rather than just removing the one row.
                        datas.add(new Req_Message.DeleteMessage(((Res_Message.Message) messageAdapter.getItem(position)).getMsgid()));
                        FastHttp.ajaxBeanWebServer(getActivity(), MyApplication.SERVER_URL, "Msg_MessageDelete", new Req_Message(MyApplication.getApplication().getLoginUser().getUserid(), datas, currentpage + ""), new BaseAjaxCallBack<Res_Message>() {
                            @Override
                            public void callBeanBack(Res_Message response) {
                                if (response.getStatus().equals("0") && response.getData() != null) {
                                    messageAdapter.refresh(response.getData().getInfo().getSystem());
                                } else {
                                    ToastUtil.showShort(response.getMsg());
                                }
                                DialogUtil.dismissLoadingDialog();
                            }


                        });

                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }
}
