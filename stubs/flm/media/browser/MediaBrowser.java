package flm.media.browser;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Stand-in for the media browser library the project uses: finds a video's id in Android's media
 * store and gets its thumbnail, or a frame of the file itself when the store does not know it.
 * Written from this project's calls only.
 */
public class MediaBrowser {
	/** The id GetExtVideoFileInfo gives a video that the media store does not list. */
	private static final long NOT_IN_STORE = -1;
	private ContentResolver resolver;
	/** The path of the last video looked up that the store does not list. */
	private String pathNotInStore;

	/** No events are raised, so eventName is not used. */
	public void Initialize(BA ba, String eventName) {
		resolver = ba.context.getContentResolver();
	}

	/**
	 * A map whose "ID0" holds the media store's _ID (a Long) of the video at path, or -1 when the
	 * store has no row for it; that path is then kept for GetVideoThumbnailByID(-1, ...).
	 */
	public Map GetExtVideoFileInfo(String path) {
		long id = NOT_IN_STORE;
		try (Cursor c = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Video.Media._ID},
				MediaStore.Video.Media.DATA + " = ?", new String[] {path}, null)) {
			if (c != null && c.moveToFirst())
				id = c.getLong(0);
		}
		pathNotInStore = id == NOT_IN_STORE ? path : null;
		Map info = new Map();
		info.Initialize();
		info.Put("ID0", id);
		return info;
	}

	/**
	 * The store's mini thumbnail of that video, or for -1 a frame of the video last looked up;
	 * null when there is none. The flag is not needed for that (the project passes true).
	 */
	public Bitmap GetVideoThumbnailByID(long id, boolean unused) {
		if (id != NOT_IN_STORE)
			return MediaStore.Video.Thumbnails.getThumbnail(resolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
		if (pathNotInStore == null)
			return null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(pathNotInStore);
			// time -1: a frame the platform picks as representative
			return retriever.getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
		} catch (RuntimeException e) {
			// not a video the platform can read
			return null;
		} finally {
			try {
				retriever.release();
			} catch (java.io.IOException e) {
				// nothing was open
			}
		}
	}
}
