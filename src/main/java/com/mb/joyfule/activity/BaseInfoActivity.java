/*
 * Shows the details of one order and lets the user go on to upload attachments. init reads the bid
 * and orderid extras, and initView inflates the detail layout. loadData requests "OrderInfo" for
 * the logged-in user and bid, fills the text fields, and maps the Chinese status label
 * ch_ordertype to a status image and to whether the upload button is enabled. Clicking upload
 * opens AttachUploadActivity with the same bid and orderid.
 */
package com.mb.joyfule.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.req.Req_baseInfo;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_baseInfo;
import com.mb.joyfule.util.ToastUtil;

public class BaseInfoActivity extends BaseActivity {
    private TextView name_tv;
    private TextView product_tv;
    private TextView money_tv;
    private TextView phone_tv;
    private TextView Id_card_tv;
    private TextView date_title;
    private TextView date_tv;
    private TextView customer_manager_tv;
    private TextView time_tv;
    private TextView tv_annotation;
    private TextView tv_reason;
    private ImageView state_img;
    private ImageView upload_img;
    private String bid;
    private String orderid;
    private String ordertype;
    /**
     * The server's status label. Its exact text selects the status image and the upload button
     * state in loadData.
     */
    private String ch_ordertype;

    @Override
    protected void init() {
        // Either extra can be null when the caller leaves it out. Only bid is checked, in
        // loadData.
        bid = getIntent().getStringExtra("bid");
        orderid = getIntent().getStringExtra("orderid");

    }

    @Override
    protected void initView() {
        addContentView(R.layout.activity_baseinfo);
        name_tv = getViewById(R.id.tv_name);
        product_tv = getViewById(R.id.tv_product);
        money_tv = getViewById(R.id.tv_money);
        phone_tv = getViewById(R.id.tv_phone);
        Id_card_tv = getViewById(R.id.tv_id_card);
        date_title = getViewById(R.id.date_title);
        date_tv = getViewById(R.id.tv_date);
        customer_manager_tv = getViewById(R.id.tv_customer_manager);
        time_tv = getViewById(R.id.tv_time);
        tv_annotation = getViewById(R.id.tv_annotation);
        tv_reason = getViewById(R.id.tv_reason);
        upload_img = getViewById(R.id.upload_img);
        state_img = getViewById(R.id.state_img);
    }

    @Override
    protected void loadData() {
        // A null or empty bid ends the screen before any request is sent. onCreate still goes on
        // to call setEvent afterwards.
        if (StringUtils.isEmpty(bid)) {
            ToastUtil.showShort("数据异常");
            this.finish();
            return;
        }
        // The loading dialog is closed at the end of the callback on both the success and the
        // error branch.
        DialogUtil.showLoadingDialog(this, "加载中..");
        // The request carries the logged-in user's id together with the order's bid.
        Req_baseInfo req_baseInfo = new Req_baseInfo(MyApplication.getApplication().getLoginUser().getUserid(), bid);
        FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "OrderInfo", req_baseInfo, new BaseAjaxCallBack<Res_baseInfo>() {
            @Override
            public void callBeanBack(Res_baseInfo res) {
                // Status "0" means success. Any other status leaves the fields as inflated and
                // shows the server message.
                if (res.getStatus().equals("0")) {
                    ordertype = res.getData().getOrdertype();
                    name_tv.setText(res.getData().getCustomer());
                    product_tv.setText(res.getData().getChanpin());
                    money_tv.setText(res.getData().getShenqing());
                    phone_tv.setText(res.getData().getPhone());
                    Id_card_tv.setText(res.getData().getIdcard());
                    // The server sends only the label text; the colon is added here.
                    date_title.setText(res.getData().getDatetitle() + ":");
                    date_tv.setText(res.getData().getDate());
                    customer_manager_tv.setText(res.getData().getKehujingli());
                    time_tv.setText(res.getData().getQixian());
                    tv_annotation.setText(res.getData().getRemarktitle());
                    tv_reason.setText(res.getData().getRemark());
                    ordertype = res.getData().getOrdertype();
                    ch_ordertype = res.getData().getCh_ordertype();
                    // 未受理, 受理 and 进卷 keep the upload button enabled with the waiting icon. 放款, 批款,
                    // 无效进卷, 拒卷 and 锁定超期 disable it and show the not-available icon. Any other
                    // label leaves both images and the enabled state as the layout defines them.
                    if (ch_ordertype.equals("未受理")) {
                        upload_img.setImageResource(R.drawable.icon_upload_wait);
                        upload_img.setEnabled(true);
                        state_img.setImageResource(R.drawable.wsl_notaccept_volume_n);
                    } else if (ch_ordertype.equals("受理")) {
                        upload_img.setImageResource(R.drawable.icon_upload_wait);
                        upload_img.setEnabled(true);
                        state_img.setImageResource(R.drawable.sl_accept_volume_n);
                    } else if (ch_ordertype.equals("放款")) {
                        upload_img.setImageResource(R.drawable.icon_upload_not);
                        upload_img.setEnabled(false);
                        state_img.setImageResource(R.drawable.fk_lending_volume_n);
                    } else if (ch_ordertype.equals("批款")) {
                        upload_img.setImageResource(R.drawable.icon_upload_not);
                        upload_img.setEnabled(false);
                        state_img.setImageResource(R.drawable.pk_appropriation_volume_n);
                    } else if (ch_ordertype.equals("无效进卷")) {
                        upload_img.setImageResource(R.drawable.icon_upload_not);
                        upload_img.setEnabled(false);
                        state_img.setImageResource(R.drawable.wxvolume_n);
                    } else if (ch_ordertype.equals("拒卷")) {
                        upload_img.setImageResource(R.drawable.icon_upload_not);
                        upload_img.setEnabled(false);
                        state_img.setImageResource(R.drawable.jj_refuse_volume_n);
                    } else if (ch_ordertype.equals("进卷")) {
                        upload_img.setImageResource(R.drawable.icon_upload_wait);
                        upload_img.setEnabled(true);
                        state_img.setImageResource(R.drawable.volume_n);
                    } else if (ch_ordertype.equals("锁定超期")) {
                        upload_img.setImageResource(R.drawable.icon_upload_not);
                        upload_img.setEnabled(false);
                        state_img.setImageResource(R.drawable.yq_overdue_n);
                    }


                } else {
                    ToastUtil.showShort(res.getMsg());
                }
                DialogUtil.dismissLoadingDialog();

            }
        });
    }

    @Override
    protected void setEvent() {
        // The listener is attached whatever the status is. A view disabled in loadData does not
        // deliver clicks, so the status mapping is what blocks uploads.
        upload_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AttachUploadActivity.class);
                // orderid is passed on as received and may be null when the starting intent did
                // not include it.
                intent.putExtra("bid", bid);
                intent.putExtra("orderid", orderid);
                startActivity(intent);
            }
        });
    }
}
