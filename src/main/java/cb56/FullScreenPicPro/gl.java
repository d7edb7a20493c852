package cb56.FullScreenPicPro;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import com.rootsoft.imageprocessing.RSImageProcessing;

/**
 * Code module that holds app-wide shared state as static fields. Any screen or service that
 * changes a field changes it for all of them.
 */
public class gl {
	private static gl mostCurrent = new gl();
    /**
     * Always throws, because a code module has no instance object to hand out.
     */
    public static Object getObject() {
	    throw new RuntimeException("Code module does not support this method.");
    }
	/**
	 * Mutable int holder, so a method can hand a value back through a parameter. Initialize resets
	 * val to 0.
	 */
	public static class _byrefint{
		public boolean IsInitialized;
		public int val;
		public void Initialize() {
			IsInitialized = true;
			val = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	public static boolean _bpro = false;
	public static int _maxnumpicshowinsession = 0;
	public static String _appscadenza = "";
	public static boolean _appscaduta = false;
	public static String _urlmyapps = "";
	public static String _urlpro = "";
	public static String _urllite = "";
	public static String _appname = "";
	public static Map _msettings = null;
	public static String _settings_openlastfolder = "";
	public static String _settings_lastfolder = "";
	public static String _settings_openlastpic = "";
	public static String _settings_lastpicfilenameandpath = "";
	public static String _settings_maxscreenbrightness = "";
	public static String _settings_enhancedtransition = "";
	public static String _settings_enhancedtransitionpics = "";
	public static String _settings_enhancedtransitionpicsfast = "";
	public static String _settings_fullscreenextreme = "";
	public static String _settings_fullscreenextremesquare = "";
	public static String _settings_zoomincrease = "";
	public static String _settings_zoomshow = "";
	public static String _settings_slideshowinterval = "";
	public static String _settings_slideshowrandom = "";
	public static String _settings_slideshowzoom = "";
	public static String _settings_slideshowzoomextreme = "";
	public static String _settings_maxlistfoldersitems = "";
	public static String _settings_shownumfilesinlistfolders = "";
	public static String _settings_maxlistfilesitems = "";
	public static String _settings_nofullscreenpic = "";
	public static String _settings_backgroundcolor = "";
	public static String _settings_backgroundcolorpic = "";
	public static String _settings_listfolderssortorder = "";
	public static String _settings_listfilessortorder = "";
	public static String _settings_listfilesmode = "";
	public static String _settings_listfilesfiletimecolor = "";
	public static String _settings_listfilesfiletimemode = "";
	public static String _settings_gridcolumnsportrait = "";
	public static String _settings_gridcolumnslandscape = "";
	public static String _settings_highresolutionthumbs = "";
	public static String _settings_thumbsizenormalresolution = "";
	public static String _settings_thumbsizehightresolution = "";
	public static String _settings_highresolutionpics = "";
	public static String _settings_widget1action = "";
	public static String _settings_widget2action = "";
	public static String _settings_widget3action = "";
	public static String _settings_widget1favoritepicfilenameandpath = "";
	public static String _settings_widget2favoritepicfilenameandpath = "";
	public static String _settings_widget3favoritepicfilenameandpath = "";
	public static String _settings_nowidgetscale = "";
	public static String _settings_gridswitchmenu = "";
	public static String _settings_showmsgmapswarning = "";
	public static String _settings_mainshowmsglongtouch = "";
	public static String _settings_lastdestinationintfolder = "";
	public static String _settings_lastdestinationextfolder = "";
	public static String _settings_biglistsize = "";
	public static String _settings_biglistsizeportrait = "";
	public static String _settings_biglistsizelandscape = "";
	public static String _settings_splashscreen = "";
	public static String _settings_splashscreenanimato = "";
	public static String _settings_showgrid = "";
	public static String _settings_themeimprovement = "";
	public static String _settings_smartswipezoomedpics = "";
	public static String _settings_statusbarcolor = "";
	public static String _settings_picinfopersistent = "";
	public static String _settings_showmsgtoomanypics = "";
	public static String _settings_maxpicsinfolder = "";
	public static String _settings_compressquality = "";
	public static String _settings_gridshowstar = "";
	public static String _settings_coloredicons = "";
	public static String _settings_screensize = "";
	public static String _settings_camerafolder = "";
	public static String _settings_showmsgfoundpicstocompress = "";
	public static String _settings_shownotificationthumscreated = "";
	public static String _settings_hidestatusbar = "";
	public static String _uristring = "";
	public static String _filename = "";
	public static String _filepath = "";
	public static String _filenameandpath = "";
	public static Object _tag = null;
	public static float _zoommin = 0f;
	public static float _zoommax = 0f;
	public static float _increase = 0f;
	public static boolean _bringtofront = false;
	public static int _sogliaforscaleperc = 0;
	public static int _ahquickactionthumb_maxitems = 0;
	public static int _thumbsize = 0;
	public static int _firstthumbsize = 0;
	public static String _dbname = "";
	public static SQL _sql1 = null;
	public static boolean _bexitapprequest = false;
	public static boolean _bforcerefreshlistfolders = false;
	public static boolean _brecreatefirstthumblistfolders = false;
	public static boolean _bforcerefreshlistfiles = false;
	public static int _slideshowdemointerval = 0;
	public static boolean _bthreadenable = false;
	public static boolean _bcalledfromlistfiles = false;
	public static boolean _boptions1calledfrommain = false;
	public static String _sharepicturefilename = "";
	public static String _sharepath = "";
	public static String _firstthumbname = "";
	public static List _fullscreenpicservice_listfolderpath = null;
	public static int _startdelay = 0;
	public static boolean _startserviceduringsleep = false;
	public static String _dcim_folder = "";
	public static String _dcim2_folder = "";
	public static String _dcim3_folder = "";
	public static String _picture_folder = "";
	public static String _photoeditor_folder = "";
	public static String _wa_images_folder = "";
	public static String _wa_imagessent_folder = "";
	public static String _wa_video_folder = "";
	public static String _wa_videosent_folder = "";
	public static String _wa_profile_photos_folder = "";
	public static String _wa_profile_animated_gifs_folder = "";
	public static String _wa_profile_animated_gifssent_folder = "";
	public static String _instantcrop_folder = "";
	public static int _numpicshowinsession = 0;
	public static boolean _bstartdemofromlistfolders = false;
	public static float _currentbrightness = 0f;
	public static double _latitude = 0;
	public static double _longitude = 0;
	public static boolean _bstartslideshowfromother = false;
	public static boolean _bgetpicinfofromother = false;
	public static boolean _bcalledfromwidget = false;
	public static int _widget1maxresolution = 0;
	public static int _widget2maxresolution = 0;
	public static int _widget3maxresolution = 0;
	public static int _widget1width = 0;
	public static int _widget1height = 0;
	public static int _widget2width = 0;
	public static int _widget2height = 0;
	public static int _widget3width = 0;
	public static int _widget3height = 0;
	public static int _threadcreatethumbsprioritylistfolders = 0;
	public static int _threadcreatethumbsprioritylistfiles = 0;
	public static int _threadcreatethumbspriorityfullscreenpicservice = 0;
	public static int _screenrealsizex = 0;
	public static int _screenrealsizey = 0;
	public static int _activityoriginalsizey = 0;
	public static int _apiversion = 0;
	public static String _hiddenfilesprefix = "";
	public static Phone _myphone = null;
	public static Phone.PhoneVibrate _vibrate = null;
	public static int _color_lightblue = 0;
	public static int _color_blue = 0;
	public static int _color_orange = 0;
	public static int _color_red = 0;
	public static int _color_black = 0;
	public static int _color_white = 0;
	public static int _color_gray = 0;
	public static int _color_darkblue = 0;
	public static int _color_green = 0;
	public static int _color_darkgreen = 0;
	public static int _color_cyan = 0;
	public static int _color_darkcyan = 0;
	public static int _color_statusbar_lightblue = 0;
	public static int _color_statusbar_blue = 0;
	public static int _color_statusbar_orange = 0;
	public static int _color_statusbar_red = 0;
	public static int _color_statusbar_black = 0;
	public static int _color_statusbar_white = 0;
	public static int _color_statusbar_gray = 0;
	public static int _color_statusbar_darkblue = 0;
	public static int _color_statusbar_green = 0;
	public static int _color_statusbar_darkgreen = 0;
	public static int _color_statusbar_cyan = 0;
	public static int _color_statusbar_darkcyan = 0;
	public static int _color_paneltitle = 0;
	public static int _color_statusbar = 0;
	public static boolean _options1_configuregridcolumns = false;
	public static float _maxmemory = 0f;
	public static float _maxmemory_soglia = 0f;
	public static int _maxmemory_divisore = 0;
	public static String _precstartingintenturi = "";
	public static int _maxpicsinfolderpiutolleranza = 0;
	public static float _maxpicsinfoldertolleranza = 0f;
	public static boolean _options1_configuremaxpicsinfolder = false;
	public static boolean _options1_configurecompressquality = false;
	public static boolean _servicedestroy = false;
	public static SQL _sql2 = null;
	public static RSImageProcessing _rsimage = null;
	public static int _numfilesforprogressbar = 0;
	public static List _folderlistresult = null;
	public static int _thumbscompressquality = 0;
	public static double _screensize = 0;
	public static String _extsd = "";
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public listfolders _listfolders = null;
	public listfiles _listfiles = null;
	public options1 _options1 = null;
	public fullscreenpicservice _fullscreenpicservice = null;
	public fullscreenpicwidget1 _fullscreenpicwidget1 = null;
	public fullscreenpicwidget2 _fullscreenpicwidget2 = null;
	public fullscreenpicwidget3 _fullscreenpicwidget3 = null;
	public operationsservice _operationsservice = null;
public static String  _adddbcolumn(BA ba,String _tablename,String _columnname,String _fieldproperties) throws Exception{
try {
// Opens the database in the default external folder without creating it, so the file must already
// exist. It is closed on both the success and the error path.
_sql1.Initialize(File.getDirDefaultExternal(),_dbname,false);
// Table and column names and field properties are joined into the SQL text as they are, so callers
// must pass plain identifiers. If the column already exists, this statement throws, the UPDATE
// below is skipped and only a log line is left.
_sql1.ExecNonQuery("ALTER TABLE "+_tablename+" "+"ADD COLUMN "+_columnname+" "+_fieldproperties);
// existing rows get 0 in the new column
_sql1.ExecNonQuery("UPDATE "+_tablename+" "+"SET "+_columnname+" = "+BA.NumberToString(0));
_sql1.Close();
 } 
       catch (Exception e12) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e12);
_logga(ba,Common.LastException(ba).getMessage());
_sql1.Close();
 };
return "";
}
/**
 * Base-1024 thresholds. Anything under 1 MB, even under 1024 bytes, is shown in KB, for example
 * 512 -> "0.5 KB". With at most two decimals, 1572864 -> "1.5 MB".
 */
public static String  _bytesformat(BA ba,double _bytes) throws Exception{
double _x = 0;
String _unit = "";
if (_bytes>=Common.Power(1024,3)) { 
_x = _bytes/(double)Common.Power(1024,3);
_unit = "GB";
 }else if(_bytes>=Common.Power(1024,2)) { 
_x = _bytes/(double)Common.Power(1024,2);
_unit = "MB";
 }else {
_x = _bytes/(double)1024;
_unit = "KB";
 };
return Common.NumberFormat(_x,1,2)+" "+_unit;
}
public static String  _centeronscreen(BA ba,ConcreteViewWrapper _v,ActivityWrapper _activityparent) throws Exception{
try {
// Integer centering. An odd gap is truncated, for example (1080-401)/2.0 = 339.5 -> 339. A view
// larger than its parent gets a negative offset.
_v.setLeft((int) (((_activityparent.getWidth()-_v.getWidth())/2.0)));
_v.setTop((int) (((_activityparent.getHeight()-_v.getHeight())/2.0)));
 } 
       catch (Exception e7) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e7);
_logga(ba,Common.LastException(ba).getMessage());
 };
return "";
}
/**
 * Same arithmetic as _centeronscreen, but the view is not moved. The results go into _x.val and
 * _y.val. On an error it is only logged, and the holders keep their previous values.
 */
public static String  _centeronscreengetxy(BA ba,ConcreteViewWrapper _v,ActivityWrapper _activityparent,_byrefint _x,_byrefint _y) throws Exception{
try {
_x.val = (int) (((_activityparent.getWidth()-_v.getWidth())/2.0));
_y.val = (int) (((_activityparent.getHeight()-_v.getHeight())/2.0));
 } 
       catch (Exception e7) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e7);
_logga(ba,Common.LastException(ba).getMessage());
 };
return "";
}
public static String  _clearonexit(BA ba) throws Exception{
int _index = 0;
main._fileandtime _filedetails = null;
List _folders = null;
// When _sharepath is not an existing folder, nothing happens.
if (File.IsDirectory(_sharepath,"")) { 
_folders = new List();
_folders = File.ListFiles(_sharepath);
if (_folders.IsInitialized()) { 
for (_index = 0; _index <= _folders.getSize()-1; _index++) {
_filedetails = new main._fileandtime();
_filedetails.Name = BA.ObjectToString(_folders.Get(_index));
// only files are deleted, subfolders are kept
if (!File.IsDirectory(_sharepath,_filedetails.Name)) { 
// Each deletion has its own try, so one failing file does not stop the others.
try {
File.Delete(_sharepath,_filedetails.Name);
 } 
       catch (Exception e12) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e12);
_logga(ba,Common.LastException(ba).getMessage());
 };
 };
 }
 };
 };
return "";
}
public static String  _cleartmpfolder(BA ba) throws Exception{
List _tmplistfiles = null;
int _index = 0;
String _fname = "";
int _count = 0;
// A single try wraps the whole loop, so the first listing or deletion error ends the cleanup and
// the remaining files stay.
try {
_tmplistfiles = new List();
_tmplistfiles = File.ListFiles(File.getDirDefaultExternal()+"/Tmp");
_count = 0;
// Walks the listing from last to first. The folder itself is not re-read while deleting.
for (_index = _tmplistfiles.getSize()-1; _index >= 0; _index--) {
_fname = BA.ObjectToString(_tmplistfiles.Get(_index));
File.Delete(File.getDirDefaultExternal()+"/Tmp",_fname);
// keep the UI responsive every 30 deletions
_count = _count+1;
if (_count==30) { 
Common.DoEvents();
_count = 0;
 };
 }
 } 
       catch (Exception e19) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e19);
_logga(ba,Common.LastException(ba).getMessage());
 };
return "";
}
public static boolean  _copydemoimages(BA ba) throws Exception{
boolean _result = true;
int _index = 0;
// Only demo01.jpg is checked. If it exists, nothing is copied and the result is true, even if
// other demo files are missing.
if (!File.Exists(File.getDirDefaultExternal()+"/DemoImages","demo01.jpg")) { 
try {
// _filename is the shared static field, not a local. After this method it holds the last demo name
// handled, or "" when nothing was copied.
_filename = "";
// When the default external path equals the text form of false, the copy is skipped and false is
// returned.
if (File.getDirDefaultExternal().equals(BA.ObjectToString(false))) { 
_result = false;
 }else {
File.MakeDir(File.getDirDefaultExternal(),"DemoImages");
// A ".nomedia" file makes the Android media scanner skip this folder, so the demo pictures do not
// appear in other gallery apps.
File.Copy(File.getDirAssets(),"nomedia",File.getDirDefaultExternal()+"/DemoImages",".nomedia");
// Exactly 14 assets, demo01.jpg to demo14.jpg, must be present in the assets.
for (_index = 1; _index <= 14; _index++) {
// two-digit file names: demo01.jpg ... demo14.jpg
_filename = BA.NumberToString(_index);
// Pads with zeros, then keeps the last two characters: 7 -> "007" -> "07", and 14 -> "0014" ->
// "14".
_filename = "00"+_filename.trim();
_filename = _filename.substring(_filename.length()-2,_filename.length());
_filename = "demo"+_filename+".jpg";
File.Copy(File.getDirAssets(),_filename,File.getDirDefaultExternal()+"/DemoImages",_filename);
 }
 };
 } 
       catch (Exception e28) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e28);
// The error is shown in a modal dialog instead of only being logged. Copies made before the
// failure are left in place.
Common.Msgbox2(Common.LastException(ba).getMessage(),_appname,_trad(ba,"Close"),"","",Common.LoadBitmap(File.getDirAssets(),"exit.png").getObject(),ba);
// The caller gets false for a failed copy. The next call copies again only if demo01.jpg is still
// missing.
_result = false;
 };
 };
return _result;
}
}
