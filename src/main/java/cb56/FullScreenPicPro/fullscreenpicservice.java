/*
 * Android service that, when started, reads folder rows from a SQLite database on a worker thread
 * and creates thumbnails for each folder path that is still a directory. It shows a progress
 * notification while running and a summary notification when destroyed. onCreate builds the shared
 * processBA once and raises service_create. onStartCommand passes the intent through handleStart
 * to _service_start, which takes a partial wake lock and starts the worker sub. When the worker
 * ends, the Ended handler stops the service, and onDestroy raises service_destroy. The static
 * counters are written by the worker and read by the notification code.
 */
package cb56.FullScreenPicPro;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class fullscreenpicservice extends Service {

	// Forwards any received broadcast to the service, wrapping the original intent
	public static class fullscreenpicservice_BR extends android.content.BroadcastReceiver {

		/**
		 * The broadcast is stored as an extra so that handleStart can unwrap it and hand the
		 * original intent to service_start instead of this forwarding intent; a null broadcast
		 * still starts the service, just without the extra.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent in = new Intent(context, fullscreenpicservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Holds the live instance from onCreate until onDestroy; the static subs reach _gl, _service
     * and _listfolders through it, so they only work while the service exists.
     */
    static fullscreenpicservice mostCurrent;
	/**
	 * Static and built only when null, so it outlives single service instances and one setup
	 * serves every later creation in the same process.
	 */
	public static BA processBA;
	private ServiceHelper _service;
	public static Class<?> getObject() {
		return fullscreenpicservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "cb56.FullScreenPicPro", "cb56.FullScreenPicPro.fullscreenpicservice");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // The main module's process globals are initialised by reflection before this
                // service's subs are loaded; any failure here aborts creation with an unchecked
                // exception.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Fills processBA.htSubs, the table that handleStart reads to find the service_start
            // method.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "cb56.FullScreenPicPro.fullscreenpicservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper is not ready, service_create is not raised here; the else branch
        // in onStartCommand replays it together with the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Service (fullscreenpicservice) Create **");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		/**
		 * Legacy entry point that forwards to onStartCommand with zero flags and start id.
		 */
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When the helper reports it is ready, the start is handled at once; otherwise it is
    	// deferred in the Runnable below.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) 
			handleStart(intent);
		else {
			// Create and start are replayed once the starter service is ready
			ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (fullscreenpicservice) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);			
				}
			};
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the process is killed, the system does not recreate the service to
		// redeliver a start.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Logs the start, then raises service_start only if a matching method was loaded into htSubs;
     * with no such method the start does nothing more.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (fullscreenpicservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The method's parameter count decides whether it receives the intent; for a method
    		// with no parameters the intent is dropped.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// A start that came through the broadcast receiver carries the original
    				// broadcast as an extra, so that broadcast is passed on instead of the
    				// wrapper; a null intent leaves the IntentWrapper uninitialised.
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
        super.onDestroy();
        BA.LogInfo("** Service (fullscreenpicservice) Destroy **");
        // The event is raised before mostCurrent and processBA.service are cleared, because
        // _service_destroy reads mostCurrent._gl and mostCurrent._service.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Database handle opened by the worker sub and closed by the worker, the Ended handler and
 * service_destroy, so a close can run on an already closed handle.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.agraham.threading.Threading _threadcreatethumbsall = null;
/**
 * Stop request flag that the worker checks before each folder.
 */
public static boolean _stop_threadcreatethumbsall = false;
/**
 * Partial wake lock taken in _service_start and released in _service_destroy.
 */
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _pphonewakestate = null;
/**
 * Thumbnails created across the whole run, summed by the worker and shown in the summary.
 */
public static long _totnunthumbscreated = 0L;
/**
 * Progress notification with id 1, also used to put the service in the foreground; _n2 is the
 * summary with id 2.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper _n = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _n2 = null;
public static int _totfolders = 0;
public static int _lastfolderanalizednum = 0;
public static int _numfoldersanalized = 0;
/**
 * Records whether the "folders are being analyzed" notice has already been shown in this run.
 */
public static boolean _bnotificaprimavoltafatta = false;
public b4a.example.dateutils _dateutils = null;
public cb56.FullScreenPicPro.main _main = null;
public cb56.FullScreenPicPro.listfolders _listfolders = null;
public cb56.FullScreenPicPro.listfiles _listfiles = null;
public cb56.FullScreenPicPro.options1 _options1 = null;
public cb56.FullScreenPicPro.gl _gl = null;
public cb56.FullScreenPicPro.fullscreenpicwidget1 _fullscreenpicwidget1 = null;
public cb56.FullScreenPicPro.fullscreenpicwidget2 _fullscreenpicwidget2 = null;
public cb56.FullScreenPicPro.fullscreenpicwidget3 _fullscreenpicwidget3 = null;
public cb56.FullScreenPicPro.operationsservice _operationsservice = null;
/**
 * Resets every process global to a fresh object, zero or false.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_threadcreatethumbsall = new anywheresoftware.b4a.agraham.threading.Threading();
_stop_threadcreatethumbsall = false;
_pphonewakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_totnunthumbscreated = 0L;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n2 = new anywheresoftware.b4a.objects.NotificationWrapper();
_totfolders = 0;
_lastfolderanalizednum = 0;
_numfoldersanalized = 0;
_bnotificaprimavoltafatta = false;
return "";
}
public static String  _service_create() throws Exception{
mostCurrent._gl._inizialize(processBA);
// A screen size of zero or less only gets logged; _service_start checks the same value and refuses
// to start work.
if (mostCurrent._gl._screensize>0) { 
mostCurrent._gl._setscreenandthumbssize(processBA,anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._gl._loggaservice(processBA,"************ Service_Create ERRORE Gl.ScreenSize: "+BA.NumberToString(mostCurrent._gl._screensize));
 };
return "";
}
public static String  _service_destroy() throws Exception{
String _stxt2 = "";
mostCurrent._gl._loggaservice(processBA,"************ Service_Destroy: TotNunThumbsCreated= "+BA.NumberToString(_totnunthumbscreated));
try {
// A close failure is only logged, so destruction continues even if the handle was already closed.
_sql1.Close();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
mostCurrent._gl._loggaservice(processBA,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
// Makes the worker loop return at its next folder check.
mostCurrent._gl._servicedestroy = anywheresoftware.b4a.keywords.Common.True;
// Blocks until the worker has ended, so the counters read below are final.
_threadcreatethumbsforcestop();
// Final summary notification only when every folder has been analyzed
if ((mostCurrent._gl._settings_shownotificationthumscreated).equals("1") && _totnunthumbscreated>0 && _numfoldersanalized==_totfolders) { 
if (_n.IsInitialized()) { 
// The progress notification is cancelled and the foreground state dropped before the summary is
// posted.
_n.Cancel((int) (1));
mostCurrent._service.StopForeground((int) (1));
 };
_n2.Initialize();
_n2.setIcon("icon");
_n2.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n2.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_n2.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_n2.setLight(anywheresoftware.b4a.keywords.Common.False);
// Singular or plural wording is chosen by count, e.g. 5 thumbnails in 3 folders gives "3 folders
// analyzed: 5 new thumbnails", and 1 in 1 gives "1 folder analyzed: 1 new thumbnail", with the
// phrases passed through _trad.
if (_totnunthumbscreated>1) { 
_stxt2 = anywheresoftware.b4a.keywords.Common.NumberFormat(_totnunthumbscreated,(int) (1),(int) (0))+" "+mostCurrent._gl._trad(processBA,"new thumbnails");
 }else {
_stxt2 = anywheresoftware.b4a.keywords.Common.NumberFormat(_totnunthumbscreated,(int) (1),(int) (0))+" "+mostCurrent._gl._trad(processBA,"new thumbnail");
 };
if (_totfolders>1) { 
_stxt2 = anywheresoftware.b4a.keywords.Common.NumberFormat(_totfolders,(int) (1),(int) (0))+" "+mostCurrent._gl._trad(processBA,"folders analyzed")+": "+_stxt2;
 }else {
_stxt2 = anywheresoftware.b4a.keywords.Common.NumberFormat(_totfolders,(int) (1),(int) (0))+" "+mostCurrent._gl._trad(processBA,"folder analyzed")+": "+_stxt2;
 };
mostCurrent._gl._loggaservice(processBA,_stxt2);
_n2.SetInfo(processBA,mostCurrent._gl._appname,_stxt2,mostCurrent._listfolders.getObject());
_n2.setSound(anywheresoftware.b4a.keywords.Common.False);
_n2.setVibrate(anywheresoftware.b4a.keywords.Common.False);
// Id 2 keeps the summary separate from the progress notification with id 1.
_n2.Notify((int) (2));
 }else {
if (_n.IsInitialized()) { 
try {
_n.Cancel((int) (1));
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
mostCurrent._gl._loggaservice(processBA,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
 };
 };
// Leaves the foreground state whenever a progress notification was ever set up, whichever branch
// ran above.
if (_n.IsInitialized()) { 
mostCurrent._service.StopForeground((int) (1));
 };
_pphonewakestate.ReleasePartialLock();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
Object[] _argmy = null;
mostCurrent._gl._loggaservice(processBA,"************ Service_Start");
if (mostCurrent._gl._screensize<=0) { 
mostCurrent._gl._loggaservice(processBA,"************ Service_Start ABORTED Gl.ScreenSize: "+BA.NumberToString(mostCurrent._gl._screensize));
 }else if (_threadcreatethumbsall.getRunning()) { 
// A start while the worker still runs leaves that run, its totals and its lock as they are.
mostCurrent._gl._loggaservice(processBA,"************ Service_Start: worker still running");
 }else {
// Totals are reset only when a new run is about to begin.
_totnunthumbscreated = (long) (0);
_totfolders = (int) (0);
// Keeps the CPU running while the screen is off until _service_destroy releases the lock.
_pphonewakestate.PartialLock(processBA);
// The worker starts only if threading is enabled and both thumbnail sizes are non-zero.
if (mostCurrent._gl._bthreadenable==anywheresoftware.b4a.keywords.Common.True && mostCurrent._gl._thumbsize!=0 && mostCurrent._gl._firstthumbsize!=0) { 
// Clears the flag left by an earlier destroy; without this the new worker would return before its
// first folder.
mostCurrent._gl._servicedestroy = anywheresoftware.b4a.keywords.Common.False;
if (_threadcreatethumbsall.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_threadcreatethumbsall.Initialise(processBA,"ThreadCreateThumbsAll");
 }else {
// Drop the previous thread object before initialising a new one
_threadcreatethumbsall.setObject((Thread)(anywheresoftware.b4a.keywords.Common.Null));
_threadcreatethumbsall.Initialise(processBA,"ThreadCreateThumbsAll");
 };
_bnotificaprimavoltafatta = anywheresoftware.b4a.keywords.Common.False;
// One placeholder object, passed as the single argument of the worker sub.
_argmy = new Object[1];
for (int _k = 0; _k < _argmy.length; _k++) {
_argmy[_k] = new Object();
 }
_stop_threadcreatethumbsall = anywheresoftware.b4a.keywords.Common.False;
_threadcreatethumbsall.setName(mostCurrent._gl._appname+"ThreadCreateThumbsAll");
_threadcreatethumbsall.setPriority(mostCurrent._gl._threadcreatethumbspriorityfullscreenpicservice);
// Runs ThreadCreateThumbsAllUpdate on the new thread; when it finishes,
// ThreadCreateThumbsAll_Ended is raised under the prefix given to Initialise.
_threadcreatethumbsall.Start(anywheresoftware.b4a.keywords.Common.Null,"ThreadCreateThumbsAllUpdate",new Object[]{_argmy});
 };
 };
return "";
}
/**
 * With true it posts a per-folder update, e.g. "Folder 3 of 10 has been analyzed"; with false it
 * posts "N folders are being analyzed" once per run, guarded by _bnotificaprimavoltafatta.
 */
public static String  _servicethumbcreated(boolean _leggilacartellaattuale) throws Exception{
String _sttt = "";
if (_leggilacartellaattuale==anywheresoftware.b4a.keywords.Common.True || _bnotificaprimavoltafatta==anywheresoftware.b4a.keywords.Common.False) { 
if (_n.IsInitialized()) { 
// The old progress notification is cancelled before it is rebuilt, so only one id 1 notification
// exists.
_n.Cancel((int) (1));
 };
_n.Initialize();
_n.setIcon("icon");
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_n.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_n.setLight(anywheresoftware.b4a.keywords.Common.False);
_sttt = "";
if (_leggilacartellaattuale==anywheresoftware.b4a.keywords.Common.True) { 
_sttt = mostCurrent._gl._trad(processBA,"Folder")+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_lastfolderanalizednum,(int) (1),(int) (0))+" of "+anywheresoftware.b4a.keywords.Common.NumberFormat(_totfolders,(int) (1),(int) (0))+" "+mostCurrent._gl._trad(processBA,"has been analyzed");
 }else {
_sttt = anywheresoftware.b4a.keywords.Common.NumberFormat(_totfolders,(int) (1),(int) (0))+" "+mostCurrent._gl._trad(processBA,"folders are being analyzed");
 };
mostCurrent._gl._loggaservice(processBA,_sttt);
_n.SetInfo(processBA,mostCurrent._gl._appname,_sttt,mostCurrent._listfolders.getObject());
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.Notify((int) (1));
// Reuses id 1 so the progress notification also keeps the service in the foreground.
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_n.getObject()));
if (_leggilacartellaattuale==anywheresoftware.b4a.keywords.Common.False) { 
_bnotificaprimavoltafatta = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * Runs when the worker ends. It closes the database, which the worker may already have closed, and
 * then stops the service, which leads to onDestroy and the summary.
 */
public static String  _threadcreatethumbsall_ended(boolean _bcompletatocorrettamente,String _serror) throws Exception{
try {
_sql1.Close();
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
mostCurrent._gl._loggaservice(processBA,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
/**
 * Builds two strings side by side: _ssql is the full query, and _spar is only its where clause,
 * used to count the folders so the "of N" total covers the same rows.
 */
public static String  _threadcreatethumbsallupdate(Object _argmy) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _ssql = "";
String _spar = "";
String _sp0 = "";
int _i = 0;
int _pos = 0;
int _idfolder = 0;
String _folderpath = "";
long _nunthumbscreated = 0L;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
_ssql = "";
_spar = "";
_ssql = _ssql+"SELECT * from Folders ";
// Folders in the default external dir and its demo images are excluded
_ssql = _ssql+"where (FolderPath <> "+mostCurrent._gl._sqlx(processBA,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal());
_ssql = _ssql+"and FolderPath <> "+mostCurrent._gl._sqlx(processBA,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/DemoImages");
_ssql = _ssql+") ";
_spar = _spar+"where (FolderPath <> "+mostCurrent._gl._sqlx(processBA,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal());
_spar = _spar+"and FolderPath <> "+mostCurrent._gl._sqlx(processBA,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/DemoImages");
_spar = _spar+") ";
// Optionally restrict to the listed folders only
if (mostCurrent._gl._fullscreenpicservice_listfolderpath.IsInitialized()) { 
if (mostCurrent._gl._fullscreenpicservice_listfolderpath.getSize()>0) { 
_ssql = _ssql+" AND ";
_ssql = _ssql+" ( ";
_spar = _spar+" AND ";
_spar = _spar+" ( ";
{
final int step20 = 1;
final int limit20 = (int) (mostCurrent._gl._fullscreenpicservice_listfolderpath.getSize()-1);
_i = (int) (0) ;
// Loop in generated form that runs _i from 0 to size-1 in steps of 1.
for (;((step20 > 0) && (_i <= limit20)) || ((step20 < 0) && (_i >= limit20)) ;_i = ((int)(0 + _i + step20)) ) {

if (_i==0) { 
_ssql = _ssql+"FolderPath ="+mostCurrent._gl._sqlx(processBA,BA.ObjectToString(mostCurrent._gl._fullscreenpicservice_listfolderpath.Get(_i)));
_spar = _spar+"FolderPath ="+mostCurrent._gl._sqlx(processBA,BA.ObjectToString(mostCurrent._gl._fullscreenpicservice_listfolderpath.Get(_i)));
 }else {
_ssql = _ssql+"Or FolderPath ="+mostCurrent._gl._sqlx(processBA,BA.ObjectToString(mostCurrent._gl._fullscreenpicservice_listfolderpath.Get(_i)));
_spar = _spar+"Or FolderPath ="+mostCurrent._gl._sqlx(processBA,BA.ObjectToString(mostCurrent._gl._fullscreenpicservice_listfolderpath.Get(_i)));
 };
 }
};
_ssql = _ssql+") ";
_spar = _spar+") ";
 };
 };
mostCurrent._gl._loggaservice(processBA,"sPar: "+_spar);
_totfolders = mostCurrent._gl._gettotfolders(processBA,_spar);
mostCurrent._gl._loggaservice(processBA,"***** TotFolders: "+BA.NumberToString(_totfolders));
_sp0 = "";
// Sort orders "1" to "4" pick an ORDER BY clause; any other setting leaves the query unordered.
if ((mostCurrent._gl._settings_listfolderssortorder).equals("1")) { 
_sp0 = "order by LastFolderPath collate nocase asc, FolderPath collate nocase asc;";
 }else if((mostCurrent._gl._settings_listfolderssortorder).equals("2")) { 
_sp0 = "order by Case when LastVisit Is Null Then 0 Else LastVisit end desc, LastFolderPath collate nocase asc;";
 }else if((mostCurrent._gl._settings_listfolderssortorder).equals("3")) { 
_sp0 = "order by LastFolderPath collate nocase desc, FolderPath collate nocase asc;";
 }else if((mostCurrent._gl._settings_listfolderssortorder).equals("4")) { 
_sp0 = "order by case when favorite is null then 0 else favorite end desc, LastFolderPath collate nocase asc;";
 };
_ssql = _ssql+_sp0;
// Opens the database file in the default external directory without creating it if it is missing.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),mostCurrent._gl._dbname,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._gl._loggaservice(processBA,"sSql: "+_ssql);
_cursor1.setObject(_sql1.ExecQuery(_ssql));
_idfolder = 0;
_folderpath = "";
_nunthumbscreated = 0L;
// Progress counters are reset before the pass, so the summary check in _service_destroy only
// compares values from this pass.
_numfoldersanalized = (int) (0);
_lastfolderanalizednum = (int) (0);
if (_cursor1.getRowCount()!=0) { 
_cursor1.setPosition((int) (0));
{
final int step39 = 1;
final int limit39 = (int) (_cursor1.getRowCount()-1);
_pos = (int) (0) ;
for (;((step39 > 0) && (_pos <= limit39)) || ((step39 < 0) && (_pos >= limit39)) ;_pos = ((int)(0 + _pos + step39)) ) {
// Checked before each folder, so a stop or destroy takes effect at most one folder late; both
// paths close the cursor and the database before returning.
if (mostCurrent._gl._servicedestroy==anywheresoftware.b4a.keywords.Common.True) { 
_cursor1.Close();
_sql1.Close();
return "";
 };
if (_stop_threadcreatethumbsall==anywheresoftware.b4a.keywords.Common.True) { 
_cursor1.Close();
_sql1.Close();
return "";
 };
_cursor1.setPosition(_pos);
_idfolder = _cursor1.GetInt("IdFolder");
_folderpath = _cursor1.GetString("FolderPath");
// Position 0 becomes folder number 1 in the progress text.
_lastfolderanalizednum = (int) (_pos+1);
// Counts every row, including paths that are no longer directories, so a complete pass ends with
// _numfoldersanalized equal to _totfolders, which the summary requires.
_numfoldersanalized = (int) (_numfoldersanalized+1);
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_folderpath,"")) { 
mostCurrent._gl._loggaservice(processBA,"*s*CreateThumbs: FolderPath= "+_folderpath+" IdFolder= "+BA.NumberToString(_idfolder));
_nunthumbscreated = mostCurrent._gl._createthumbs(processBA,_folderpath,_idfolder,(long) (-1),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gl._loggaservice(processBA,"ServiceNunThumbsCreated: "+BA.NumberToString(_nunthumbscreated));
mostCurrent._gl._loggaservice(processBA,"*s*CreateThumbs: FolderPath= "+_folderpath+" IdFolder= "+BA.NumberToString(_idfolder)+" NunThumbsCreated= "+BA.NumberToString(_nunthumbscreated));
// Only folders that gained thumbnails add to the total and update the progress notification.
if (_nunthumbscreated>0) { 
_totnunthumbscreated = (long) (_totnunthumbscreated+_nunthumbscreated);
 };
if (_nunthumbscreated>0) { 
_servicethumbcreated(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 }
};
_cursor1.Close();
_sql1.Close();
 }else {
_cursor1.Close();
_sql1.Close();
 };
 } 
       catch (Exception e115) {
			// Any exception ends the pass; only the cursor is closed here, and the database is
			// left for the Ended handler or _service_destroy to close.
			processBA.setLastException(e115);
if (_cursor1.IsInitialized()) { 
_cursor1.Close();
 };
mostCurrent._gl._loggaservice(processBA,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
/**
 * Sets the stop flag and interrupts the thread; the loop below keeps interrupting and calls
 * DoEvents, so pending messages are still handled while it waits for the worker to end.
 */
public static String  _threadcreatethumbsforcestop() throws Exception{
if (_threadcreatethumbsall.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_stop_threadcreatethumbsall = anywheresoftware.b4a.keywords.Common.True;
_threadcreatethumbsall.Interrupt();
// Keep interrupting until the worker thread has actually ended
while (_threadcreatethumbsall.getRunning()) {
_threadcreatethumbsall.Interrupt();
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
 };
return "";
}
}
