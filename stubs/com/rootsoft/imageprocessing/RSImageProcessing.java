package com.rootsoft.imageprocessing;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the image processing library the project uses: scales bitmaps and writes them to
 * files with android.graphics.Bitmap. Written from this project's calls only.
 */
public class RSImageProcessing {
	/** Nothing to set up. */
	public void Initialize() {
	}

	public Bitmap createScaledBitmap(Bitmap bmp, int width, int height, boolean filter) {
		return Bitmap.createScaledBitmap(bmp, width, height, filter);
	}

	/**
	 * Writes bmp as a JPEG of that quality (0-100) to dir/fileName, replacing the file: the files are
	 * thumbnails, which the project writes as JPEG everywhere else too.
	 */
	public void writeBitmapToFile(Bitmap bmp, String dir, String fileName, int quality) throws IOException {
		try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
	}
}
