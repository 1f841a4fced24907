/*
 * Computes an amount from a typed sum and a chosen rate. init builds the rate list, and setEvent
 * binds it to a spinner and recomputes the result both when a rate is picked and when the sum
 * changes. The result is shown as 10000 × sum × rate with two decimals. rateBean holds the
 * spinner's current choice and is null until the first selection, so typing before then shows
 * nothing.
 */
package com.mb.joyfule.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.hw.common.utils.basicUtils.StringUtils;
import com.mb.joyfule.R;
import com.mb.joyfule.adapter.BankAdapter;
import com.mb.joyfule.bean.res.Res_Bank;

import java.util.ArrayList;
import java.util.List;

public class CaculatorFragment extends BaseFragment {
	private Spinner sp_calculator_rate;
	private EditText edt_calculator_money;
	private TextView edt_calculator_get_money;
	private List<Res_Bank.Bank> rates;
	private Res_Bank.Bank rateBean;
	private BankAdapter adapter;
	private float money;
	private float rate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_calculat, container, false);
		edt_calculator_money = (EditText) view.findViewById(R.id.edt_calculator_money);
		edt_calculator_get_money = (TextView) view.findViewById(R.id.edt_calculator_get_money);
		sp_calculator_rate = (Spinner) view.findViewById(R.id.sp_calculator_rate);
		return view;
	}

	@Override
	protected void init() {
		adapter = new BankAdapter(getActivity(), R.layout.item_spinner);
		rates = new ArrayList<>();
		// rates from 1.50% to 3.50% in steps of 0.05%
		for (float rate = 0.0150f; rate < 0.0350; rate = (float) (rate + 0.0005)) {
			// Each entry holds two strings: the rate to four decimals and a percent label. For
			// example, 0.0150 gives "0.0150" and "1.50%".
			rates.add(new Res_Bank.Bank(String.format("%.4f", rate), String.format("%.2f", 100f * rate) + "%"));
		}
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void setEvent() {
		sp_calculator_rate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// position indexes rates directly. This holds because the adapter is refreshed
				// with this same list.
				rateBean = rates.get(position);
				// An empty amount or a lone "." leaves the shown result unchanged here, while the
				// text watcher treats both as 0.
				if (!StringUtils.isEmpty(edt_calculator_money.getText().toString()) && !edt_calculator_money.getText().toString().equals(".")) {
					money = Float.valueOf(edt_calculator_money.getText().toString());
					// Example: 50 entered with rate 0.0150 gives 10000 × 50 × 0.015 = 7500.00.
					edt_calculator_get_money.setText(String.format("%.2f", 10000 * money * Float.valueOf(rateBean.getBankid())));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// The listener is set before setAdapter, so the spinner's first selection event reaches it
		// and sets rateBean.
		adapter.refresh(rates);
		sp_calculator_rate.setAdapter(adapter);

		edt_calculator_money.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Until a rate has been selected nothing is computed, so rateBean is never read
				// while it is null.
				if (rateBean != null) {
					if (StringUtils.isEmpty(edt_calculator_money.getText().toString()) || edt_calculator_money.getText().toString().equals(".")) {
						// Empty text or a lone "." counts as 0, so the result reads 0.00 instead
						// of failing to parse.
						money = 0;
					} else {
						money = Float.valueOf(edt_calculator_money.getText().toString());
					}
					edt_calculator_get_money.setText(String.format("%.2f", 10000 * money * Float.valueOf(rateBean.getBankid())));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}


}
