package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the B4A runtime's Intent wrapper: holds an android.content.Intent. Written from this
 * project's calls.
 */
public class IntentWrapper {
	private Intent intent;

	/** An empty uri leaves the intent without data. */
	public void Initialize(String action, String uri) {
		intent = new Intent(action);
		if (uri.length() > 0)
			intent.setData(Uri.parse(uri));
	}

	/** Takes a flattened component, e.g. "pkg/.Class". */
	public void SetComponent(String component) {
		intent.setComponent(ComponentName.unflattenFromString(component));
	}

	public Intent getObject() {
		return intent;
	}

	public void setObject(Intent intent) {
		this.intent = intent;
	}
}
