/*
 * Checks the text lines gl._getpicinfo builds for a picture and the time gl._getexifdatetime
 * reads, using JPEGs and PNGs in the device's camera folder. Tags are written through
 * ExifInterface before the app is launched. Each expected list begins with four head lines worked
 * out from the file itself, then the "ACAPO" marker and the lines for the tags found. The tests
 * also check the coordinates that a call leaves in gl._latitude and gl._longitude.
 */
package cb56.FullScreenPicPro;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: the picture info lines and the EXIF date, on pictures the camera folder holds. */
@RunWith(RobolectricTestRunner.class)
public class PictureInfoTest {
	private Device device;
	private File camera;

	@Before
	public void device() {
		device = new Device();
		camera = Device.camera();
	}

	/** Writes the EXIF tags given as name, value, name, value... */
	private static File exif(File f, String... tags) throws Exception {
		ExifInterface x = new ExifInterface(f.getPath());
		// Tags come in name, value pairs; an odd count would read past the end of the array.
		for (int i = 0; i < tags.length; i += 2)
			x.setAttribute(tags[i], tags[i + 1]);
		// Writes the tags back into the same file.
		x.saveAttributes();
		return f;
	}

	private File png(String name) throws Exception {
		File f = new File(camera, name);
		try (FileOutputStream o = new FileOutputStream(f)) {
			// A blank 50x40 PNG, which the info lines report as "Dimension: 50x40".
			Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		return f;
	}

	/** The lines _getpicinfo fills, up to the first unused one. */
	private List<String> info(File f) throws Exception {
		List<String> lines = new ArrayList<>();
		// Unused slots of the returned array hold "", so the first empty one ends the list.
		for (String s : gl._getpicinfo(main.processBA, f.getParent(), f.getName())) {
			if (s.isEmpty())
				break;
			lines.add(s);
		}
		return lines;
	}

	private List<String> head(File f, String dimension) throws Exception {
		// Size, date and path come from the file on disk, with the date formatted in the EXIF
		// style, so the expected lines follow the actual file.
		return new ArrayList<>(List.of("File Size: " + gl._bytesformat(main.processBA, f.length()), "Dimension: " + dimension,
				"Date Modified: " + new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(f.lastModified()), "Path: " + camera.getPath()));
	}

	@Test
	public void picInfoListsTheExifOfAPhoto() throws Exception {
		// The latitude works out as 40 + 26/60 + 46.2/3600 = 40.4461666…, the longitude as 79 +
		// 58/60 + 56/3600 = 79.98222…, the altitude 2505/10 = 250.5 is listed as 250 meters, and
		// an exposure of 0.008 is shown as 1/125.
		File f = exif(Device.picture(camera, "a.jpg", 1600, 1200, 6), "Make", "Acme", "Model", "Cam 1", "DateTime", "2023:07:04 10:20:30",
				"ExposureTime", "0.008", "Flash", "1", "GPSLatitude", "40/1,26/1,462/10", "GPSLatitudeRef", "N", "GPSLongitude", "79/1,58/1,560/10",
				"GPSLongitudeRef", "W", "GPSAltitude", "2505/10");
		device.launch();
		List<String> want = head(f, "1600x1200");
		want.addAll(List.of("ACAPO", "Camera: Acme/Cam 1", "Camera Date: 2023:07:04 10:20:30", "Dimension: 1600x1200", "Exposure: 1/125", "Flash: yes",
				"Orientation: rotate 90\u00b0 cw", "\nLatitude: \n40.44616666666666 N", "\nLongitude: \n79.98222222222222 W", "\nAltitude: \n250 meters"));
		assertEquals(want, info(f));
		// gl._latitude holds the unsigned value; the N or S reference appears only in the text
		// line.
		assertEquals(40.446167, gl._latitude, 1e-6);
		assertEquals(79.982222, gl._longitude, 1e-6);
		// The EXIF DateTime is compared as epoch milliseconds, parsed in the default time zone.
		assertEquals(new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").parse("2023:07:04 10:20:30").getTime(), gl._getexifdatetime(main.processBA, camera.getPath(), "a.jpg"));
	}

	/** Absent tags read as "", so a lone Model or a latitude without its reference still shows; PNGs hide "auto" and "no". */
	@Test
	public void partialTagsPngAndStoredRotation() throws Exception {
		// Flash 16 reads "no" and WhiteBalance 0 reads "auto", while an altitude of 0/1 adds no
		// line; the expected list ends at the latitude.
		File m = exif(Device.picture(camera, "m.jpg", 300, 200, 0), "Model", "Cam 1", "GPSLatitude", "40/1,26/1,462/10", "WhiteBalance", "0",
				"Flash", "16", "GPSAltitude", "0/1");
		File p = exif(png("p.png"), "Model", "Cam 2", "WhiteBalance", "0", "Flash", "0");
		File r = Device.picture(camera, "r.jpg", 300, 200, 0);
		device.launch();
		List<String> want = head(m, "300x200");
		// With no GPSLatitudeRef, the latitude line ends in a bare space.
		want.addAll(List.of("ACAPO", "Camera: Cam 1", "Dimension: 300x200", "White Balance: auto", "Flash: no", "\nLatitude: \n40.44616666666666 "));
		assertEquals(want, info(m));
		assertEquals(40.446167, gl._latitude, 1e-6);
		// With no longitude tag, gl._longitude is -1.
		assertEquals(-1, gl._longitude, 0);
		want = head(p, "50x40");
		want.addAll(List.of("ACAPO", "Camera: Cam 2"));
		// For the PNG, the "auto" and "no" lines are left out, so only the camera line follows the
		// marker.
		assertEquals(want, info(p));

		File thumbs = new File(device.app.getExternalFilesDir(null), "Thumbnails/" + gl._getidfolder(main.processBA, camera.getPath()));
		thumbs.mkdirs();
		// A stored angle with a trailing newline is still read as 90.
		java.nio.file.Files.writeString(new File(thumbs, ".r.jpg").toPath(), "90\n");
		// Entries 4 to 7 come after the four head lines.
		assertEquals(List.of("ACAPO", "Pic has been rotated 90\u00b0", "ACAPO", "Dimension: 300x200"), info(r).subList(4, 8));
	}

	@Test
	public void noExifOrNoFile() throws Exception {
		File q = png("q.png");
		Device.picture(camera, "plain.jpg", 400, 300, 0);
		device.launch();
		// The trailing marker is blanked.
		assertEquals(head(q, "50x40"), info(q));
		// A JPEG's frame header gives ExifInterface its size, so the second dimension line is all that follows.
		List<String> plain = info(new File(camera, "plain.jpg"));
		assertEquals(List.of("ACAPO", "Dimension: 400x300"), plain.subList(4, plain.size()));
		assertEquals(-1, gl._latitude, 0);
		// A missing file has length 0, so its size line reads "0 KB", followed only by the error
		// line.
		assertEquals(List.of("File Size: 0 KB", "Sorry, can't read Exif data"), info(new File(camera, "none.jpg")));
		// -1 comes back both for a JPEG without DateTime and for a missing file.
		assertEquals(-1L, gl._getexifdatetime(main.processBA, camera.getPath(), "plain.jpg"));
		assertEquals(-1L, gl._getexifdatetime(main.processBA, camera.getPath(), "none.jpg"));
	}
}
