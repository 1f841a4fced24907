package com.mb.joyfule.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

	/**
	 * Writes the bitmap to path as a JPEG of the given quality (0-100). optimize is kept for the
	 * callers; Bitmap.compress has no such switch.
	 */
	public static void compressBitmap(Bitmap bitmap, int quality, String path, boolean optimize) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} finally {
			out.close();
		}
	}
}
