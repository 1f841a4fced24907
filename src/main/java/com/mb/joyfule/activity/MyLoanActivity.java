package com.mb.joyfule.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.gson.Gson;
import com.hw.common.ui.dialog.DialogUtil;
import com.hw.common.ui.dialog.DownProgressDialog;
import com.hw.common.ui.dialog.MessageDialog;
import com.hw.common.ui.muitypicture.PhotoModel;
import com.hw.common.ui.muitypicture.PhotoSelectorActivity;
import com.hw.common.utils.basicUtils.MLogUtil;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.web.FastHttp;
import com.hw.common.web.InternetConfig;
import com.hw.common.web.ResponseEntity;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.R;
import com.mb.joyfule.adapter.MyLoanAdapter;
import com.mb.joyfule.bean.req.Req_Attach;
import com.mb.joyfule.bean.req.Req_MyLoan;
import com.mb.joyfule.bean.res.BaseAjaxCallBack;
import com.mb.joyfule.bean.res.Res_Attach;
import com.mb.joyfule.bean.res.Res_Volume;
import com.mb.joyfule.util.NativeUtil;
import com.mb.joyfule.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Checks the user's loan submission, lists the attachments it needs and uploads photos picked for
 * one attachment type at a time.
 */
public class MyLoanActivity extends BaseActivity
{
	TextView upload_rules = null; // 上传规则
	SpannableString msp = null;// 上传规则超链接
	private String bid, orderid;// 借款id，订单id
	private DownProgressDialog downProgressDialog;// 上传进度的dialog
	private ArrayList<PhotoModel> selected;// 选择的文件

	private int num;

	private MessageDialog messageDialog;

	private HashMap<String, File> files = new HashMap<String, File>();// 需要上传的文件数组
	private HashMap<String, File> failFiles = new HashMap<String, File>();// 上传失败的文件数组

	private ButtonRectangle btn_attachment;
	private ListView lv_upload;
	private MyLoanAdapter attachUploadAdapter;// 选择的文件数据
	private Res_Attach.Attach attach;
	private Res_Attach attachResult;
	@Override
	protected void init()
	{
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
				// Data is only read when the status is not "1" and at least one entry exists,
				// because get(0) below relies on a non-empty list; otherwise the message is
				// toasted and the screen closes.
				if (!res.getStatus().equals("1") && res.getData().size() > 0)
				{

					// When the message mentions the dedicated customer-service agent, offer to
					// dial that agent instead of uploading.
					if (res.getMsg().contains("专属客服"))
					{
						messageDialog.setMessage(res.getMsg());
						messageDialog.setLeftBtn("立即拨打", new View.OnClickListener()
						{
							public void onClick(View v)
							{

								try
								{
									// DIAL only opens the dialer with the number filled in; if no
									// app handles it, startActivity throws and the number is
									// toasted instead.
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
						
						// Only the first entry is used; its ids target every later attachment
						// query and upload and are kept across recreation in onSaveInstanceState.
						bid = res.getData().get(0).getBid();
						orderid = res.getData().get(0).getOrderid();
						// Runs while the dialog is showing; the list is refreshed only for status
						// "0" with at least one attachment.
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
				// Reached on both branches, so the loading dialog never outlives the response.
				DialogUtil.dismissLoadingDialog();
			}
		});
		// Runs right away and does not wait for the response.
		Spannable();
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
		// listview绑定适配器
		lv_upload.setAdapter(attachUploadAdapter);
		lv_upload.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				attach = (Res_Attach.Attach) attachUploadAdapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("key_max", 2);
				intent.setClass(MyLoanActivity.this, PhotoSelectorActivity.class);
				// The attachment's btype is the request code, and onActivityResult sends it back
				// as the upload type; a negative value would return no result.
				startActivityForResult(intent, attach.getBtype());
				
			}
		});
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
	private void Spannable()
	{
		msp = new SpannableString("注:请如实上传以上信息资料，以确保借款流程的快速进行。资料上传规则详情，请参考上传规则");
		// Offsets 39 to 43 cover the last four characters of the 43-character text; changing the
		// text means recomputing them.
		msp.setSpan(new ClickableSpan()
		{
			public void onClick(View widget)
			{
				Intent intent = new Intent();
				intent.putExtra("url",  MyApplication.SERVER_HOST+ "Aboutus/scgz-1.html");
				intent.setClass(mContext, WebViewActivity.class);
				startActivity(intent);
			}

			public void updateDrawState(TextPaint ds)
			{
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.main_color));
				ds.setUnderlineText(false);
			}
		}, 39, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		upload_rules.setText(msp);
		upload_rules.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Runs off the UI thread; each picked photo is compressed first, then sent in its own request,
	 * with progress posted back through runOnUiThread.
	 */
	private void upLoad(final int requestCode)
	{
		downProgressDialog.show();
		// 开启线程上传
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				ArrayList<PhotoModel> list = new ArrayList<PhotoModel>();
				int i;
				for (i = 0; i < selected.size(); i++)
				{
					list.add(new PhotoModel(compressPic(selected.get(i).getOriginalPath())));
				}
				// From here on, selected holds the compressed paths, so failFiles records the
				// files actually sent.
				selected = list;
				for (i = 0; i < selected.size(); i++)
				{
					// Cleared each pass so every request carries exactly one file, keyed by its
					// index.
					files.clear();
					// 1-based counter shown as "n/total" in the progress text.
					num = i + 1;
					files.put(i + "", new File(selected.get(i).getOriginalPath()));
					InternetConfig internetConfig = InternetConfig.defaultConfig();
					internetConfig.setKey(1);
					internetConfig.setProgress(new FastHttp.Progress()
					{

						@Override
						public void progress(final int progress)
						{
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									downProgressDialog.setProgress("上传进度" + progress + "%," + "正在上传第" + num + "/" + selected.size() + "张", progress);
								}
							});
						}
					});
					final ResponseEntity response = FastHttp.FormByBean(MyApplication.SERVER_URL + "/UploadAttachment", new Req_Attach( bid, orderid, requestCode + ""), files, internetConfig);
					// The body is cut to the span from the first "{" to the last "}" before
					// parsing; a body with no braces is skipped and leaves the dialog unchanged.
					if (!StringUtils.isEmpty(response.getContentAsString()) && response.getContentAsString().contains("{") && response.getContentAsString().contains("}"))
					{
						String data = response.getContentAsString().substring(response.getContentAsString().indexOf("{"), response.getContentAsString().lastIndexOf("}") + 1);
						MLogUtil.e("data " + data);

						try
						{
							Gson gson = new Gson();
							attachResult = gson.fromJson(data, Res_Attach.class);
							if (attachResult != null && !attachResult.getStatus().equals("0"))
							{
								failFiles.put(i + "", new File(selected.get(i).getOriginalPath()));
							}
							// The summary dialog appears only after the last file and only if
							// nothing has failed; once any file fails, the dialog is dismissed
							// instead.
							if (i == selected.size() - 1 && failFiles.size() == 0)
							{
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										ToastUtil.showShort(attachResult.getMsg());
										// Given the condition above, the failure count here is
										// always 0.
										downProgressDialog.setTitle(attachResult.getMsg() + ",失败" + failFiles.size() + "张");// 设置标题
										downProgressDialog.setLeftBtn("继续上传", new View.OnClickListener()
										{
											@Override
											public void onClick(View v)
											{
												downProgressDialog.dismiss();
												// Reopens the selector for the attachment tapped
												// last; does nothing if no item was ever tapped.
												if (attach != null)
												{
													Intent intent = new Intent();
													intent.putExtra("key_max", 2);
													intent.setClass(MyLoanActivity.this, PhotoSelectorActivity.class);
													startActivityForResult(intent, attach.getBtype());
												}
												
											}
										});
										downProgressDialog.setRightBtn("完成", new View.OnClickListener()
										{
											@Override
											public void onClick(View v)
											{
												downProgressDialog.dismiss();
											}
										});
										attachUploadAdapter.refresh(attachResult.getData());
									}
								});
							} else if (failFiles.size() > 0)
							{
								downProgressDialog.dismiss();
								ToastUtil.showShort(attachResult.getMsg());
							}
						} catch (Exception e)
						{
							downProgressDialog.dismiss();
						}
					}
				}
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A cancelled selection uploads nothing.
		if (resultCode == Activity.RESULT_OK)
		{
			selected = (ArrayList<PhotoModel>) data.getExtras().getSerializable("photos");
			upLoad(requestCode);
		}
	}

	/**
	 * 压缩大于300KB的图片，返回压缩后的路径
	 */
	private String compressPic(String path)
	{
		File raw;
		File fileDir = new File(MyApplication.ClientConstant.FILE_TEMP);
		if (!fileDir.exists())
		{
			// mkdir creates only the last folder level.
			fileDir.mkdir();
		}
		raw = new File(path);
		String orgPath = MyApplication.ClientConstant.FILE_TEMP + System.currentTimeMillis() + ".jpg";
		if (raw != null)
		{
			long size = raw.length() / 1024;
			if (size > 300)
			{
				try
				{
					Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://" + path);
					NativeUtil.compressBitmap(bitmap, 50, orgPath, false);
					path = orgPath;

				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return path;
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{	
		super.onSaveInstanceState(outState);
		// Keeps the loan and order ids so uploads started after recreation, such as on return from
		// the photo selector, still target the same loan.
		outState.putString("bid", bid);
		outState.putString("orderid", orderid);
	}
	
	@Override
	protected void restoreSaveInstance(Bundle savedInstanceState) {
	
		super.restoreSaveInstance(savedInstanceState);
		if(savedInstanceState != null)
		{
			bid = savedInstanceState.getString("bid");
			orderid = savedInstanceState.getString("orderid");
		}
	}
}
