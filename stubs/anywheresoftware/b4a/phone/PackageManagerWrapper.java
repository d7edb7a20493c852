package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Stand-in for the B4A runtime's PackageManager wrapper: lists the installed packages through the
 * application's PackageManager. Written from this project's calls.
 */
public class PackageManagerWrapper {
	/** A b4a List of the installed packages' names. */
	public List GetInstalledPackages() {
		List names = new List();
		names.Initialize();
		for (PackageInfo info : BA.applicationContext.getPackageManager().getInstalledPackages(0))
			names.Add(info.packageName);
		return names;
	}
}
