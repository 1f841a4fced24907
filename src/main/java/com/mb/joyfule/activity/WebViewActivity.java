package com.mb.joyfule.activity;

public class WebViewActivity extends BaseActivity {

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
