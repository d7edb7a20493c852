/*
 * Runs a home-screen widget as an Android service. A nested receiver turns each broadcast into a
 * service start, and the lifecycle methods route create, start and destroy into the B4A runtime
 * held in the static processBA. service_create builds the RemoteViews and draws once.
 * service_start hands each intent to the RemoteViews, which raises the widget subs, and redraws
 * otherwise. RefreshImages is the only place that draws: it reads settings, chooses a picture,
 * loads and scales it, and pushes it to the widget, falling back to a bundled placeholder on
 * failure. The RemoteViews and the result of the last draw live in static fields that all these
 * subs share.
 */
package cb56.FullScreenPicPro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import com.rootsoft.imageprocessing.RSImageProcessing;

public class fullscreenpicwidget1 extends  android.app.Service{
	/**
	 * Receives the widget's broadcasts and starts the service with the original broadcast attached
	 * as the "b4a_internal_intent" extra. handleStart unwraps that extra, so Service_Start sees
	 * the broadcast rather than the service intent.
	 */
	public static class fullscreenpicwidget1_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, fullscreenpicwidget1.class);
			// A null broadcast still starts the service, just without the extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The subs below reach module references such as _gl
     * through it, so they assume a live instance.
     */
    static fullscreenpicwidget1 mostCurrent;
	/**
	 * Static, so the runtime and its sub table survive across service instances within one
	 * process.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    /**
     * Returns the class itself, so the runtime can address this module by its class.
     */
    public static Class<?> getObject() {
		return fullscreenpicwidget1.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the BA; later creations reuse it.
        if (processBA == null) {
			processBA = new BA(this, null, null, "cb56.FullScreenPicPro", "cb56.FullScreenPicPro.fullscreenpicwidget1");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // The main module's process globals must be initialized before any sub here runs.
                // A missing class or method is rethrown unchecked and aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, which handleStart searches by name for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Each instance gets its own helper even though processBA is shared; processBA.service
        // tells the runtime which instance is current.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "cb56.FullScreenPicPro.fullscreenpicwidget1", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, Service_Create is not raised here. onStartCommand then defers
        // it together with the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("** Service (fullscreenpicwidget1) Create **");
            processBA.raiseEvent(null, "service_create");
		}
        // The hook runs whether Service_Create was raised now or deferred.
        processBA.runHook("oncreate", this, null);
	}
	 
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy entry point; it forwards with zero flags and start id so both paths share one
		// implementation.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the runtime is ready the start is handled at once. Otherwise a Runnable is parked in
    	// waitForLayout that raises the deferred Service_Create and then handles this start,
    	// keeping create before start. The Runnable captures intent, hence the final parameter.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
			handleStart(intent);
        }
        else {
            ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (fullscreenpicwidget1) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
				}
			};
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: after the process is killed, Android does not recreate the service until a
		// new start intent arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    /**
     * Raises Service_Start only if that sub exists, and builds an intent wrapper only when the sub
     * declares a parameter.
     */
    private void handleStart(android.content.Intent intent) {
    	
    	BA.LogInfo("** Service (fullscreenpicwidget1) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			// With a null intent the wrapper is passed uninitialized.
    			if (intent != null) {
    				// Prefers the broadcast forwarded by the receiver over the service intent.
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
        // Raises Service_Destroy first, then detaches the instance so later code no longer reaches
        // it through processBA.service or mostCurrent.
        super.onDestroy();
        BA.LogInfo("** Service (fullscreenpicwidget1) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		// Marks the runtime paused, the counterpart of setActivityPaused(false) at creation.
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind; the service is driven only by start intents.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in service_create. Every draw and every widget event goes through it.
 */
public static anywheresoftware.b4a.objects.RemoteViewsWrapper _widget1_rv = null;
/**
 * Result of the last RefreshImages: true only when a real picture was scaled and pushed. It is
 * handed to WidgetDoAction after a tap.
 */
public static boolean _widget1_bpicfileok = false;
/**
 * Set by service_create so that the first service_start after creation skips a second draw.
 */
public static boolean _widget1_bjustcreated = false;
/**
 * Identifies this widget to WidgetDoAction.
 */
public static String _widget1_nomewidget = "";
/**
 * Lower-case prefix of the placeholder file name, e.g. "widget1empty.png".
 */
public static String _widget1_nomewidgetlow = "";
/**
 * Module references reached through mostCurrent; only _gl is used in this code.
 */
public b4a.example.dateutils _dateutils = null;
public cb56.FullScreenPicPro.main _main = null;
public cb56.FullScreenPicPro.listfolders _listfolders = null;
public cb56.FullScreenPicPro.listfiles _listfiles = null;
public cb56.FullScreenPicPro.options1 _options1 = null;
public cb56.FullScreenPicPro.gl _gl = null;
public cb56.FullScreenPicPro.fullscreenpicservice _fullscreenpicservice = null;
public cb56.FullScreenPicPro.fullscreenpicwidget2 _fullscreenpicwidget2 = null;
public cb56.FullScreenPicPro.fullscreenpicwidget3 _fullscreenpicwidget3 = null;
public cb56.FullScreenPicPro.operationsservice _operationsservice = null;
/**
 * Raised through the Widget1_rv event prefix when the widget is disabled; it stops the service.
 */
public static String  _widget1_rv_disabled() throws Exception{
 //BA.debugLineNum = 61;BA.debugLine="Sub Widget1_rv_Disabled";
 //BA.debugLineNum = 63;BA.debugLine="StopService(\"\")";
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 //BA.debugLineNum = 64;BA.debugLine="End Sub";
return "";
}
/**
 * Raised when the widget host asks for an update; redraws at normal size.
 */
public static String  _widget1_rv_requestupdate() throws Exception{
 //BA.debugLineNum = 59;BA.debugLine="Sub Widget1_rv_requestUpdate";
 //BA.debugLineNum = 60;BA.debugLine="RefreshImages(1)";
_refreshimages(1);
 //BA.debugLineNum = 61;BA.debugLine="End Sub";
return "";
}
/**
 * multiplier scales the final size: 1 for a normal draw, 1.05 for the tap feedback. Three guards
 * run in order before loading: an empty path, a path GetFilenameAndPathFromUriString rejects, and
 * a file that does not exist. Each one sets widget1_bpicfileOK to false, shows the asset
 * placeholder and returns early.
 */
public static String  _refreshimages(double _multiplier) throws Exception{
String _photofilenameandpath = "";
int _idfolder = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
cb56.FullScreenPicPro.gl._typefilenameandpath _tfnp = null;
RSImageProcessing _rsimageprocobj = null;
float _ratio = 0f;
int _dstw = 0;
int _dsth = 0;
gl._byrefint _rw = null;
gl._byrefint _rh = null;
 //BA.debugLineNum = 66;BA.debugLine="Sub RefreshImages(multiplier As Double)";
 //BA.debugLineNum = 67;BA.debugLine="gl.ReadSettings";
mostCurrent._gl._readsettings(processBA);
 //BA.debugLineNum = 69;BA.debugLine="Try";
try { //BA.debugLineNum = 70;BA.debugLine="Dim tfnp As TypeFilenameAndPath";
// GetFilenameAndPathFromUriString fills this holder with the picture's folder and file name.
_tfnp = new cb56.FullScreenPicPro.gl._typefilenameandpath();
 //BA.debugLineNum = 71;BA.debugLine="Dim photofilenameandpath As String";
_photofilenameandpath = "";
 //BA.debugLineNum = 73;BA.debugLine="If gl.settings_widget1action=\"0\" Then '0=last pic";
if ((mostCurrent._gl._settings_widget1action).equals("0")) { 
 //BA.debugLineNum = 74;BA.debugLine="photofilenameandpath = gl.Settings_LastPicFileNa";
_photofilenameandpath = mostCurrent._gl._settings_lastpicfilenameandpath;
 }else 
{ //BA.debugLineNum = 76;BA.debugLine="Else If gl.settings_widget1action=\"1\" Then '1=fav";
// Action codes: "0" and "3" show the last picture, "1" and "9" the favorite, and "2" or any other
// value a placeholder path.
if ((mostCurrent._gl._settings_widget1action).equals("1")) { 
 //BA.debugLineNum = 77;BA.debugLine="photofilenameandpath = gl.Settings_Widget1Favor";
_photofilenameandpath = mostCurrent._gl._settings_widget1favoritepicfilenameandpath;
 }else 
{ //BA.debugLineNum = 79;BA.debugLine="Else If gl.settings_widget1action=\"2\" Then";
// This placeholder path lies in DirDefaultExternal, not in assets, so it still passes through the
// URI and existence guards below.
if ((mostCurrent._gl._settings_widget1action).equals("2")) { 
 //BA.debugLineNum = 80;BA.debugLine="photofilenameandpath = File.DirDefaultExternal";
_photofilenameandpath = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+_widget1_nomewidgetlow+"empty.png";
 }else 
{ //BA.debugLineNum = 82;BA.debugLine="Else If gl.settings_widget1action=\"3\" Then";
if ((mostCurrent._gl._settings_widget1action).equals("3")) { 
 //BA.debugLineNum = 83;BA.debugLine="photofilenameandpath = gl.Settings_LastPicFileNa";
_photofilenameandpath = mostCurrent._gl._settings_lastpicfilenameandpath;
 }else 
{ //BA.debugLineNum = 85;BA.debugLine="Else If gl.settings_widget1action=\"9\" Then";
if ((mostCurrent._gl._settings_widget1action).equals("9")) { 
 //BA.debugLineNum = 86;BA.debugLine="photofilenameandpath = gl.Settings_Widget1Favor";
_photofilenameandpath = mostCurrent._gl._settings_widget1favoritepicfilenameandpath;
 }else {
 //BA.debugLineNum = 88;BA.debugLine="photofilenameandpath = File.DirDefaultExternal";
_photofilenameandpath = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+_widget1_nomewidgetlow+"empty.png";
 }}}}}
 //BA.debugLineNum = 92;BA.debugLine="If photofilenameandpath=\"\" Then";
if ((_photofilenameandpath).equals("")) { 
 //BA.debugLineNum = 94;BA.debugLine="widget1_bpicfileOK=False";
_widget1_bpicfileok = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 95;BA.debugLine="widget1_rv.SetImage(\"ImageView1\",LoadBitmap(Fil";
_widget1_rv.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_widget1_nomewidgetlow+"empty.png").getObject()));
 //BA.debugLineNum = 96;BA.debugLine="widget1_rv.UpdateWidget";
_widget1_rv.UpdateWidget(processBA);
 //BA.debugLineNum = 97;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 100;BA.debugLine="If gl.GetFilenameAndPathFromUriString( photofile";
if (mostCurrent._gl._getfilenameandpathfromuristring(processBA,_photofilenameandpath,_tfnp)==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 102;BA.debugLine="widget1_bpicfileOK=False";
_widget1_bpicfileok = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 103;BA.debugLine="widget1_rv.SetImage(\"ImageView1\",LoadBitmap(Fil";
_widget1_rv.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_widget1_nomewidgetlow+"empty.png").getObject()));
 //BA.debugLineNum = 104;BA.debugLine="widget1_rv.UpdateWidget";
_widget1_rv.UpdateWidget(processBA);
 //BA.debugLineNum = 105;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 108;BA.debugLine="If File.Exists(tfnp.FPath,tfnp.FName)=False Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_tfnp.FPath,_tfnp.FName)==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 110;BA.debugLine="widget1_bpicfileOK=False";
_widget1_bpicfileok = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 111;BA.debugLine="widget1_rv.SetImage(\"ImageView1\",LoadBitmap(Fil";
_widget1_rv.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_widget1_nomewidgetlow+"empty.png").getObject()));
 //BA.debugLineNum = 112;BA.debugLine="widget1_rv.UpdateWidget";
_widget1_rv.UpdateWidget(processBA);
 //BA.debugLineNum = 113;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 117;BA.debugLine="Dim Bitmap1 As Bitmap";
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 118;BA.debugLine="If gl.getVideoMimeType(tfnp.FName)<>\"\" Then";
if ((mostCurrent._gl._getvideomimetype(processBA,_tfnp.FName)).equals("") == false) { 
 //BA.debugLineNum = 121;BA.debugLine="Dim idfolder As Int = gl.GetidFolder(tfnp.FPath)";
_idfolder = mostCurrent._gl._getidfolder(processBA,_tfnp.FPath);
 //BA.debugLineNum = 124;BA.debugLine="If idfolder>0 Then";
if (_idfolder>0) { 
 //BA.debugLineNum = 125;BA.debugLine="If File.Exists(File.DirDefaultExternal&\"/Thumb";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_idfolder),_tfnp.FName)) { 
 //BA.debugLineNum = 127;BA.debugLine="Bitmap1 = LoadBitmap(File.DirDefaultExternal&";
_bitmap1 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_idfolder),_tfnp.FName);
 }else {
 //BA.debugLineNum = 129;BA.debugLine="Bitmap1.InitializeSample(File.DirAssets,\"movie";
_bitmap1.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"movie480.png",(int) (2*mostCurrent._gl._widget1maxresolution),(int) (2*mostCurrent._gl._widget1maxresolution));
 };
 }else {
 //BA.debugLineNum = 133;BA.debugLine="Bitmap1.InitializeSample(File.DirAssets,\"movie48";
_bitmap1.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"movie480.png",(int) (2*mostCurrent._gl._widget1maxresolution),(int) (2*mostCurrent._gl._widget1maxresolution));
 };
 }else {
// Non-video files are loaded through ResizeAndRotateBitmap, requested at twice the widget's
// maximum resolution, which leaves room for the scaling below. Videos take a cached thumbnail from
// Thumbnails/<folder id> when the id is positive and that file exists. Otherwise they use the
// bundled movie480.png sampled to the same bound.
_bitmap1 = mostCurrent._gl._resizeandrotatebitmap(processBA,_tfnp.FPath,_tfnp.FName,(int) (2*mostCurrent._gl._widget1maxresolution),(int) (2*mostCurrent._gl._widget1maxresolution));
 };
 //BA.debugLineNum = 158;BA.debugLine="Dim rsimageprocobj As RSImageProcessing";
_rsimageprocobj = new RSImageProcessing();
 //BA.debugLineNum = 159;BA.debugLine="rsimageprocobj.Initialize";
_rsimageprocobj.Initialize();
// fit the longer side to widget1maxresolution, keeping the aspect ratio
if (_bitmap1.getWidth()>=_bitmap1.getHeight()) { 
// Division in double avoids integer truncation. A 1600x1200 bitmap with max 400 gives ratio 1.333,
// so 400x300.
_ratio = (float) (_bitmap1.getWidth()/(double)_bitmap1.getHeight());
// Landscape or square: the width takes the maximum and the height is derived. A square 800x800
// source gives ratio 1 and, with max 400, a 400x400 target.
_dstw = (int) (mostCurrent._gl._widget1maxresolution);
_dsth = (int) (mostCurrent._gl._widget1maxresolution/(double)_ratio);
 }else {
// Portrait: the height takes the maximum instead. A 1200x1600 bitmap with max 400 gives ratio
// 1.333 and a 300x400 target.
_ratio = (float) (_bitmap1.getHeight()/(double)_bitmap1.getWidth());
_dsth = (int) (mostCurrent._gl._widget1maxresolution);
_dstw = (int) (mostCurrent._gl._widget1maxresolution/(double)_ratio);
 };
// When settings_noWidgetScale is "0", strictly landscape pictures (squares excluded by the >) are
// sized instead by GetImvSizeToScaleImage from the widget's width and height. The result comes
// back through the two by-ref holders.
if ((mostCurrent._gl._settings_nowidgetscale).equals("0") && _bitmap1.getWidth()>_bitmap1.getHeight()) { 
_rw = new gl._byrefint();
_rh = new gl._byrefint();
mostCurrent._gl._getimvsizetoscaleimage(processBA,_bitmap1,mostCurrent._gl._widget1width,mostCurrent._gl._widget1height,_rw,_rh);
_dsth = _rh.val;
_dstw = _rw.val;
 };
 //BA.debugLineNum = 211;BA.debugLine="dsth=dsth*multiplier";
_dsth = (int) (_dsth*_multiplier);
 //BA.debugLineNum = 212;BA.debugLine="dstw=dstw*multiplier";
_dstw = (int) (_dstw*_multiplier);
// The sizes are multiplied before this call, so at 1.05 a 400x300 target becomes 420x315,
// truncated by the int casts. The filter flag requests smoothed scaling, and Bitmap1 now holds the
// scaled result.
_bitmap1.setObject((android.graphics.Bitmap)(_rsimageprocobj.createScaledBitmap((android.graphics.Bitmap)(_bitmap1.getObject()),_dstw,_dsth,anywheresoftware.b4a.keywords.Common.True)));
 //BA.debugLineNum = 228;BA.debugLine="widget1_bpicfileOK=True";
_widget1_bpicfileok = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 229;BA.debugLine="widget1_rv.SetImage(\"ImageView1\",Bitmap1.Object)";
_widget1_rv.SetImage(processBA,"ImageView1",(Object)(_bitmap1.getObject()));
 //BA.debugLineNum = 230;BA.debugLine="widget1_rv.UpdateWidget";
_widget1_rv.UpdateWidget(processBA);
 } 
       catch (Exception e274) {
			// Any exception from loading, scaling or updating the view lands here. It is stored as
			// the last exception and the placeholder is shown instead.
			processBA.setLastException(e274); //BA.debugLineNum = 234;BA.debugLine="widget1_bpicfileOK=False";
_widget1_bpicfileok = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 235;BA.debugLine="widget1_rv.SetImage(\"ImageView1\",LoadBitmap(Fil";
_widget1_rv.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_widget1_nomewidgetlow+"empty.png").getObject()));
 //BA.debugLineNum = 236;BA.debugLine="widget1_rv.UpdateWidget";
_widget1_rv.UpdateWidget(processBA);
 };
 //BA.debugLineNum = 240;BA.debugLine="End Sub";
return "";
}
/**
 * Runs once per process before the service subs. Both names are set here because the placeholder
 * file name and the WidgetDoAction calls depend on them.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 2;BA.debugLine="Private widget1_rv As RemoteViews";
_widget1_rv = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
 //BA.debugLineNum = 3;BA.debugLine="Private widget1_bpicfileOK As Boolean";
_widget1_bpicfileok = false;
 //BA.debugLineNum = 4;BA.debugLine="Private widget1_bjustcreated As Boolean";
_widget1_bjustcreated = false;
 //BA.debugLineNum = 6;BA.debugLine="Private widget1_nomeWidget As String";
_widget1_nomewidget = "Widget1";
 //BA.debugLineNum = 7;BA.debugLine="Private widget1_nomeWidgetLow As String";
_widget1_nomewidgetlow = "widget1";
 //BA.debugLineNum = 8;BA.debugLine="End Sub";
return "";
}
/**
 * Builds the RemoteViews from the widget layout. The event prefix Widget1_rv routes the
 * RequestUpdate and Disabled events to the subs above. It then draws once immediately.
 */
public static String  _service_create() throws Exception{
 //BA.debugLineNum = 10;BA.debugLine="Sub Service_Create";
_widget1_rv = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.fullscreenpicwidget1_layout,"Widget1","Widget1_rv");
 //BA.debugLineNum = 19;BA.debugLine="widget1_bjustcreated=True";
_widget1_bjustcreated = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 29;BA.debugLine="RefreshImages(1)";
_refreshimages(1);
 //BA.debugLineNum = 33;BA.debugLine="End Sub";
return "";
}
/**
 * Nothing to release; the RemoteViews and flags stay in static fields.
 */
public static String  _service_destroy() throws Exception{
 //BA.debugLineNum = 35;BA.debugLine="Sub Service_Destroy";
 //BA.debugLineNum = 36;BA.debugLine="End Sub";
return "";
}
/**
 * HandleWidgetEvents returns true when the intent was a widget event it has already dispatched.
 * Only other starts reach the refresh, and the first of them after creation is skipped because
 * service_create has just drawn.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
 //BA.debugLineNum = 38;BA.debugLine="Sub Service_Start (StartingIntent As Intent)";
 //BA.debugLineNum = 39;BA.debugLine="If widget1_rv.HandleWidgetEvents(StartingIntent)=";
if (_widget1_rv.HandleWidgetEvents(processBA,(android.content.Intent)(_startingintent.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 40;BA.debugLine="If widget1_bjustcreated Then";
if (_widget1_bjustcreated) { 
 //BA.debugLineNum = 41;BA.debugLine="widget1_bjustcreated=False";
_widget1_bjustcreated = anywheresoftware.b4a.keywords.Common.False;
 }else {
 //BA.debugLineNum = 43;BA.debugLine="RefreshImages(1)";
_refreshimages(1);
 };
 };
 //BA.debugLineNum = 46;BA.debugLine="End Sub";
return "";
}
/**
 * Handles a tap on the picture: it draws the picture 5% larger, waits, then draws it at normal
 * size before performing the configured action.
 */
public static String  _imageview1_click() throws Exception{
 //BA.debugLineNum = 48;BA.debugLine="Sub ImageView1_Click";
 //BA.debugLineNum = 50;BA.debugLine="gl.ReadSettings";
mostCurrent._gl._readsettings(processBA);
 //BA.debugLineNum = 51;BA.debugLine="RefreshImages(1.05)";
_refreshimages(1.05);
// The enlarged and normal draws are 50 ms apart. Afterwards only action codes 9, 0, 1, 2 and 3
// call WidgetDoAction, all with identical arguments; any other code does nothing more. The flag
// passed is the one set by the final RefreshImages(1).
mostCurrent._gl._delaymilliseconds(processBA,(long) (50));
 //BA.debugLineNum = 53;BA.debugLine="RefreshImages(1)";
_refreshimages(1);
 //BA.debugLineNum = 54;BA.debugLine="If gl.settings_widget1action=\"9\" Then";
if ((mostCurrent._gl._settings_widget1action).equals("9")) { 
 //BA.debugLineNum = 55;BA.debugLine="gl.WidgetDoAction(widget1_nomeWidget,gl.settings";
mostCurrent._gl._widgetdoaction(processBA,_widget1_nomewidget,mostCurrent._gl._settings_widget1action,_widget1_bpicfileok);
 }else if((mostCurrent._gl._settings_widget1action).equals("0")) { 
 //BA.debugLineNum = 57;BA.debugLine="gl.WidgetDoAction(widget1_nomeWidget,gl.settings";
mostCurrent._gl._widgetdoaction(processBA,_widget1_nomewidget,mostCurrent._gl._settings_widget1action,_widget1_bpicfileok);
 }else if((mostCurrent._gl._settings_widget1action).equals("1")) { 
 //BA.debugLineNum = 59;BA.debugLine="gl.WidgetDoAction(widget1_nomeWidget,gl.settings";
mostCurrent._gl._widgetdoaction(processBA,_widget1_nomewidget,mostCurrent._gl._settings_widget1action,_widget1_bpicfileok);
 }else if((mostCurrent._gl._settings_widget1action).equals("2")) { 
 //BA.debugLineNum = 61;BA.debugLine="gl.WidgetDoAction(widget1_nomeWidget,gl.settings";
mostCurrent._gl._widgetdoaction(processBA,_widget1_nomewidget,mostCurrent._gl._settings_widget1action,_widget1_bpicfileok);
 }else if((mostCurrent._gl._settings_widget1action).equals("3")) { 
 //BA.debugLineNum = 63;BA.debugLine="gl.WidgetDoAction(widget1_nomeWidget,gl.settings";
mostCurrent._gl._widgetdoaction(processBA,_widget1_nomewidget,mostCurrent._gl._settings_widget1action,_widget1_bpicfileok);
 };
 //BA.debugLineNum = 65;BA.debugLine="End Sub";
return "";
}
}
