/*
 * Lets a subclass's list of attachment types start a photo pick and then upload the picked photos
 * one request at a time on a background thread. A row click keeps the row's Res_Attach.Attach and
 * opens PhotoSelectorActivity with the attachment's btype as the request code. onActivityResult
 * reads the "photos" extra and passes that same code to upLoad, which sends it with bid and
 * orderid as the attachment type. setUploadEvent needs lv_upload and attachUploadAdapter set
 * first, and downProgressDialog must be set before a pick returns.
 */
package com.mb.joyfule.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hw.common.ui.dialog.DownProgressDialog;
import com.hw.common.ui.muitypicture.PhotoModel;
import com.hw.common.ui.muitypicture.PhotoSelectorActivity;
import com.hw.common.utils.basicUtils.MLogUtil;
import com.hw.common.utils.basicUtils.StringUtils;
import com.hw.common.utils.viewUtils.CommonAdapter;
import com.hw.common.web.FastHttp;
import com.hw.common.web.InternetConfig;
import com.hw.common.web.ResponseEntity;
import com.mb.joyfule.MyApplication;
import com.mb.joyfule.bean.req.Req_Attach;
import com.mb.joyfule.bean.res.Res_Attach;
import com.mb.joyfule.util.NativeUtil;
import com.mb.joyfule.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Attachment uploads shared by MyLoanActivity and AttachUploadActivity: a row of lv_upload opens
 * the photo selector for its attachment type, and the chosen photos are uploaded to bid/orderid.
 * Subclasses set lv_upload, attachUploadAdapter, downProgressDialog, bid and orderid.
 */
public abstract class BaseUploadActivity extends BaseActivity
{
	protected String bid, orderid;// 借款id，订单id
	protected DownProgressDialog downProgressDialog;// 上传进度的dialog
	private ArrayList<PhotoModel> selected;// 选择的文件

	/**
	 * The 1-based number of the photo being sent, read by the progress callback on the UI thread
	 * for its "n/total" text.
	 */
	private int num;

	/**
	 * Holds only the photo of the current request, keyed by its index as a string, because it is
	 * cleared before each send.
	 */
	private HashMap<String, File> files = new HashMap<String, File>();// 需要上传的文件数组
	/**
	 * Photos whose response status was not "0", keyed by their index as a string.
	 */
	private HashMap<String, File> failFiles = new HashMap<String, File>();// 上传失败的文件数组

	protected ListView lv_upload;
	protected CommonAdapter<Res_Attach.Attach> attachUploadAdapter;// 选择的文件数据
	/**
	 * The row clicked last; the "继续上传" button reuses its btype to reopen the selector for the same
	 * type.
	 */
	private Res_Attach.Attach attach;
	private Res_Attach attachResult;

	protected void setUploadEvent()
	{
		lv_upload.setAdapter(attachUploadAdapter);
		lv_upload.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				attach = (Res_Attach.Attach) attachUploadAdapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("key_max", 2);
				intent.setClass(BaseUploadActivity.this, PhotoSelectorActivity.class);
				// Using btype as the request code is how onActivityResult, and then the upload,
				// learns the attachment type.
				startActivityForResult(intent, attach.getBtype());
				
			}
		});
	}

	private void upLoad(final int requestCode)
	{
		downProgressDialog.show();
		// 开启线程上传
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Every photo is compressed before any request is sent, and selected then holds
				// the new paths.
				ArrayList<PhotoModel> list = new ArrayList<PhotoModel>();
				int i;
				for (i = 0; i < selected.size(); i++)
				{
					list.add(new PhotoModel(compressPic(selected.get(i).getOriginalPath())));
				}
				selected = list;
				for (i = 0; i < selected.size(); i++)
				{
					// One request per photo: photo 2 of 3 is sent alone, with num 2 and key "1".
					files.clear();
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
					// FormByBean returns the response, so the requests run one after another on
					// this thread.
					final ResponseEntity response = FastHttp.FormByBean(MyApplication.SERVER_URL + "/UploadAttachment", new Req_Attach( bid, orderid, requestCode + ""), files, internetConfig);
					if (!StringUtils.isEmpty(response.getContentAsString()) && response.getContentAsString().contains("{") && response.getContentAsString().contains("}"))
					{
						// Text outside the first "{" and the last "}" is dropped before parsing,
						// so xx{"status":"0"}yy is parsed as {"status":"0"}.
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
							// The closing dialog with its two buttons and the list refresh from
							// attachResult's data happen only after the last photo, and only when
							// no photo failed. Once a photo has failed, this photo and each later
							// one dismiss the dialog and toast the message, yet the loop goes on
							// sending.
							if (i == selected.size() - 1 && failFiles.size() == 0)
							{
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										ToastUtil.showShort(attachResult.getMsg());
										downProgressDialog.setTitle(attachResult.getMsg() + ",失败" + failFiles.size() + "张");// 设置标题
										downProgressDialog.setLeftBtn("继续上传", new View.OnClickListener()
										{
											@Override
											public void onClick(View v)
											{
												downProgressDialog.dismiss();
												if (attach != null)
												{
													Intent intent = new Intent();
													intent.putExtra("key_max", 2);
													intent.setClass(BaseUploadActivity.this, PhotoSelectorActivity.class);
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
		// A cancelled pick uploads nothing.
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
			fileDir.mkdir();
		}
		raw = new File(path);
		// The temporary name comes from the current time in milliseconds, so each compressed photo
		// gets its own file.
		String orgPath = MyApplication.ClientConstant.FILE_TEMP + System.currentTimeMillis() + ".jpg";
		if (raw != null)
		{
			// Integer division gives whole kilobytes, so only files of 308224 bytes (301 × 1024)
			// or more are compressed. A file of 307,700 bytes gives 300 and is sent unchanged.
			long size = raw.length() / 1024;
			if (size > 300)
			{
				try
				{
					Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://" + path);
					// The photo is rewritten as a JPEG of quality 50. If loading or writing
					// throws, path is not replaced and the original photo is sent.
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
}
