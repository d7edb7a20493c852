/*
 * Runs a home-screen widget as an Android service that shows a picture chosen in the app's
 * settings. A broadcast receiver forwards each widget broadcast to the service. On creation the
 * service builds the widget's RemoteViews and draws the picture once. On each start it lets those
 * views handle widget events, and otherwise redraws. The static subs share `_widget3_rv`, the flag
 * saying whether a real picture is shown (read by the click handler), and a just-created flag that
 * makes the first start after creation skip a second redraw.
 */
package cb56.FullScreenPicPro;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import com.rootsoft.imageprocessing.RSImageProcessing;

public class fullscreenpicwidget3 extends Service {
	/**
	 * Wraps the received broadcast as an extra of a new intent for this service, so that
	 * handleStart can pass the original broadcast to service_start instead of the forwarding
	 * intent.
	 */
	public static class fullscreenpicwidget3_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, fullscreenpicwidget3.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs below reach the shared settings
     * module through this instance.
     */
    static fullscreenpicwidget3 mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return fullscreenpicwidget3.class;
	}
	
	
	
    @Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // processBA is static, so this block runs once per process, and later service instances
        // reuse the same BA.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "cb56.FullScreenPicPro", "cb56.FullScreenPicPro.fullscreenpicwidget3");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                // Initializes the globals of every module by reflection through the main class;
                // any failure is rethrown unchecked, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "cb56.FullScreenPicPro.fullscreenpicwidget3", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // If the starter is not ready, service_create is not raised here; the runnable set in
        // onStartCommand raises it later, just before the deferred start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);

            BA.LogInfo("** Service (fullscreenpicwidget3) Create **");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

		@Override
		public void onStart(android.content.Intent intent, int startId) {
		    // Routes the older start callback through onStartCommand with zero flags and id, so
		    // both entry points share one path.
		    onStartCommand(intent, 0, 0);
		}
    @Override
   	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
            handleStart(intent);
       }
        else {
            // Deferred until the starter service has finished its layout
            ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);

                    BA.LogInfo("** Service (fullscreenpicwidget3) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
				}
			};
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky, so the system does not restart the service by itself after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (fullscreenpicwidget3) Start **");
    	// If no service_start sub is registered, a start does nothing beyond logging.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// Unwraps the broadcast that the receiver stored, so the sub sees the original
    				// widget intent; with a null intent the wrapper stays uninitialized.
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (fullscreenpicwidget3) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
        processBA.setActivityPaused(true);

        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public static RemoteViewsWrapper _widget3_rv = null;
public static boolean _widget3_bpicfileok = false;
public static boolean _widget3_bjustcreated = false;
public static String _widget3_nomewidget = "";
public static String _widget3_nomewidgetlow = "";
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public listfolders _listfolders = null;
public listfiles _listfiles = null;
public options1 _options1 = null;
public gl _gl = null;
public fullscreenpicservice _fullscreenpicservice = null;
public fullscreenpicwidget1 _fullscreenpicwidget1 = null;
public fullscreenpicwidget2 _fullscreenpicwidget2 = null;
public operationsservice _operationsservice = null;
/**
 * Reads the settings again, plays a short enlarge-and-restore effect, then passes the configured
 * action to the settings module together with whether a real picture is currently shown.
 */
public static String  _imageview1_click() throws Exception{
mostCurrent._gl._readsettings(processBA);
// Short "press" effect: enlarge the image briefly, then restore it
_refreshimages(1.05);
mostCurrent._gl._delaymilliseconds(processBA,(long) (50));
_refreshimages(1);
// Codes 9, 0, 1, 2 and 3 all make the same call; any other value skips the action, so the click
// only redraws.
if ((mostCurrent._gl._settings_widget3action).equals("9")) { 
mostCurrent._gl._widgetdoaction(processBA,_widget3_nomewidget,mostCurrent._gl._settings_widget3action,_widget3_bpicfileok);
 }else if(mostCurrent._gl._settings_widget3action.equals("0")) { 
mostCurrent._gl._widgetdoaction(processBA,_widget3_nomewidget,mostCurrent._gl._settings_widget3action,_widget3_bpicfileok);
 }else if(mostCurrent._gl._settings_widget3action.equals("1")) { 
mostCurrent._gl._widgetdoaction(processBA,_widget3_nomewidget,mostCurrent._gl._settings_widget3action,_widget3_bpicfileok);
 }else if(mostCurrent._gl._settings_widget3action.equals("2")) { 
mostCurrent._gl._widgetdoaction(processBA,_widget3_nomewidget,mostCurrent._gl._settings_widget3action,_widget3_bpicfileok);
 }else if(mostCurrent._gl._settings_widget3action.equals("3")) { 
mostCurrent._gl._widgetdoaction(processBA,_widget3_nomewidget,mostCurrent._gl._settings_widget3action,_widget3_bpicfileok);
 };
return "";
}
/**
 * Initial values for the shared state; `_widget3_rv` is replaced by the real views in
 * _service_create.
 */
public static String  _process_globals() throws Exception{
_widget3_rv = new RemoteViewsWrapper();
_widget3_bpicfileok = false;
_widget3_bjustcreated = false;
_widget3_nomewidget = "Widget3";
_widget3_nomewidgetlow = "widget3";
return "";
}
/**
 * Redraws the widget image at the given scale: 1 for normal redraws and 1.05 for the press effect.
 * With a 300x225 base, 1.05 gives 315x236, because `(int)` truncates 236.25.
 */
public static String  _refreshimages(double _scalefactor) throws Exception{
RSImageProcessing _imageprocess = null;
String _photofilenameandpath = "";
gl._typefilenameandpath _tfnp = null;
CanvasWrapper.BitmapWrapper _resizedbitmap = null;
int _idfolder = 0;
int _w2 = 0;
int _h2 = 0;
float _scala = 0f;
gl._byrefint _imageviewwidth = null;
gl._byrefint _imageviewheight = null;
CanvasWrapper.BitmapWrapper _bm = null;
mostCurrent._gl._readsettings(processBA);
try { 
_tfnp = new gl._typefilenameandpath();
_photofilenameandpath = "";
// Codes 0 and 3 show the last picture, 1 and 9 the favorite picture, and 2 or any other value a
// widget-specific empty.png in the default external folder.
if ((mostCurrent._gl._settings_widget3action).equals("0")) { 
_photofilenameandpath = mostCurrent._gl._settings_lastpicfilenameandpath;
 }else if(mostCurrent._gl._settings_widget3action.equals("1")) { 
_photofilenameandpath = mostCurrent._gl._settings_widget3favoritepicfilenameandpath;
 }else if(mostCurrent._gl._settings_widget3action.equals("2")) { 
_photofilenameandpath = Common.File.getDirDefaultExternal()+"/"+_widget3_nomewidgetlow+"empty.png";
 }else if(mostCurrent._gl._settings_widget3action.equals("3")) { 
_photofilenameandpath = mostCurrent._gl._settings_lastpicfilenameandpath;
 }else if(mostCurrent._gl._settings_widget3action.equals("9")) { 
_photofilenameandpath = mostCurrent._gl._settings_widget3favoritepicfilenameandpath;
 }else {
_photofilenameandpath = Common.File.getDirDefaultExternal()+"/"+_widget3_nomewidgetlow+"empty.png";
 };
// An empty path, or one that cannot be split into folder and file name, falls to the outer else
// and shows the placeholder from the assets.
if (((_photofilenameandpath).equals("") == false) && (mostCurrent._gl._getfilenameandpathfromuristring(processBA,_photofilenameandpath,_tfnp))) { 
if (Common.File.Exists(_tfnp.FPath,_tfnp.FName)) { 
_resizedbitmap = new CanvasWrapper.BitmapWrapper();
// A non-empty video MIME type marks the file as a video, which is not decoded directly.
if ((mostCurrent._gl._getvideomimetype(processBA,_tfnp.FName)).equals("") == false) { 
// Videos: use the cached thumbnail of the folder, otherwise a generic movie image
_idfolder = mostCurrent._gl._getidfolder(processBA,_tfnp.FPath);
// A folder id of zero or less means no thumbnail folder, so the generic movie image is used.
if (_idfolder>0) { 
if (Common.File.Exists(Common.File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_idfolder),_tfnp.FName)) { 
_resizedbitmap = Common.LoadBitmap(Common.File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_idfolder),_tfnp.FName);
 }else {
// Sampled to twice the maximum resolution on each side, as photos are below, leaving headroom for
// the final scaling.
_resizedbitmap.InitializeSample(Common.File.getDirAssets(),"movie480.png",(int) (mostCurrent._gl._widget3maxresolution*2),(int) (mostCurrent._gl._widget3maxresolution*2));
 };
 }else {
_resizedbitmap.InitializeSample(Common.File.getDirAssets(),"movie480.png",(int) (mostCurrent._gl._widget3maxresolution*2),(int) (mostCurrent._gl._widget3maxresolution*2));
 };
 }else {
// Photos are loaded resized and rotated within bounds of twice the maximum resolution.
_resizedbitmap = mostCurrent._gl._resizeandrotatebitmap(processBA,_tfnp.FPath,_tfnp.FName,(int) (mostCurrent._gl._widget3maxresolution*2),(int) (mostCurrent._gl._widget3maxresolution*2));
 };
_imageprocess = new RSImageProcessing();
_imageprocess.Initialize();
_w2 = 0;
_h2 = 0;
// The longer side is set to widget3maxresolution. With a max of 300, a 1600x1200 bitmap gives
// 300x225 (300/1.333), and a 1200x1600 bitmap gives 225x300.
if (_resizedbitmap.getWidth()>=_resizedbitmap.getHeight()) { 
_scala = (float) (_resizedbitmap.getWidth()/(double)_resizedbitmap.getHeight());
_w2 = mostCurrent._gl._widget3maxresolution;
_h2 = (int) (_w2/(double)_scala);
 }else {
_scala = (float) (_resizedbitmap.getHeight()/(double)_resizedbitmap.getWidth());
_h2 = mostCurrent._gl._widget3maxresolution;
_w2 = (int) (_h2/(double)_scala);
 };
// Only for strictly landscape bitmaps, and only when nowidgetscale is "0", is the target size
// replaced by one fitted to the widget's width and height; square and portrait bitmaps keep the
// size computed above.
if (((mostCurrent._gl._settings_nowidgetscale).equals("0")) && (_resizedbitmap.getWidth()>_resizedbitmap.getHeight())) { 
_imageviewwidth = new gl._byrefint();
_imageviewheight = new gl._byrefint();
mostCurrent._gl._getimvsizetoscaleimage(processBA,_resizedbitmap,mostCurrent._gl._widget3width,mostCurrent._gl._widget3height,_imageviewwidth,_imageviewheight);
_h2 = _imageviewheight.val;
_w2 = _imageviewwidth.val;
 };
// The scale factor is applied last, so the press effect also enlarges the fitted size.
_h2 = (int) (_h2*_scalefactor);
_w2 = (int) (_w2*_scalefactor);
_bm = new CanvasWrapper.BitmapWrapper();
// The final bitmap is created at exactly w2 x h2, with filtering turned on.
_bm.setObject(_imageprocess.createScaledBitmap(_resizedbitmap.getObject(),_w2,_h2,Common.True));
// The only place the flag becomes true, so the click handler sees true only after a successful
// draw.
_widget3_bpicfileok = Common.True;
_widget3_rv.SetImage(processBA,"ImageView1",_bm.getObject());
// SetImage only changes the views; the image appears on the home screen after UpdateWidget.
_widget3_rv.UpdateWidget(processBA);
 }else {
// The path parsed but the file does not exist, so the placeholder is shown from the assets folder,
// not the external folder.
_widget3_bpicfileok = Common.False;
_widget3_rv.SetImage(processBA,"ImageView1",Common.LoadBitmap(Common.File.getDirAssets(),_widget3_nomewidgetlow+"empty.png").getObject());
_widget3_rv.UpdateWidget(processBA);
 };
 }else {
_widget3_bpicfileok = Common.False;
_widget3_rv.SetImage(processBA,"ImageView1",Common.LoadBitmap(Common.File.getDirAssets(),_widget3_nomewidgetlow+"empty.png").getObject());
_widget3_rv.UpdateWidget(processBA);
 };
 } 
       catch (Exception e) {
			// Any failure while loading or scaling is recorded and not rethrown; the widget falls
			// back to the placeholder.
			processBA.setLastException(e);
_widget3_bpicfileok = Common.False;
_widget3_rv.SetImage(processBA,"ImageView1",Common.LoadBitmap(Common.File.getDirAssets(),_widget3_nomewidgetlow+"empty.png").getObject());
_widget3_rv.UpdateWidget(processBA);
 };
return "";
}
public static String  _service_create() throws Exception{
// The event name passed here is the prefix of the `_widget3_rv_` subs below, which handle the
// widget's update and disabled events.
_widget3_rv = RemoteViewsWrapper.createRemoteViews(processBA, R.layout.fullscreenpicwidget3_layout, "Widget3", "Widget3_rv");
// Set before the first refresh so that the start that follows creation does not redraw again.
_widget3_bjustcreated = Common.True;
_refreshimages(1);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// A false result means the intent was not a widget event, so it is treated as an ordinary start.
if (_widget3_rv.HandleWidgetEvents(processBA,_startingintent.getObject())==Common.False) { 
// The first start right after creation has already refreshed the images
if (_widget3_bjustcreated) { 
_widget3_bjustcreated = Common.False;
 }else {
_refreshimages(1);
 };
 };
return "";
}
/**
 * Stops the service once the widget is disabled.
 */
public static String  _widget3_rv_disabled() throws Exception{
Common.StopService(processBA,"");
return "";
}
/**
 * An update request from the widget host redraws at normal scale.
 */
public static String  _widget3_rv_requestupdate() throws Exception{
_refreshimages(1);
return "";
}
}
