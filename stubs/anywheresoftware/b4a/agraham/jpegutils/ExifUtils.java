package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the EXIF reader library the project uses: reads a picture's EXIF tags with
 * android.media.ExifInterface. Written from this project's calls only.
 */
public class ExifUtils {
	private ExifInterface exif;

	/**
	 * Reads the file's tags; a missing file throws. A file without EXIF data reads as having no
	 * tags.
	 */
	public void Initialize(String dir, String fileName) throws IOException {
		if (dir.equals(File.getDirAssets())) {
			try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
				exif = new ExifInterface(in);
			}
		} else {
			exif = new ExifInterface(new java.io.File(dir, fileName).getPath());
		}
	}

	/** "" when the picture has no such tag: the project tests for "". */
	public String getAttribute(String tag) {
		String value = exif.getAttribute(tag);
		return value == null ? "" : value;
	}

	public int getAttributeInt(String tag, int defaultValue) {
		return exif.getAttributeInt(tag, defaultValue);
	}

	public double getAttributeDouble(String tag, double defaultValue) {
		return exif.getAttributeDouble(tag, defaultValue);
	}
}
