/*
 * Shows one message's title, date and content, looked up by the msgid passed in the launching
 * intent. init reads msgid, initView binds the three text views, loadData requests the message
 * from the server, and setEvent sets the screen title.
 */
package com.mb.joyfule.activity;

import android.widget.TextView;

import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.req.Req_DetailMsg;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_DetailMsg;
import com.mb.joyfule.util.ToastUtil;

public class MsgDetailActivity extends BaseActivity {

    private TextView tv_msg_detail_title;

    private TextView tv_msg_detail_date;

    private TextView tv_msg_detail_content;

    private String msgid;

    @Override
    protected void init() {
        msgid = getIntent().getStringExtra("msgid");
    }

    @Override
    protected void initView() {
        addContentView(R.layout.activity_msg_detail);
        tv_msg_detail_title = (TextView) findViewById(R.id.tv_msg_detail_title);
        tv_msg_detail_date = (TextView) findViewById(R.id.tv_msg_detail_date);
        tv_msg_detail_content = (TextView) findViewById(R.id.tv_msg_detail_content);
    }

    @Override
    protected void loadData() {

        // Without a msgid there is nothing to request, so the screen closes after a toast, before
        // any dialog or request is started.
        if (StringUtils.isEmpty(msgid)) {
            ToastUtil.showShort("数据异常");
            this.finish();
            return;
        }
        DialogUtil.showLoadingDialog(this, "加载中..");

        // The request pairs the logged-in user's id with msgid and calls the Msg_GetMessage server
        // method.
        Req_DetailMsg req = new Req_DetailMsg(MyApplication.getApplication().getLoginUser().getUserid(), msgid);
        FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "Msg_GetMessage", req, new BaseAjaxCallBack<Res_DetailMsg>() {

            @Override
            public void callBeanBack(Res_DetailMsg ajaxBean) {

                // Success needs status "0" and at least one item; only the first item is
                // displayed, and any other reply closes the screen after showing the server's
                // message.
                if (ajaxBean.getStatus().equals("0") && ajaxBean.getData().size() > 0) {

                    tv_msg_detail_title.setText(ajaxBean.getData().get(0).getTitle());
                    tv_msg_detail_date.setText(ajaxBean.getData().get(0).getCreatedate());
                    tv_msg_detail_content.setText(ajaxBean.getData().get(0).getContent());

                } else {
                    ToastUtil.showShort(ajaxBean.getMsg());
                    MsgDetailActivity.this.finish();
                }
                // The loading dialog opened before the request is closed after both a successful
                // and a failed reply.
                DialogUtil.dismissLoadingDialog();
            }

        });

    }

    @Override
    protected void setEvent() {
        setTitle("消息中心");
    }
}
