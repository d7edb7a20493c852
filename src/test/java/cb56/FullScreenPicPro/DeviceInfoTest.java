/*
 * Launches main on a fresh Device and calls gl's device and package queries through
 * main.processBA, comparing each answer with what Robolectric's runtime and package manager
 * report. The second test changes the shadow package manager: it adds the camera feature, installs
 * another package and sets installers. It checks that an empty name in _isappfromgoogleplay means
 * the app itself and that the name is matched regardless of case. Only the installer
 * "com.android.vending" counts, and a missing package gives false instead of an error.
 */
package cb56.FullScreenPicPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GetInstallerPackageNameMode;

/** J15: what the app reads about the device and the installed packages. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	private Device device;
	private BA ba;

	@Before
	public void launch() {
		device = new Device();
		device.launch();
		// processBA exists only after launch, so it is read here.
		ba = main.processBA;
	}

	/**
	 * Scans gl's list of installed package names for an exact match.
	 */
	private boolean installed(String name) throws Exception {
		anywheresoftware.b4a.objects.collections.List names = gl._getinstalledpackages(ba);
		for (int i = 0; i < names.getSize(); i++)
			if (name.equals(names.Get(i)))
				return true;
		return false;
	}

	@Test
	public void deviceFacts() throws Exception {
		assertEquals(Integer.toString(Build.VERSION.SDK_INT), gl._getdeviceapi(ba));
		// The expected value is maxMemory truncated to an int and then widened to a float. With a
		// delta of 0, the two must be equal exactly.
		assertEquals((float) (int) (double) Runtime.getRuntime().maxMemory(), gl._getmaxmemory(ba), 0f);
		assertEquals(device.app.getPackageName(), gl._getpackagename(ba));
		assertTrue(installed(device.app.getPackageName()));
		assertFalse(gl._isappfromgoogleplay(ba, ""));
	}

	/** As on a device, asking for the installer of a package that is not installed throws. */
	@Test
	@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
	public void featuresAndInstallerFollowTheDevice() throws Exception {
		PackageManager pm = device.app.getPackageManager();
		assertFalse(gl._hasfeature(ba, PackageManager.FEATURE_CAMERA));
		shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		assertTrue(gl._hasfeature(ba, PackageManager.FEATURE_CAMERA));

		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		shadowOf(pm).installPackage(other);
		assertTrue(installed("com.example.other"));
		// With a null installer, the app's own check with an empty name is false.
		pm.setInstallerPackageName(device.app.getPackageName(), null);
		pm.setInstallerPackageName("com.example.other", "com.example.store");
		assertFalse(gl._isappfromgoogleplay(ba, ""));
		assertFalse(gl._isappfromgoogleplay(ba, "com.example.other"));
		assertFalse(gl._isappfromgoogleplay(ba, "com.example.missing"));
		pm.setInstallerPackageName("com.example.other", "com.android.vending");
		// The mixed-case name still matches com.example.other.
		assertTrue(gl._isappfromgoogleplay(ba, "COM.Example.Other"));
		pm.setInstallerPackageName(device.app.getPackageName(), "com.android.vending");
		assertTrue(gl._isappfromgoogleplay(ba, ""));
	}
}
