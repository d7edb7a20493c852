package com.maximus.mimetype;

import android.webkit.MimeTypeMap;

/**
 * Stand-in for the MIME type library the project uses: looks a file extension up in Android's
 * MimeTypeMap. Written from this project's calls only.
 */
public class MimeType {
	/** ext without the dot, e.g. "mp4"; null when the extension is unknown. */
	public String getMimeTypeFromExt(String ext) {
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
	}
}
