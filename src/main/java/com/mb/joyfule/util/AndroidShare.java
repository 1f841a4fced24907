/*
 * Shares through an ACTION_SEND intent passed to the system chooser. setShareData has to run
 * before show; otherwise the subject, the text and the chooser title are all null. The picture
 * path is fixed in the constructor and decides the MIME type.
 */
package com.mb.joyfule.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hw.common.utils.basicUtils.StringUtils;

import java.io.File;

/**
 * Shares a text and a link through the system's share chooser, with a picture when imagePath
 * names one.
 */
public class AndroidShare {
	private Context context;
	private String imagePath;
	private String title;
	private String text;

	public AndroidShare(Context context, String imagePath) {
		this.context = context;
		this.imagePath = imagePath;
	}

	public void setShareData(String title, String text, String url) {
		this.title = title;
		// The message and the link are joined by one space, so "Join" and "u" become "Join u".
		this.text = text + " " + url;
	}

	public void show() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		if (StringUtils.isEmpty(imagePath)) {
			intent.setType("text/plain");
		} else {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		}
		context.startActivity(Intent.createChooser(intent, title));
	}
}
