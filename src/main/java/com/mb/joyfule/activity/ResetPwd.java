package com.mb.joyfule.activity;

public class ResetPwd extends BaseActivity {

	@Override
	protected void init() {
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void setEvent() {
	}
}
