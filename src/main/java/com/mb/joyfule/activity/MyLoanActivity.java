/*
 * Shows the loan-application screen. On load it asks the server for the user's current loan
 * submission, and the reply leads to one of three outcomes: an offer to call an assigned service
 * agent, a prompt to upload with that loan's attachments loaded into the upload adapter, or the
 * server message followed by closing. The bid and orderid come from the first returned entry, are
 * kept in inherited fields, and survive recreation through onSaveInstanceState and
 * restoreSaveInstance. loadData uses the dialog built in init and the view found in initView, so
 * both must run before it. A clickable footer opens the upload-rules page.
 */
package com.mb.joyfule.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.ui.dialog.DownProgressDialog;
import com.hw.common.ui.dialog.MessageDialog;
import com.hw.common.web.FastHttp;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.adapter.MyLoanAdapter;
import com.mb.joyfule.bean.req.Req_Attach;
import com.mb.joyfule.bean.req.Req_MyLoan;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_Attach;
import com.mb.joyfule.bean.res.Res_Volume;
import com.mb.joyfule.util.ToastUtil;

public class MyLoanActivity extends BaseUploadActivity
{
	TextView upload_rules = null; // 上传规则
	SpannableString msp = null;// 上传规则超链接
	private MessageDialog messageDialog;

	private ButtonRectangle btn_attachment;
	@Override
	protected void init()
	{
		// The adapter and progress dialog are inherited fields assigned here. Both dialogs are
		// made non-cancelable so the user has to press one of their buttons.
		attachUploadAdapter = new MyLoanAdapter(mContext, R.layout.item_list_my_loan);
		downProgressDialog = new DownProgressDialog(MyLoanActivity.this);
		messageDialog = new MessageDialog(this);
		messageDialog.setCanceledOnTouchOutside(false);
		messageDialog.setCancelable(false);
		downProgressDialog.setCancelable(false);
	}

	@Override
	protected void initView()
	{
		addContentView(R.layout.activity_my_loan);
		lv_upload = (ListView) findViewById(R.id.lv_upload);
		btn_attachment = (ButtonRectangle) findViewById(R.id.btn_attachment);
		upload_rules = (TextView) findViewById(R.id.upload_rules);

	}

	@Override
	protected void loadData()
	{
		DialogUtil.showLoadingDialog(this, "加载中..");
		FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "UserLoanSubmit", new Req_MyLoan(), new BaseAjaxCallBack<Res_Volume>()
		{

			@Override
			public void callBeanBack(final Res_Volume res)
			{
				// Proceeds only when the status is anything but "1" and at least one entry came
				// back. A status of "1" or an empty list goes to the toast-and-finish branch.
				if (!res.getStatus().equals("1") && res.getData().size() > 0)
				{

					// A message that mentions the exclusive customer-service agent leads to the
					// call prompt. Any other message leads to the upload flow.
					if (res.getMsg().contains("专属客服"))
					{
						messageDialog.setMessage(res.getMsg());
						messageDialog.setLeftBtn("立即拨打", new View.OnClickListener()
						{
							public void onClick(View v)
							{

								// ACTION_DIAL only opens the dialer with the number filled in. If
								// starting it throws, the number is shown in a toast instead. This
								// button leaves the dialog open.
								try
								{
									Uri uri = Uri.parse("tel:" + MyApplication.getApplication().getLoginUser().getKefutel());
									Intent phoneIntent = new Intent("android.intent.action.DIAL", uri);
									startActivity(phoneIntent);
								}catch (Exception e)
								{
									ToastUtil.showShort("客服电话: " + MyApplication.getApplication().getLoginUser().getKefutel());
								}

							}
						});
						messageDialog.setRightBtn("等待分配", new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								messageDialog.dismiss();
								finish();
							}
						});
					}else
					{
						
						// Only the first entry is used. bid selects which attachments to fetch,
						// and both values are saved when the activity state is saved.
						bid = res.getData().get(0).getBid();
						orderid = res.getData().get(0).getOrderid();
						// The request is asynchronous, so the dialog below is shown without
						// waiting. The list refreshes only when the reply has status "0" and a
						// non-empty list.
						FastHttp.ajaxBeanWebServer(mContext, MyApplication.SERVER_URL, "GetAttachment", new Req_Attach(bid), new BaseAjaxCallBack<Res_Attach>()
						{

							@Override
							public void callBeanBack(final Res_Attach res)
							{
								if (res.getStatus().equals("0") && res.getData().size() > 0)
								{
									attachUploadAdapter.refresh(res.getData());
								}
							}
						});
						messageDialog.setMessage(res.getMsg());
						messageDialog.setLeftBtn("立即上传", new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Dismissing keeps the screen open so the user can upload, while
								// the right button leaves the screen.
								messageDialog.dismiss();
							}
						});
						messageDialog.setRightBtn("返回", new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								messageDialog.dismiss();
								finish();
							}
						});
						
					}
					messageDialog.show();
				} else
				{
					ToastUtil.showShort(res.getMsg());
					finish();
				}
				// Reached in both branches, so the loading dialog closes once the first reply is
				// handled.
				DialogUtil.dismissLoadingDialog();
			}
		});
		// Called right after the request is issued, so the footer is set up while the reply is
		// still pending.
		setUploadRulesLink();
	}

	@Override
	protected void setEvent()
	{
		setTitle("我要借款");
		
		setTextRightButton("去赚钱", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(RecommendLoanActivity.class);
			}
		});
		setUploadEvent();
		btn_attachment.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
	/**
	 * 设置上传规则超链接
	 */
	private void setUploadRulesLink()
	{
		// The clickable range 39 to 43 covers exactly the last four characters, the words for
		// "upload rules". Changing this text means recounting those offsets.
		msp = new SpannableString("注:请如实上传以上信息资料，以确保借款流程的快速进行。资料上传规则详情，请参考上传规则");
		msp.setSpan(new ClickableSpan()
		{
			public void onClick(View widget)
			{
				Intent intent = new Intent();
				intent.putExtra("url",  MyApplication.SERVER_HOST+ "Aboutus/scgz-1.html");
				intent.setClass(mContext, WebViewActivity.class);
				startActivity(intent);
			}

			// Draws the link in the app's main color and removes the default underline.
			public void updateDrawState(TextPaint ds)
			{
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.main_color));
				ds.setUnderlineText(false);
			}
		}, 39, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		upload_rules.setText(msp);
		// Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
		upload_rules.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{	
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in restoreSaveInstance.
		outState.putString("bid", bid);
		outState.putString("orderid", orderid);
	}
	
	@Override
	protected void restoreSaveInstance(Bundle savedInstanceState) {
	
		super.restoreSaveInstance(savedInstanceState);
		// A null bundle means a fresh start, so nothing is restored.
		if(savedInstanceState != null)
		{
			bid = savedInstanceState.getString("bid");
			orderid = savedInstanceState.getString("orderid");
		}
	}
}
