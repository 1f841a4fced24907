/*
 * Both buttons share onClick. It checks the three fields, then sends RecommendLoan with the
 * logged-in member's userid and account plus the customer's name, ID card and phone. The id of the
 * pressed button picks the contact type. Success closes the screen; a failure keeps the input so
 * the user can try again.
 */
package com.mb.joyfule.activity;

import android.view.View;
import android.widget.EditText;

import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.utils.basicUtils.CheckUtils;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.req.Req_RemLoan;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_BaseBean;
import com.mb.joyfule.util.ToastUtil;

/**
 * 推荐客户: the customer's name, ID card and phone become a new order of the logged-in member.
 * btn_rem_loan sends contacttype "1", btn_rem_loan_contact "2" (the service staff contacts the
 * customer).
 */
public class RecommendLoanActivity extends BaseActivity implements View.OnClickListener {
	private EditText edt_rem_loan_name;
	private EditText edt_rem_loan_identify;
	private EditText edt_rem_loan_phone;

	@Override
	protected void init() {
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_recommend_loan);
		edt_rem_loan_name = getViewById(R.id.edt_rem_loan_name);
		edt_rem_loan_identify = getViewById(R.id.edt_rem_loan_identify);
		edt_rem_loan_phone = getViewById(R.id.edt_rem_loan_phone);
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void setEvent() {
		setTitle("推荐客户");
		getViewById(R.id.btn_rem_loan).setOnClickListener(this);
		getViewById(R.id.btn_rem_loan_contact).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read fresh on each click, so whichever button is pressed sends the current input.
		String customer = edt_rem_loan_name.getText().toString().trim();
		String idcard = edt_rem_loan_identify.getText().toString().trim();
		String phone = edt_rem_loan_phone.getText().toString().trim();
		// Name and ID card only need to be non-empty, but the phone must pass CheckUtils.isMobile.
		// The checks run in this order, so only the first problem is shown.
		if (StringUtils.isEmpty(customer)) {
			ToastUtil.showShort("请输入客户姓名");
		} else if (StringUtils.isEmpty(idcard)) {
			ToastUtil.showShort("请输入客户身份证号");
		} else if (!CheckUtils.isMobile(phone)) {
			ToastUtil.showShort("请输入正确的手机号");
		} else {
			DialogUtil.showLoadingDialog(this, "提交中..");
			// The logged-in member is read directly, so this screen needs someone logged in.
			Req_RemLoan request = new Req_RemLoan(MyApplication.getApplication().getLoginUser().getUserid(),
					MyApplication.getApplication().getLoginUser().getAccount(), customer, idcard, phone,
					v.getId() == R.id.btn_rem_loan ? "1" : "2");
			FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "RecommendLoan", request,
					new BaseAjaxCallBack<Res_BaseBean>() {

						@Override
						public void callBeanBack(Res_BaseBean res) {
							if (res.getStatus().equals("0")) {
								finish();
							}
							// The loading dialog is closed and the server message shown whether or
							// not the recommendation succeeded.
							DialogUtil.dismissLoadingDialog();
							ToastUtil.showShort(res.getMsg());
						}
					});
		}
	}
}
