/*
 * Fills the form from the logged-in member held in MyApplication and loads the bank list into the
 * spinner. Saving sends MemberInfoUpdate with the edited fields and the three region codes. A
 * successful save replaces the stored member with the one the server returns, so later screens
 * read the updated data. loadData reads the member's fields directly, so the screen needs a
 * logged-in member.
 */
package com.mb.joyfule.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.gc.materialdesign.views.ButtonRectangle;
import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.adapter.BankAdapter;
import com.mb.joyfule.bean.req.Req_PersonInfo;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_Bank;
import com.mb.joyfule.bean.res.Res_Login;
import com.mb.joyfule.util.RegionCascade;
import com.mb.joyfule.util.ToastUtil;

/**
 * 个人资料 of the logged-in member. Saving it completes the profile (submitallow). When started
 * with an "activityCode", that code is returned as the result so the caller goes on.
 */
public class PersonCenterActivity extends BaseActivity {
	private EditText edt_person_real_name;
	private EditText edt_person_email;
	private EditText edt_person_identify;
	private Spinner sp_bank;
	private EditText edt_person_bank_card;
	private EditText edt_person_name;
	private ButtonRectangle btn_person_save;
	private BankAdapter bankAdapter;
	private RegionCascade regions;
	/**
	 * 0 means no code was passed; a nonzero value is handed back through setResult after a
	 * successful save.
	 */
	private int activityCode = 0;

	@Override
	protected void init() {
		activityCode = getIntent().getIntExtra("activityCode", 0);
		bankAdapter = new BankAdapter(this, R.layout.item_spinner);
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_person_center);
		edt_person_real_name = getViewById(R.id.edt_person_real_name);
		edt_person_email = getViewById(R.id.edt_person_email);
		edt_person_identify = getViewById(R.id.edt_person_identify);
		sp_bank = getViewById(R.id.sp_bank);
		edt_person_bank_card = getViewById(R.id.edt_person_bank_card);
		edt_person_name = getViewById(R.id.edt_person_name);
		btn_person_save = getViewById(R.id.btn_person_save);
	}

	@Override
	protected void loadData() {
		final Res_Login.Login user = MyApplication.getApplication().getLoginUser();
		edt_person_real_name.setText(user.getName());
		edt_person_email.setText(user.getEmail());
		edt_person_identify.setText(user.getIdcard());
		edt_person_bank_card.setText(user.getBankcard());
		edt_person_name.setText(user.getFactory());
		// RegionCascade drives the three spinners; select preselects the member's stored province,
		// city and area.
		regions = new RegionCascade(this, getViewById(R.id.spinner_province),
				getViewById(R.id.spinner_city), getViewById(R.id.spinner_area));
		regions.select(user.getProvince(), user.getCity(), user.getArea());
		FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "GetBankList", null, new BaseAjaxCallBack<Res_Bank>() {

			@Override
			public void callBeanBack(Res_Bank res) {
				if (res.getStatus().equals("0") && res.getData() != null) {
					bankAdapter.refresh(res.getData());
					sp_bank.setAdapter(bankAdapter);
					// Selects the bank whose id equals the member's bankid. With no match the
					// spinner stays on its first item; if several match, the last one wins.
					for (int i = 0; i < res.getData().size(); i++) {
						if (res.getData().get(i).getBankid().equals(user.getBankid())) {
							sp_bank.setSelection(i);
						}
					}
				} else {
					ToastUtil.showShort(res.getMsg());
				}
			}
		});
	}

	@Override
	protected void setEvent() {
		setTitle("个人资料");
		btn_person_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		String name = edt_person_real_name.getText().toString().trim();
		String idcard = edt_person_identify.getText().toString().trim();
		String bankcard = edt_person_bank_card.getText().toString().trim();
		// Null while the bank list has not arrived or failed to load; in that case an empty bank
		// id is sent.
		Res_Bank.Bank bank = (Res_Bank.Bank) sp_bank.getSelectedItem();
		// Only name, ID card and bank card are required, checked in that order so only the first
		// gap is shown. Email and factory name are sent as typed, even when empty.
		if (StringUtils.isEmpty(name)) {
			ToastUtil.showShort("请输入真实姓名");
		} else if (StringUtils.isEmpty(idcard)) {
			ToastUtil.showShort("请输入身份证号");
		} else if (StringUtils.isEmpty(bankcard)) {
			ToastUtil.showShort("请输入银行卡号");
		} else {
			DialogUtil.showLoadingDialog(this, "保存中..");
			// getCode indices 0, 1 and 2 follow the spinner order given to RegionCascade:
			// province, city, area.
			Req_PersonInfo request = new Req_PersonInfo(edt_person_email.getText().toString().trim(), name,
					regions.getCode(0), regions.getCode(1), regions.getCode(2), idcard,
					bank == null ? "" : bank.getBankid(), bankcard, edt_person_name.getText().toString().trim());
			FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "MemberInfoUpdate", request,
					new BaseAjaxCallBack<Res_Login>() {

						@Override
						public void callBeanBack(Res_Login res) {
							// Success needs status "0" and at least one member in data; the first
							// member becomes the logged-in one. On failure the screen stays open,
							// and the server message is shown either way.
							if (res.getStatus().equals("0") && res.getData().size() > 0) {
								MyApplication.getApplication().setLoginUser(res.getData().get(0));
								// For example, a screen started with activityCode 5 calls
								// setResult(5) before finishing, so the caller's onActivityResult
								// sees resultCode 5.
								if (activityCode != 0) {
									setResult(activityCode);
								}
								finish();
							}
							DialogUtil.dismissLoadingDialog();
							ToastUtil.showShort(res.getMsg());
						}
					});
		}
	}
}
