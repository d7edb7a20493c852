/*
 * Keeps an Android home-screen widget showing one picture. The nested broadcast receiver wraps
 * each incoming intent and starts this service, which lets the remote views handle widget events
 * and otherwise redraws the image. A redraw reads the settings from the gl module, picks a path
 * from the widget action code, resolves it to a folder and file name, loads a bitmap (or a video
 * thumbnail or movie placeholder), scales its longer side to the widget resolution and pushes it
 * to the view named ImageView1. All widget state lives in static fields shared by every call, so
 * Service_Create must build the remote views before any refresh runs.
 */
package cb56.FullScreenPicPro;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import com.rootsoft.imageprocessing.RSImageProcessing;

// service for second widget
public class fullscreenpicwidget2 extends Service  {
	/**
	 * Set in onCreate and cleared in onDestroy; the static handlers reach the gl module through
	 * this instance, so they need a live service.
	 */
	static fullscreenpicwidget2 mostCurrent;

	/**
	 * Shared by every instance of the service and created only on the first onCreate in the
	 * process.
	 */
	public static BA processBA;
	 private ServiceHelper _service;
	 
	public static Class<?> getObject() {
		return fullscreenpicwidget2.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // This guard keeps process globals, the sub table and ServiceHelper from being set up
        // again when the service is recreated.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "cb56.FullScreenPicPro", "cb56.FullScreenPicPro.fullscreenpicwidget2");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                // Initializes the main module's process globals by reflection; any failure becomes
                // a RuntimeException that aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, which handleStart searches by name for service_start.
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "cb56.FullScreenPicPro.fullscreenpicwidget2", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // If the starter service is not ready yet, service_create is not raised here;
        // onStartCommand defers it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("** Service (fullscreenpicwidget2) Create **");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the starter is not ready, the stored runnable raises service_create and then
    	// handles this intent; each call replaces any runnable stored earlier, so only the latest
    	// waiting intent is delivered.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
			handleStart(intent);
    	}
    	else {
    		// create and start once the starter service is ready
    		ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
				public void run() {
		            processBA.setActivityPaused(false);
		            BA.LogInfo("** Service (fullscreenpicwidget2) Create **");
		            processBA.raiseEvent(null, "service_create");
					handleStart(intent);
				}
		    };
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // Not sticky, so the system does not restart a killed service with a null intent.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	
    	BA.LogInfo("** Service (fullscreenpicwidget2) Start **");
    	// If no service_start sub is registered, the start is only logged.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// The receiver below nests the original broadcast under this extra; unwrapping
    				// it lets Service_Start see the widget's own intent. A null intent leaves the
    				// wrapper uninitialized.
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	@Override
	public void onDestroy() {
        // service_destroy is raised before processBA.service and mostCurrent are cleared, so the
        // handler can still use them.
        super.onDestroy();
        BA.LogInfo("** Service (fullscreenpicwidget2) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static RemoteViewsWrapper _widget2_rv = null;
/**
 * True only after a real picture has been set on the widget; the click handler passes it to
 * widgetdoaction.
 */
public static boolean _widget2_bpicfileok = false;
/**
 * Set by Service_Create so that the first Service_Start does not repeat the refresh just done.
 */
public static boolean _widget2_bjustcreated = false;
/**
 * The display name is passed to widgetdoaction, and the lowercase form builds placeholder file
 * names such as widget2empty.png.
 */
public static String _widget2_nomewidget = "";
public static String _widget2_nomewidgetlow = "";
public b4a.example.dateutils _dateutils = null;
public cb56.FullScreenPicPro.main _main = null;
public cb56.FullScreenPicPro.listfolders _listfolders = null;
public cb56.FullScreenPicPro.listfiles _listfiles = null;
public cb56.FullScreenPicPro.options1 _options1 = null;
public cb56.FullScreenPicPro.gl _gl = null;
public cb56.FullScreenPicPro.fullscreenpicservice _fullscreenpicservice = null;
public cb56.FullScreenPicPro.fullscreenpicwidget1 _fullscreenpicwidget1 = null;
public cb56.FullScreenPicPro.fullscreenpicwidget3 _fullscreenpicwidget3 = null;
public cb56.FullScreenPicPro.operationsservice _operationsservice = null;
public static String  _imageview1_click() throws Exception{
// Re-reads the settings first, so that both the zoom and the chosen action use the current
// configuration.
mostCurrent._gl._readsettings(processBA);
// short zoom effect as click feedback
_refreshimages(1.05);
mostCurrent._gl._delaymilliseconds(processBA,(long) (50));
_refreshimages(1);
// Codes 9, 0, 1, 2 and 3 all make the same call; any other code, for example "5", leaves the click
// with no action beyond the zoom feedback.
if (mostCurrent._gl._settings_widget2action.equals("9")) { 
mostCurrent._gl._widgetdoaction(processBA,_widget2_nomewidget,mostCurrent._gl._settings_widget2action,_widget2_bpicfileok);
 }else if(mostCurrent._gl._settings_widget2action.equals("0")) { 
mostCurrent._gl._widgetdoaction(processBA,_widget2_nomewidget,mostCurrent._gl._settings_widget2action,_widget2_bpicfileok);
 }else if(mostCurrent._gl._settings_widget2action.equals("1")) { 
mostCurrent._gl._widgetdoaction(processBA,_widget2_nomewidget,mostCurrent._gl._settings_widget2action,_widget2_bpicfileok);
 }else if(mostCurrent._gl._settings_widget2action.equals("2")) { 
mostCurrent._gl._widgetdoaction(processBA,_widget2_nomewidget,mostCurrent._gl._settings_widget2action,_widget2_bpicfileok);
 }else if(mostCurrent._gl._settings_widget2action.equals("3")) { 
mostCurrent._gl._widgetdoaction(processBA,_widget2_nomewidget,mostCurrent._gl._settings_widget2action,_widget2_bpicfileok);
 };
return "";
}
public static String  _process_globals() throws Exception{
_widget2_rv = new RemoteViewsWrapper();
_widget2_bpicfileok = false;
_widget2_bjustcreated = false;
_widget2_nomewidget = "Widget2";
_widget2_nomewidgetlow = "widget2";
return "";
}
/**
 * The factor multiplies the final size: 1 draws normally and 1.05 draws 5% larger for the click
 * effect.
 */
public static String  _refreshimages(double _fattoreingrandimento) throws Exception{
cb56.FullScreenPicPro.gl._typefilenameandpath _tfnp = null;
String _photofilenameandpath = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpid = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpmovie = null;
RSImageProcessing _imageProcessing = null;
int _newwidth = 0;
int _newheight = 0;
cb56.FullScreenPicPro.gl._byrefint _imvw = null;
cb56.FullScreenPicPro.gl._byrefint _imvh = null;
mostCurrent._gl._readsettings(processBA);
try { _tfnp = new cb56.FullScreenPicPro.gl._typefilenameandpath();
_photofilenameandpath = "";
// picture shown depends on the configured widget action
if (mostCurrent._gl._settings_widget2action.equals("0")) { 
_photofilenameandpath = mostCurrent._gl._settings_lastpicfilenameandpath;
 }else if(mostCurrent._gl._settings_widget2action.equals("1")) { 
_photofilenameandpath = mostCurrent._gl._settings_widget2favoritepicfilenameandpath;
 }else if(mostCurrent._gl._settings_widget2action.equals("2")) { 
_photofilenameandpath = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+_widget2_nomewidgetlow+"empty.png";
 }else if(mostCurrent._gl._settings_widget2action.equals("3")) { 
_photofilenameandpath = mostCurrent._gl._settings_lastpicfilenameandpath;
 }else if(mostCurrent._gl._settings_widget2action.equals("9")) { 
_photofilenameandpath = mostCurrent._gl._settings_widget2favoritepicfilenameandpath;
 }else {
_photofilenameandpath = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+_widget2_nomewidgetlow+"empty.png";
 };
// An empty path, such as an unset favorite, shows the assets placeholder and marks the picture as
// not ok.
if (_photofilenameandpath.equals("")) { 
_widget2_bpicfileok = anywheresoftware.b4a.keywords.Common.False;
_widget2_rv.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_widget2_nomewidgetlow+"empty.png").getObject()));
_widget2_rv.UpdateWidget(processBA);
 }else {
// A path that cannot be split into folder and file name gets the same placeholder.
if (mostCurrent._gl._getfilenameandpathfromuristring(processBA,_photofilenameandpath,_tfnp)==anywheresoftware.b4a.keywords.Common.False) { 
_widget2_bpicfileok = anywheresoftware.b4a.keywords.Common.False;
_widget2_rv.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_widget2_nomewidgetlow+"empty.png").getObject()));
_widget2_rv.UpdateWidget(processBA);
 }else {
// A resolved file that no longer exists on disk also falls back to the placeholder.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_tfnp.FPath,_tfnp.FName)==anywheresoftware.b4a.keywords.Common.True) { 
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpid = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpmovie = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// videos show their cached thumbnail or the movie placeholder
if (!mostCurrent._gl._getvideomimetype(processBA,_tfnp.FName).equals("")) { 
final int _id = mostCurrent._gl._getidfolder(processBA,_tfnp.FPath);
if (_id>0) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_id),_tfnp.FName)) { 
_bmpid = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_id),_tfnp.FName);
_bmp = _bmpid;
 }else {
_bmpmovie.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"movie480.png",(int) (mostCurrent._gl._widget2maxresolution*2),(int) (mostCurrent._gl._widget2maxresolution*2));
_bmp = _bmpmovie;
 };
 }else {
_bmpmovie.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"movie480.png",(int) (mostCurrent._gl._widget2maxresolution*2),(int) (mostCurrent._gl._widget2maxresolution*2));
_bmp = _bmpmovie;
 };
 }else {
// Photos are loaded within twice the widget resolution, leaving room for the final scale below.
_bmp = mostCurrent._gl._resizeandrotatebitmap(processBA,_tfnp.FPath,_tfnp.FName,(int) (mostCurrent._gl._widget2maxresolution*2),(int) (mostCurrent._gl._widget2maxresolution*2));
 };
_imageProcessing = new RSImageProcessing();
_imageProcessing.Initialize();
_newwidth = 0;
_newheight = 0;
// fit the longer side to the widget's maximum resolution
if (_bmp.getWidth()>=_bmp.getHeight()) { 
final float _ratio = (float) (_bmp.getWidth()/(double)_bmp.getHeight());
_newwidth = mostCurrent._gl._widget2maxresolution;
_newheight = (int) (mostCurrent._gl._widget2maxresolution/(double)_ratio);
 }else {
final float _ratio = (float) (_bmp.getHeight()/(double)_bmp.getWidth());
_newheight = mostCurrent._gl._widget2maxresolution;
_newwidth = (int) (mostCurrent._gl._widget2maxresolution/(double)_ratio);
 };
// Only for strictly landscape pictures with the setting at "0": the size is replaced by the one
// that getimvsizetoscaleimage returns for the widget's width and height through the two
// by-reference holders.
if (mostCurrent._gl._settings_nowidgetscale.equals("0")==anywheresoftware.b4a.keywords.Common.True && _bmp.getWidth()>_bmp.getHeight()) { 
_imvw = new cb56.FullScreenPicPro.gl._byrefint();
_imvh = new cb56.FullScreenPicPro.gl._byrefint();
mostCurrent._gl._getimvsizetoscaleimage(processBA,_bmp,mostCurrent._gl._widget2width,mostCurrent._gl._widget2height,_imvw,_imvh);
_newheight = _imvh.val;
_newwidth = _imvw.val;
 };
// The zoom is applied last and the int cast truncates: 300x225 at 1.05 gives 315 and 236.25, so
// 315x236.
_newwidth = (int) (_newwidth*_fattoreingrandimento);
_newheight = (int) (_newheight*_fattoreingrandimento);
// The scaled bitmap replaces the one inside the wrapper; the last argument turns on filtering.
_bmp.setObject((android.graphics.Bitmap)(_imageProcessing.createScaledBitmap((android.graphics.Bitmap)(_bmp.getObject()),_newwidth,_newheight,anywheresoftware.b4a.keywords.Common.True)));
_widget2_bpicfileok = anywheresoftware.b4a.keywords.Common.True;
_widget2_rv.SetImage(processBA,"ImageView1",(Object)(_bmp.getObject()));
_widget2_rv.UpdateWidget(processBA);
 }else {
_widget2_bpicfileok = anywheresoftware.b4a.keywords.Common.False;
_widget2_rv.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_widget2_nomewidgetlow+"empty.png").getObject()));
_widget2_rv.UpdateWidget(processBA);
 };
 };
 };
 } 
       catch (Exception e) {
			// Any exception in the redraw is stored as the last exception, and the placeholder is
			// shown instead of leaving the widget stale.
			processBA.setLastException(e);
_widget2_bpicfileok = anywheresoftware.b4a.keywords.Common.False;
_widget2_rv.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_widget2_nomewidgetlow+"empty.png").getObject()));
_widget2_rv.UpdateWidget(processBA);
 };
return "";
}
public static String  _service_create() throws Exception{
// Binds the remote views to the widget layout; the event prefix matches the _widget2_rv_ handlers
// below.
_widget2_rv = RemoteViewsWrapper.createRemoteViews(processBA,R.layout.fullscreenpicwidget2_layout,"Widget2","Widget2_rv");
_widget2_bjustcreated = anywheresoftware.b4a.keywords.Common.True;
_refreshimages(1);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Only an intent that is not handled as a widget event leads to a redraw here.
if (_widget2_rv.HandleWidgetEvents(processBA,_startingintent.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
// the first start right after creation was already refreshed in Service_Create
if (_widget2_bjustcreated==anywheresoftware.b4a.keywords.Common.True) { 
// Clearing the flag makes every later plain start refresh the image.
_widget2_bjustcreated = anywheresoftware.b4a.keywords.Common.False;
 }else {
_refreshimages(1);
 };
 };
return "";
}
public static String  _widget2_rv_disabled() throws Exception{
// Stops this service once the widget is disabled.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _widget2_rv_requestupdate() throws Exception{
// An update request redraws at normal size.
_refreshimages(1);
return "";
}

/**
 * Turns each broadcast into an explicit start of the service, with the original intent kept in the
 * extra that handleStart unwraps; a null broadcast starts the service without the extra.
 */
public static class fullscreenpicwidget2_BR extends android.content.BroadcastReceiver {

	@Override
	public void onReceive(android.content.Context context, android.content.Intent intent) {
		android.content.Intent in = new android.content.Intent(context, fullscreenpicwidget2.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		context.startService(in);
	}

}
}
