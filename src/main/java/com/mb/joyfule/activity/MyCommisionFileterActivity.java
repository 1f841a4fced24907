/*
 * A single DatePickerDialog serves both date fields, and its listener is swapped each time a field
 * is tapped, so the chosen date goes to the field that opened it. Dates are shown in the
 * "yyyy年M月dd日" style and converted to "yyyy-MM-dd" only when the filter button is pressed. A touch
 * that reaches the activity hides the soft keyboard.
 */
package com.mb.joyfule.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.gc.materialdesign.views.ButtonRectangle;
import com.hw.common.utils.basicUtils.CommonUtil;
import com.hw.common.utils.basicUtils.MLogUtil;
import com.mb.joyfule.R;
import com.mb.joyfule.bean.res.Res_ActivitySkipCode;
import com.mb.joyfule.bean.res.Res_Status;

import java.util.Calendar;

/**
 * Collects a customer name and a start and end date and hands them back to MyCommisionActivity
 * with result code MycommisionFilterActivityResult. The cancel button finishes without setting a
 * result, so the list is not reloaded.
 */
public class MyCommisionFileterActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    private EditText name, startdate, enddate;
    private ButtonRectangle button;
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    private int currentpage;
    private String ordertype = "999", quick = "1",
            coustmer, sdate, edate;
    private Res_Status.VolumeStatus vstatus;

    @Override
    protected void init() {
        calendar = Calendar.getInstance();
        // The picker is created once and opens on today's year, month and day.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
        vstatus = new Res_Status.VolumeStatus();
    }

    @Override
    protected void initView() {
        addContentView(R.layout.activity_mycommision_filter);
        name = (EditText) findViewById(R.id.name_edt);
        startdate = (EditText) findViewById(R.id.startdate_edt);
        enddate = (EditText) findViewById(R.id.enddate_edt);
        button = (ButtonRectangle) findViewById(R.id.btn_fitler);
    }

    /**
     * Left empty, so this screen makes no server call.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void setEvent() {
        setTitle("我的佣金");
        setTextRightButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishing without setResult returns RESULT_CANCELED, which MyCommisionActivity's
                // switch lets through untouched.
                finish();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                coustmer = name.getText().toString().trim();
                // The first pattern must accept the text that onDateSet writes into the fields, or
                // the conversion will not match the displayed date.
                sdate = CommonUtil.stringDateToString( "yyyy年M月dd日", "yyyy-MM-dd", startdate.getText().toString().trim());
                edate = CommonUtil.stringDateToString( "yyyy年M月dd日", "yyyy-MM-dd", enddate.getText().toString().trim());

                bundle.putString("coustmer", coustmer);
                bundle.putString("starttime", sdate);
                bundle.putString("endtime", edate);
                intent.putExtras(bundle);
                MLogUtil.d("1====" + sdate + "2=====" + edate + "3=======" + coustmer);
                // Must stay MycommisionFilterActivityResult, because MyCommisionActivity switches on
                // the result code, not the request code.
                MyCommisionFileterActivity.this.setResult(Res_ActivitySkipCode.MycommisionFilterActivityResult, intent);
                finish();
            }
        });

        startdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The year range is set again before each show, so both fields offer the same
                // years.
                datePickerDialog.setYearRange(1985, 2028);
                datePickerDialog.show(getSupportFragmentManager(), "datepicker");
                // Replacing the listener on every tap lets the one shared dialog write into
                // startdate here and into enddate in the other handler.
                datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog,
                            int year, int month, int day) {
                        // Calendar months are zero-based, so month 0 is shown as 1.
                        startdate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    }

                });
            }
        });

        enddate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datePickerDialog.setYearRange(1985, 2028);
                datePickerDialog.show(getSupportFragmentManager(), "datepicker");
                datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog,
                            int year, int month, int day) {
                        enddate.setText(year + "年" + (month + 1) + "月" + day + "日");
                    }

                });
            }
        });
    }

    /**
     * Only the listener passed to newInstance; each field's tap replaces it before the dialog can
     * report a date, so this body is never what fills a field.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year,
            int month, int day) {
    }

    /**
     * Runs only for touches that no child view consumed, such as taps on empty space, and then
     * hides the keyboard for whatever view has focus.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Guards against there being no focused view or no window token, either of which would
            // make the hide call fail.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

}
