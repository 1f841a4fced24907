/*
 * Collects filter criteria (a customer name, a start and end date, and an audit status chosen from
 * a server-loaded spinner) and hands them back to the screen that opened it. loadData fetches the
 * status list with the GetbAuditType call and fills the spinner's adapter, and each spinner
 * selection overwrites vstatus. Both date fields share one picker dialog, and each field's click
 * installs its own date listener on it. Pressing the filter button runs fitler() to convert the
 * entered values, packs them into an Intent and finishes with the filter result code.
 */
package com.mb.joyfule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.gc.materialdesign.views.ButtonRectangle;
import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.utils.basicUtils.CommonUtil;
import com.hw.common.utils.basicUtils.MLogUtil;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.adapter.FilterAdapter;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_ActivitySkipCode;
import com.mb.joyfule.bean.res.Res_Status;
import com.mb.joyfule.util.ToastUtil;

import java.util.Calendar;

public class FilterActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
	private ListView listview;
	private EditText name, startdate, enddate;
	private Spinner sp_fillter;
	private String ordertype = "999";
	private ButtonRectangle button;
	private FilterAdapter statusadapter;
	private Calendar calendar;
	private DatePickerDialog datePickerDialog;
	private String coustmer;
	private String sdate;
	private String edate;
	private String statusno;

	/**
	 * Holds the status picked in the spinner; it starts as an empty VolumeStatus so fitler() has
	 * an object to read even when no selection callback has arrived.
	 */
	private Res_Status.VolumeStatus vstatus ;
	
	private int currentpage;
	
	private String quick ="1";

	@Override
	protected void init() {
		statusadapter = new FilterAdapter(this, R.layout.item_spinner);
		calendar = Calendar.getInstance();
		// One dialog instance serves both date fields, seeded with today's date; the activity
		// passed here as listener is replaced on each field click.
		datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), true);
		vstatus =new Res_Status.VolumeStatus();
	}

	@Override
	protected void initView() {
		addContentView(R.layout.activity_filter);
		listview = (ListView) findViewById(R.id.listview);
		name = (EditText) findViewById(R.id.name_edt);
		startdate = (EditText) findViewById(R.id.startdate_edt);
		enddate = (EditText) findViewById(R.id.enddate_edt);
		sp_fillter = (Spinner) findViewById(R.id.sp_fillter);
		button = (ButtonRectangle) findViewById(R.id.btn_fitler);
	}

	@Override
	protected void loadData() {
		DialogUtil.showLoadingDialog(this, "加载中..");
		FastHttp.ajaxBeanWebServer(this, MyApplication.SERVER_URL, "GetbAuditType", null,
				new BaseAjaxCallBack<Res_Status>() {

					@Override
					public void callBeanBack(Res_Status res) {
						// Status "0" with at least one entry counts as success; status "0" with an
						// empty list falls to the else branch and shows the server message.
						if (res.getStatus().equals("0") && res.getData().size() > 0) {
							statusadapter.refresh(res.getData());
							// The adapter is attached only after it has data, so the spinner has
							// no items when the load fails.
							sp_fillter.setAdapter(statusadapter);
						}else {
							ToastUtil.showShort(res.getMsg());
						}
						// The loading dialog is dismissed on both branches.
						DialogUtil.dismissLoadingDialog();
					}
				});

	}

	/**
	 * Copies the current field values into the fields the filter button then puts in the result
	 * bundle, so it must run before the bundle is built; dates are converted from the
	 * year/month/day text written by the picker into yyyy-MM-dd form.
	 */
	private void fitler() {
		 coustmer = name.getText().toString().trim();
		 MLogUtil.e(startdate.getText().toString().trim());
		 sdate = CommonUtil.stringDateToString("yyyy年M月dd日", "yyyy-MM-dd", startdate.getText().toString().trim());
		 edate = CommonUtil.stringDateToString("yyyy年M月dd日", "yyyy-MM-dd", enddate.getText().toString().trim());
		 statusno = vstatus.getStatusno();
		MLogUtil.d("===="+edate+"==="+sdate+"==="+coustmer+"==="+statusno);
	}

	@Override
	protected void setEvent() {
		setTitle("我的进卷");
		setTextRightButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent =new Intent();
				fitler();
				Bundle bundle =new Bundle();
				bundle.putString("coustmer", coustmer);
				bundle.putString("starttime", sdate);
				bundle.putString("endtime", edate);
				bundle.putString("statusno", statusno);
				intent.putExtras(bundle);
				// The caller must check for result code FilterActivityResult and read the keys
				// coustmer, starttime, endtime and statusno.
				FilterActivity.this.setResult(Res_ActivitySkipCode.FilterActivityResult, intent);
				FilterActivity.this.finish();
					}
		});
		startdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				datePickerDialog.setYearRange(1985, 2028);
				datePickerDialog.show(getSupportFragmentManager(), "datepicker");
				// The listener is set on the shared dialog for this field; the end-date click does
				// the same for its own field, so whichever field opened the dialog last receives
				// the chosen date.
				datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
						// The picker's month is zero-based, so month 2 is written as 3月; this text
						// layout is the one fitler() parses back.
						startdate.setText(year + "年" + (month + 1) + "月" + day + "日");
					}
				});
			}
		});
		enddate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				datePickerDialog.setYearRange(1985, 2028);
				datePickerDialog.show(getSupportFragmentManager(), "datepicker");
				datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
						enddate.setText(year + "年" + (month + 1) + "月" + day + "日");
					}
				});
			}
		});

		sp_fillter.setOnItemSelectedListener(getOnItemSelectedListenerProvider());
	}
	
	private AdapterView.OnItemSelectedListener getOnItemSelectedListenerProvider() {
		return new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The cast assumes every adapter item is a VolumeStatus, as loaded by refresh in
				// loadData.
				vstatus = (Res_Status.VolumeStatus) statusadapter.getItem(position);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		};
	}

	/**
	 * Not used by the date fields: their clicks install their own listeners on the shared dialog.
	 */
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		// Activity.onTouchEvent only receives touches no view consumed, so tapping empty space
		// hides the soft keyboard; the null checks skip the case where nothing holds focus.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
}
