package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the B4A runtime's Canvas wrapper and its Bitmap and Rect wrappers: draws on a
 * mutable bitmap with android.graphics.Canvas, and decodes, creates and writes bitmaps with
 * BitmapFactory and Bitmap. Written from this project's calls only.
 */
public class CanvasWrapper {
	private Canvas canvas;

	/** Later drawing goes onto bmp, which must be mutable. */
	public void Initialize2(Bitmap bmp) {
		canvas = new Canvas(bmp);
	}

	/** A null src draws the whole bitmap; it is scaled into dst with filtering. */
	public void DrawBitmap(Bitmap bmp, Rect src, Rect dst) {
		canvas.drawBitmap(bmp, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
	}

	public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawRect(rect, paint);
	}

	/**
	 * y is the baseline. The text size is in pixels, as in MeasureStringHeight, so a size measured
	 * to fit is drawn the same size; ba is not needed for that.
	 */
	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
		Paint paint = textPaint(typeface, textSize);
		paint.setColor(color);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
	}

	/** The height in pixels of the text's bounds at that size. */
	public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
		Rect bounds = new Rect();
		textPaint(typeface, textSize).getTextBounds(text, 0, text.length(), bounds);
		return bounds.height();
	}

	private static Paint textPaint(Typeface typeface, float textSize) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(typeface);
		paint.setTextSize(textSize);
		return paint;
	}

	/** Holds an android.graphics.Bitmap; uninitialized while it holds null. */
	public static class BitmapWrapper {
		private Bitmap bitmap;

		/** Decodes the file; a file that cannot be decoded throws. */
		public void Initialize(String dir, String fileName) throws IOException {
			bitmap = decode(dir, fileName, null);
		}

		/**
		 * Decodes the file scaled down by the largest power of two that still leaves it at least
		 * width x height (a smaller picture is decoded whole).
		 */
		public void InitializeSample(String dir, String fileName, int width, int height) throws IOException {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			decode(dir, fileName, bounds);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height)
				options.inSampleSize *= 2;
			bitmap = decode(dir, fileName, options);
		}

		public void InitializeMutable(int width, int height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			bitmap.compress(format, quality, out);
		}

		public boolean IsInitialized() {
			return bitmap != null;
		}

		/**
		 * Throws a NullPointerException when uninitialized, as getHeight does: gl's video thumbnail
		 * path falls back to its placeholders on that.
		 */
		public int getWidth() {
			return bitmap.getWidth();
		}

		public int getHeight() {
			return bitmap.getHeight();
		}

		public Bitmap getObject() {
			return bitmap;
		}

		public void setObject(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		/** With inJustDecodeBounds only the options are filled in and null is returned. */
		private static Bitmap decode(String dir, String fileName, BitmapFactory.Options options) throws IOException {
			Bitmap b;
			try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
				b = BitmapFactory.decodeStream(in, null, options);
			}
			if (b == null && (options == null || !options.inJustDecodeBounds))
				throw new IOException("Not a picture that can be decoded: " + fileName);
			return b;
		}
	}

	/** Holds an android.graphics.Rect. */
	public static class RectWrapper {
		private Rect rect;

		public void Initialize(int left, int top, int right, int bottom) {
			rect = new Rect(left, top, right, bottom);
		}

		public Rect getObject() {
			return rect;
		}
	}
}
