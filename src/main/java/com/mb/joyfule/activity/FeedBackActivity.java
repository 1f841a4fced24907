/*
 * Collects free-text feedback and sends it to "InsertIdea" with the logged-in user's id. Status
 * "0" shows a thank-you message and closes the screen. Any other status shows the server message
 * and keeps the text so the user can retry. The only client-side check is that the text is not
 * empty.
 */
package com.mb.joyfule.activity;

import android.view.View;
import android.widget.EditText;

import com.gc.materialdesign.views.ButtonRectangle;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.req.Req_FeedBack;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_BaseBean;
import com.mb.joyfule.util.ToastUtil;

/**
 * 用户建议
 *
 */
public class FeedBackActivity extends BaseActivity {
    private ButtonRectangle btn_feedback_submit;
    private EditText edt_opinion;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        addContentView(R.layout.activity_feedback);
        btn_feedback_submit = getViewById(R.id.btn_feedback_submit);
        edt_opinion = getViewById(R.id.edt_opinion);
    }

    @Override
    protected void loadData() {
        // The title is set here rather than in initView; both run inside onCreate, before the
        // screen is shown.
        setTitle("意见反馈");
    }

    @Override
    protected void setEvent() {
        btn_feedback_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read twice, once for this check and once for the request body, so
                // both reads see the same text only because nothing runs between them.
                if (StringUtils.isEmpty(edt_opinion.getText().toString())) {
                    ToastUtil.showShort("请填写您的宝贵建议.");
                } else {
                    FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL,
                            "InsertIdea", new Req_FeedBack(MyApplication
                                    .getApplication().getLoginUser().getUserid(),
                                    edt_opinion.getText().toString()),
                            new BaseAjaxCallBack<Res_BaseBean>() {
                                @Override
                                public void callBeanBack(Res_BaseBean res) {
                                    // Only status "0" closes the screen. Otherwise the activity
                                    // stays open with the user's text still in the field.
                                    if (res.getStatus().equals("0")){
                                        ToastUtil.showShort("反馈成功,感谢您的宝贵建议.");
                                        FeedBackActivity.this.finish();
                                    }else{
                                        ToastUtil.showShort(res.getMsg());
                                    }

                                }
                            });
                }

            }
        });

    }
}
