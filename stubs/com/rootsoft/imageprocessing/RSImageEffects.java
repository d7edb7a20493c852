package com.rootsoft.imageprocessing;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Stand-in for the image effects part of the image processing library the project uses: mirrors,
 * flips and rotates bitmaps with android.graphics.Matrix. Each call returns a new bitmap. Written
 * from this project's calls only.
 */
public class RSImageEffects {
	/** Left and right swapped. */
	public Bitmap Mirror(Bitmap bmp) {
		Matrix m = new Matrix();
		m.preScale(-1, 1);
		return transform(bmp, m);
	}

	/** Top and bottom swapped. */
	public Bitmap Flip(Bitmap bmp) {
		Matrix m = new Matrix();
		m.preScale(1, -1);
		return transform(bmp, m);
	}

	/** Clockwise by degrees. */
	public Bitmap Rotate(Bitmap bmp, float degrees) {
		Matrix m = new Matrix();
		m.postRotate(degrees);
		return transform(bmp, m);
	}

	private static Bitmap transform(Bitmap bmp, Matrix m) {
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
	}
}
