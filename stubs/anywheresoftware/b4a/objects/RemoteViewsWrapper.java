package anywheresoftware.b4a.objects;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's RemoteViews wrapper of a home-screen widget module. The views of a
 * layout "x_layout" are found by the id names "x_<view name in lower case>". UpdateWidget pushes the
 * views to every widget of the module's receiver "<module>$<module>_BR" and wires each
 * "<view>_click" sub of the module to a start of the module's service; HandleWidgetEvents turns the
 * widget broadcasts and those starts back into the module's events. Written from this project's calls.
 */
public class RemoteViewsWrapper {
	/** Names the clicked view in the intents that start the service. */
	private static final String CLICK_EXTRA = "b4a_widget_click";
	private int layoutId;
	private String eventPrefix;
	/** The layout's resource name less "_layout": the start of its views' id names. */
	private String viewPrefix;
	private RemoteViews views;

	public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String widgetName, String eventName) {
		RemoteViewsWrapper rv = new RemoteViewsWrapper();
		rv.layoutId = layoutId;
		rv.eventPrefix = eventName;
		String layoutName = ba.context.getResources().getResourceEntryName(layoutId);
		rv.viewPrefix = layoutName.endsWith("_layout") ? layoutName.substring(0, layoutName.length() - "_layout".length()) : layoutName;
		rv.views = new RemoteViews(ba.context.getPackageName(), layoutId);
		return rv;
	}

	public void SetImage(BA ba, String viewName, Object bitmap) {
		views.setImageViewBitmap(viewId(ba.context, viewName), (Bitmap) bitmap);
	}

	/**
	 * Sends the views to all widgets of the module, then starts a fresh RemoteViews so the pushed
	 * one is never changed again and the actions (bitmaps) do not pile up.
	 */
	public void UpdateWidget(BA ba) {
		Context context = ba.context;
		for (String sub : ba.htSubs.keySet()) {
			if (!sub.endsWith("_click"))
				continue;
			String viewName = sub.substring(0, sub.length() - "_click".length());
			int id = viewId(context, viewName);
			if (id == 0)
				continue;
			Intent intent = new Intent().setClassName(context, ba.className).putExtra(CLICK_EXTRA, viewName);
			views.setOnClickPendingIntent(id, PendingIntent.getService(context, id, intent,
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		}
		String module = ba.className.substring(ba.className.lastIndexOf('.') + 1);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		int[] ids = manager.getAppWidgetIds(new ComponentName(context, ba.className + "$" + module + "_BR"));
		manager.updateAppWidget(ids, views);
		views = new RemoteViews(context.getPackageName(), layoutId);
	}

	/** Returns true when the intent was a widget update, a disable or a click, and raises its event. */
	public boolean HandleWidgetEvents(BA ba, Intent intent) {
		if (intent == null)
			return false;
		if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
			ba.raiseEvent(null, eventPrefix + "_requestUpdate");
			return true;
		}
		if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())) {
			ba.raiseEvent(null, eventPrefix + "_Disabled");
			return true;
		}
		if (intent.hasExtra(CLICK_EXTRA)) {
			ba.raiseEvent(null, intent.getStringExtra(CLICK_EXTRA) + "_click");
			return true;
		}
		return false;
	}

	private int viewId(Context context, String viewName) {
		return context.getResources().getIdentifier(viewPrefix + "_" + viewName.toLowerCase(), "id", context.getPackageName());
	}
}
