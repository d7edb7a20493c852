package com.madelephantstudios.MESShareLibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the share library the project uses: offers a file to other apps with an
 * ACTION_SEND chooser. Written from this project's calls only.
 */
public class MESShareLibrary {
	/** fileUri is a uri string such as "file:///sdcard/x.png"; title heads the chooser. */
	public void sharebinary(BA ba, String fileUri, String mimeType, String title, String text) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType(mimeType);
		send.putExtra(Intent.EXTRA_STREAM, Uri.parse(fileUri));
		send.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(send, title);
		if (!(ba.context instanceof Activity))
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(chooser);
	}
}
