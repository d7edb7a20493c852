/*
 * Holds the app's shared static state and helper routines. It keeps every user setting as a string
 * field, loads and stores them through Settings.txt, finds the camera and media folders, and keeps
 * the Folders table of an SQLite database in step with per-folder thumbnail directories under the
 * default external folder. _process_globals must run first because it creates the map, SQL objects
 * and lists that everything else uses without null checks; _inizialize then reads the API level
 * and settings, finds the media folders and creates the database from an asset when it is missing.
 * Rows written by _gesttablefolder and _createdbtables supply the IdFolder that names each
 * Thumbnails/<IdFolder> directory, which _createthumbs fills and the delete helpers empty by the
 * same file-naming rules. Most database helpers open the shared _sql1 and close it before
 * returning, so one must not be called while another still needs _sql1 open.
 */
package cb56.FullScreenPicPro;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import b4a.example.dateutils;
import com.maximus.mimetype.MimeType;
import com.rootsoft.imageprocessing.RSImageProcessing;
import flm.media.browser.MediaBrowser;
import java.util.Arrays;

public class gl {
	/**
	 * Single instance whose module fields are read by the static methods below to reach the
	 * thumbnail service and the three widget services when stopping, starting or calling them.
	 */
	private static gl mostCurrent = new gl();
    /**
     * Always throws, so this class cannot be handed out as an object; callers use its static
     * members directly.
     */
    public static Object getObject() {
	    throw new RuntimeException("Code module does not support this method.");
    }
	/**
	 * Mutable int holder used as an out parameter: _centeronscreengetxy and the two _getimvsize
	 * methods write their results into val.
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

    //Global variables
	public static boolean _bpro = false;
	public static int _maxnumpicshowinsession = 0;
	/**
	 * Expiry stamp that _inizialize reads only when _bpro is false: characters 0-9 must hold a
	 * yyyy-MM-dd date and characters 11-18 an HH:mm:ss time.
	 */
	public static String _appscadenza = "";
	/**
	 * Becomes true in _inizialize when the current time is later than _appscadenza; it stays false
	 * whenever _bpro is true.
	 */
	public static boolean _appscaduta = false;
	public static String _urlmyapps = "";
	public static String _urlpro = "";
	public static String _urllite = "";
	public static String _appname = "";
	/**
	 * Key/value store that mirrors Settings.txt in the internal folder; _readsettings and
	 * _savesettings both reinitialize it, so it only reflects the file during and right after
	 * those calls.
	 */
	public static Map _msettings = null;
	/**
	 * Each settings_ field keeps its value as text under the key made of its name in upper case
	 * without the prefix, for example LASTFOLDER; flags use "0" and "1", and numbers are parsed
	 * whenever they are used.
	 */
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
	/**
	 * Three-digit code from 010 to 110 that _setpaneltitleandstatusbarcolor turns into panel and
	 * status bar colours and _getforecolor into a text colour; codes outside the list get the same
	 * colours as 060 in _setpaneltitleandstatusbarcolor.
	 */
	public static String _settings_statusbarcolor = "";
	public static String _settings_picinfopersistent = "";
	public static String _settings_showmsgtoomanypics = "";
	public static String _settings_maxpicsinfolder = "";
	public static String _settings_compressquality = "";
	public static String _settings_gridshowstar = "";
	public static String _settings_coloredicons = "";
	/**
	 * Screen diagonal in inches as text; _readsettings copies a positive number into _screensize
	 * and otherwise resets both to 4, and _savesettings leaves a non-numeric value out of the
	 * file.
	 */
	public static String _settings_screensize = "";
	public static String _settings_camerafolder = "";
	public static String _settings_showmsgfoundpicstocompress = "";
	public static String _settings_shownotificationthumscreated = "";
	public static String _settings_hidestatusbar = "";
	/**
	 * Full path of the picture main should open, set by _widgetdoaction as folder plus "/" plus
	 * file name before starting main.
	 */
	public static String _uristring = "";
	/**
	 * _filename, _filepath and _filenameandpath are filled by
	 * _getfilenameandpathfromuristringandsetglobals; _copydemoimages and _inizialize also reuse
	 * _filename as scratch space for demo file names, so its value after those calls is a demo
	 * name.
	 */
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
	
	/**
	 * _thumbsize and _firstthumbsize are the pixel edges of the square per-file thumbnail and of
	 * the folder cover; _readsettings and _setscreenandthumbssize take both from the normal- or
	 * high-resolution setting according to the resolution switch.
	 */
	public static int _thumbsize = 0;
	public static int _firstthumbsize = 0;
	/**
	 * Database file name inside the default external folder; every helper opens it by this name
	 * without the create flag, so the file must already exist.
	 */
	public static String _dbname = "";
	/**
	 * Shared connection for most database helpers; each opens it and closes it before returning,
	 * on the error path too.
	 */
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
	/**
	 * File name of the folder cover inside every Thumbnails/<IdFolder> directory; it lives next to
	 * the per-file thumbnails, which carry the picture's own name.
	 */
	public static String _firstthumbname = "";
	/**
	 * Folder list for the thumbnail service; _createdbtables initializes it if needed and empties
	 * it before it reschedules the service.
	 */
	public static List _fullscreenpicservice_listfolderpath = null;
	/**
	 * Seconds added to the current time when _createdbtables reschedules the service;
	 * _process_globals leaves it at 1.
	 */
	public static int _startdelay = 0;
	/**
	 * Passed as the during-sleep argument of StartServiceAt when _createdbtables reschedules the
	 * service.
	 */
	public static boolean _startserviceduringsleep = false;
	/**
	 * Known media folders: each holds an absolute path found by _inizialize, or an empty string
	 * when that folder does not exist. _createdbtables, _createthumbs and _gesttablefolder all
	 * test a path against these twelve fields; the last two compare in upper case.
	 */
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
	/**
	 * Reset to 0 by _widgetdoaction on every path that starts main.
	 */
	public static int _numpicshowinsession = 0;
	public static boolean _bstartdemofromlistfolders = false;
	public static float _currentbrightness = 0f;

	/**
	 * _latitude and _longitude hold the decimal degrees of the last picture read by _getpicinfo,
	 * or -1 when it had no GPS value in the expected three-fraction form.
	 */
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
	/**
	 * Full display size in pixels, written by _getscreenrealsize and passed around as the area
	 * size for the image view calculations.
	 */
	public static int _screenrealsizex = 0;
	public static int _screenrealsizey = 0;
	public static int _activityoriginalsizey = 0;

	/**
	 * Android SDK level, refreshed by _inizialize and by every _readsettings; it stays 0 until one
	 * of them has run, which makes every API check below take its older-device branch.
	 */
	public static int _apiversion = 0;
	/**
	 * A file named with this prefix plus a picture's name, placed in the folder's thumbnail
	 * directory, marks that picture as hidden; _createthumbs, _getfoldernumfiles and
	 * _gesttablefolder skip such pictures and _deletethumbnailandrelative removes the marker.
	 */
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
	/**
	 * _color_paneltitle and _color_statusbar hold the pair picked from the colour table above by
	 * _setpaneltitleandstatusbarcolor.
	 */
	public static int _color_paneltitle = 0;
	public static int _color_statusbar = 0;
	public static boolean _options1_configuregridcolumns = false;
	/**
	 * Largest heap size in bytes from Runtime.maxMemory, set by _inizialize through _getmaxmemory.
	 */
	public static float _maxmemory = 0f;
	public static float _maxmemory_soglia = 0f;
	public static int _maxmemory_divisore = 0;
	public static String _precstartingintenturi = "";
	/**
	 * The folder picture limit from the settings plus a 10 % tolerance, computed in _inizialize: a
	 * limit of 100 gives 110 and a limit of 50 gives 55.
	 */
	public static int _maxpicsinfolderpiutolleranza = 0;
	public static float _maxpicsinfoldertolleranza = 0f;
	public static boolean _options1_configuremaxpicsinfolder = false;
	public static boolean _options1_configurecompressquality = false;
	/**
	 * When true, _createthumbs stops at its next check; _createdbtables sets it before stopping
	 * and rescheduling the thumbnail service.
	 */
	public static boolean _servicedestroy = false;
	/**
	 * Second connection used by _createthumbs for its Folders deletes; the helpers it calls, such
	 * as _getidfolder through _resizeandrotatebitmap, use _sql1 instead.
	 */
	public static SQL _sql2 = null;
	/**
	 * Image library object that _createthumbs uses to write placeholder bitmaps straight to files
	 * at quality 100.
	 */
	public static RSImageProcessing _rsimage = null;
	public static int _numfilesforprogressbar = 0;
	
	/**
	 * Collects paths from _loadfoldersrecursive; it is never cleared there, so a new walk appends
	 * to an earlier result unless the list is cleared first.
	 */
	public static List _folderlistresult = null;
	/**
	 * JPEG quality from 0 to 100 for thumbnail files; _inizialize sets it to 30.
	 */
	public static int _thumbscompressquality = 0;
	/**
	 * Screen diagonal in inches, 4 when unknown; _modifythumbformovie picks the icon margin from
	 * it and skips the icon when it is 0 or less.
	 */
	public static double _screensize = 0;
	/**
	 * Removable storage root found by _getsdcardpath, or "/" when none was found or the one found
	 * has no Android folder.
	 */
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
/**
 * Adds a column to a table and fills it for existing rows. A failure, such as SQLite refusing a
 * column name that already exists, is passed to _logga and the connection is still closed.
 */
public static String  _adddbcolumn(BA ba,String _tablename,String _columnname,String _fieldproperties) throws Exception{
try {
_sql1.Initialize(File.getDirDefaultExternal(),_dbname,false);
// Table and column names go into the SQL text unquoted, so they must be plain identifiers;
// _fieldproperties is the rest of the column definition, for example its type.
_sql1.ExecNonQuery("ALTER TABLE "+_tablename+" "+"ADD COLUMN "+_columnname+" "+_fieldproperties);
// existing rows get 0 in the new column
_sql1.ExecNonQuery("UPDATE "+_tablename+" "+"SET "+_columnname+" = "+BA.NumberToString(0));
// The connection is closed on the normal path here and again in the catch; there is no finally
// block.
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
 * Picks GB, MB or KB by comparing with 1024^3 and 1024^2 and formats with at most two decimals:
 * 1572864 bytes gives 1.5 MB and 500 bytes gives 0.49 KB, because values below 1024 still use KB.
 */
public static String  _bytesformat(BA ba,double _bytes) throws Exception{
double _x = 0;
String _unit = "";
// Power returns a double, so both comparisons and divisions run in floating point and work for
// sizes beyond the int range.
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
/**
 * Moves the view to the middle of the activity: a 1080-wide activity and a 300-wide view give a
 * left edge of 390, and a view wider than the activity gets a negative offset.
 */
public static String  _centeronscreen(BA ba,ConcreteViewWrapper _v,ActivityWrapper _activityparent) throws Exception{
try {
// The int cast truncates, so an odd difference of 781 pixels gives 390.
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
 * Same arithmetic as _centeronscreen, but the offsets are only written into the two holders and
 * the view stays where it is.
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
/**
 * Empties the share folder that _showshare copies into; nothing happens when the folder does not
 * exist, and a failed delete is logged and the next file is tried.
 */
public static String  _clearonexit(BA ba) throws Exception{
int _index = 0;
main._fileandtime _filedetails = null;
List _folders = null;
if (File.IsDirectory(_sharepath,"")) { 
_folders = new List();
_folders = File.ListFiles(_sharepath);
if (_folders.IsInitialized()) { 
for (_index = 0; _index <= _folders.getSize()-1; _index++) {
_filedetails = new main._fileandtime();
_filedetails.Name = BA.ObjectToString(_folders.Get(_index));
// only files are deleted, subfolders are kept
if (!File.IsDirectory(_sharepath,_filedetails.Name)) { 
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
/**
 * Deletes every entry of the Tmp folder from the last to the first, yielding to the message queue
 * along the way. The try surrounds the whole loop, so the first failure ends it, unlike
 * _clearonexit, which catches per file.
 */
public static String  _cleartmpfolder(BA ba) throws Exception{
List _tmplistfiles = null;
int _index = 0;
String _fname = "";
int _count = 0;
try {
_tmplistfiles = new List();
// When Tmp does not exist the list comes back uninitialized, the size call fails and the catch
// below only logs it.
_tmplistfiles = File.ListFiles(File.getDirDefaultExternal()+"/Tmp");
_count = 0;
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
/**
 * Copies demo01.jpg to demo14.jpg and a .nomedia marker from the assets into DemoImages, but only
 * when demo01.jpg is not there yet. Returns false when the default external folder equals the
 * string form of false or when a copy fails; true otherwise, including when the files already
 * exist.
 */
public static boolean  _copydemoimages(BA ba) throws Exception{
boolean _result = true;
int _index = 0;
if (!File.Exists(File.getDirDefaultExternal()+"/DemoImages","demo01.jpg")) { 
try {
_filename = "";
if (File.getDirDefaultExternal().equals(BA.ObjectToString(false))) { 
_result = false;
 }else {
File.MakeDir(File.getDirDefaultExternal(),"DemoImages");
// The .nomedia file tells the Android media scanner to skip this folder, so the demo pictures do
// not show up in the device gallery.
File.Copy(File.getDirAssets(),"nomedia",File.getDirDefaultExternal()+"/DemoImages",".nomedia");
for (_index = 1; _index <= 14; _index++) {
// two-digit file names: demo01.jpg ... demo14.jpg
_filename = BA.NumberToString(_index);
_filename = "00"+_filename.trim();
// Keeping the last two characters of "00" plus the number pads it to two digits: 7 gives 007 and
// then 07, 14 gives 0014 and then 14.
_filename = _filename.substring(_filename.length()-2,_filename.length());
_filename = "demo"+_filename+".jpg";
File.Copy(File.getDirAssets(),_filename,File.getDirDefaultExternal()+"/DemoImages",_filename);
 }
 };
 } 
       catch (Exception e28) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e28);
// The error is shown in a dialog with the exit icon; the caller only sees the false result.
Common.Msgbox2(Common.LastException(ba).getMessage(),_appname,_trad(ba,"Close"),"","",Common.LoadBitmap(File.getDirAssets(),"exit.png").getObject(),ba);
_result = false;
 };
 };
return _result;
}
/**
 * Creates the Folders table if it is missing and registers every known media folder that exists as
 * a favorite with no visits, all inside one transaction. When at least one folder was registered,
 * the thumbnail service is stopped and scheduled again so it starts from an empty folder list.
 */
public static String  _createdbtables(BA ba) throws Exception{
boolean _createpicturesfolder = false;
String _foldername = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _csr1 = null;
boolean _transactionopen = false;
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.False;
// Opened without the create flag, so the database file must already exist; _inizialize copies
// empty.db into place before calling this.
try { _sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_dbname,anywheresoftware.b4a.keywords.Common.False);
_sql1.BeginTransaction();
_transactionopen = anywheresoftware.b4a.keywords.Common.True;
_csr1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// sqlite_master lists the tables of the database, so no row means Folders does not exist yet.
_csr1.setObject(_sql1.ExecQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='Folders';"));
 // no Folders table yet: create it, otherwise drop the rows of the default folders before adding them again
if (_csr1.getRowCount()==0) { 
_csr1.Close();
// IdFolder INTEGER PRIMARY KEY is SQLite's row id, so the inserts below, which leave it out, get
// an id assigned automatically.
_sql1.ExecNonQuery("CREATE TABLE Folders (IdFolder INTEGER PRIMARY KEY, FolderPath TEXT, LastFolderPath TEXT, LastVisit Long, Visits INTEGER, Favorite INTEGER)");
 }else {
_csr1.Close();
// Removing the known folders first means the inserts below never leave a second row for the same
// path.
if ((_dcim_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_dcim_folder));
 };
if ((_dcim2_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_dcim2_folder));
 };
if ((_dcim3_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_dcim3_folder));
 };
if ((_picture_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_picture_folder));
 };
if ((_photoeditor_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_photoeditor_folder));
 };
if ((_wa_images_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_images_folder));
 };
if ((_wa_imagessent_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_imagessent_folder));
 };
if ((_wa_video_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_video_folder));
 };
if ((_wa_videosent_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_videosent_folder));
 };
if ((_wa_profile_photos_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_profile_photos_folder));
 };
if ((_wa_profile_animated_gifs_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_profile_animated_gifs_folder));
 };
if ((_wa_profile_animated_gifssent_folder).equals("") == false) { 
_sql1.ExecNonQuery("DELETE FROM Folders where FolderPath = "+_sqlx(ba,_wa_profile_animated_gifssent_folder));
 };
 };
// The last path segment becomes LastFolderPath, the folder's display label: a path ending in
// DCIM/Camera gives Camera.
_foldername = _dcim_folder.substring((int) (_dcim_folder.lastIndexOf("/")+1));
// A folder is registered only when its field is set and the path exists on disk.
if ((_dcim_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_dcim_folder,"")) { 
// BA.ObjectToString(Null) yields the text null, so LastVisit is written as the SQL keyword NULL;
// Visits starts at 0 and Favorite at 1.
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_dcim_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_dcim2_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_dcim2_folder,"")) { 
_foldername = _dcim2_folder.substring((int) (_dcim2_folder.lastIndexOf("/")+1));
// The secondary camera folder's label gets " Ext Sd" appended, so it differs from the primary one,
// since both end in Camera.
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_dcim2_folder)+", "+_sqlx(ba,_foldername+" Ext Sd")+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_dcim3_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_dcim3_folder,"")) { 
_foldername = _dcim3_folder.substring((int) (_dcim3_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_dcim3_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_picture_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_picture_folder,"")) { 
_foldername = _picture_folder.substring((int) (_picture_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_picture_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_photoeditor_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_photoeditor_folder,"")) { 
_foldername = _photoeditor_folder.substring((int) (_photoeditor_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_photoeditor_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_wa_images_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_images_folder,"")) { 
_foldername = _wa_images_folder.substring((int) (_wa_images_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_images_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_wa_imagessent_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_imagessent_folder,"")) { 
_foldername = _wa_imagessent_folder.substring((int) (_wa_imagessent_folder.lastIndexOf("/")+1));
// The three Sent subfolders get fixed labels instead of their last segment, which would read Sent
// for all three.
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_imagessent_folder)+", "+_sqlx(ba,"WhatsApp Images (Sent)")+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_wa_video_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_video_folder,"")) { 
_foldername = _wa_video_folder.substring((int) (_wa_video_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_video_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_wa_videosent_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_videosent_folder,"")) { 
_foldername = _wa_videosent_folder.substring((int) (_wa_videosent_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_videosent_folder)+", "+_sqlx(ba,"WhatsApp Video (Sent)")+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_wa_profile_photos_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_profile_photos_folder,"")) { 
_foldername = _wa_profile_photos_folder.substring((int) (_wa_profile_photos_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_profile_photos_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_wa_profile_animated_gifs_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_profile_animated_gifs_folder,"")) { 
_foldername = _wa_profile_animated_gifs_folder.substring((int) (_wa_profile_animated_gifs_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_profile_animated_gifs_folder)+", "+_sqlx(ba,_foldername)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_wa_profile_animated_gifssent_folder).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_wa_profile_animated_gifssent_folder,"")) { 
_foldername = _wa_profile_animated_gifssent_folder.substring((int) (_wa_profile_animated_gifssent_folder.lastIndexOf("/")+1));
_sql1.ExecNonQuery(""+"INSERT INTO Folders "+"("+"FolderPath, "+"LastFolderPath, "+"LastVisit, "+"Visits, "+"Favorite"+") "+"values "+"("+_sqlx(ba,_wa_profile_animated_gifssent_folder)+", "+_sqlx(ba,"WhatsApp Animated Gifs (Sent)")+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", "+BA.NumberToString(0)+", "+BA.NumberToString(1)+")");
_createpicturesfolder = anywheresoftware.b4a.keywords.Common.True;
 };
// The commit happens only after every insert succeeded; clearing the flag keeps the catch below
// from ending the transaction a second time.
_sql1.TransactionSuccessful();
_sql1.EndTransaction();
_transactionopen = anywheresoftware.b4a.keywords.Common.False;
_sql1.Close();
 // a folder was added: restart the service so it picks up the new folder list
if (_createpicturesfolder==anywheresoftware.b4a.keywords.Common.True) { 
// The list may not have been initialized yet; either way it is emptied before the service starts
// again.
if (_fullscreenpicservice_listfolderpath.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_fullscreenpicservice_listfolderpath.Initialize();};
_fullscreenpicservice_listfolderpath.Clear();
// _createthumbs checks this flag, so a thumbnail run still in progress stops before the service is
// stopped.
_servicedestroy = anywheresoftware.b4a.keywords.Common.True;
// IsPaused false means the service is running; only then is it stopped before being scheduled
// again.
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,mostCurrent._fullscreenpicservice.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(ba,mostCurrent._fullscreenpicservice.getObject());
 };
// With _startdelay at 1 the service is scheduled about 1000 ms from now.
anywheresoftware.b4a.keywords.Common.StartServiceAt(ba,mostCurrent._fullscreenpicservice.getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_startdelay*1000L,_startserviceduringsleep);
 };
 } 
       catch (Exception e) {
(ba.processBA == null ? ba : ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox2(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),_appname,_trad(ba,"Close"),"","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"exit.png").getObject(),ba);
// An open transaction ends without TransactionSuccessful, so every change made before the failure
// is rolled back.
if (_transactionopen) { 
if (_csr1.IsInitialized()) { 
_csr1.Close();
 };
_sql1.EndTransaction();
 };
_sql1.Close();
 };
return "";
}

    /**
     * Writes missing thumbnails for one folder into Thumbnails/<idfolder> and makes sure the
     * folder cover exists. Returns how many per-file thumbnails were written, or -1 when the
     * folder is skipped or removed. _maxexecutiontimemilliseconds is an absolute time in ms
     * compared with DateTime.Now, not a duration; -1 means no limit. _usedoevents yields to the
     * message queue, and _fromservice routes log lines and calls ServiceThumbCreated on the
     * service at most once per run.
     */
    public static long _createthumbs(BA ba, String _folderpath, int _idfolder, long _maxexecutiontimemilliseconds,
            boolean _usedoevents, boolean _fromservice) throws Exception {
        if (_fromservice) {
            _loggaservice(ba, "***CreateThumbs: FolderPath= " + _folderpath + " IdFolder= " + BA.NumberToString(_idfolder));
        } else {
            _logga(ba, "***CreateThumbs: FolderPath= " + _folderpath + " IdFolder= " + BA.NumberToString(_idfolder));
        }
        long _totthumbcreated = 0L;
        // -1 is what _getidfolder returns for a path without a Folders row, so there is no
        // thumbnail directory name to use.
        if (_idfolder == -1) {
            return -1L;
        }
        if (!File.IsDirectory(_folderpath, "")) {
            return -1L;
        }
        List _fileslist = File.ListFiles(_folderpath);
        // An unreadable or empty folder returns -1, and a folder outside the known list also loses
        // its Folders row on the way.
        if (!_fileslist.IsInitialized() || _fileslist.getSize() == 0) {
            // Known media folders are kept in the database even when empty
            if (_folderpath.toUpperCase().equals(_dcim_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_dcim2_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_dcim3_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_picture_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_photoeditor_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_images_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_imagessent_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_video_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_videosent_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_profile_photos_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_profile_animated_gifs_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_profile_animated_gifssent_folder.toUpperCase())) {
            } else {
                try {
                    // _sql2 is used for this delete; on failure it is closed and -1 returned,
                    // otherwise it is closed after the delete.
                    _sql2.Initialize(File.getDirDefaultExternal(), _dbname, false);
                    String _qr = "";
                    _qr = _qr + "DELETE from Folders ";
                    _qr = _qr + "WHERE FolderPath = " + _sqlx(ba, _folderpath);
                    _sql2.ExecNonQuery(_qr);
                } catch (Exception e) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    _logga(ba, Common.LastException(ba).getMessage());
                    _sql2.Close();
                    return -1L;
                }
                _sql2.Close();
            }
            return -1L;
        }
        List _fileandtime = new List();
        _fileandtime.Initialize();
        int _doevents2pointer = 0;
        // MediaBrowser is used only for video files, to find their media store entry and
        // thumbnail.
        MediaBrowser _mb = new MediaBrowser();
        _mb.Initialize(ba.processBA == null ? ba : ba.processBA, "");
        // Queried for names inside this folder's thumbnail directory: _searchstartfor tells
        // whether any hidden marker exists there, _search whether one given name exists.
        existfile _fnameon = new existfile();
        _fnameon._initialize(ba.processBA == null ? ba : ba.processBA,
                File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder));
        boolean _hidden = false;
        // Checking once for any marker lets the loop skip the per-file marker lookup when nothing
        // in the folder is hidden.
        if (_fnameon._searchstartfor(_hiddenfilesprefix)) {
            _hidden = true;
        }
        final int _limit1 = _fileslist.getSize() - 1;
        // First pass collects candidate files with modification time and sort key, leaving out
        // subfolders, dot files, Thumbs.db in any case and files that carry a hidden marker.
        for (int _i = 0; _i <= _limit1; _i++) {
            if (_servicedestroy) {
                return -1L;
            }
            // The item type is used here only as a holder for name, time and sort key.
            main._fileandtimeforfistthumb _fnameandtimeforfistthumb = new main._fileandtimeforfistthumb();
            _fnameandtimeforfistthumb.Name = BA.ObjectToString(_fileslist.Get(_i));
            if (!File.IsDirectory(_folderpath, _fnameandtimeforfistthumb.Name)) {
                if (!_fnameandtimeforfistthumb.Name.substring(0, 1).equals(".")
                        && !_fnameandtimeforfistthumb.Name.toUpperCase().equals("THUMBS.DB")) {
                    boolean _creathumb;
                    if (!_hidden) {
                        _creathumb = true;
                    } else if (_fnameon._search(_hiddenfilesprefix + _fnameandtimeforfistthumb.Name)) {
                        _creathumb = false;
                    } else {
                        _creathumb = true;
                    }
                    if (_creathumb) {
                        _fnameandtimeforfistthumb.Time = File.LastModified(_folderpath, _fnameandtimeforfistthumb.Name);
                        // Sort key: yyyyMMdd followed by the file name
                        String _year = BA.NumberToString(DateTime.GetYear(_fnameandtimeforfistthumb.Time));
                        // Month and day are padded by keeping the last two characters of "00" plus
                        // the value: month 3 gives 003 and then 03, month 11 gives 0011 and then
                        // 11, so keys compare correctly as text.
                        String _month = "00" + BA.NumberToString(DateTime.GetMonth(_fnameandtimeforfistthumb.Time));
                        String _day = "00" + BA.NumberToString(DateTime.GetDayOfMonth(_fnameandtimeforfistthumb.Time));
                        _fnameandtimeforfistthumb.SortKey = _year + _month.substring(_month.length() - 2)
                                + _day.substring(_day.length() - 2) + _fnameandtimeforfistthumb.Name;
                        // Each key goes to _logga, which does nothing with it.
                        _logga(ba, _fnameandtimeforfistthumb.SortKey);
                        _fileandtime.Add(_fnameandtimeforfistthumb);
                    }
                }
                // The yield counter only advances for entries that are files, so subfolders in the
                // listing do not count toward the 30.
                if (_usedoevents) {
                    _doevents2pointer = _doevents2pointer + 1;
                    if (_doevents2pointer == 30) {
                        Common.DoEvents();
                        _doevents2pointer = 0;
                    }
                }
            }
        }
        // An abort between the two passes returns -1 because nothing has been written yet.
        if (_servicedestroy) {
            return -1L;
        }
        _doevents2pointer = 0;
        // No candidate left because everything is hidden, dot-prefixed or a subfolder: a known
        // folder keeps its row but loses its cover, any other folder loses its row; both cases
        // return -1.
        if (_fileandtime.getSize() == 0) {
            if (_folderpath.toUpperCase().equals(_dcim_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_dcim2_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_dcim3_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_picture_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_photoeditor_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_images_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_imagessent_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_video_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_videosent_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_profile_photos_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_profile_animated_gifs_folder.toUpperCase())
                    || _folderpath.toUpperCase().equals(_wa_profile_animated_gifssent_folder.toUpperCase())) {
                try {
                    // Only the cover file is deleted here; per-file thumbnails in the directory
                    // stay.
                    File.Delete(File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                            _firstthumbname);
                } catch (Exception e) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    _logga(ba, Common.LastException(ba).getMessage());
                }
                return -1L;
            } else {
                try {
                    _sql2.Initialize(File.getDirDefaultExternal(), _dbname, false);
                    String _qr = "";
                    _qr = _qr + "DELETE from Folders ";
                    _qr = _qr + "WHERE FolderPath = " + _sqlx(ba, _folderpath);
                    _sql2.ExecNonQuery(_qr);
                } catch (Exception e) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    _logga(ba, Common.LastException(ba).getMessage());
                    _sql2.Close();
                    return -1L;
                }
                _sql2.Close();
                return -1L;
            }
        }
        if (_servicedestroy) {
            return -1L;
        }
        // false sorts descending, so the newest day comes first and names within a day run from Z
        // to A regardless of case; the first file processed below supplies the cover.
        _fileandtime.SortTypeCaseInsensitive("SortKey", false);
        boolean _firstthumbsetted = false;
        // With a cover already present only files without a thumbnail are processed; without one,
        // every file is processed until a cover has been written.
        if (_fnameon._search(_firstthumbname)) {
            if (_fromservice) {
                _loggaservice(ba, "************ESISTE FirstThumbName");
            } else {
                _logga(ba, "************ESISTE FirstThumbName");
            }
            _firstthumbsetted = true;
        }
        try {
            // Creating the directory and copying the .nomedia asset may each fail on their own; a
            // failure is logged and the loop still runs.
            File.MakeDir(File.getDirDefaultExternal() + "/Thumbnails", BA.NumberToString(_idfolder));
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            _logga(ba, Common.LastException(ba).getMessage());
        }
        try {
            // The .nomedia file keeps the Android media scanner from listing the thumbnails as
            // photos.
            File.Copy(File.getDirAssets(), "nomedia",
                    File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder), ".nomedia");
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            _logga(ba, Common.LastException(ba).getMessage());
        }
        // _firstthumbalredydone limits ServiceThumbCreated to one call per run, while
        // _firstthumbsetted tracks whether the cover file has been written.
        boolean _firstthumbalredydone = false;
        final int _limit2 = _fileandtime.getSize() - 1;
        for (int _i = 0; _i <= _limit2; _i++) {
            // An abort during this pass returns the count written so far, not -1.
            if (_servicedestroy) {
                return _totthumbcreated;
            }
            main._fileandtimeforfistthumb _fileandtimeforfistthumb = (main._fileandtimeforfistthumb) _fileandtime.Get(_i);
            // Files that already have a thumbnail are skipped once the folder's first thumbnail exists
            if (!_fnameon._search(_fileandtimeforfistthumb.Name) || !_firstthumbsetted) {
                if (_fromservice) {
                    _loggaservice(ba, "***CreateThumbs: FolderPath= " + _folderpath + " IdFolder= " + BA.NumberToString(_idfolder)
                            + " Fname= " + _fileandtimeforfistthumb.Name + " #" + BA.NumberToString(_i));
                } else {
                    _logga(ba, "***CreateThumbs: FolderPath= " + _folderpath + " IdFolder= " + BA.NumberToString(_idfolder)
                            + " Fname= " + _fileandtimeforfistthumb.Name + " #" + BA.NumberToString(_i));
                }
                try {
                    // _thumbbmp becomes the per-file thumbnail; _thumbbmpforvideo keeps the raw
                    // video frame for the cover and is later reused to hold an image cover as
                    // well.
                    CanvasWrapper.BitmapWrapper _thumbbmp = new CanvasWrapper.BitmapWrapper();
                    CanvasWrapper.BitmapWrapper _thumbbmpforvideo = new CanvasWrapper.BitmapWrapper();
                    // An empty result means the file is treated as an image; any MIME type
                    // starting with video means a video.
                    String _videomimetype = _getvideomimetype(ba, _fileandtimeforfistthumb.Name);
                    boolean _thumbsourceimagealredone = false;
                    if (_videomimetype.equals("")) {
                        // Images are decoded near the thumbnail size and turned upright by EXIF
                        // orientation and any stored user rotation; a failed decode gives an
                        // uninitialized bitmap, which the IsInitialized test below skips.
                        _thumbbmp = _resizeandrotatebitmap(ba, _folderpath, _fileandtimeforfistthumb.Name, _thumbsize, _thumbsize);
                    } else if (_apiversion >= 9) {
                        try {
                            _logga(ba, _fileandtimeforfistthumb.Name);
                            // Looks up the video's media store entry by its full path and reads
                            // the thumbnail for the ID found in field ID0; any failure continues
                            // in the catch below.
                            _thumbbmpforvideo.setObject(_mb.GetVideoThumbnailByID(BA.ObjectToLongNumber(
                                    _mb.GetExtVideoFileInfo(_folderpath + "/" + _fileandtimeforfistthumb.Name).Get("ID0")),
                                    true));
                            // The same wrapper is shared here; resizing below assigns a new bitmap
                            // to _thumbbmp and leaves the raw frame in _thumbbmpforvideo for the
                            // cover.
                            _thumbbmp = _thumbbmpforvideo;
                            _logga(ba, "Thumb dimension 1:");
                            _logga(ba, BA.NumberToString(_thumbbmpforvideo.getWidth()) + " x "
                                    + BA.NumberToString(_thumbbmpforvideo.getHeight()));
                            _logga(ba, "ThumbSize: " + BA.NumberToString(_thumbsize));
                        } catch (Exception e) {
                            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                            // No video thumbnail available: use the placeholder images
                            if (!_fnameon._search(_fileandtimeforfistthumb.Name)) {
                                // Writes the single-movie placeholder at quality 100 and counts
                                // it; _thumbsourceimagealredone keeps the generic write below from
                                // running for this file.
                                _thumbbmp.InitializeSample(File.getDirAssets(), "movie480.png", _thumbsize, _thumbsize);
                                _rsimage.writeBitmapToFile(_thumbbmp.getObject(),
                                        File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                                        _fileandtimeforfistthumb.Name, 100);
                                _totthumbcreated = _totthumbcreated + 1L;
                                if (_fromservice && !_firstthumbalredydone) {
                                    // CallSubNew2 runs the service's ServiceThumbCreated sub; the
                                    // flag keeps it to one call per run.
                                    Common.CallSubNew2(ba, mostCurrent._fullscreenpicservice.getObject(), "ServiceThumbCreated", false);
                                    _firstthumbalredydone = true;
                                }
                                _thumbsourceimagealredone = true;
                            }
                            if (!_firstthumbsetted) {
                                // The cover uses its own placeholder asset and is not counted in
                                // the returned total.
                                _thumbbmp.InitializeSample(File.getDirAssets(), "movies480.png", _thumbsize, _thumbsize);
                                _rsimage.writeBitmapToFile(_thumbbmp.getObject(),
                                        File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                                        _firstthumbname, 100);
                                if (_fromservice && !_firstthumbalredydone) {
                                    Common.CallSubNew2(ba, mostCurrent._fullscreenpicservice.getObject(), "ServiceThumbCreated", false);
                                    _firstthumbalredydone = true;
                                }
                                _firstthumbsetted = true;
                            }
                        }
                    } else {
                        // Video thumbnails are not read on older API versions: use the placeholder images
                        if (!_fnameon._search(_fileandtimeforfistthumb.Name)) {
                            _thumbbmp.InitializeSample(File.getDirAssets(), "movie480.png", _thumbsize, _thumbsize);
                            _rsimage.writeBitmapToFile(_thumbbmp.getObject(),
                                    File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                                    _fileandtimeforfistthumb.Name, 100);
                            _totthumbcreated = _totthumbcreated + 1L;
                            if (_fromservice && !_firstthumbalredydone) {
                                Common.CallSubNew2(ba, mostCurrent._fullscreenpicservice.getObject(), "ServiceThumbCreated", false);
                                _firstthumbalredydone = true;
                            }
                            _thumbsourceimagealredone = true;
                        }
                        if (!_firstthumbsetted) {
                            _thumbbmp.InitializeSample(File.getDirAssets(), "movies480.png", _thumbsize, _thumbsize);
                            _rsimage.writeBitmapToFile(_thumbbmp.getObject(),
                                    File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                                    _firstthumbname, 100);
                            if (_fromservice && !_firstthumbalredydone) {
                                Common.CallSubNew2(ba, mostCurrent._fullscreenpicservice.getObject(), "ServiceThumbCreated", false);
                                _firstthumbalredydone = true;
                            }
                            _firstthumbsetted = true;
                        }
                    }
                    // Shared path for decoded images and video frames: crop the centre square,
                    // scale it to _thumbsize x _thumbsize, and add the movie icon for videos, so a
                    // 4:3 picture loses its left and right edges.
                    if (!_thumbsourceimagealredone && _thumbbmp.IsInitialized()) {
                        _thumbbmp = _resizeimage(ba, _cropcenterfromrectimg(ba, _thumbbmp), _thumbsize, _thumbsize);
                        // The movie icon is added only to real video frames, not to images.
                        if (!_videomimetype.equals("") && _apiversion >= 9) {
                            _thumbbmp = _modifythumbformovie(ba, _thumbbmp);
                        }
                        if (!_fnameon._search(_fileandtimeforfistthumb.Name)) {
                            File.OutputStreamWrapper _out = File.OpenOutput(
                                    File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                                    _fileandtimeforfistthumb.Name, false);
                            try {
                                // Written as JPEG at _thumbscompressquality; the finally block
                                // closes the stream even when compression throws.
                                _thumbbmp.WriteToStream(_out.getObject(), _thumbscompressquality,
                                        BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
                            } finally {
                                _out.Close();
                            }
                            _totthumbcreated = _totthumbcreated + 1L;
                            if (_fromservice && !_firstthumbalredydone) {
                                Common.CallSubNew2(ba, mostCurrent._fullscreenpicservice.getObject(), "ServiceThumbCreated", false);
                                _firstthumbalredydone = true;
                            }
                        }
                        // The cover is built once, from the first file that reaches this point:
                        // for a video from the raw frame, for an image by decoding the file again
                        // at _firstthumbsize rather than reusing the per-file thumbnail.
                        if (!_firstthumbsetted) {
                            try {
                                if (!_videomimetype.equals("") && _apiversion >= 9) {
                                    _thumbbmpforvideo = _resizeimage(ba, _cropcenterfromrectimg(ba, _thumbbmpforvideo),
                                            _firstthumbsize, _firstthumbsize);
                                    _thumbbmpforvideo = _modifythumbformovie(ba, _thumbbmpforvideo);
                                } else {
                                    _thumbbmpforvideo = _resizeimage(ba, _cropcenterfromrectimg(ba,
                                            _resizeandrotatebitmap(ba, _folderpath, _fileandtimeforfistthumb.Name,
                                                    _firstthumbsize, _firstthumbsize)),
                                            _firstthumbsize, _firstthumbsize);
                                }
                                File.OutputStreamWrapper _out = File.OpenOutput(
                                        File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(_idfolder),
                                        _firstthumbname, false);
                                // If building or writing the cover throws, the catch logs it and
                                // _firstthumbsetted stays false, so the next file is processed and
                                // the cover is tried again.
                                _thumbbmpforvideo.WriteToStream(_out.getObject(), _thumbscompressquality,
                                        BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
                                _out.Close();
                                if (_fromservice && !_firstthumbalredydone) {
                                    Common.CallSubNew2(ba, mostCurrent._fullscreenpicservice.getObject(), "ServiceThumbCreated", false);
                                    _firstthumbalredydone = true;
                                }
                                _firstthumbsetted = true;
                            } catch (Exception e) {
                                (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                                _logga(ba, Common.LastException(ba).getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    // An error on one file is logged and the loop moves on to the next file.
                    _logga(ba, Common.LastException(ba).getMessage());
                }
            }
            // Checked after every file, skipped ones included, so a deadline that has already
            // passed ends the call after the first file.
            if (_maxexecutiontimemilliseconds != -1L) {
                if (DateTime.getNow() >= _maxexecutiontimemilliseconds) {
                    return _totthumbcreated;
                }
            }
            if (_usedoevents) {
                _doevents2pointer = _doevents2pointer + 1;
                // Yields after every second file in this pass.
                if (_doevents2pointer == 2) {
                    Common.DoEvents();
                    _doevents2pointer = 0;
                }
            }
        }
        return _totthumbcreated;
    }
	
	//File name, folder and full path of a file
	public static class _typefilenameandpath {
		public boolean IsInitialized;
		/**
		 * FPath has no trailing slash: /a/b/c.jpg splits into FName c.jpg, FPath /a/b and
		 * FNameAndPath /a/b/c.jpg, as filled by _getfilenameandpathfromuristring.
		 */
		public String FName;
		public String FPath;
		public String FNameAndPath;
		public void Initialize() {
			IsInitialized = true;
            FName = "";
            FPath = "";
            FNameAndPath = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

/**
 * Returns a square bitmap cut from the middle of a non-square one; a square input comes back
 * unchanged. Example: 400x300 gives x from 50 to 350 and a 300x300 result, 300x500 gives y from
 * 100 to 400.
 */
public static CanvasWrapper.BitmapWrapper  _cropcenterfromrectimg(BA ba,CanvasWrapper.BitmapWrapper _originalbmp) throws Exception{
int _width = _originalbmp.getWidth();
int _height = _originalbmp.getHeight();
if (_width != _height) {
CanvasWrapper.RectWrapper _src = new CanvasWrapper.RectWrapper();
CanvasWrapper.RectWrapper _dest = new CanvasWrapper.RectWrapper();
int _x;
int _y;
int _x2;
int _y2;
//central square of the longer side
if (_width > _height) {
_x = (int) ((_width - _height) / 2.0);
_x2 = _x + _height;
_y = 0;
_y2 = _height;
// For landscape input the output edge is set to the height; for portrait input the width already
// is the output edge.
_width = _height;
} else {
_y = (int) ((_height - _width) / 2.0);
_y2 = _y + _width;
_x2 = _width;
_x = 0;
}
CanvasWrapper _canvasx = new CanvasWrapper();
CanvasWrapper.BitmapWrapper _newbmp = new CanvasWrapper.BitmapWrapper();
_newbmp.InitializeMutable(_width, _width);
_canvasx.Initialize2(_newbmp.getObject());
_dest.Initialize(0, 0, _width, _width);
_canvasx.DrawBitmap(_originalbmp.getObject(), (Rect) Common.Null, _dest.getObject());
_src.Initialize(_x, _y, _x2, _y2);
_canvasx.DrawBitmap(_originalbmp.getObject(), _src.getObject(), _dest.getObject());
_originalbmp = _newbmp;
}
return _originalbmp;
}
/**
 * Percent-decodes a URI string through android.net.Uri.decode by reflection, so %20 becomes a
 * space; the result is an Object that callers turn into text.
 */
public static Object  _decodeuri(BA ba,String _uri) throws Exception{
Reflection _reflector = new Reflection();
return _reflector.RunStaticMethod("android.net.Uri","decode",new Object[]{(Object)(_uri)},new String[]{"java.lang.String"});
}
/**
 * Writes n in binary, most significant bit first; each digit is And(n, 2^i) divided by 2^i, which
 * is 0 or 1. With bits 0 the loop stops at the smallest i where n <= 2^i - 1: n = 5 gives 3 bits
 * and 101. With bits 8, 25 gives 00011001; n = 0 with bits 0 gives an empty string.
 */
public static String  _dectobin(BA ba,int _n,int _bits) throws Exception{
int _i = 0;
StringBuilderWrapper _sb = new StringBuilderWrapper();
_sb.Initialize();
//with no bit count given, use the smallest one that holds n
if (_bits==0) { 
while (_n>Common.Power(2,_i)-1) {
_i++;
}
_bits = _i;
};
for (_i = _bits-1; _i >= 0; _i--) {
_sb.Append(BA.NumberToString(Bit.And(_n,(int) (Common.Power(2,_i)))/(double)Common.Power(2,_i)));
}
return BA.ObjectToString(_sb);
}
/**
 * Waits the given time while still processing queued events, so the UI keeps responding but the
 * thread stays busy for the whole delay.
 */
public static String  _delaymilliseconds(BA ba,long _milliseconds) throws Exception{
long _finish = DateTime.getNow()+_milliseconds;
while (DateTime.getNow()<_finish) {
Common.DoEvents();
}
return "";
}
/**
 * Deletes the thumbnail files of every folder in the Folders table. With _removingtokens true it
 * also removes companion files, the .nomedia file and each directory, empties the Folders table,
 * then sweeps the whole Thumbnails folder and restarts the widgets. Either way the last-folder
 * setting is cleared and saved.
 */
public static String  _deleteallfoldersthumbnails(BA ba,boolean _removingtokens) throws Exception{
SQL.CursorWrapper _cursor1 = new SQL.CursorWrapper();
List _l2 = null;
int _kont = 0;
int _i = 0;
int _j = 0;
main._fileandtime _v = null;
String _folpath = "";
try {
_sql1.Initialize(File.getDirDefaultExternal(),_dbname,false);
String _sql_ = "" + "Select * from Folders order by IdFolder asc";
_cursor1.setObject(_sql1.ExecQuery(_sql_));
if (_cursor1.getRowCount()>0) { 
_kont = 0;
for (_i = 0; _i <= _cursor1.getRowCount()-1; _i++) {
_cursor1.setPosition(_i);
// Thumbnail directories are named after IdFolder.
_folpath = File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_cursor1.GetInt("IdFolder"));
if (File.IsDirectory(_folpath,"")) { 
_l2 = File.ListFiles(_folpath);
if (_l2.IsInitialized()) { 
for (_j = 0; _j <= _l2.getSize()-1; _j++) {
_v = new main._fileandtime();
_v.Name = BA.ObjectToString(_l2.Get(_j));
try {
File.Delete(_folpath,_v.Name);
} 
       catch (Exception e35) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e35);
_logga(ba,Common.LastException(ba).getMessage());
 };
// The same three companion names that _deletethumbnailandrelative removes are tried for every
// listed file; each failure is only logged.
if (_removingtokens) { 
try {
File.Delete(_folpath,"."+_v.Name);
} 
       catch (Exception e46) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e46);
_logga(ba,Common.LastException(ba).getMessage());
 };
try {
File.Delete(_folpath,".."+_v.Name);
} 
       catch (Exception e52) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e52);
_logga(ba,Common.LastException(ba).getMessage());
 };
try {
File.Delete(_folpath,_hiddenfilesprefix+_v.Name);
} 
       catch (Exception e58) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e58);
_logga(ba,Common.LastException(ba).getMessage());
 };
 };
_kont = _kont+1;
//keep the UI responsive every 30 files
if (_kont==30) { 
Common.DoEvents();
_kont = 0;
 };
}
try {
File.Delete(_folpath,_firstthumbname);
} 
       catch (Exception e68) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e68);
_logga(ba,Common.LastException(ba).getMessage());
 };
try {
File.Delete(_folpath,"Thumbs.db");
} 
       catch (Exception e74) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e74);
_logga(ba,Common.LastException(ba).getMessage());
 };
if (_removingtokens) { 
try {
File.Delete(_folpath,".nomedia");
} 
       catch (Exception e80) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e80);
_logga(ba,Common.LastException(ba).getMessage());
 };
try {
// Deleting with an empty file name targets the directory itself, which succeeds only once it is
// empty.
File.Delete(_folpath,"");
} 
       catch (Exception e88) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e88);
_logga(ba,Common.LastException(ba).getMessage());
 };
 };
 };
 };
}
if (_removingtokens) { 
// Only the full reset empties the table; a plain thumbnail delete keeps the folder rows and their
// ids.
_sql1.ExecNonQuery("" + "DELETE from Folders");
 };
 };
_cursor1.Close();
_sql1.Close();
 } 
       catch (Exception e100) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e100);
_logga(ba,Common.LastException(ba).getMessage());
if (_cursor1.IsInitialized()) { 
_cursor1.Close();
 };
_sql1.Close();
 };
// The last-folder setting is cleared through read, change and save, so the other settings on file
// are kept.
_readsettings(ba);
_settings_lastfolder = "";
_savesettings(ba);
if (_removingtokens) { 
// Second sweep over the Thumbnails root: loose files are deleted, and each subdirectory is emptied
// of files and removed, which also reaches directories whose ids are no longer in the Folders
// table.
_folpath = File.getDirDefaultExternal()+"/Thumbnails";
if (File.IsDirectory(_folpath,"")) { 
_l2 = File.ListFiles(_folpath);
if (_l2.IsInitialized()) { 
for (_i = 0; _i <= _l2.getSize()-1; _i++) {
_v = new main._fileandtime();
_v.Name = BA.ObjectToString(_l2.Get(_i));
if (!File.IsDirectory(_folpath,_v.Name)) { 
try {
File.Delete(_folpath,_v.Name);
} 
       catch (Exception e77) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e77);
_logga(ba,Common.LastException(ba).getMessage());
 };
 }else {
try {
File.Delete(_folpath,"Thumbs.db");
} 
       catch (Exception e85) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e85);
_logga(ba,Common.LastException(ba).getMessage());
 };
try {
File.Delete(_folpath,".nomedia");
} 
       catch (Exception e92) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e92);
_logga(ba,Common.LastException(ba).getMessage());
 };
if (File.Exists(_folpath+"/"+_v.Name,"")) { 
String _subfolpath = _folpath+"/"+_v.Name;
try {
File.Delete(_subfolpath,"Thumbs.db");
} 
       catch (Exception e95) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e95);
_logga(ba,Common.LastException(ba).getMessage());
 };
try {
File.Delete(_subfolpath,".nomedia");
} 
       catch (Exception e96) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e96);
_logga(ba,Common.LastException(ba).getMessage());
 };
List _l3 = File.ListFiles(_subfolpath);
if (_l3.IsInitialized()) { 
for (_j = 0; _j <= _l3.getSize()-1; _j++) {
main._fileandtime _v2 = new main._fileandtime();
_v2.Name = BA.ObjectToString(_l3.Get(_j));
if (!File.IsDirectory(_subfolpath,_v2.Name)) { 
try {
File.Delete(_subfolpath,_v2.Name);
} 
       catch (Exception e97) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e97);
_logga(ba,Common.LastException(ba).getMessage());
 };
 };
}
try {
File.Delete(_folpath+"/"+_v.Name,"");
} 
       catch (Exception e98) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e98);
_logga(ba,Common.LastException(ba).getMessage());
 };
 };
 };
 };
}
 };
 };
_refreshallwidgetsdelayed(ba);
 };
return "";
}
/**
 * Removes one folder: its Folders row by IdFolder, then every file in Thumbnails/<id> with its
 * companions, the cover, Thumbs.db and .nomedia, and finally the directory. A database error shows
 * a toast, but the files are still deleted.
 */
public static String  _deletefolder(BA ba,int _id) throws Exception{
String _sql_ = "";
String _folpath = "";
List _l = null;
main._fileandtime _v = null;
try {
_sql1.Initialize(File.getDirDefaultExternal(),_dbname,false);
_sql_ = _sql_+"DELETE from Folders ";
_sql_ = _sql_+"WHERE ";
_sql_ = _sql_+"(";
_sql_ = _sql_+"IdFolder = "+BA.NumberToString(_id);
_sql_ = _sql_+") ";
_sql1.ExecNonQuery(_sql_);
_sql1.Close();
 } 
       catch (Exception e18) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e18);
Common.ToastMessageShow(Common.LastException(ba).getMessage(),false);
_sql1.Close();
 };
_folpath = File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_id);
if (File.IsDirectory(_folpath,"")) { 
_l = File.ListFiles(_folpath);
if (_l.IsInitialized()) { 
for (int _i = 0; _i <= _l.getSize()-1; _i++) {
_v = new main._fileandtime();
_v.Name = BA.ObjectToString(_l.Get(_i));
try {
File.Delete(_folpath,_v.Name);
} 
       catch (Exception e31) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e31);
_logga(ba,Common.LastException(ba).getMessage());
 };
// Called for each listed name, so the rotation file, hidden marker and other companion of that
// name are removed too.
_deletethumbnailandrelative(ba,_id,_v.Name);
}
try {
File.Delete(_folpath,_firstthumbname);
} 
       catch (Exception e43) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e43);
_logga(ba,Common.LastException(ba).getMessage());
 };
try {
File.Delete(_folpath,"Thumbs.db");
} 
       catch (Exception e49) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e49);
_logga(ba,Common.LastException(ba).getMessage());
 };
try {
File.Delete(_folpath,".nomedia");
} 
       catch (Exception e55) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e55);
_logga(ba,Common.LastException(ba).getMessage());
 };
// The directory is deleted last, after its files are gone.
File.Delete(_folpath,"");
 };
 };
return "";
}
/**
 * Resets LastVisit to NULL and Visits to 0 for one folder path, or for every row when the argument
 * is empty. The saved last folder and last picture are cleared when the whole history is wiped,
 * when the folder is the saved last folder, or when the saved last picture lies directly in it. A
 * database error is shown in a dialog and nothing else changes.
 */
public static String  _deletehistory(BA ba,String _photopathandfilename) throws Exception{
String _sql_ = "";
gl._typefilenameandpath _v = null;
try {
_sql1.Initialize(File.getDirDefaultExternal(),_dbname,false);
_sql_ = _sql_+"UPDATE Folders ";
_sql_ = _sql_+"SET ";
// BA.ObjectToString(Null) gives the text null, so LastVisit becomes SQL NULL.
_sql_ = _sql_+"LastVisit = "+BA.ObjectToString(Common.Null)+", ";
_sql_ = _sql_+"Visits = 0 ";
if (!_photopathandfilename.equals("")) { 
// Without this clause the reset applies to every row of Folders.
_sql_ = _sql_+"WHERE FolderPath = "+_sqlx(ba,_photopathandfilename);
 };
_sql1.ExecNonQuery(_sql_);
_sql1.Close();
 } 
       catch (Exception e15) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e15);
Common.Msgbox2(Common.LastException(ba).getMessage(),_appname,_trad(ba,"Close"),"","",Common.LoadBitmap(File.getDirAssets(),"exit.png").getObject(),ba);
_sql1.Close();
return "";
 };
if ((_photopathandfilename).equals("")) { 
_readsettings(ba);
//deleting the whole history
_settings_lastfolder = "";
_settings_lastpicfilenameandpath = "";
_savesettings(ba);
 }else {
if ((_photopathandfilename).equals(_settings_lastfolder)) { 
_readsettings(ba);
_settings_lastfolder = "";
_settings_lastpicfilenameandpath = "";
_savesettings(ba);
 };
if (!_settings_lastpicfilenameandpath.equals("")) { 
_v = new gl._typefilenameandpath();
// Compares the folder with the parent path of the saved last picture; a picture in a subfolder of
// it does not match.
if (_getfilenameandpathfromuristring(ba,_settings_lastpicfilenameandpath,_v) && _photopathandfilename.equals(_v.FPath)) { 
_readsettings(ba);
_settings_lastfolder = "";
_settings_lastpicfilenameandpath = "";
_savesettings(ba);
 };
 };
 };
_refreshallwidgetsdelayed(ba);
return "";
}
/**
 * Removes the four flag files that _timeshowmsgelapsed reads (it appends .flag to the name it
 * gets), so it returns true for each of those messages again.
 */
public static String  _deletemsgflagfiles(BA ba) throws Exception{
try {
File.Delete(File.getDirDefaultExternal(),"Settings_MainShowMsgLongTouch.flag");
 } 
       catch (Exception e2) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e2);
_logga(ba,BA.ObjectToString(Common.LastException(ba)));
 };
try {
File.Delete(File.getDirDefaultExternal(),"Settings_ShowMsgFoundPicsToCompress.flag");
 } 
       catch (Exception e8) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e8);
_logga(ba,BA.ObjectToString(Common.LastException(ba)));
 };
try {
File.Delete(File.getDirDefaultExternal(),"Settings_ShowMsgMapsWarning.flag");
 } 
       catch (Exception e14) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e14);
_logga(ba,BA.ObjectToString(Common.LastException(ba)));
 };
try {
File.Delete(File.getDirDefaultExternal(),"Settings_ShowMsgTooManyPics.flag");
 } 
       catch (Exception e20) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e20);
_logga(ba,BA.ObjectToString(Common.LastException(ba)));
 };
return "";
}
/**
 * Deletes the thumbnail named after the file plus three companions in the same directory: "." plus
 * the name, which _resizeandrotatebitmap and _getpicinfo read as a stored rotation angle, ".."
 * plus the name, and the hidden marker made of _hiddenfilesprefix plus the name. Each delete has
 * its own try, so a missing file does not stop the rest.
 */
public static String  _deletethumbnailandrelative(BA ba,int _idfolder,String _filename) throws Exception{
try {
File.Delete(File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_idfolder),_filename);
 } 
       catch (Exception e2) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e2);
_logga(ba,Common.LastException(ba).getMessage());
 };
try {
// The rotation file for this picture.
File.Delete(File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_idfolder),"."+_filename);
 } 
       catch (Exception e8) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e8);
_logga(ba,Common.LastException(ba).getMessage());
 };
try {
File.Delete(File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_idfolder),".."+_filename);
 } 
       catch (Exception e14) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e14);
_logga(ba,Common.LastException(ba).getMessage());
 };
try {
File.Delete(File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_idfolder),_hiddenfilesprefix+_filename);
 } 
       catch (Exception e20) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e20);
_logga(ba,Common.LastException(ba).getMessage());
 };
return "";
}
/**
 * Splits on "/" and divides: "72/1" gives 72.0 and "4632/100" gives 46.32. A zero denominator
 * gives infinity or NaN rather than an error, while text without "/" throws on the missing second
 * part.
 */
public static double  _fractiontodouble(BA ba,String _f) throws Exception{
String[] _parts = Regex.Split("/",_f);
return Double.parseDouble(_parts[0])/Double.parseDouble(_parts[1]);
}
/**
 * Clears both the fullscreen and force-not-fullscreen flags of the named activity's window, then
 * adds exactly one of them, so the two are never set together.
 */
public static String  _fullscreen(BA ba,boolean _fullscreenflag,String _activityname) throws Exception{
Reflection _r = new Reflection();
// The window used is the one of the activity named by _activityname, not necessarily the caller's.
_r.Target = _r.GetMostCurrent(_activityname);
_r.Target = _r.RunMethod("getWindow");
_r.RunMethod2("clearFlags",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN),"java.lang.int");
_r.RunMethod2("clearFlags",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN),"java.lang.int");
if (_fullscreenflag) { 
_r.RunMethod2("addFlags",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN),"java.lang.int");
 }else {
_r.RunMethod2("addFlags",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN),"java.lang.int");
 };
return "";
}
/**
 * Float counterpart of _byrefint, used to return the two ratios from _getscreenandpicscale.
 */
public static class _byreffloat {
		public boolean IsInitialized;
public float val;
public void Initialize() {
IsInitialized = true;
val = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Registers a folder in Folders or counts a new visit. The path is normalized first; a folder
 * outside the known list is skipped when empty or when it holds no visible file that is a video or
 * decodes as an image. New rows get the last path segment as label and Favorite 1 for known
 * folders; bUpdateVisit stamps LastVisit and counts the visit, and bForceRefreshListFolders raises
 * _bforcerefreshlistfolders.
 */
public static String  _gesttablefolder(
		final BA ba,
		String Fn_Folder,
		boolean bUpdateVisit,
		boolean bForceRefreshListFolders) throws Exception {int isFavorite = 0;

List ListFiles = null;
boolean videoexist = false;
int idFolder = 0;
existfile ExistFnSh = null;
	
	// A path starting with /// is cut to one leading slash: ///storage/x becomes /storage/x.
	if (Fn_Folder.substring((int) (0), (int) (3)).equals("///")) {
Fn_Folder = Fn_Folder.substring((int) (2));
}
	
	
	// Map the legacy camera paths to the detected DCIM folders
	if (
			(Fn_Folder.toUpperCase().equals("/storage/sdcard0/DCIM/Camera".toUpperCase())) ||
			(Fn_Folder.toUpperCase().equals("/mnt/sdcard/DCIM/Camera".toUpperCase()))
			) 
	{
		
		// The path is switched only when the detected folder exists, so otherwise the given camera
		// path is kept.
		if (anywheresoftware.b4a.keywords.Common.File.Exists(_dcim_folder, "")) {
			Fn_Folder = _dcim_folder;
		}
	}
	if (
			(Fn_Folder.toUpperCase().equals("/storage/sdcard0/DCIM/Camera/Gear".toUpperCase())) ||
			(Fn_Folder.toUpperCase().equals("/mnt/sdcard/DCIM/Camera/Gear".toUpperCase()))
			)
	{
		
		if (anywheresoftware.b4a.keywords.Common.File.Exists(_dcim3_folder, "")) {
			Fn_Folder = _dcim3_folder;
		}
	}
	
	
	// A path under /mnt is switched to the same path under /storage when that one exists:
	// /mnt/sdcard/Pics becomes /storage/sdcard/Pics.
	if (Fn_Folder.toLowerCase().substring((int) (0), (int) (4)).equals("/mnt")) {
		_logga(ba, "****Folder: " + Fn_Folder);
		if (anywheresoftware.b4a.keywords.Common.File.Exists("/storage" + Fn_Folder.substring(4), "")) {
			Fn_Folder = "/storage" + Fn_Folder.substring(4);
			_logga(ba, "****Folder: " + Fn_Folder);
		}
		
	}
	
	
// Looked up before the file checks because the directory holding the hidden markers is named after
// this id; -1 means the folder is not registered yet.
idFolder = _getidfolder(ba, Fn_Folder);

boolean isHiddenSh = false;
 if ((!Fn_Folder.toUpperCase().equals(_dcim_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_dcim2_folder.toUpperCase())) &&
		 (!Fn_Folder.toUpperCase().equals(_dcim3_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_picture_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_photoeditor_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_images_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_imagessent_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_video_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_videosent_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_profile_photos_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_profile_animated_gifs_folder.toUpperCase())) &&
	(!Fn_Folder.toUpperCase().equals(_wa_profile_animated_gifssent_folder.toUpperCase())))  {
	ListFiles = anywheresoftware.b4a.keywords.Common.File.ListFiles(Fn_Folder);
	 // When the listing fails and the list is uninitialized, the checks are skipped and the folder
	 // is registered anyway, as a non-favorite.
	 if (ListFiles.IsInitialized()) {
		 if (ListFiles.getSize() == 0) {
			 return "";
		 }
		 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmapV = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
		 ExistFnSh = new existfile();
			// Markers can only be looked up once the folder has an id; for an unregistered folder
			// every file counts as visible.
			if (idFolder > 0) {
				ExistFnSh._initialize(ba.processBA == null ? ba : ba.processBA,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(idFolder));
			}
		
		 isHiddenSh = false;
		 if (idFolder > 0) {
			 // Does the thumbnails folder hold any hidden-file markers?
			 if (ExistFnSh._searchstartfor(_hiddenfilesprefix)) {
				 isHiddenSh = true;
			 }
		 }
		// The folder is kept only if it holds at least one visible video or loadable image
		boolean imageFileCheck = false;
		for (int step1 = 0; step1 <= ListFiles.getSize() - 1; step1++) {
			boolean isNotHiddenSh = false;
			try {
				 String FileName = BA.ObjectToString(ListFiles.Get(step1));
			 if (!anywheresoftware.b4a.keywords.Common.File.IsDirectory(Fn_Folder, FileName)) {
				  if ((!FileName.substring((int) (0), (int) (1)).equals(".")) && (!FileName.toUpperCase().equals("THUMBS.DB"))) {
				  if (idFolder > 0) {
					  if (isHiddenSh) {
	                   if (!ExistFnSh._search(_hiddenfilesprefix + FileName)) {
	                    isNotHiddenSh = true;
	                   }
					  } else {
	                   isNotHiddenSh = true;
					  }	
				  } else {
	                isNotHiddenSh = true;
				  }
				  if (isNotHiddenSh) {
					
					 // A video counts at once, without any decoding.
					 videoexist = (_getvideomimetype(ba, FileName).equals("")) == false;
					 if (videoexist == false) {
					 // Decoding a 1x1 sample tests that the file reads as an image; if it throws,
					 // the catch logs it and the loop tries the next file.
					 bitmapV.InitializeSample(Fn_Folder,FileName,(int) (1),(int) (1));
					 }
					
					 // The first file that passes is enough, so the loop stops there.
					 imageFileCheck = true;
					 break;
					
				}
				  
				  
				  }
			}
			} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
				_logga(ba, anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
			}
			
			
		}
		// No usable file found: nothing is written to the database for this folder.
		if (imageFileCheck == false) {
							
							return ""; 	
						}

	}
	
}
 else {
	// Well-known media folders are stored as favorites
	isFavorite = 1;
 }

anywheresoftware.b4a.sql.SQL.CursorWrapper Cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
	
	
	 // Opened after the file checks; _getidfolder above has already opened and closed _sql1 on its
	 // own.
	 _sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(), _dbname, false);
 String sqltmp = "";
 sqltmp = sqltmp + "SELECT * from Folders ";
 sqltmp = sqltmp + "WHERE ";
 sqltmp = sqltmp + "(";
 sqltmp = sqltmp + "FolderPath = " + _sqlx(ba, Fn_Folder);
 sqltmp = sqltmp + ") ";
 sqltmp = sqltmp + "order by IdFolder asc;";
 
 Cursor1.setObject(_sql1.ExecQuery(sqltmp));

String FnNoPath = "";
// Label for a new row: the last path segment, with " Ext Sd" added below for the secondary camera
// folder, matching the labels _createdbtables writes.
FnNoPath = Fn_Folder.substring(Fn_Folder.lastIndexOf("/") + 1);
 sqltmp = "";
if (Cursor1.getRowCount() == 0) 
{

	 sqltmp = sqltmp + "INSERT INTO Folders ";
	 sqltmp = sqltmp + "(";
	 sqltmp = sqltmp + "FolderPath, ";
	 sqltmp = sqltmp + "LastFolderPath, ";
	 sqltmp = sqltmp + "LastVisit, ";
	 sqltmp = sqltmp + "Visits, ";
	 sqltmp = sqltmp + "Favorite ";
	 sqltmp = sqltmp + ") ";
	 sqltmp = sqltmp + "values ";
	 sqltmp = sqltmp + "(";
	 sqltmp = sqltmp + _sqlx(ba, Fn_Folder) + ", ";
	_logga(ba, "Folder: " + Fn_Folder);
	_logga(ba, "DCIM2_folder: " + _dcim2_folder);
	// This comparison is exact and case-sensitive, unlike the upper-case comparisons above.
	if (Fn_Folder.equals(_dcim2_folder)) {
		sqltmp = sqltmp + _sqlx(ba, FnNoPath + " Ext Sd") + ", ";
	}
	else {
		sqltmp = sqltmp + _sqlx(ba, FnNoPath) + ", ";
	}
	
	if (bUpdateVisit) {
		 // A new row visited now starts with LastVisit set to now and Visits 1; otherwise
		 // LastVisit is NULL and Visits 0.
		 sqltmp = sqltmp + BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()) + ", ";
		 sqltmp = sqltmp + BA.NumberToString(1) + ", ";
	}
	else {
		 sqltmp = sqltmp + BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null) + ", ";
		 sqltmp = sqltmp + BA.NumberToString(0) + ", ";
	}
	
	
	sqltmp = sqltmp + BA.NumberToString(isFavorite);
	sqltmp = sqltmp + ")";
	
	 _sql1.ExecNonQuery(sqltmp);
}//if
else {
	if (bUpdateVisit) {
	//devo aggiornare il Visits field

		 Cursor1.setPosition((int) (0));
		 // Reads the count of the first matching row and writes count plus one to every row with
		 // that path.
		 int Visits = Cursor1.GetInt("Visits");
		Visits = Visits + 1;
		
		 sqltmp = sqltmp + "UPDATE Folders ";
		 sqltmp = sqltmp + "SET ";
		 sqltmp = sqltmp + "LastVisit = " +  BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()) + ", ";
		 sqltmp = sqltmp + "Visits = " + BA.NumberToString(Visits) + " ";
		 sqltmp = sqltmp + "WHERE FolderPath = " + _sqlx(ba, Fn_Folder);
		
		 _sql1.ExecNonQuery(sqltmp);
	}
		
}//else
// Only raises the flag; it is never lowered here.
if (bForceRefreshListFolders) {
	_bforcerefreshlistfolders = true;
}
Cursor1.Close();
 _sql1.Close();
	} catch (Exception e) {
		(ba.processBA == null ? ba : ba.processBA).setLastException(e);
		_logga(ba, anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage() + " " + Fn_Folder);
		if (Cursor1.IsInitialized()) {
			Cursor1.Close();
		}
		_sql1.Close();
	}
	
return "";
}

/**
 * Reads screenBrightness from the current activity's window attributes: a value from 0 to 1 is an
 * override, and a negative value (-1) means the window follows the system setting.
 */
public static float  _getcurrentbrightness(BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection Reflector = new anywheresoftware.b4a.agraham.reflection.Reflection();
Reflector.Target = Reflector.GetActivity(ba.processBA != null ? ba.processBA : ba);
Reflector.Target = Reflector.RunMethod("getWindow");
Reflector.Target = Reflector.RunMethod("getAttributes");
Reflector.Target = Reflector.GetField("screenBrightness");//answer must contain the Brightness level
return (float) (BA.ObjectToNumber(Reflector.Target));
}
/**
 * Returns Build.VERSION.SDK_INT as text, or "0" when reflection fails; callers parse it back with
 * Double.parseDouble.
 */
public static String  _getdeviceapi(BA ba) throws Exception{
int sdkInt = 0;
try {
	sdkInt = (int)(BA.ObjectToNumber(new anywheresoftware.b4a.agraham.reflection.Reflection().GetStaticField("android.os.Build$VERSION","SDK_INT")));
	
	
} catch (Exception e) {
		(ba.processBA == null ? ba : ba.processBA).setLastException(e);

	sdkInt = 0;
}
return BA.NumberToString(sdkInt);
}
/**
 * Parses the EXIF DateTime tag with the pattern yyyy:MM:dd HH:mm:ss into milliseconds, or returns
 * -1 when the tag is empty or reading fails. It sets the shared DateTime date format and leaves it
 * that way, so later DateParse calls elsewhere use this pattern until it is set again.
 */
public static long  _getexifdatetime(final BA ba,String ffolder,String filename) throws Exception{
long ret = 0L;
ExifUtils exifUtils1 = null;

		try {
			 exifUtils1 = new ExifUtils();
			exifUtils1.Initialize(ffolder,filename);
			 String dateTaken = exifUtils1.getAttribute("DateTime");
			 // An empty tag means the picture has no EXIF date.
			 if (dateTaken.equals("") == false) {
			 anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy:MM:dd HH:mm:ss");
			 ret = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(dateTaken);
			}
			 else {
			 ret = -1;
			 }
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);

			 ret = -1;
			_logga(ba, anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
		}
		
		return ret;
}
public static boolean  _getfilenameandpathfromuristring(final BA ba,String UriStringToPopulateThePicture,final _typefilenameandpath FileParams) throws Exception{
String UrlPopulate = "";
boolean ret = false;

FileParams.FName = "";
FileParams.FPath = "";
FileParams.FNameAndPath = "";
if (UriStringToPopulateThePicture.indexOf("file://",(int) (0)) < 0) {
 UrlPopulate = _getpathfromcontentresult(ba, UriStringToPopulateThePicture);
}
else {
 UrlPopulate = BA.ObjectToString(_decodeuri(ba, UriStringToPopulateThePicture));
}
if (UrlPopulate != null) {
FileParams.FNameAndPath = UrlPopulate;

 if (FileParams.FNameAndPath.indexOf("file:",(int) (0)) >= 0) {
 // Removing the five characters of "file:" leaves the URI's slashes in place.
 FileParams.FNameAndPath = FileParams.FNameAndPath.substring((int) (5));
}
 if ( FileParams.FNameAndPath.lastIndexOf("/") >= 0) {
FileParams.FName = FileParams.FNameAndPath.substring(FileParams.FNameAndPath.lastIndexOf("/") + 1);
}
if ( FileParams.FNameAndPath.lastIndexOf("/") >= 0) {
FileParams.FPath = FileParams.FNameAndPath.substring((int) (0), (int) ( FileParams.FNameAndPath.lastIndexOf("/")));
}

if (anywheresoftware.b4a.keywords.Common.Not(FileParams.FName.equals("")) && anywheresoftware.b4a.keywords.Common.Not(FileParams.FPath.equals("")) && anywheresoftware.b4a.keywords.Common.Not(FileParams.FNameAndPath.equals(""))) {
	ret = true;
}
}
return ret;
}
public static boolean  _getfilenameandpathfromuristringandsetglobals(final BA ba,String UriStringToPopulateThePicture) throws Exception{
String UrlPopulate = "";
boolean ret = false;
	_filename = "";
      _filepath = "";
      _filenameandpath = "";
	if (UriStringToPopulateThePicture.indexOf("file://",(int) (0)) < 0) {
	 UrlPopulate = _getpathfromcontentresult(ba, UriStringToPopulateThePicture);
	}
	else {
	 UrlPopulate = BA.ObjectToString(_decodeuri(ba, UriStringToPopulateThePicture));
	}

	if (UrlPopulate.indexOf("file:",(int) (0)) >= 0) {
		 UrlPopulate = UrlPopulate.substring((int) (5));
	}
	if (UrlPopulate.indexOf("///",(int) (0)) >= 0) {
		 UrlPopulate = UrlPopulate.substring((int) (2));
	}
	 _filenameandpath = UrlPopulate;
	
	if ( UrlPopulate.lastIndexOf("/") >= 0) {
		 _filename = UrlPopulate.substring(UrlPopulate.lastIndexOf("/") + 1);
	}
	if ( UrlPopulate.lastIndexOf("/") >= 0) {
		 _filepath = UrlPopulate.substring((int) (0), (int) ( UrlPopulate.lastIndexOf("/")));
	}

	if (anywheresoftware.b4a.keywords.Common.Not(_filename.equals("")) && anywheresoftware.b4a.keywords.Common.Not(_filepath.equals("")) && anywheresoftware.b4a.keywords.Common.Not(_filenameandpath.equals(""))) {
		ret = true;
	}

return ret;
}
/**
 * Counts the visible files of a folder and adds up their sizes in bytes. Subfolders, dot files,
 * Thumbs.db in any case and files with a hidden marker are left out. The result stays at 0 files
 * and 0 bytes when the folder cannot be listed or has no Folders row.
 */
public static main._numfilesandsize  _getfoldernumfiles(final BA ba,String subfolder) throws Exception{
String filename = "";
main._numfilesandsize F = null;
List ListFiles = null;
int idFolder = 0;
existfile ExistFnSh = null;
boolean isHiddenSh = false;
int loop = 0;
F = new main._numfilesandsize();
F.Initialize();
F.NumFiles = 0L;
F.Size = 0;
ListFiles = new List();

ListFiles = anywheresoftware.b4a.keywords.Common.File.ListFiles(subfolder);

if (ListFiles.IsInitialized()) {
	idFolder = _getidfolder(ba, subfolder);
	
	// Counting happens only for a registered folder, whose id names the directory holding its
	// hidden markers.
	if (idFolder != -1) {
	ExistFnSh = new existfile();
	ExistFnSh._initialize(ba.processBA == null ? ba : ba.processBA,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal() + "/Thumbnails/" + BA.NumberToString(idFolder));
	  isHiddenSh = false;
	if (ExistFnSh._searchstartfor(_hiddenfilesprefix)) {
		isHiddenSh = true;
	}
	
	for (int step11 = 0; step11 <= ListFiles.getSize() - 1; step11++) {
		 filename = BA.ObjectToString(ListFiles.Get(step11));
		 if ((!anywheresoftware.b4a.keywords.Common.File.IsDirectory(subfolder, filename)) && (filename.substring((int) (0), (int) (1)).equals(".") == false) && (filename.toUpperCase().equals("THUMBS.DB") == false)) {
			// Files marked as hidden are not counted
			if (isHiddenSh == false || ExistFnSh._search(_hiddenfilesprefix + filename) == false) {
			F.NumFiles++;
			F.Size = F.Size + anywheresoftware.b4a.keywords.Common.File.Size(subfolder, filename);
			}
		}
		 // Keep the UI responsive on large folders
		 loop = loop + 1;
		if (loop == 500) {
			anywheresoftware.b4a.keywords.Common.DoEvents();
			loop = 0;
		}
	}//for
	}//if
	 
}
return F;
}
/**
 * Picks a text colour for the current status bar code. For "LISTFILES" in any case with coloured
 * icons on, most codes give yellow, 010 and 030 give cyan, and 110 gives the orange from the
 * colour table. Otherwise everything is white except 070 and 110, whose panels are the gray and
 * white set by _setpaneltitleandstatusbarcolor, which get black.
 */
public static int  _getforecolor(final BA ba,String s) throws Exception{
if (s.toUpperCase().equals("LISTFILES") && (_settings_coloredicons.equals("1"))) {
if ((_settings_statusbarcolor.equals("010"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Cyan;
}
else if ((_settings_statusbarcolor.equals("020"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("030"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Cyan;
}
else if ((_settings_statusbarcolor.equals("040"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("050"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("060"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("070"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("080"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("085"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("090"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("100"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Yellow;
}
else if ((_settings_statusbarcolor.equals("110"))) {
return _color_orange;
}
else {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
} else {
if ((_settings_statusbarcolor.equals("010"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("020"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("030"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("040"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("050"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("060"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("070"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Black;
}
else if ((_settings_statusbarcolor.equals("080"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("085"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("090"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("100"))) {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
else if ((_settings_statusbarcolor.equals("110"))) {
return anywheresoftware.b4a.keywords.Common.Colors.Black;
}
else {
return anywheresoftware.b4a.keywords.Common.Colors.White;
}
}
}
/**
 * Returns the IdFolder of the lowest-id row whose FolderPath column equals the FolderPath
 * argument, or -1 when there is no row or the query fails.
 */
public static int  _getidfolder(final BA ba,String FolderPath) throws Exception{
int ret = 0;
SQL.CursorWrapper cursor1 = null;
 cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();

try {
	
	 // Opens and closes _sql1 itself, so it must not run while a caller still has _sql1 open for
	 // its own work.
	 _sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(), _dbname, false);
 String sqltmp = "";
 sqltmp = sqltmp + "SELECT * from Folders ";
 sqltmp = sqltmp + "WHERE ";
 sqltmp = sqltmp + "(";
 sqltmp = sqltmp + "FolderPath = " + _sqlx(ba, FolderPath);
 sqltmp = sqltmp + ") ";
 sqltmp = sqltmp + "order by IdFolder asc;";
 
 cursor1.setObject(_sql1.ExecQuery(sqltmp));
		

// No row: -1 after closing both the cursor and the connection.
if (cursor1.getRowCount() == 0) {
	cursor1.Close();
	 _sql1.Close();
	return -1;
}
cursor1.setPosition((int) (0));
ret = cursor1.GetInt("IdFolder");
cursor1.Close();
 _sql1.Close();
} catch (Exception e) {
	(ba.processBA == null ? ba : ba.processBA).setLastException(e);

	_logga(ba, anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
	if (cursor1.IsInitialized()) {
		cursor1.Close();
	}
	_sql1.Close();
return -1;
}

return ret;
}
/**
 * Computes an image view size that covers a width x height area while keeping the picture's
 * aspect: one side matches the area and the other overflows. Example: a 1920x1080 area and a
 * 4000x3000 picture give ratios 1.778 and 1.333, so ratio 1.333, Width 1920 and Height round(1080
 * x 1.333) = 1440. A 3000x1000 picture gives ratio 0.593, Height 1080 and Width round(1920 /
 * 0.593) = 3240.
 */
public static boolean  _getimvsizetoscaleimage(final BA ba,CanvasWrapper.BitmapWrapper RotatedImageBitmap,int width,int height,final _byrefint Width,final _byrefint Height) throws Exception{
_byreffloat picScale = null;
_byreffloat screenScale = null;
_byreffloat ratio = null;
float dblScale = 0;
picScale = new _byreffloat();
screenScale = new _byreffloat();
_getscreenandpicscale(ba, RotatedImageBitmap, width, height, screenScale, picScale);
ratio = new _byreffloat();
// Above 1 when the picture is less elongated than the area, below 1 when it is more elongated.
ratio.val = (float)(screenScale.val / (double)picScale.val);
if (width > height) {
if (picScale.val <= screenScale.val) {
// Landscape image whose scale fits within the screen scale
Width.val = (int)(width);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2(height * ratio.val, (int) (0)));
Height.val = (int) (dblScale);
}
else {
Height.val = (int)(height);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2((float)(width / (double)ratio.val), (int) (0)));
Width.val = (int) (dblScale);
}		
}
else {
if (picScale.val <= screenScale.val) {
Height.val = (int)(height);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2(width * ratio.val, (int) (0)));
Width.val = (int) (dblScale);
}
else {
Width.val = (int)(width);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2((float)(height / (double)ratio.val), (int) (0)));
Height.val = (int) (dblScale);
}
}
return true;
}
/**
 * The fit counterpart of _getimvsizetoscaleimage: one side matches the area and the other is
 * smaller, so the whole picture stays visible. The same 1920x1080 area gives 1440x1080 for a
 * 4000x3000 picture and 1920x640 for a 3000x1000 one.
 */
public static boolean  _getimvsizetoshowallimage(final BA ba,CanvasWrapper.BitmapWrapper RotatedImageBitmap,int width,int height,final _byrefint Width,final _byrefint Height) throws Exception{
_byreffloat picScale = null;
_byreffloat screenScale = null;
_byreffloat ratio = null;
float dblScale = 0;
picScale = new _byreffloat();
screenScale = new _byreffloat();
_getscreenandpicscale(ba, RotatedImageBitmap, width, height, screenScale, picScale);
ratio = new _byreffloat();
ratio.val = (float)(screenScale.val / (double)picScale.val);
if (width > height) {
if (picScale.val <= screenScale.val) {
Height.val = (int)(height);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2((float)(width / (double)ratio.val), (int) (0)));
Width.val = (int) (dblScale);
}
else {
Width.val = (int)(width);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2(height * ratio.val, (int) (0)));
Height.val = (int) (dblScale);
}		
}
else {
if (picScale.val <= screenScale.val) {
Width.val = (int)(width);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2((float)(height / (double)ratio.val), (int) (0)));
Height.val = (int) (dblScale);
}
else {
Height.val = (int)(height);
dblScale = (float)(anywheresoftware.b4a.keywords.Common.Round2(width * ratio.val, (int) (0)));
Width.val = (int) (dblScale);
}
}
return true;
}
/**
 * Returns the installed package names from the package manager; _isappfromgoogleplay matches a
 * package name against this list.
 */
public static List  _getinstalledpackages(final BA ba) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
List ls = null;
ls = pm.GetInstalledPackages();
return ls;}
/**
 * Returns the LastFolderPath label of the lowest-id row with this path, or the text -1 when there
 * is no row or the query fails.
 */
public static String _getlastfolderpath(anywheresoftware.b4a.BA ba,String _folderpath) throws Exception{
String _selectstmt = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _selectstmtcur = null;
String _s = "";
try {
_selectstmt = "";
_sql1.Initialize(File.getDirDefaultExternal(),_dbname,anywheresoftware.b4a.keywords.Common.False);
_selectstmt = _selectstmt+"SELECT * from Folders ";
_selectstmt = _selectstmt+"WHERE ";
_selectstmt = _selectstmt+"(";
_selectstmt = _selectstmt+"FolderPath = "+_sqlx(ba,_folderpath);
_selectstmt = _selectstmt+")"+" ";
_selectstmt = _selectstmt+"order by IdFolder asc;";
_selectstmtcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_selectstmtcur.setObject((android.database.Cursor)(_sql1.ExecQuery(_selectstmt)));
if (_selectstmtcur.getRowCount()==0) { 
_selectstmtcur.Close();
_sql1.Close();
return BA.NumberToString(-1);
 }else {
_selectstmtcur.setPosition((int) (0));
_s = _selectstmtcur.GetString("LastFolderPath");
_selectstmtcur.Close();
_sql1.Close();
return _s;
 }
 } 
       catch (Exception e17) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e17);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
if (_selectstmtcur != null && _selectstmtcur.IsInitialized()) { 
_selectstmtcur.Close();
 };
_sql1.Close();
 };
return "-1";
}
/**
 * Runtime.maxMemory in bytes; the int cast caps any value above 2147483647 at that number before
 * it is returned as a float.
 */
public static float _getmaxmemory(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.RunStaticMethod("java.lang.Runtime","getRuntime",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
return (int) (anywheresoftware.b4a.BA.ObjectToNumber(_r.RunMethod("maxMemory")));
}
/**
 * Reads by reflection the package name the framework keeps in BA.packageName.
 */
public static String _getpackagename(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
return BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
}
/**
 * Turns a content URI into a file path by reading its _data column; text that already starts with
 * / is returned unchanged. From API 19 the framework's content resolver runs the query, below that
 * the same query runs through reflection. Any failure returns an empty string.
 */
public static String _getpathfromcontentresult(anywheresoftware.b4a.BA ba,String _intentdata) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
String[] _result = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _contentresolver = null;
String _docid = "";
String[] _columns = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _uriobject = null;
Object[] _params = null;
if (_apiversion>=19) { 
try {
// A plain path starting with / needs no lookup.
if (_intentdata.startsWith("/")==anywheresoftware.b4a.keywords.Common.False) { 
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_result = new String[]{"_data"};
_contentresolver = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_contentresolver.Initialize("");
if (_intentdata.startsWith("content://com.android.providers.media.documents")) { 
// the document id follows the encoded ':' of the document uri
_docid = _intentdata.substring((int) (_intentdata.indexOf("%3A")+3));
_uri.Parse("content://media/external/images/media");
_c = _contentresolver.Query(_uri,_result,"_id = ?",new String[]{_docid},"");
 }else {
// Any other content URI is queried directly for its _data column.
_uri.Parse(_intentdata);
_c = _contentresolver.Query(_uri,_result,"",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
 };
// Only the first row is read; an empty result throws here and ends as an empty path in the catch.
_c.setPosition((int) (0));
_intentdata = _c.GetString("_data");
_c.Close();
 };
 } 
       catch (Exception e13) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e13);
if (_c != null && _c.IsInitialized()) { 
_c.Close();
 };
// Callers see the empty string as no path.
_intentdata = "";
 };
 }else {
try {
if (_intentdata.startsWith("/")==anywheresoftware.b4a.keywords.Common.False) { 
_columns = new String[]{"_data"};
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_params = new Object[]{_intentdata};
// Below API 19 the query is built by reflection: Uri.parse, then ContentResolver.query with null
// selection, arguments and sort order.
_uriobject = _r.RunStaticMethod("android.net.Uri","parse",_params,new String[]{"java.lang.String"});
_r.Target = _r.GetContext(ba.processBA == null ? ba : ba.processBA);
_r.Target = _r.RunMethod("getContentResolver");
_params = new Object[]{_uriobject,_columns,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null};
_cursor.setObject((android.database.Cursor)(_r.RunMethod4("query",_params,new String[]{"android.net.Uri","[Ljava.lang.String;","java.lang.String","[Ljava.lang.String;","java.lang.String"})));
_cursor.setPosition((int) (0));
_intentdata = _cursor.GetString("_data");
_cursor.Close();
 };
 } 
       catch (Exception e22) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e22);
if (_cursor != null && _cursor.IsInitialized()) { 
_cursor.Close();
 };
_intentdata = "";
 };
 };
return _intentdata;
}
/**
 * Builds up to 50 display lines about a picture: file size, decoded dimensions, modification time,
 * path, any stored user rotation, then EXIF camera, exposure and GPS fields. Lines fill the array
 * from index 0 in that order; at most 23 are written. A file whose EXIF cannot be opened returns
 * after the size line with an apology. Also sets _latitude and _longitude, which stay -1 without
 * GPS data in the expected form.
 */
public static String[] _getpicinfo(anywheresoftware.b4a.BA ba,String _path,String _filename) throws Exception{
String[] _s = null;
double _latitudedbl = 0;
double _longitudedbl = 0;
int _idfolder = 0;
int _altitude = 0;
int _i0 = 0;
int _slash = 0;
int _divisor = 0;
String _altitudetx = "";
String _extension = "";
String _bytesformat = "";
ExifUtils _e = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw = null;
long _d = 0L;
String _filedate = "";
String _two = "";
String _m = "";
String _cameramodel = "";
String _datecamera = "";
String _focallengthtx = "";
String _aperturetx = "";
String _width = "";
String _length = "";
String _orientation = "";
String _orientationtx = "";
String _expositionexifx = "";
String _iso = "";
String _flash = "";
String _gpsprocessingmethod = "";
String _gpslongitude = "";
String _gpslongituderef = "";
String _gpslatitude = "";
String _gpslatituderef = "";
String _gpsdate = "";
String _gpstime = "";
String _txinfos = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _mr = null;
// Every slot starts as an empty string, so unused slots are empty rather than null.
_s = new String[50];
Arrays.fill(_s,"");
_i0 = (int) (-1);
_latitude = (double) (-1);
_longitude = (double) (-1);
// The extension is taken only when the dot is not the first character; it is compared with PNG
// further down.
if (_filename.lastIndexOf(".")>0) { 
_extension = _filename.substring((int) (_filename.lastIndexOf(".")+1)).toUpperCase();
 };
try { _bytesformat = _bytesformat(ba,File.Size(_path,_filename));
_i0 = (int) (_i0+1);
_s[_i0] = "File Size: "+_bytesformat;
 } 
       catch (Exception e13) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e13);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _e = new ExifUtils();
// Without readable EXIF the method stops here with at most the size line and the apology.
_e.Initialize(_path,_filename);
 } 
       catch (Exception e18) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e18);
_i0 = (int) (_i0+1);
_s[_i0] = _trad(ba,"Sorry, can't read Exif data");
return _s;
 };
_bw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
try { _bw.Initialize(_path,_filename+"");
 } 
       catch (Exception e24) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e24);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
if (_bw.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 }else {
_i0 = (int) (_i0+1);
_s[_i0] = "Dimension: "+anywheresoftware.b4a.BA.NumberToString(_bw.getWidth())+"x"+anywheresoftware.b4a.BA.NumberToString(_bw.getHeight());
 };
// The bitmap was needed only for its size; the reference is cleared right after.
_bw.setObject((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
try { _d = File.LastModified(_path,_filename+"");
// month, day, hour, minute and second are padded to two digits
_filedate = BA.NumberToString(DateTime.GetYear(_d));
_two = "00"+BA.NumberToString(DateTime.GetMonth(_d));
_filedate = _filedate+":"+_two.substring(_two.length()-2);
_two = "00"+BA.NumberToString(DateTime.GetDayOfMonth(_d));
_filedate = _filedate+":"+_two.substring(_two.length()-2);
_two = "00"+BA.NumberToString(DateTime.GetHour(_d));
_filedate = _filedate+" "+_two.substring(_two.length()-2);
_two = "00"+BA.NumberToString(DateTime.GetMinute(_d));
_filedate = _filedate+":"+_two.substring(_two.length()-2);
_two = "00"+BA.NumberToString(DateTime.GetSecond(_d));
_filedate = _filedate+":"+_two.substring(_two.length()-2);
_i0 = (int) (_i0+1);
_s[_i0] = "Date Modified: "+_filedate;
 } 
       catch (Exception e43) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e43);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
_i0 = (int) (_i0+1);
_s[_i0] = "Path: "+_path;
_i0 = (int) (_i0+1);
// ACAPO is a marker entry, not display text; if it ends up as the last entry written it is blanked
// at the end of the method.
_s[_i0] = "ACAPO";
_idfolder = _getidfolder(ba,_path);
if (_idfolder!=-1) { 
if (File.Exists(File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_idfolder),"."+_filename)) { 
// The rotation file holds the angle in degrees as text, for example 90, which is shown followed by
// a degree sign.
_m = File.GetText(File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_idfolder),"."+_filename);
_i0 = (int) (_i0+1);
_s[_i0] = _trad(ba,"Pic has been rotated")+" "+_m.trim()+"\u00b0";
_i0 = (int) (_i0+1);
_s[_i0] = "ACAPO";
 };
 };
try { _cameramodel = _e.getAttribute("Make");
_m = _e.getAttribute("Model");
// Make and Model are joined as Make/Model; either alone is shown by itself, and neither gives no
// line.
if ((_cameramodel).equals("") == false || (_m).equals("") == false) { 
if ((_cameramodel).equals("") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Camera: "+_cameramodel;
if ((_m).equals("") == false) { 
_s[_i0] = _s[_i0]+"/"+_m;};
 }else {
if ((_m).equals("") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Camera: "+_m;
 };
 };
 };
 } 
       catch (Exception e64) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e64);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _datecamera = _e.getAttribute("DateTime");
if ((_datecamera).equals("") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Camera Date: "+_datecamera;
 };
 } 
       catch (Exception e74) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e74);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _width = BA.NumberToString(_e.getAttributeInt("ImageWidth",(int) (-1)));
_length = BA.NumberToString(_e.getAttributeInt("ImageLength",(int) (-1)));
// The EXIF size is shown only when both values are present and non-zero; -1 is the default
// returned for a missing tag.
if ((_width).equals("") == false && (_width).equals("-1") == false && (_length).equals("") == false && (_length).equals("-1") == false && (_width).equals("0") == false && (_length).equals("0") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Dimension: "+_width+"x"+_length;
 };
 } 
       catch (Exception e86) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e86);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
// The default -1.0 rounded to one decimal prints as -1, which the check below filters out.
try { _focallengthtx = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_e.getAttributeDouble("FocalLength",-1.0),(int) (1)));
if ((_focallengthtx).equals("") == false && (_focallengthtx).equals("-1") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Focal length: "+_focallengthtx;
 };
 } 
       catch (Exception e96) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e96);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _aperturetx = _e.getAttribute("FNumber");
if ((_aperturetx).equals("") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Aperture: "+_aperturetx;
 };
 } 
       catch (Exception e106) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e106);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _expositionexifx = _e.getAttribute("ExposureTime");
if (anywheresoftware.b4a.keywords.Common.IsNumber(_expositionexifx)) { 
// Example: "0.008" gives 1/0.008 = 125, shown as "1/125". "0.003" gives 333.33, floored to
// "1/333". A second or more, such as "2", is shown as it is. Values that are not numbers are not
// shown.
if (Double.parseDouble(_expositionexifx)>=1) { 
_expositionexifx = BA.NumberToString(Double.parseDouble(_expositionexifx));
 }else {
_expositionexifx = "1/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(1.0/Double.parseDouble(_expositionexifx)));
 };
if ((_expositionexifx).equals("") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Exposure: "+_expositionexifx;
 };
 };
 } 
       catch (Exception e122) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e122);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _iso = _e.getAttribute("ISOSpeedRatings");
if ((_iso).equals("") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "ISO: "+_iso;
 };
 } 
       catch (Exception e133) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e133);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _m = BA.NumberToString(_e.getAttributeInt("WhiteBalance",(int) (-1)));
if ((_m).equals("") == false && (_m).equals("-1") == false) { 
// WhiteBalance 0 reads as auto and any other value as manual; a PNG that reports auto gets no
// line.
if ((_m).equals("0")) { 
_m = "auto";}
else {
_m = "manual";};
if ((_extension).equals("PNG") && (_m).equals("auto")) { 
 }else {
_i0 = (int) (_i0+1);
_s[_i0] = "White Balance: "+_m;
 };
 };
 } 
       catch (Exception e151) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e151);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _flash = BA.NumberToString(_e.getAttributeInt("Flash",(int) (-1)));
if ((_flash).equals("") == false && (_flash).equals("-1") == false) { 
// bit 0 of the Flash tag tells whether the flash fired
_flash = _dectobin(ba,(int) (Double.parseDouble(_flash)),(int) (8));
if ((_flash).equals("") == false) { 
// The last character of the 8-bit string is bit 0: Flash 25 gives 00011001 and yes, 16 gives
// 00010000 and no; a PNG without flash gets no line.
if ((_flash.substring((int) (_flash.length()-1))).equals("1")) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Flash: yes";
 }else if(_extension.equals("PNG")==false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Flash: no";
 };
 };
 };
 } 
       catch (Exception e169) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e169);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _orientation = _e.getAttribute("Orientation");
if ((_orientation).equals("") == false) { 
// EXIF orientation codes 1 to 8 are spelled out; any other value gives no line.
if ((_orientation).equals(BA.NumberToString(1))) { 
_orientationtx = "horizontal";
 }else if((_orientation).equals(BA.NumberToString(2))) { 
_orientationtx = "mirror horizontal";
 }else if((_orientation).equals(BA.NumberToString(3))) { 
_orientationtx = "rotate 180\u00b0";
 }else if((_orientation).equals(BA.NumberToString(4))) { 
_orientationtx = "mirror vertical";
 }else if((_orientation).equals(BA.NumberToString(5))) { 
_orientationtx = "mirror horizontal/rotate 270\u00b0 cw";
 }else if((_orientation).equals(BA.NumberToString(6))) { 
_orientationtx = "rotate 90\u00b0 cw";
 }else if((_orientation).equals(BA.NumberToString(7))) { 
_orientationtx = "mirror horizontal/rotate 90 cw";
 }else if((_orientation).equals(BA.NumberToString(8))) { 
_orientationtx = "rotate 270\u00b0 cw";
 }else {
_orientationtx = "";
 };
if ((_orientationtx).equals("") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Orientation: "+_orientationtx;
 };
 };
 } 
       catch (Exception e188) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e188);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _gpsprocessingmethod = _e.getAttribute("GPSProcessingMethod");
if ((_gpsprocessingmethod).equals("") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Gps Processing Method: "+_gpsprocessingmethod;
 };
 } 
       catch (Exception e200) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e200);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _gpsdate = _e.getAttribute("GPSDateStamp");
if ((_gpsdate).equals("") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Gps Date: "+_gpsdate;
 };
 } 
       catch (Exception e211) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e211);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _gpstime = _e.getAttribute("GPSTimeStamp");
if ((_gpstime).equals("") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Gps Time: "+_gpstime;
 };
 } 
       catch (Exception e222) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e222);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _gpslatitude = _e.getAttribute("GPSLatitude");
_gpslatituderef = _e.getAttribute("GPSLatitudeRef");
if ((_gpslatitude).equals("") == false) { 
_txinfos = _gpslatitude;
if ((_gpslatituderef).equals("") == false) { 
_txinfos = _txinfos+" "+_gpslatituderef;
 };
// degrees, minutes and seconds given as fractions
_mr = Regex.Matcher("(\\d+/\\d+),(\\d+/\\d+),(\\d+/\\d+)",_txinfos);
// Find looks for three comma-separated fractions anywhere in the text, so the appended reference
// letter does not get in the way.
if (_mr.Find()) { 
// Degrees plus minutes/60 plus seconds/3600: 40/1,26/1,4632/100 gives 40 + 0.4333 + 0.01287 =
// 40.4462. The reference letter is appended as text, not applied as a sign, so _latitude is never
// negative here.
_latitudedbl = _fractiontodouble(ba,_mr.Group((int) (1)))+_fractiontodouble(ba,_mr.Group((int) (2)))/(double)60+_fractiontodouble(ba,_mr.Group((int) (3)))/(double)3600;
_i0 = (int) (_i0+1);
_s[_i0] = "\nLatitude: \n"+BA.NumberToString(_latitudedbl)+" "+_gpslatituderef;
_latitude = _latitudedbl;
 }else {
_i0 = (int) (_i0+1);
// Not three fractions: the raw text is shown and _latitude keeps -1.
_s[_i0] = "\nLatitude: \n"+_gpslatitude+" "+_gpslatituderef;
 };
 };
 } 
       catch (Exception e241) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e241);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _gpslongitude = _e.getAttribute("GPSLongitude");
_gpslongituderef = _e.getAttribute("GPSLongitudeRef");
if ((_gpslongitude).equals("") == false) { 
_txinfos = _gpslongitude;
if ((_gpslongituderef).equals("") == false) { 
_txinfos = _txinfos+" "+_gpslongituderef;
 };
_mr = Regex.Matcher("(\\d+/\\d+),(\\d+/\\d+),(\\d+/\\d+)",_txinfos);
if (_mr.Find()) { 
// Same conversion as for latitude; _longitude is never negative either, and the E or W letter
// appears only in the text line.
_longitudedbl = _fractiontodouble(ba,_mr.Group((int) (1)))+_fractiontodouble(ba,_mr.Group((int) (2)))/(double)60+_fractiontodouble(ba,_mr.Group((int) (3)))/(double)3600;
_i0 = (int) (_i0+1);
_s[_i0] = "\nLongitude: \n"+BA.NumberToString(_longitudedbl)+" "+_gpslongituderef;
_longitude = _longitudedbl;
 }else {
_i0 = (int) (_i0+1);
_s[_i0] = "\nLongitude: \n"+_gpslongitude+" "+_gpslongituderef;
 };
 };
 } 
       catch (Exception e270) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e270);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _altitudetx = _e.getAttribute("GPSAltitude");
// The usual spellings of a zero altitude produce no line.
if ((_altitudetx).equals("") == false && (_altitudetx).equals("0") == false && (_altitudetx).equals("0/0") == false && (_altitudetx).equals("0/1") == false) { 
_divisor = 0;
_slash = _altitudetx.indexOf("/");
if (_slash>0) { 
// A fraction is divided with truncation: 1234/10 gives 123, and "150/" gives 150 because a missing
// divisor is treated as 1.
_altitude = (int) (Double.parseDouble(_altitudetx.substring((int) (0),_slash)));
if (_slash<_altitudetx.length()-1) { 
_divisor = (int) (Double.parseDouble(_altitudetx.substring((int) (_slash+1))));
 };
// protect against a division by zero
if (_divisor<=0) { 
_divisor = (int) (1);};
if (_divisor>0) { 
_altitude = (int) (_altitude/(double)_divisor);};
 }else {
_altitude = (int) (Double.parseDouble(_altitudetx));
 };
_i0 = (int) (_i0+1);
_s[_i0] = "\nAltitude: \n"+BA.NumberToString(_altitude)+" meters";
 };
 } 
       catch (Exception e298) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e298);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
// Blanks a trailing marker so the list does not end on it.
if ((_s[_i0]).equals("ACAPO")) { 
_s[_i0] = "";};
return _s;
}
/**
 * Writes the screen's long-over-short ratio, always at least 1, and a picture ratio that is at
 * least 1 when picture and screen are both landscape or both portrait and below 1 when they
 * differ; a square picture gives 1. Example: a 4000x3000 picture and a 1080x1920 screen give 0.75
 * and 1.778.
 */
public static boolean _getscreenandpicscale(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw,int _screenrealsizex,int _screenrealsizey,gl._byreffloat _sizerapportscreen,gl._byreffloat _picrapport) throws Exception{
if (_bw.getWidth()>_bw.getHeight()) { 
if (_screenrealsizex>_screenrealsizey) { 
_picrapport.val = (float) (_bw.getWidth()/(double)_bw.getHeight());
 }else {
_picrapport.val = (float) (_bw.getHeight()/(double)_bw.getWidth());
 };
}else if(_screenrealsizey>_screenrealsizex) { 
_picrapport.val = (float) (_bw.getHeight()/(double)_bw.getWidth());
 }else {
_picrapport.val = (float) (_bw.getWidth()/(double)_bw.getHeight());
 };
if (_screenrealsizex>_screenrealsizey) { 
_sizerapportscreen.val = (float) (_screenrealsizex/(double)_screenrealsizey);
 }else {
_sizerapportscreen.val = (float) (_screenrealsizey/(double)_screenrealsizex);
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Reads Display.getRealSize of the current activity into _screenrealsizex and _screenrealsizey;
 * the real size includes system areas such as the navigation bar. Exceptions are not caught here.
 */
public static String _getscreenrealsize(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _size = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetActivity(ba.processBA != null ? ba.processBA : ba);
_r.Target = _r.RunMethod("getWindowManager");
_size = new Object();
_size = _r.CreateObject("android.graphics.Point");
_r.Target = _r.RunMethod("getDefaultDisplay");
_r.RunMethod4("getRealSize",new Object[]{_size},new String[]{"android.graphics.Point"});
// size now holds the real screen size
_r.Target = _size;
_screenrealsizex = (int) (BA.ObjectToNumber(_r.GetField("x")));
_screenrealsizey = (int) (BA.ObjectToNumber(_r.GetField("y")));
return "";
}

    /**
     * Looks for the mount point of a removable card: first in the dev_mount lines of vold.fstab,
     * then in a fixed list of usual paths, then in /proc/mounts. A candidate must exist and differ
     * from the primary external folder; "/" means nothing was found.
     */
    public static String _getsdcardpath(BA ba) throws Exception{
        int i;
        String path; // directory path
        int startIndex;
        int endIndex;
        File.TextReaderWrapper reader;

        try{

            //get mount point from the system file
            if (Common.File.Exists("/system/etc/", "vold.fstab")) {
                String lf = BA.ObjectToString(Common.Chr(10));
                String cr = BA.ObjectToString(Common.Chr(13));
                String s = Common.File.ReadString("/system/etc/", "vold.fstab");

                // Tabs and colons become spaces and CR becomes LF, so each record is one LF-ended
                // line with space-separated fields.
                s = s.replace("\t", " ");
                s = s.replace(cr, lf);
                s = s.replace(":", " ");

                i = 0;
                do {
                    // Adding 1 moves past the LF to the d of dev_mount; a result below 1 means
                    // there is no further record.
                    startIndex = s.indexOf(lf + "dev_mount ", i) + 1;
                    if (startIndex < 1)
                        break;
                    // i moves to the end of this record, so the next search starts after it even
                    // when this record is skipped.
                    endIndex = s.indexOf(lf, startIndex);
                    i = endIndex;
                    if (endIndex < 0)
                        break;
                    String rec = s.substring(startIndex, endIndex);
                    startIndex = rec.indexOf("/");
                    if (startIndex < 0)
                        continue;
                    endIndex = rec.indexOf("auto", startIndex);
                    if (endIndex < 0)
                        continue;
                    // Takes the text from the first / up to the word auto: a record "dev_mount
                    // extsd /mnt/extsd auto /devices/..." gives /mnt/extsd.
                    path = rec.substring(startIndex, endIndex).trim();
                    // The primary external folder itself is never returned as the card.
                    if (Common.File.getDirRootExternal().equals(path)) {
                        continue;
                    }
                    if (!Common.File.Exists(path, ""))
                        continue;
                    return path;

                }while(true);

            }

            //try all known paths
            path = "/mnt/extSdCard";
            // Usual card mount points tried in this order; the first that exists and is not the
            // primary external folder is returned.
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/storage/extSdCard";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/mnt/storage/sdcard";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/mnt/sdcard/sdcard";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/mnt/external_sd";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = Common.File.getDirRootExternal() + "/external_sd";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/mnt/sdcard/Removable/MicroSD";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/mnt/sdcard/Removable/SD";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = Common.File.getDirRootExternal() + "/sd";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }

            path = "/mnt/sdcard-ext";
            if (Common.File.Exists(path, "")) {
                if (!path.equals(Common.File.getDirRootExternal())) {
                    return path;
                }
            }


            //try to detect mount point
            reader = new File.TextReaderWrapper();
            try {
                reader.Initialize(Common.File.OpenInput("/proc","mounts").getObject());
                String line = reader.ReadLine();
                while (line != null) {
                    line = line.trim();

                    // Only lines starting with /mnt are considered; the text between the first and
                    // second space is taken as the mount point.
                    if (line.indexOf("/mnt", 0) != 0) {
                        line = reader.ReadLine();
                        continue;
                    }

                    startIndex = line.indexOf(" ", 0); // first space start
                    if (startIndex > 0) {
                        endIndex = line.indexOf(" ", startIndex + 1); // second space start
                        if (endIndex > 0) {
                            path = line.substring(startIndex + 1, endIndex); // field is the mount point
                            if (Common.File.Exists(path, "")) {
                                if (!path.equals(Common.File.getDirRootExternal())) {
                                    reader.Close();
                                    return path;
                                }
                            }
                        }
                    }
                    line = reader.ReadLine();
                }
                reader.Close();
            }catch (Exception ex){
                (ba.processBA == null ? ba : ba.processBA).setLastException(ex);
                reader.Close();
            }

            // Neither source gave a usable path.
            return "/";
        }catch (Exception e){
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            _logga(ba,Common.LastException(ba).getMessage());
            return "/";
        }
    }

    /**
     * Counts Folders rows. where is appended as it is, so it must be empty or a complete clause
     * such as WHERE Favorite = 1. Returns 0 on any error.
     */
    public static int _gettotfolders(BA ba,String where) throws Exception{
        SQL.CursorWrapper cur1 = new SQL.CursorWrapper();
        try{
            _sql1.Initialize(Common.File.getDirDefaultExternal(),_dbname,false);

            String sql = "";
            sql = sql + "SELECT COUNT(Idfolder) from Folders ";
            sql = sql + where+";";

            cur1.setObject(_sql1.ExecQuery(sql));

            int totcur1 = 0;
            if (cur1.getRowCount() == 0){
                totcur1 = 0;
            }else{
                cur1.setPosition(0);
                // The result column is named after the expression text, COUNT(Idfolder).
                totcur1 = cur1.GetInt("COUNT(Idfolder)");
            }
            cur1.Close();
            _sql1.Close();


            return totcur1;

        } catch (Exception e1) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e1);
            _logga(ba,Common.LastException(ba).getMessage());
            if (cur1.IsInitialized()) {
                cur1.Close();
            }
            _sql1.Close();
            return 0;
        }//end try
    }

    public static String _getvideomimetype(BA ba,String path) throws Exception{
        String mime = "";
        try{
            String ext = path.substring(path.lastIndexOf(".") + 1);
            ext = ext.toLowerCase();

            if (ext.equals("flv")) {
                mime = "video/*";
            }else if (ext.equals("divx")) {
                mime = "video/*";
            }else{
                MimeType mt = new MimeType();
                mime = mt.getMimeTypeFromExt(ext);
                // Kept only when the type begins with VIDEO in any case.
                if (mime.toUpperCase().indexOf("VIDEO",0) != 0) {
                    mime = "";
                }
            }
        }catch (Exception e){
            if (ba.processBA != null) {
                ba = ba.processBA;
            }
            ba.setLastException(e);
            mime = "";
        }

        return mime;
    }

    /**
     * Asks the package manager whether the device reports the named system feature.
     */
    public static boolean _hasfeature(BA ba, String featureName) throws Exception{
        Reflection reflection = new Reflection();
        reflection.Target = reflection.GetContext(ba.processBA != null ? ba.processBA : ba);
        reflection.Target = reflection.RunMethod("getPackageManager");

        return BA.ObjectToBoolean(reflection.RunMethod2("hasSystemFeature", featureName, "java.lang.String"));
    }

    /**
     * Start-up sequence: API level, thumbnail quality, memory, expiry, names, share folder,
     * settings, picture limit with tolerance, known media folders, then the database. The order
     * matters: the limit needs the settings, and _createdbtables needs the media folders already
     * set.
     */
    public static String _inizialize(BA ba) throws Exception{

        _logga(ba,"********Inizialize");

        // Parsed through a double because _getdeviceapi returns text.
        _apiversion = (int)Double.parseDouble(_getdeviceapi(ba));

        //numero di file da conteggiare durante il caricamento: 101 (API < 14), 201 (API >= 14)
        if (_apiversion >= 14){
            _numfilesforprogressbar = 201;
        }else{
            _numfilesforprogressbar = 101;
        }

        //JPEG quality level for thumbnail compression: 30
        _thumbscompressquality = 30;


        //Calcolo memoria massima (del periferico)
        _maxmemory = _getmaxmemory(ba);


        //Check se app scaduta
        _appscaduta = false;
        // Runs only when _bpro is false, and leaves the shared DateTime formats set to yyyy-MM-dd
        // and HH:mm:ss.
        if (_bpro == false) {
            Common.DateTime.setDateFormat("yyyy-MM-dd");
            Common.DateTime.setTimeFormat("HH:mm:ss");
            long t = Common.DateTime.getNow();
            long scadenza = Common.DateTime.DateTimeParse(_appscadenza.substring(0, 10),_appscadenza.substring(11, 19));
            if (t > scadenza) {
                _appscaduta = true;
            }
        }


        _appname = _trad(ba,"Full Screen Pic");
        _urlmyapps = "http://apps.example/";
        _urlpro    = "market://details?id=cb56.FullScreenPicPro";
        _urllite   = "market://details?id=cb56.FullScreenPic";

        _sharepicturefilename = "full screen pic.png";

        // Created up front so _showshare can copy into it.
        _sharepath = Common.File.getDirDefaultExternal() + "/Shared";
        if (Common.File.Exists(_sharepath,"") == false) {
            Common.File.MakeDir(Common.File.getDirDefaultExternal(), "Shared");
        }



        // Impostazioni
        _readsettings(ba);



         //////////Calcola la massima tolleranza
        _maxpicsinfoldertolleranza = 0.10f;

        //Calcola il massimo di foto da visualizzare
        _maxpicsinfolderpiutolleranza = (int)( Double.parseDouble(_settings_maxpicsinfolder) + (Double.parseDouble(_settings_maxpicsinfolder) * _maxpicsinfoldertolleranza) );




        //Setta percorso immagini fotocamera
        _dcim_folder = "";
        // (Primario)
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/DCIM/Camera","")){
            // Primary camera folder: DCIM/Camera on the primary external storage, or empty when it
            // is missing.
            _dcim_folder = Common.File.getDirRootExternal() + "/DCIM/Camera";
        }
        _logga(ba,"DCIM_folder: "+_dcim_folder);

        // (Secondario)
        _dcim2_folder = "";
        // The card counts only when it has an Android folder; otherwise _extsd becomes "/".
        _extsd = _getsdcardpath(ba);
        if (_extsd.equals("/") == false) {
            if (Common.File.Exists(_extsd,"Android") == false) {
                _extsd = "/";
            }
        }

        // A card path equal to the primary external folder is ignored, so the same Camera folder
        // is never registered twice.
        if (_extsd.equals("") == false && _extsd.equals("/") == false) {
            if (_extsd.equals(Common.File.getDirRootExternal()) == false) {
                if (Common.File.Exists(_extsd + "/DCIM/Camera","")){
                    _dcim2_folder = _extsd + "/DCIM/Camera";
                }
            }
        }
        _logga(ba,"DCIM2_folder: "+_dcim2_folder);


        // An empty camera-folder setting is filled once, preferring the primary camera folder, and
        // saved at once.
        if (_settings_camerafolder.equals("")) {

            if (_dcim_folder.equals("")) {
                if (_dcim2_folder.equals("") == false) {
                    _settings_camerafolder = _dcim2_folder;
                    _savesettings(ba);
                }
            }else{
                _settings_camerafolder = _dcim_folder;
                _savesettings(ba);
            }

        }

        // (Gear - Primario)
        _dcim3_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/DCIM/Camera/Gear","")){
            _dcim3_folder = Common.File.getDirRootExternal() + "/DCIM/Camera/Gear";
        }
        _logga(ba,"DCIM3_folder: "+_dcim3_folder);


        // (Picture)
        _picture_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/Pictures","")){
            _picture_folder = Common.File.Combine(Common.File.getDirRootExternal(),"Pictures");
        }
        // A path starting with /// is cut to a single leading slash.
        if (_picture_folder.length() > 3 && _picture_folder.substring(0, 3).equals("///")){
            _picture_folder = _picture_folder.substring(2);
        }
        _logga(ba,"Picture_folder: "+_picture_folder);


        // (Photo Editor)
        _photoeditor_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/PhotoEditor","")){
            _photoeditor_folder = Common.File.Combine(Common.File.getDirRootExternal(),"PhotoEditor");
        }
        if (_photoeditor_folder.length() > 3 && _photoeditor_folder.substring(0, 3).equals("///")){
            _photoeditor_folder = _photoeditor_folder.substring(2);
        }
        _logga(ba,"PhotoEditor_folder: "+_photoeditor_folder);

        // (Whatsapp Images)
        _wa_images_folder = "";
        // The remaining media folders follow the same pattern: set only when the folder exists,
        // then trimmed the same way.
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Images","")){
            _wa_images_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Images");
        }
        if (_wa_images_folder.length() > 3 && _wa_images_folder.substring(0, 3).equals("///")){
            _wa_images_folder = _wa_images_folder.substring(2);
        }
        _logga(ba,"WA_Images_folder: "+_wa_images_folder);

        // (Whatsapp Images Sent)
        _wa_imagessent_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Images/Sent","")){
            _wa_imagessent_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Images/Sent");
        }
        if (_wa_imagessent_folder.length() > 3 && _wa_imagessent_folder.substring(0, 3).equals("///")){
            _wa_imagessent_folder = _wa_imagessent_folder.substring(2);
        }
        _logga(ba,"WA_ImagesSent_Folder: "+_wa_imagessent_folder);

        // (Whatsapp Video)
        _wa_video_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Video","")){
            _wa_video_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Video");
        }
        if (_wa_video_folder.length() > 3 && _wa_video_folder.substring(0, 3).equals("///")){
            _wa_video_folder = _wa_video_folder.substring(2);
        }
        _logga(ba,"WA_Video_Folder: "+_wa_video_folder);

        // (Whatsapp Video Sent)
        _wa_videosent_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Video/Sent","")){
            _wa_videosent_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Video/Sent");
        }
        if (_wa_videosent_folder.length() > 3 && _wa_videosent_folder.substring(0, 3).equals("///")){
            _wa_videosent_folder = _wa_videosent_folder.substring(2);
        }
        _logga(ba,"WA_VideoSent_Folder: "+_wa_videosent_folder);


        // (Whatsapp Profile Photos)
        _wa_profile_photos_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Profile Photos","")){
            _wa_profile_photos_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Profile Photos");
        }
        if (_wa_profile_photos_folder.length() > 3 && _wa_profile_photos_folder.substring(0, 3).equals("///")){
            _wa_profile_photos_folder = _wa_profile_photos_folder.substring(2);
        }
        _logga(ba,"WA_Profile_Photos_folder: "+_wa_profile_photos_folder);

        // (Whatsapp Animated Gifs)
        _wa_profile_animated_gifs_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Animated Gifs","")){
            _wa_profile_animated_gifs_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Animated Gifs");
        }
        if (_wa_profile_animated_gifs_folder.length() > 3 && _wa_profile_animated_gifs_folder.substring(0, 3).equals("///")){
            _wa_profile_animated_gifs_folder = _wa_profile_animated_gifs_folder.substring(2);
        }
        _logga(ba,"WA_Profile_Animated_Gifs_folder: "+_wa_profile_animated_gifs_folder);

        // (Whatsapp Animated Gifs Sent)
        _wa_profile_animated_gifssent_folder = "";
        if (Common.File.Exists(Common.File.getDirRootExternal() + "/WhatsApp/Media/WhatsApp Animated Gifs/Sent","")){
            _wa_profile_animated_gifssent_folder = Common.File.Combine(Common.File.getDirRootExternal(),"WhatsApp/Media/WhatsApp Animated Gifs/Sent");
        }
        if (_wa_profile_animated_gifssent_folder.length() > 3 && _wa_profile_animated_gifssent_folder.substring(0, 3).equals("///")){
            _wa_profile_animated_gifssent_folder = _wa_profile_animated_gifssent_folder.substring(2);
        }
        _logga(ba,"WA_Profile_Animated_GifsSent_folder: "+_wa_profile_animated_gifssent_folder);


        //Create db if not exist
        boolean dbcreato = false;
        // No database file yet: the empty.db asset is copied in, and the tables are then created
        // by _createdbtables.
        if (Common.File.Exists(Common.File.getDirDefaultExternal(),_dbname) == false) {
            //crea db copiandolo da assets (empty)

            try{
                // A failed copy is shown in a dialog and leaves dbcreato false, so no tables are
                // created.
                Common.File.Copy(Common.File.getDirAssets(), "empty.db",Common.File.getDirDefaultExternal(),_dbname);
                dbcreato = true;
            }catch(Exception e){
                (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                dbcreato = false;
                Common.Msgbox2(Common.LastException(ba).getMessage(),_appname,_trad(ba,"Close"),"","",
                        Common.LoadBitmap(Common.File.getDirAssets(), "exit.png").getObject(),ba);
            }

        }else{
            //Demo
            if (Common.File.Exists(Common.File.getDirDefaultExternal() + "/DemoImages", "demo15.jpg") == true) {

                //Controllo e cancello vecchie immagini demo
                _filename = "";
                // A demo15.jpg marks an older set of demo images: demo15 to demo25 are deleted and
                // demo01 to demo14 copied again from the assets.
                for ( int ii=15; ii <= 25; ii++) {

                    _filename = BA.NumberToString(ii);
                    _filename = "00" + _filename.trim();
                    _filename = _filename.substring(_filename.length() - 2, _filename.length());
                    _filename = "demo" + _filename + ".jpg";

                    //Cancella vecchie immagini demo
                    if (Common.File.Exists(Common.File.getDirDefaultExternal() + "/DemoImages", _filename) == true) {
                        try {
                            Common.File.Delete(Common.File.getDirDefaultExternal() + "/DemoImages", _filename);
                        }catch(Exception e){
                            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                            _logga(ba,Common.LastException(ba).getMessage());
                        }
                    }

                }

                try {
                    // The folder and its .nomedia marker are set up again before the demo files
                    // are copied.
                    Common.File.MakeDir(Common.File.getDirDefaultExternal(), "DemoImages");

                    Common.File.Copy(Common.File.getDirAssets(), "nomedia", Common.File.getDirDefaultExternal() + "/DemoImages", ".nomedia");

                    for (int ii = 1; ii <= 14; ii++) {
                        _filename = BA.NumberToString(ii);
                        _filename = "00" + _filename.trim();
                        _filename = _filename.substring(_filename.length() - 2, _filename.length());
                        _filename = "demo" + _filename + ".jpg";
                        Common.File.Copy(Common.File.getDirAssets(), _filename, Common.File.getDirDefaultExternal() + "/DemoImages", _filename);
                    }

                    dbcreato = false;
                }catch(Exception e){
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    _logga(ba,Common.LastException(ba).getMessage());
                    dbcreato = false;
                }
            }
        }

        // Tables and default folders are created only for a freshly copied database, and a toast
        // then points the user to the menu.
        if (dbcreato == true) {
            //Crea struttura tabelle
            _createdbtables(ba);
            Common.ToastMessageShow(_trad(ba,"Please use menu key to add Folder Shortcut."),false);
        }



        return "";
    }

    /**
     * Returns true when the installer recorded for the package is com.android.vending. The name is
     * first matched case-insensitively against the installed packages to get its exact spelling;
     * an empty name checks this app itself. Any error, such as an unknown package, gives false.
     */
    public static boolean _isappfromgoogleplay(BA ba, String packagename) throws Exception {
        boolean b = false;
        try {
            anywheresoftware.b4a.agraham.reflection.Reflection r=new anywheresoftware.b4a.agraham.reflection.Reflection();
            r.Target = r.GetContext((ba.processBA == null ? ba : ba.processBA));
            r.Target = r.RunMethod("getPackageManager");

            if (packagename.equals("") == false) {
                List l = new List();
                l = gl._getinstalledpackages(ba);
                for (int n = 0; n <= l.getSize() - 1; n++) {
                    if (packagename.equalsIgnoreCase(BA.ObjectToString(l.Get(n))) == true) {
                        packagename = BA.ObjectToString(l.Get(n));
                        break;
                    }
                }
                // getInstallerPackageName returns null for an app installed outside a store, which
                // BA.ObjectToString turns into the text null.
                packagename = BA.ObjectToString(r.RunMethod2("getInstallerPackageName", packagename, "java.lang.String"));
            } else {
                packagename = BA.ObjectToString(r.RunMethod2("getInstallerPackageName", gl._getpackagename(ba), "java.lang.String"));
            }

            if (packagename.equals("com.android.vending")) b = true; else b = false;

        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        }
        return b;
    }

	/**
	 * Resets every setting field to its default in memory and deletes the message flag files;
	 * nothing is written to Settings.txt, and _thumbsize and _screensize keep their values.
	 * Several defaults depend on _apiversion, which must already be set: 21 or more gives the
	 * larger list limits.
	 */
	public static String _litedefaultsettings(BA ba) throws Exception {
		gl._logga(ba, "*********************LiteDefaultSettings") ;
	
		_settings_fullscreenextreme = "0";
		_settings_fullscreenextremesquare = "0";
		_settings_zoomincrease = "25";
		_settings_zoomshow = "0";
		_settings_slideshowinterval = "5";
		_settings_slideshowrandom = "0";
		_settings_slideshowzoom = "1";
		_settings_slideshowzoomextreme = "0";
		_settings_openlastfolder = "0";
		_settings_lastfolder = "";
		_settings_openlastpic = "0";
		_settings_lastpicfilenameandpath = "";
		_settings_maxscreenbrightness = "1";
		_settings_enhancedtransition = "0";
        _settings_enhancedtransitionpics = "0";
        _settings_enhancedtransitionpicsfast = "0";
		_settings_coloredicons = "0";
		if (_apiversion>= 21) _settings_maxlistfoldersitems = "30"; else _settings_maxlistfoldersitems = "10";
        if (_apiversion>=21) _settings_shownumfilesinlistfolders = "1"; else _settings_shownumfilesinlistfolders = "0";
        if (_apiversion>= 21) _settings_maxlistfilesitems = "100"; else _settings_maxlistfilesitems = "50";
		_settings_nofullscreenpic = "0";
		_settings_backgroundcolor = "BLACK";
		_settings_backgroundcolorpic = "BLACK";
		_settings_listfolderssortorder="2";
		_settings_listfilessortorder="2";
		_settings_listfilesmode="0";
		_settings_listfilesfiletimecolor="9";
		_settings_gridcolumnsportrait="3";
		_settings_gridcolumnslandscape="5";
		_settings_listfilesfiletimemode = "0";
        _settings_highresolutionthumbs = "1";
        _settings_thumbsizenormalresolution = "0";
        _settings_thumbsizehightresolution = "0";
		_settings_highresolutionpics = "0";
		_settings_widget1action = "2";
		_settings_widget2action = "2";
		_settings_widget3action = "2";
		_settings_widget1favoritepicfilenameandpath = "";
		_settings_widget2favoritepicfilenameandpath = "";
		_settings_widget3favoritepicfilenameandpath = "";
		_settings_nowidgetscale = "0";
        _settings_gridswitchmenu = "0";
        _settings_gridshowstar = "1";
		_settings_showmsgtoomanypics = "1";
        _settings_showmsgfoundpicstocompress = "1";
		if (_apiversion>= 21) _settings_maxpicsinfolder = "100";else _settings_maxpicsinfolder = "50";
		_settings_compressquality = "50";
		_settings_showmsgmapswarning = "1";
		_settings_mainshowmsglongtouch = "1";
        _settings_lastdestinationintfolder = "";
        _settings_lastdestinationextfolder = "";
        _settings_biglistsize="1";
		_settings_biglistsizeportrait = "1";
		_settings_biglistsizelandscape = "0";
        _settings_splashscreen = "1";
		if (Double.parseDouble(_getdeviceapi(ba))>= 21) _settings_splashscreenanimato = "1";else _settings_splashscreenanimato = "0";
		_settings_showgrid = "1";
		_settings_themeimprovement = "0";
		_settings_smartswipezoomedpics = "1";
		_settings_statusbarcolor = "060";
		// Code 060 is turned into the colour fields right away.
		_setpaneltitleandstatusbarcolor(ba);
		_settings_hidestatusbar = "0";
		_settings_picinfopersistent = "0";
		_settings_camerafolder = "";
		_settings_screensize = BA.NumberToString(4);
		_settings_shownotificationthumscreated="0";

		_deletemsgflagfiles(ba);
				
				
		return "";
	}

	/**
	 * Appends folder and then all its subfolders, depth first, to _folderlistresult. Example: A
	 * containing B and C, with D inside B, gives A, B, D, C when the listing returns B before C.
	 * Listing errors are logged.
	 */
	public static String _loadfoldersrecursive(BA ba, String folder) throws Exception {
		anywheresoftware.b4a.objects.collections.List lfiles = new anywheresoftware.b4a.objects.collections.List();
		anywheresoftware.b4a.objects.collections.List lfolder= new anywheresoftware.b4a.objects.collections.List();
		lfiles.Initialize();
		lfolder.Initialize();
		int n = 0;
		int count=0;
	
		// A path that is not a directory adds nothing.
		if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(folder,"")==true){
			// The folder is added before its subfolders, which gives a pre-order list.
			_folderlistresult.Add(folder);
			try {
				lfiles = anywheresoftware.b4a.keywords.Common.File.ListFiles(folder);
				if (lfiles.IsInitialized()==true && lfiles.getSize()>0){
					for (n=0;n<=lfiles.getSize()-1;n++){
						if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(folder+"/"+BA.ObjectToString(lfiles.Get(n)),"")==true){
							lfolder.Add(folder+"/"+BA.ObjectToString(lfiles.Get(n)));
						}
                        count+=1;
                        if (count==30){// yield to the message queue every 30 items
                            count=0;
                            anywheresoftware.b4a.keywords.Common.DoEvents();
                        }
					}
				}
			} catch (Exception e) {
				(ba.processBA == null ? ba : ba.processBA).setLastException(e);
				gl._logga(ba, anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
			}
		
			try {
				count=0;
				if (lfolder.IsInitialized()==true && lfolder.getSize()>0){
					for (n=0;n<=lfolder.getSize()-1;n++){
						_loadfoldersrecursive(ba, BA.ObjectToString(lfolder.Get(n)));
                        count+=1;
                        if (count==30){// yield to the message queue every 30 items
                            count=0;
                            anywheresoftware.b4a.keywords.Common.DoEvents();
                        }
					}
				}
			} catch (Exception e) {
				(ba.processBA == null ? ba : ba.processBA).setLastException(e);
				gl._logga(ba, anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
			}
		}
			
		return "";
	}

	/**
	 * Discards the message and returns an empty string, so every log call in this class has no
	 * effect.
	 */
	public static String _logga(BA ba, String msg) throws Exception{
		return "";

	}

	/**
	 * Same as _logga for calls made from the service.
	 */
	public static String _loggaservice(BA ba, String msg) throws Exception{
		return "";
	}

    //**************MakeTmpFolder********************************************************************************************************
    public static String _maketmpfolder(BA ba) throws Exception {
        // Creates the Tmp folder that _cleartmpfolder empties; errors are logged.
        try {
            anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(), "Tmp");

        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            gl._logga(ba, anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
        }
        return "";
    }

	//**************ModifyThumbForMovie********************************************************************************************************
	public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _modifythumbformovie(BA ba, anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp) throws Exception {
		anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper rc3;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper rc2;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper cvs;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper icon;
		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp1;

		// An uninitialized input yields an uninitialized wrapper.
		if (bmp.IsInitialized()==false){bmp1 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)); return bmp1;}
				
		rc3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
		rc2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
		cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
		icon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
		bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
		icon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "movie.png");
		// Works on a mutable copy, so the caller's bitmap is not drawn on; the movie icon then
		// goes into the top-left corner.
		bmp1.InitializeMutable(bmp.getWidth(), bmp.getHeight());
		rc3.Initialize(0, 0, bmp.getWidth(), bmp.getHeight());
		rc2.Initialize(0, 0, bmp.getWidth(), bmp.getHeight());
		cvs.Initialize2((android.graphics.Bitmap)(bmp1.getObject()));
		cvs.DrawBitmap((android.graphics.Bitmap)(bmp.getObject()), (android.graphics.Rect)(rc3.getObject()), (android.graphics.Rect)(rc2.getObject()));

		rc3.Initialize(0, 0, icon.getWidth(), icon.getHeight());
		// Without a known screen size the original bitmap comes back, without the icon.
		if (gl._screensize<=0){gl._logga(ba, "************ ModifyThumbForMovie ERRORE Gl.ScreenSize: " + BA.NumberToString(gl._screensize)) ;return bmp;}
		
		int icona = 0;
		int origine = 0;
		// The icon's right and bottom edges sit at _thumbsize/8 pixels from the corner, not from
		// the margin: with _thumbsize 480 and a 10 px margin the icon spans 10 to 60, a 50 px
		// square. The size follows _thumbsize, not the bitmap, so a cover made at _firstthumbsize
		// gets the same icon size.
		if (gl._screensize>=7){origine = anywheresoftware.b4a.keywords.Common.DipToCurrent(5);icona = (int)(gl._thumbsize/8.0);}			
		else {origine = anywheresoftware.b4a.keywords.Common.DipToCurrent(2);icona = (int)(gl._thumbsize/8.0);}
		
		gl._logga(ba, "*********DipToCurrent(1): " + BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent(1))) ;
		gl._logga(ba, "*********12dip: " + BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent(12))) ;
		
		rc2.Initialize(origine, origine, icona, icona);
		cvs.Initialize2((android.graphics.Bitmap)(bmp1.getObject()));
		// The whole icon is scaled into rc2.
		cvs.DrawBitmap((android.graphics.Bitmap)(icon.getObject()), (android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null), (android.graphics.Rect)(rc2.getObject()));
		
		
		return bmp1;
	}

/**
 * Sets the initial value of every static field; it must run before anything else here, since the
 * map, lists and SQL objects it creates are used without null checks. Where a field is assigned
 * twice the later value stays: _bpro ends true, _maxnumpicshowinsession 15 and _startdelay 1.
 */
public static String _process_globals() throws Exception{
_bpro = false;
_maxnumpicshowinsession = (int) (0);
_appscadenza = "";
_appscaduta = false;
_maxnumpicshowinsession = (int) (15);
_bpro = true;
_urlmyapps = "";
_urlpro = "";
_urllite = "";
_appname = "";
_msettings = new anywheresoftware.b4a.objects.collections.Map();
_settings_openlastfolder = "";
_settings_lastfolder = "";
_settings_openlastpic = "";
_settings_lastpicfilenameandpath = "";
_settings_maxscreenbrightness = "";
_settings_enhancedtransition = "";
_settings_enhancedtransitionpics = "";
_settings_enhancedtransitionpicsfast = "";
_settings_fullscreenextreme = "";
_settings_fullscreenextremesquare = "";
_settings_zoomincrease = "";
_settings_zoomshow = "";
_settings_slideshowinterval = "";
_settings_slideshowrandom = "";
_settings_slideshowzoom = "";
_settings_slideshowzoomextreme = "";
_settings_maxlistfoldersitems = "";
_settings_shownumfilesinlistfolders = "";
_settings_maxlistfilesitems = "";
_settings_nofullscreenpic = "";
_settings_backgroundcolor = "";
_settings_backgroundcolorpic = "";
_settings_listfolderssortorder = "";
_settings_listfilessortorder = "";
_settings_listfilesmode = "";
_settings_listfilesfiletimecolor = "";
_settings_listfilesfiletimemode = "";
_settings_gridcolumnsportrait = "";
_settings_gridcolumnslandscape = "";
_settings_highresolutionthumbs = "";
_settings_thumbsizenormalresolution = "";
_settings_thumbsizehightresolution = "";
_settings_highresolutionpics = "";
_settings_widget1action = "";
_settings_widget2action = "";
_settings_widget3action = "";
_settings_widget1favoritepicfilenameandpath = "";
_settings_widget2favoritepicfilenameandpath = "";
_settings_widget3favoritepicfilenameandpath = "";
_settings_nowidgetscale = "";
_settings_gridswitchmenu = "";
_settings_showmsgmapswarning = "";
_settings_mainshowmsglongtouch = "";
_settings_lastdestinationintfolder = "";
_settings_lastdestinationextfolder = "";
_settings_biglistsize = "";
_settings_biglistsizeportrait = "";
_settings_biglistsizelandscape = "";
_settings_splashscreen = "";
_settings_splashscreenanimato = "";
_settings_showgrid = "";
_settings_themeimprovement = "";
_settings_smartswipezoomedpics = "";
_settings_statusbarcolor = "";
_settings_picinfopersistent = "";
_settings_showmsgtoomanypics = "";
_settings_maxpicsinfolder = "";
_settings_compressquality = "";
_settings_gridshowstar = "";
_settings_coloredicons = "";
_settings_screensize = "";
_settings_camerafolder = "";
_settings_showmsgfoundpicstocompress = "";
_settings_shownotificationthumscreated = "";
_settings_hidestatusbar = "";
_uristring = "";
_filename = "";
_filepath = "";
_filenameandpath = "";
_tag = new Object();
_zoommin = (float) (0.7);
_zoommax = (float) (7);
_increase = (float) (13);
_bringtofront = true;
_sogliaforscaleperc = (int) (30);
_ahquickactionthumb_maxitems = (int) (30);
_thumbsize = (int) (0);
_firstthumbsize = (int) (0);
_dbname = "FullScreenPic.db";
_sql1 = new anywheresoftware.b4a.sql.SQL();
_bexitapprequest = false;
_bforcerefreshlistfolders = false;
_brecreatefirstthumblistfolders = false;
_bforcerefreshlistfiles = false;
_slideshowdemointerval = (int) (10);
_bthreadenable = true;
_bcalledfromlistfiles = false;
_boptions1calledfrommain = false;
_sharepicturefilename = "";
_sharepath = "";
_firstthumbname = "cb56_first_thumb.png";
_fullscreenpicservice_listfolderpath = new anywheresoftware.b4a.objects.collections.List();
_startdelay = (int) (0);
_startdelay = (int) (1);
_startserviceduringsleep = true;
_dcim_folder = "";
_dcim2_folder = "";
_dcim3_folder = "";
_picture_folder = "";
_photoeditor_folder = "";
_wa_images_folder = "";
_wa_imagessent_folder = "";
_wa_video_folder = "";
_wa_videosent_folder = "";
_wa_profile_photos_folder = "";
_wa_profile_animated_gifs_folder = "";
_wa_profile_animated_gifssent_folder = "";
_instantcrop_folder = "";
_numpicshowinsession = (int) (0);
_bstartdemofromlistfolders = false;
_currentbrightness = (float) (0.0);
_latitude = -1;
_longitude = -1;
_bstartslideshowfromother = false;
_bgetpicinfofromother = false;
_bcalledfromwidget = false;
_widget1maxresolution = (int) (60);
_widget2maxresolution = (int) (120);
_widget3maxresolution = (int) (180);
_widget1width = (int) (106);
_widget1height = (int) (60);
_widget2width = (int) (212);
_widget2height = (int) (120);
_widget3width = (int) (318);
_widget3height = (int) (180);
_threadcreatethumbsprioritylistfolders = (int) (5);
_threadcreatethumbsprioritylistfiles = (int) (5);
_threadcreatethumbspriorityfullscreenpicservice = (int) (10);
_screenrealsizex = (int) (0);
_screenrealsizey = (int) (0);
_activityoriginalsizey = (int) (0);
_apiversion = 0;
_hiddenfilesprefix = "cb56_HF_";
_myphone = new anywheresoftware.b4a.phone.Phone();
_vibrate = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
_color_lightblue = Colors.RGB((int) (0),(int) (164),(int) (192));
_color_blue = Colors.RGB((int) (14),(int) (116),(int) (191));
_color_orange = Colors.RGB((int) (238),(int) (153),(int) (0));
_color_red = Colors.RGB((int) (217),(int) (67),(int) (52));
_color_black = Colors.RGB((int) (0),(int) (0),(int) (0));
_color_white = Colors.RGB((int) (255),(int) (255),(int) (255));
_color_gray = Colors.RGB((int) (200),(int) (200),(int) (200));
_color_darkblue = Colors.RGB((int) (0),(int) (0),(int) (30));
_color_green = Colors.RGB((int) (101),(int) (158),(int) (53));
_color_darkgreen = Colors.RGB((int) (4),(int) (95),(int) (80));
_color_cyan = Colors.RGB((int) (21),(int) (169),(int) (145));
_color_darkcyan = Colors.RGB((int) (65),(int) (90),(int) (95));
_color_statusbar_lightblue = Colors.RGB((int) (0),(int) (148),(int) (172));
_color_statusbar_blue = Colors.RGB((int) (14),(int) (91),(int) (147));
_color_statusbar_orange = Colors.RGB((int) (191),(int) (123),(int) (0));
_color_statusbar_red = Colors.RGB((int) (182),(int) (49),(int) (30));
_color_statusbar_black = Colors.RGB((int) (0),(int) (0),(int) (0));
_color_statusbar_white = Colors.RGB((int) (180),(int) (180),(int) (180));
_color_statusbar_gray = Colors.RGB((int) (128),(int) (128),(int) (128));
_color_statusbar_darkblue = Colors.RGB((int) (0),(int) (0),(int) (35));
_color_statusbar_green = Colors.RGB((int) (82),(int) (127),(int) (44));
_color_statusbar_darkgreen = Colors.RGB((int) (3),(int) (77),(int) (64));
_color_statusbar_cyan = Colors.RGB((int) (17),(int) (134),(int) (115));
_color_statusbar_darkcyan = Colors.RGB((int) (52),(int) (71),(int) (77));
_color_paneltitle = 0;
_color_statusbar = 0;
_options1_configuregridcolumns = false;
_maxmemory = (float) (0);
_maxmemory_soglia = 5.12E07F;
_maxmemory_divisore = (int) (2);
_precstartingintenturi = "";
_maxpicsinfolderpiutolleranza = (int) (0);
_maxpicsinfoldertolleranza = (float) (0.0);
_options1_configuremaxpicsinfolder = false;
_options1_configurecompressquality = false;
_servicedestroy = false;
_sql2 = new anywheresoftware.b4a.sql.SQL();
_rsimage = new com.rootsoft.imageprocessing.RSImageProcessing();
_numfilesforprogressbar = (int) (0);
_folderlistresult = new anywheresoftware.b4a.objects.collections.List();
_thumbscompressquality = (int) (0);
_screensize = 0;
_extsd = "";
return "";
}
/**
 * Same defaults as _litedefaultsettings, value for value; _readsettings picks one of the two by
 * _bpro.
 */
public static String  _prodefaultsettings(anywheresoftware.b4a.BA _ba) throws Exception{
_logga(_ba,"*********************ProDefaultSettings");
_settings_fullscreenextreme = "0";
_settings_fullscreenextremesquare = "0";
_settings_zoomincrease = "25";
_settings_zoomshow = "0";
_settings_slideshowinterval = "5";
_settings_slideshowrandom = "0";
_settings_slideshowzoom = "1";
_settings_slideshowzoomextreme = "0";
_settings_openlastfolder = "0";
_settings_lastfolder = "";
_settings_openlastpic = "0";
_settings_lastpicfilenameandpath = "";
_settings_maxscreenbrightness = "1";
_settings_enhancedtransition = "0";
_settings_enhancedtransitionpics = "0";
_settings_enhancedtransitionpicsfast = "0";
_settings_coloredicons = "0";
if (_apiversion>=21) { 
_settings_maxlistfoldersitems = "30";
 }else {
_settings_maxlistfoldersitems = "10";
 };
if (_apiversion>=21) { 
_settings_shownumfilesinlistfolders = "1";
 }else {
_settings_shownumfilesinlistfolders = "0";
 };
if (_apiversion>=21) { 
_settings_maxlistfilesitems = "100";
 }else {
_settings_maxlistfilesitems = "50";
 };
_settings_nofullscreenpic = "0";
_settings_backgroundcolor = "BLACK";
_settings_backgroundcolorpic = "BLACK";
_settings_listfolderssortorder = "2";
_settings_listfilessortorder = "2";
_settings_listfilesmode = "0";
_settings_listfilesfiletimecolor = "9";
_settings_gridcolumnsportrait = "3";
_settings_gridcolumnslandscape = "5";
_settings_listfilesfiletimemode = "0";
_settings_highresolutionthumbs = "1";
_settings_thumbsizenormalresolution = "0";
_settings_thumbsizehightresolution = "0";
_settings_highresolutionpics = "0";
_settings_widget1action = "2";
_settings_widget2action = "2";
_settings_widget3action = "2";
_settings_widget1favoritepicfilenameandpath = "";
_settings_widget2favoritepicfilenameandpath = "";
_settings_widget3favoritepicfilenameandpath = "";
_settings_nowidgetscale = "0";
_settings_gridswitchmenu = "0";
_settings_gridshowstar = "1";
_settings_showmsgtoomanypics = "1";
_settings_showmsgfoundpicstocompress = "1";
if (_apiversion>=21) { 
_settings_maxpicsinfolder = BA.NumberToString(100);
 }else {
_settings_maxpicsinfolder = BA.NumberToString(50);
 };
_settings_compressquality = BA.NumberToString(50);
_settings_showmsgmapswarning = "1";
_settings_mainshowmsglongtouch = "1";
_settings_lastdestinationintfolder = "";
_settings_lastdestinationextfolder = "";
_settings_biglistsize = "1";
_settings_biglistsizeportrait = "1";
_settings_biglistsizelandscape = "0";
_settings_splashscreen = "1";
if (Double.parseDouble(_getdeviceapi(_ba))>=21) { 
_settings_splashscreenanimato = "1";
 }else {
_settings_splashscreenanimato = "0";
 };
_settings_showgrid = "1";
_settings_themeimprovement = "0";
_settings_smartswipezoomedpics = "1";
_settings_statusbarcolor = "060";
_setpaneltitleandstatusbarcolor(_ba);
_settings_hidestatusbar = "0";
_settings_picinfopersistent = "0";
_settings_camerafolder = "";
_settings_screensize = BA.NumberToString(4);
_settings_shownotificationthumscreated = "0";
_deletemsgflagfiles(_ba);
return "";
}

    // Loads the saved settings from Settings.txt and fills in defaults for missing or invalid values.
    public static String _readsettings(anywheresoftware.b4a.BA ba) throws Exception{
        // The map is emptied first, so keys from an earlier read never linger.
        _msettings.Initialize();

        // Refreshed on every read because several fallbacks below depend on it.
        _apiversion = (int)(Double.parseDouble(_getdeviceapi(ba)));

        try {
            // read from file into a map
            anywheresoftware.b4a.objects.streams.File.ReadMap2(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings.txt",_msettings);
        } catch (Exception e1) {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e1);
            // A missing or unreadable file loads the defaults for this edition and returns at
            // once; nothing is written back, and _thumbsize and _screensize are not recomputed on
            // this path.
            if (_bpro) {
                _prodefaultsettings(ba); //default settings
            }
            else
            {
				_litedefaultsettings(ba); //default settings
            }
            return "";
        }

        // A key absent from the file reads back as the text null, which the fallbacks below
        // replace with defaults.
        _settings_fullscreenextreme = BA.ObjectToString(_msettings.Get("FULLSCREENEXTREME"));
        _settings_fullscreenextremesquare = BA.ObjectToString(_msettings.Get("FULLSCREENEXTREMESQUARE"));
        _settings_zoomincrease = BA.ObjectToString(_msettings.Get("ZOOMINCREASE"));
        _settings_zoomshow = BA.ObjectToString(_msettings.Get("ZOOMSHOW"));
        _settings_slideshowinterval = BA.ObjectToString(_msettings.Get("SLIDESHOWINTERVAL"));
        _settings_slideshowrandom = BA.ObjectToString(_msettings.Get("SLIDESHOWRANDOM"));
        _settings_slideshowzoom = BA.ObjectToString(_msettings.Get("SLIDESHOWZOOM"));
        _settings_slideshowzoomextreme = BA.ObjectToString(_msettings.Get("SLIDESHOWZOOMEXTREME"));
        _settings_openlastfolder = BA.ObjectToString(_msettings.Get("OPENLASTFOLDER"));
        _settings_lastfolder = BA.ObjectToString(_msettings.Get("LASTFOLDER"));
        _settings_openlastpic = BA.ObjectToString(_msettings.Get("OPENLASTPIC"));
        _settings_lastpicfilenameandpath = BA.ObjectToString(_msettings.Get("LASTPICFILENAMEANDPATH"));
        _settings_maxscreenbrightness = BA.ObjectToString(_msettings.Get("MAXSCREENBRIGHTNESS"));
        _settings_enhancedtransition = BA.ObjectToString(_msettings.Get("ENHANCEDTRANSITION"));
        _settings_enhancedtransitionpics = BA.ObjectToString(_msettings.Get("ENHANCEDTRANSITIONPICS"));
        _settings_enhancedtransitionpicsfast = BA.ObjectToString(_msettings.Get("ENHANCEDTRANSITIONPICSFAST"));
        _settings_coloredicons = BA.ObjectToString(_msettings.Get("COLOREDICONS"));
        _settings_screensize = BA.ObjectToString(_msettings.Get("SCREENSIZE"));
        // A non-numeric screen size is only logged here; it is replaced further down.
        if (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_screensize)==false) {
            _logga(ba,"************ errore ReadSettings: Settings_ScreenSize");
        }
        _settings_maxlistfoldersitems = BA.ObjectToString(_msettings.Get("MAXLISTFOLDERSITEMS"));
        _settings_shownumfilesinlistfolders = BA.ObjectToString(_msettings.Get("SHOWNUMFILESINLISTFOLDERS"));
        _settings_maxlistfilesitems = BA.ObjectToString(_msettings.Get("MAXLISTFILESITEMS"));
        _settings_nofullscreenpic = BA.ObjectToString(_msettings.Get("NOFULLSCREENPIC"));
        _settings_backgroundcolor = BA.ObjectToString(_msettings.Get("BACKGROUNDCOLOR"));
        _settings_backgroundcolorpic = BA.ObjectToString(_msettings.Get("BACKGROUNDCOLORPIC"));
        _settings_listfolderssortorder = BA.ObjectToString(_msettings.Get("LISTFOLDERSSORTORDER"));
        _settings_listfilessortorder = BA.ObjectToString(_msettings.Get("LISTFILESSORTORDER"));
        _settings_listfilesmode = BA.ObjectToString(_msettings.Get("LISTFILESMODE"));
        _settings_listfilesfiletimecolor = BA.ObjectToString(_msettings.Get("LISTFILESFILETIMECOLOR"));
        _settings_gridcolumnsportrait = BA.ObjectToString(_msettings.Get("GRIDCOLUMNSPORTRAIT"));
        _settings_gridcolumnslandscape = BA.ObjectToString(_msettings.Get("GRIDCOLUMNSLANDSCAPE"));
        _settings_listfilesfiletimemode = BA.ObjectToString(_msettings.Get("LISTFILESFILETIMEMODE"));
        _settings_highresolutionthumbs = BA.ObjectToString(_msettings.Get("HIGHRESOLUTIONTHUMBS"));
        _settings_thumbsizenormalresolution = BA.ObjectToString(_msettings.Get("THUMBSIZENORMALRESOLUTION"));
        _settings_thumbsizehightresolution = BA.ObjectToString(_msettings.Get("THUMBSIZEHIGHTRESOLUTION"));
        _settings_highresolutionpics = BA.ObjectToString(_msettings.Get("HIGHRESOLUTIONPICS"));

        _settings_widget1action = BA.ObjectToString(_msettings.Get("WIDGET1ACTION"));
        _settings_widget2action = BA.ObjectToString(_msettings.Get("WIDGET2ACTION"));
        _settings_widget3action = BA.ObjectToString(_msettings.Get("WIDGET3ACTION"));
        _settings_widget1favoritepicfilenameandpath = BA.ObjectToString(_msettings.Get("WIDGET1FAVORITEPICFILENAMEANDPATH"));
        _settings_widget2favoritepicfilenameandpath = BA.ObjectToString(_msettings.Get("WIDGET2FAVORITEPICFILENAMEANDPATH"));
        _settings_widget3favoritepicfilenameandpath = BA.ObjectToString(_msettings.Get("WIDGET3FAVORITEPICFILENAMEANDPATH"));
        _settings_nowidgetscale = BA.ObjectToString(_msettings.Get("NOWIDGETSCALE"));
        _settings_gridswitchmenu = BA.ObjectToString(_msettings.Get("GRIDSWITCHMENU"));

        _settings_showmsgtoomanypics = BA.ObjectToString(_msettings.Get("SHOWMSGTOOMANYPICS"));
        _settings_showmsgfoundpicstocompress = BA.ObjectToString(_msettings.Get("SHOWMSGFOUNDPICSTOCOMPRESS"));

        _settings_maxpicsinfolder = BA.ObjectToString(_msettings.Get("MAXPICSINFOLDER"));
        _settings_gridshowstar = BA.ObjectToString(_msettings.Get("GRIDSHOWSTAR"));
        _settings_compressquality = BA.ObjectToString(_msettings.Get("COMPRESSQUALITY"));

        _settings_showmsgmapswarning = BA.ObjectToString(_msettings.Get("SHOWMSGMAPSWARNING"));
        _settings_mainshowmsglongtouch = BA.ObjectToString(_msettings.Get("MAINSHOWMSGLONGTOUCH"));

        _settings_lastdestinationintfolder = BA.ObjectToString(_msettings.Get("LASTDESTINATIONINTFOLDER"));
        _settings_lastdestinationextfolder = BA.ObjectToString(_msettings.Get("LASTDESTINATIONEXTFOLDER"));

        _settings_biglistsize = BA.ObjectToString(_msettings.Get("BIGLISTSIZE"));
        _settings_biglistsizeportrait = BA.ObjectToString(_msettings.Get("BIGLISTSIZEPORTRAIT"));
        _settings_biglistsizelandscape = BA.ObjectToString(_msettings.Get("BIGLISTSIZELANDSCAPE"));

        _settings_splashscreen = BA.ObjectToString(_msettings.Get("SPLASHSCREEN"));
        _settings_splashscreenanimato = BA.ObjectToString(_msettings.Get("SPLASHSCREENANIMATO"));

        _settings_showgrid = BA.ObjectToString(_msettings.Get("SHOWGRID"));
        _settings_themeimprovement = BA.ObjectToString(_msettings.Get("THEMEIMPROVEMENT"));
        _settings_smartswipezoomedpics = BA.ObjectToString(_msettings.Get("SMARTSWIPEZOOMEDPICS"));
        _settings_statusbarcolor = BA.ObjectToString(_msettings.Get("STATUSBARCOLOR"));
        _settings_hidestatusbar = BA.ObjectToString(_msettings.Get("HIDESTATUSBAR"));
        _settings_picinfopersistent = BA.ObjectToString(_msettings.Get("PICINFOPERSISTENT"));
        _settings_camerafolder = BA.ObjectToString(_msettings.Get("CAMERAFOLDER"));
        _settings_shownotificationthumscreated = BA.ObjectToString(_msettings.Get("SHOWNOTIFICATIONTHUMSCREATED"));

        //-------------------------------------------------------------------
        if (_settings_fullscreenextreme.equals("null")) {
            _settings_fullscreenextreme = "0";
        }

        if (_settings_fullscreenextremesquare.equals("null")) {
            _settings_fullscreenextremesquare = "0";
        }

        if (_settings_zoomincrease.equals("null")) {
            _settings_zoomincrease = "25";
        } else {
            // Stored values 0 and 1 become 25 and 50; other values are kept as they are.
            if (_settings_zoomincrease.equals("0")) {
                _settings_zoomincrease = "25";
            } else if (_settings_zoomincrease.equals("1")) {
                _settings_zoomincrease = "50";
            }
        }

        if (_settings_zoomshow.equals("null")) {
           _settings_zoomshow = "0";
        }

        // A missing or non-numeric interval falls back to 5.
        if (_settings_slideshowinterval.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_slideshowinterval)==false)) {
            _settings_slideshowinterval = "5";
        }

        if (_settings_slideshowrandom.equals("null")) {
            _settings_slideshowrandom = "0";
        }

        if (_settings_slideshowzoom.equals("null")) {
            _settings_slideshowzoom = "1";
        }

        if (_settings_slideshowzoomextreme.equals("null")) {
            _settings_slideshowzoomextreme = "0";
        }

        if (_settings_openlastfolder.equals("null")) {
            _settings_openlastfolder = "0";
        }

        if (_settings_lastfolder.equals("null")) {
            _settings_lastfolder = "";
        }

        if (_settings_openlastpic.equals("null")) {
            _settings_openlastpic = "0";
        }

        if (_settings_lastpicfilenameandpath.equals("null")) {
            _settings_lastpicfilenameandpath = "";
        }

        if (_settings_maxscreenbrightness.equals("null")) {
            _settings_maxscreenbrightness = "1";
        }

        if (_settings_enhancedtransition.equals("null")) {
            _settings_enhancedtransition = "0";
        }

        if (_settings_enhancedtransitionpics.equals("null")) {
            _settings_enhancedtransitionpics = "0";
        }

        if (_settings_enhancedtransitionpicsfast.equals("null")) {
            _settings_enhancedtransitionpicsfast = "0";
        }

        if (_settings_coloredicons.equals("null")) {
            _settings_coloredicons = "0";
        }

        // Only a positive number is accepted as the screen size; anything else becomes 4 both in
        // the setting and in _screensize.
        if (!_settings_screensize.equals("null") && anywheresoftware.b4a.keywords.Common.IsNumber(_settings_screensize) && (Double.parseDouble(_settings_screensize)>0)) {
            _screensize = (Double.parseDouble(_settings_screensize));
        } else {
            _settings_screensize = BA.NumberToString(4);
            _screensize = 4;
        }

        if (_settings_maxlistfoldersitems.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_maxlistfoldersitems)==false)) {
            if (_apiversion>=21) {
                _settings_maxlistfoldersitems = "30";
            }
            else
            {
                _settings_maxlistfoldersitems = "10";
            }
        }

        if (_settings_shownumfilesinlistfolders.equals("null")) {
            if (_apiversion>=21) {
                _settings_shownumfilesinlistfolders = "1";
            }
            else
            {
                _settings_shownumfilesinlistfolders = "0";
            }
        }

        if (_settings_maxlistfilesitems.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_maxlistfilesitems)==false)) {
            if (_apiversion>=21) {
                _settings_maxlistfilesitems = "100";
            }
            else
            {
                _settings_maxlistfilesitems = "50";
            }
        }

        if (_settings_nofullscreenpic.equals("null")) {
            _settings_nofullscreenpic = "0";
        }

        if (_settings_backgroundcolor.equals("null")) {
            _settings_backgroundcolor = "BLACK";
        }

        if (_settings_backgroundcolorpic.equals("null")) {
            _settings_backgroundcolorpic = "BLACK";
        }

        if (_settings_listfolderssortorder.equals("null")) {
            _settings_listfolderssortorder = "2";
        }

        if (_settings_listfilessortorder.equals("null")) {
            _settings_listfilessortorder = "2";
        }

        if (_settings_listfilesmode.equals("null")) {
            _settings_listfilesmode = "0";
        }

        if (_settings_listfilesfiletimecolor.equals("null")) {
            _settings_listfilesfiletimecolor = "9";
        }

        if (_settings_gridcolumnsportrait.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_gridcolumnsportrait)==false)) {
            _settings_gridcolumnsportrait = "3";
        }
        // Portrait columns above 4 fall back to 3, and landscape columns above 6 fall back to 5
        // below.
        if ((Double.parseDouble(_settings_gridcolumnsportrait))>4) {
            _settings_gridcolumnsportrait = "3";
        }

        if (_settings_gridcolumnslandscape.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_gridcolumnslandscape)==false)) {
            _settings_gridcolumnslandscape = "5";
        }
        if ((Double.parseDouble(_settings_gridcolumnslandscape))>6) {
            _settings_gridcolumnslandscape = "5";
        }

        if (_settings_listfilesfiletimemode.equals("null")) {
            _settings_listfilesfiletimemode = "0";
        }

        if (_settings_highresolutionthumbs.equals("null")) {
            _settings_highresolutionthumbs = "1"; //high resolution is on by default
        }
        if (_settings_thumbsizenormalresolution.equals("null")) {
            _settings_thumbsizenormalresolution = "0";
        }
        if (_settings_thumbsizehightresolution.equals("null")) {
            _settings_thumbsizehightresolution = "0";
        }
        // Resolution switch 0 selects the normal-resolution size, any other value the high one,
        // for both the per-file thumbnail and the cover.
        if (_settings_highresolutionthumbs.equals("0")) {
            _thumbsize = (int)(Double.parseDouble(_settings_thumbsizenormalresolution));
            _firstthumbsize = (int)(Double.parseDouble(_settings_thumbsizenormalresolution));
        } else {
            _thumbsize = (int)(Double.parseDouble(_settings_thumbsizehightresolution));
            _firstthumbsize = (int)(Double.parseDouble(_settings_thumbsizehightresolution));
        }

        if (_settings_highresolutionpics.equals("null")) {
            _settings_highresolutionpics = "0";
        }

        if (_settings_widget1action.equals("null")) {
            _settings_widget1action = "2";
        }

        if (_settings_widget2action.equals("null")) {
            _settings_widget2action = "2";
        }

        if (_settings_widget3action.equals("null")) {
            _settings_widget3action = "2";
        }

        if (_settings_widget1favoritepicfilenameandpath.equals("null")) {
            _settings_widget1favoritepicfilenameandpath = "";
        }

        if (_settings_widget2favoritepicfilenameandpath.equals("null")) {
            _settings_widget2favoritepicfilenameandpath = "";
        }

        if (_settings_widget3favoritepicfilenameandpath.equals("null")) {
            _settings_widget3favoritepicfilenameandpath = "";
        }
        if (_settings_nowidgetscale.equals("null")) {
            _settings_nowidgetscale = "0";
        }

        if (_settings_gridswitchmenu.equals("null")) {
            _settings_gridswitchmenu = "0";
        }
        if (_settings_gridshowstar.equals("null")) {
            _settings_gridshowstar = "1";
        }

        if (_settings_showmsgtoomanypics.equals("null")) {
            _settings_showmsgtoomanypics = "1";
        }

        if (_settings_showmsgfoundpicstocompress.equals("null")) {
            _settings_showmsgfoundpicstocompress = "1";
        }

        if (_settings_maxpicsinfolder.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_maxpicsinfolder)==false)) {
            if (_apiversion>=21) {
                _settings_maxpicsinfolder = "100";
            }
            else
            {
                _settings_maxpicsinfolder = "50";
            }
        }

        if (_settings_compressquality.equals("null") || (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_compressquality)==false)) {
            _settings_compressquality = "50";
        }

        if (_settings_showmsgmapswarning.equals("null")) {
            _settings_showmsgmapswarning = "1";
        }

        if (_settings_mainshowmsglongtouch.equals("null")) {
            _settings_mainshowmsglongtouch = "1";
        }

        if (_settings_lastdestinationintfolder.equals("null")) {
            _settings_lastdestinationintfolder = "";
        }
        if (_settings_lastdestinationextfolder.equals("null")) {
            _settings_lastdestinationextfolder = "";
        }

        if (_settings_biglistsize.equals("null")) {
            _settings_biglistsize = "1";
        }

        if (_settings_biglistsizeportrait.equals("null")) {
            _settings_biglistsizeportrait = "1";
        }
        if (_settings_biglistsizelandscape.equals("null")) {
            _settings_biglistsizelandscape = "0";
        }

        if (_settings_splashscreen.equals("null")) {
            _settings_splashscreen = "1";
        }
        if (_settings_splashscreenanimato.equals("null")) {
            if ((Double.parseDouble(_getdeviceapi(ba)))>=21) {
                _settings_splashscreenanimato = "1";
            }
            else
            {
                _settings_splashscreenanimato = "0";
            }
        }
        if (_settings_showgrid.equals("null")) {
            _settings_showgrid = "1";
        }

        if (_settings_themeimprovement.equals("null")) {
            _settings_themeimprovement = "0";
        }

        if (_settings_smartswipezoomedpics.equals("null")) {
            _settings_smartswipezoomedpics = "1";
        }

        if (_settings_statusbarcolor.equals("null")) {
            _settings_statusbarcolor = "060";
        }
        // Panel and status bar colours are recomputed from the code on every read.
        _setpaneltitleandstatusbarcolor(ba);

        if (_settings_hidestatusbar.equals("null")) {
            _settings_hidestatusbar = "0";
        }

        if (_settings_picinfopersistent.equals("null")) {
            _settings_picinfopersistent = "0";
        }

        if (_settings_camerafolder.equals("null")) {
            _settings_camerafolder = "";
        }

        if (_settings_shownotificationthumscreated.equals("null")) {
            _settings_shownotificationthumscreated = "0";
        }
        return "";
    }

public static String  _refreshallwidgetsdelayed(BA ba) throws Exception{
 // Stops each running widget service and starts it again 0.1 sec. later
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,mostCurrent._fullscreenpicwidget3.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(ba,mostCurrent._fullscreenpicwidget3.getObject());};
// 0.1*1000.0 is 100 ms; widgets restart in the order 3, 2, 1, and false means a sleeping device is
// not woken for them.
anywheresoftware.b4a.keywords.Common.StartServiceAt(ba,(Object)(mostCurrent._fullscreenpicwidget3.getObject()),(long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+0.1*1000.0),anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,mostCurrent._fullscreenpicwidget2.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(ba,mostCurrent._fullscreenpicwidget2.getObject());};
anywheresoftware.b4a.keywords.Common.StartServiceAt(ba,(Object)(mostCurrent._fullscreenpicwidget2.getObject()),(long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+0.1*1000.0),anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,mostCurrent._fullscreenpicwidget1.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(ba,mostCurrent._fullscreenpicwidget1.getObject());};
anywheresoftware.b4a.keywords.Common.StartServiceAt(ba,(Object)(mostCurrent._fullscreenpicwidget1.getObject()),(long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+0.1*1000.0),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Decodes a picture near the requested size and turns it upright: the EXIF orientation is applied
 * when the decoded bitmap is at least as wide as it is high, then any user rotation stored for the
 * file. On any failure it returns an uninitialized bitmap instead of throwing.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizeandrotatebitmap(BA ba,String _path,String _filename,int _newwidth,int _newheight) throws Exception{
anywheresoftware.b4a.agraham.jpegutils.ExifUtils _exiff = null;
int _orientation = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
com.rootsoft.imageprocessing.RSImageEffects _fx = null;
int _thumbdir = 0;
int _angle = 0;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
try { 
_exiff = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
_exiff.Initialize(_path,_filename);
try { 
// A missing or non-numeric Orientation tag counts as 0, meaning no change.
_orientation = (int)(Double.parseDouble(_exiff.getAttribute("Orientation")));
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
_orientation = (int) (0);
 };
// The decoder subsamples the picture when it is larger than the requested size.
_bmp.InitializeSample(_path,_filename,_newwidth,_newheight);
 // Apply the EXIF orientation
if (_orientation!=0 && _orientation!=1 && _bmp.getWidth()>=_bmp.getHeight()) { 
_fx = new com.rootsoft.imageprocessing.RSImageEffects();
switch (_orientation) {
case 2: {
_bmp.setObject((android.graphics.Bitmap)(_fx.Mirror((android.graphics.Bitmap)(_bmp.getObject()))));
 break; }
case 3: {
_bmp.setObject((android.graphics.Bitmap)(_fx.Rotate((android.graphics.Bitmap)(_bmp.getObject()),(float) (180))));
 break; }
case 4: {
_bmp.setObject((android.graphics.Bitmap)(_fx.Flip((android.graphics.Bitmap)(_bmp.getObject()))));
 break; }
case 5: {
_bmp.setObject((android.graphics.Bitmap)(_fx.Mirror((android.graphics.Bitmap)(_bmp.getObject()))));
_bmp.setObject((android.graphics.Bitmap)(_fx.Rotate((android.graphics.Bitmap)(_bmp.getObject()),(float) (270))));
 break; }
case 6: {
_bmp.setObject((android.graphics.Bitmap)(_fx.Rotate((android.graphics.Bitmap)(_bmp.getObject()),(float) (90))));
 break; }
case 7: {
_bmp.setObject((android.graphics.Bitmap)(_fx.Mirror((android.graphics.Bitmap)(_bmp.getObject()))));
_bmp.setObject((android.graphics.Bitmap)(_fx.Rotate((android.graphics.Bitmap)(_bmp.getObject()),(float) (90))));
 break; }
case 8: {
_bmp.setObject((android.graphics.Bitmap)(_fx.Rotate((android.graphics.Bitmap)(_bmp.getObject()),(float) (270))));
 break; }
}
;
 };
// The rotation file lives in the folder's thumbnail directory, so a folder without a Folders row
// never gets its user rotation.
_thumbdir = _getidfolder(ba,_path);
if (_thumbdir!=-1) { 
 // A user rotation angle may be stored as "." + file name in the folder's thumbnails directory
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Thumbnails/"+anywheresoftware.b4a.BA.NumberToString(_thumbdir),"."+_filename)) { 
// The stored text is an angle in degrees; 90 turns the bitmap a further 90°.
_angle = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Thumbnails/"+anywheresoftware.b4a.BA.NumberToString(_thumbdir),"."+_filename)));
_bmp.setObject((android.graphics.Bitmap)(new com.rootsoft.imageprocessing.RSImageEffects().Rotate((android.graphics.Bitmap)(_bmp.getObject()),(float) (_angle))));
 };
 };
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
// The caller receives an uninitialized bitmap and must check IsInitialized.
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap) anywheresoftware.b4a.keywords.Common.Null);
 }
;
return _bmp;
}
/**
 * Scales the bitmap to fit inside newwidth x newheight while keeping its aspect and centres it on
 * a new bitmap of exactly that size. Example: 400x300 into 256x256: 1 is not above 1.333, so r =
 * 256/400 = 0.64, giving 256x192 drawn from y 32 to 224.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizeimage(BA ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _newwidth,int _newheight) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
float _r = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _newbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
int _w = 0;
int _h = 0;
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_newbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 // Scale factor that fits the bitmap inside the new size keeping its aspect ratio
if ((float) (_newwidth/(double)_newheight)>(float) (_bmp.getWidth()/(double)_bmp.getHeight())) { 
_r = (float) (_newheight/(double)_bmp.getHeight());
 }else {
_r = (float) (_newwidth/(double)_bmp.getWidth());
 };
_newbmp.InitializeMutable(_newwidth,_newheight);
_c.Initialize2((android.graphics.Bitmap)(_newbmp.getObject()));
_w = (int) (_bmp.getWidth()*_r);
_h = (int) (_bmp.getHeight()*_r);
 // Centered destination rectangle
_r1.Initialize((int) (_newwidth/(double)2-_w/(double)2),(int) (_newheight/(double)2-_h/(double)2),(int) (_newwidth/(double)2+_w/(double)2),(int) (_newheight/(double)2+_h/(double)2));
_c.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
return _newbmp;
}
/**
 * Writes every setting field to Settings.txt in the internal folder under its upper-case key. The
 * map is rebuilt from scratch, so keys not listed here disappear from the file. A non-numeric
 * screen size is left out, so the next _readsettings falls back to 4. Failures show a long toast.
 */
public static String  _savesettings(BA ba) throws Exception{
try { 
_msettings.Initialize();
_msettings.Put((Object)("FULLSCREENEXTREME"),(Object)(_settings_fullscreenextreme));
_msettings.Put((Object)("FULLSCREENEXTREMESQUARE"),(Object)(_settings_fullscreenextremesquare));
_msettings.Put((Object)("ZOOMINCREASE"),(Object)(_settings_zoomincrease));
_msettings.Put((Object)("ZOOMSHOW"),(Object)(_settings_zoomshow));
_msettings.Put((Object)("SLIDESHOWINTERVAL"),(Object)(_settings_slideshowinterval));
_msettings.Put((Object)("SLIDESHOWRANDOM"),(Object)(_settings_slideshowrandom));
_msettings.Put((Object)("SLIDESHOWZOOM"),(Object)(_settings_slideshowzoom));
_msettings.Put((Object)("SLIDESHOWZOOMEXTREME"),(Object)(_settings_slideshowzoomextreme));
_msettings.Put((Object)("OPENLASTFOLDER"),(Object)(_settings_openlastfolder));
_msettings.Put((Object)("LASTFOLDER"),(Object)(_settings_lastfolder));
_msettings.Put((Object)("OPENLASTPIC"),(Object)(_settings_openlastpic));
_msettings.Put((Object)("LASTPICFILENAMEANDPATH"),(Object)(_settings_lastpicfilenameandpath));
_msettings.Put((Object)("MAXSCREENBRIGHTNESS"),(Object)(_settings_maxscreenbrightness));
_msettings.Put((Object)("ENHANCEDTRANSITION"),(Object)(_settings_enhancedtransition));
_msettings.Put((Object)("ENHANCEDTRANSITIONPICS"),(Object)(_settings_enhancedtransitionpics));
_msettings.Put((Object)("ENHANCEDTRANSITIONPICSFAST"),(Object)(_settings_enhancedtransitionpicsfast));
_msettings.Put((Object)("COLOREDICONS"),(Object)(_settings_coloredicons));
// Only a numeric screen size is written.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_settings_screensize)) { 
_msettings.Put((Object)("SCREENSIZE"),(Object)(_settings_screensize));
 }else {
_logga(ba,"************ SaveSettings errore Settings_ScreenSize");
 };
_msettings.Put((Object)("MAXLISTFOLDERSITEMS"),(Object)(_settings_maxlistfoldersitems));
_msettings.Put((Object)("SHOWNUMFILESINLISTFOLDERS"),(Object)(_settings_shownumfilesinlistfolders));
_msettings.Put((Object)("MAXLISTFILESITEMS"),(Object)(_settings_maxlistfilesitems));
_msettings.Put((Object)("NOFULLSCREENPIC"),(Object)(_settings_nofullscreenpic));
_msettings.Put((Object)("BACKGROUNDCOLOR"),(Object)(_settings_backgroundcolor));
_msettings.Put((Object)("BACKGROUNDCOLORPIC"),(Object)(_settings_backgroundcolorpic));
_msettings.Put((Object)("LISTFOLDERSSORTORDER"),(Object)(_settings_listfolderssortorder));
_msettings.Put((Object)("LISTFILESSORTORDER"),(Object)(_settings_listfilessortorder));
_msettings.Put((Object)("LISTFILESMODE"),(Object)(_settings_listfilesmode));
_msettings.Put((Object)("LISTFILESFILETIMECOLOR"),(Object)(_settings_listfilesfiletimecolor));
_msettings.Put((Object)("GRIDCOLUMNSPORTRAIT"),(Object)(_settings_gridcolumnsportrait));
_msettings.Put((Object)("GRIDCOLUMNSLANDSCAPE"),(Object)(_settings_gridcolumnslandscape));
_msettings.Put((Object)("LISTFILESFILETIMEMODE"),(Object)(_settings_listfilesfiletimemode));
_msettings.Put((Object)("HIGHRESOLUTIONTHUMBS"),(Object)(_settings_highresolutionthumbs));
_msettings.Put((Object)("THUMBSIZENORMALRESOLUTION"),(Object)(_settings_thumbsizenormalresolution));
_msettings.Put((Object)("THUMBSIZEHIGHTRESOLUTION"),(Object)(_settings_thumbsizehightresolution));
_msettings.Put((Object)("HIGHRESOLUTIONPICS"),(Object)(_settings_highresolutionpics));
_msettings.Put((Object)("WIDGET1ACTION"),(Object)(_settings_widget1action));
_msettings.Put((Object)("WIDGET2ACTION"),(Object)(_settings_widget2action));
_msettings.Put((Object)("WIDGET3ACTION"),(Object)(_settings_widget3action));
_msettings.Put((Object)("WIDGET1FAVORITEPICFILENAMEANDPATH"),(Object)(_settings_widget1favoritepicfilenameandpath));
_msettings.Put((Object)("WIDGET2FAVORITEPICFILENAMEANDPATH"),(Object)(_settings_widget2favoritepicfilenameandpath));
_msettings.Put((Object)("WIDGET3FAVORITEPICFILENAMEANDPATH"),(Object)(_settings_widget3favoritepicfilenameandpath));
_msettings.Put((Object)("NOWIDGETSCALE"),(Object)(_settings_nowidgetscale));
_msettings.Put((Object)("GRIDSWITCHMENU"),(Object)(_settings_gridswitchmenu));
_msettings.Put((Object)("GRIDSHOWSTAR"),(Object)(_settings_gridshowstar));
_msettings.Put((Object)("SHOWMSGTOOMANYPICS"),(Object)(_settings_showmsgtoomanypics));
_msettings.Put((Object)("SHOWMSGFOUNDPICSTOCOMPRESS"),(Object)(_settings_showmsgfoundpicstocompress));
_msettings.Put((Object)("MAXPICSINFOLDER"),(Object)(_settings_maxpicsinfolder));
_msettings.Put((Object)("COMPRESSQUALITY"),(Object)(_settings_compressquality));
_msettings.Put((Object)("SHOWMSGMAPSWARNING"),(Object)(_settings_showmsgmapswarning));
_msettings.Put((Object)("MAINSHOWMSGLONGTOUCH"),(Object)(_settings_mainshowmsglongtouch));
_msettings.Put((Object)("LASTDESTINATIONINTFOLDER"),(Object)(_settings_lastdestinationintfolder));
_msettings.Put((Object)("LASTDESTINATIONEXTFOLDER"),(Object)(_settings_lastdestinationextfolder));
_msettings.Put((Object)("BIGLISTSIZE"),(Object)(_settings_biglistsize));
_msettings.Put((Object)("BIGLISTSIZEPORTRAIT"),(Object)(_settings_biglistsizeportrait));
_msettings.Put((Object)("BIGLISTSIZELANDSCAPE"),(Object)(_settings_biglistsizelandscape));
_msettings.Put((Object)("SPLASHSCREEN"),(Object)(_settings_splashscreen));
_msettings.Put((Object)("SPLASHSCREENANIMATO"),(Object)(_settings_splashscreenanimato));
_msettings.Put((Object)("SHOWGRID"),(Object)(_settings_showgrid));
_msettings.Put((Object)("THEMEIMPROVEMENT"),(Object)(_settings_themeimprovement));
_msettings.Put((Object)("SMARTSWIPEZOOMEDPICS"),(Object)(_settings_smartswipezoomedpics));
_msettings.Put((Object)("STATUSBARCOLOR"),(Object)(_settings_statusbarcolor));
_msettings.Put((Object)("HIDESTATUSBAR"),(Object)(_settings_hidestatusbar));
_msettings.Put((Object)("PICINFOPERSISTENT"),(Object)(_settings_picinfopersistent));
_msettings.Put((Object)("CAMERAFOLDER"),(Object)(_settings_camerafolder));
_msettings.Put((Object)("SHOWNOTIFICATIONTHUMSCREATED"),(Object)(_settings_shownotificationthumscreated));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings.txt",_msettings);
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error Save Settings",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Looks up two animation resource ids by name in the app's R.anim class and passes them to
 * overridePendingTransition of the current activity; a wrong name throws out of this method.
 */
public static String  _setanimation(BA ba,String _inanimid,String _outanimid) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _anim_in = 0;
int _anim_out = 0;
String _packagename = "";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
 // Resource ids of the animations in the app's R.anim class
_anim_in = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_inanimid)));
_anim_out = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_outanimid)));
_r.Target = _r.GetActivity(ba.processBA != null ? ba.processBA : ba);
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_anim_in),(Object)(_anim_out)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
/**
 * Draws three square bitmaps of _myresolution pixels for a check box: unchecked with the frame
 * only, checked with a centred text mark or a filled frame when the text is Fill, and disabled
 * filled with the disabled colour; they are installed as the check box's button drawable.
 */
public static String  _setcbdrawable(BA ba,anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbx,int _framecolor,int _framewidth,int _checkedcolor,String _checkeddrawable,int _disabledcolor,int _myresolution,int _border) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _list = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpdisable = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _shape = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _shape2 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _shapedisable = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _textsize = 0;
float _y = 0f;
anywheresoftware.b4j.object.JavaObject _jo = null;
_list = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_list.Initialize();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpdisable = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_shape = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_shape2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_shapedisable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmp.InitializeMutable(_myresolution,_myresolution);
_bmp2.InitializeMutable(_myresolution,_myresolution);
_bmpdisable.InitializeMutable(_myresolution,_myresolution);
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The frame is inset by _border on every side.
_r.Initialize(_border,_border,(int) (_myresolution-_border),(int) (_myresolution-_border));
 // Unchecked state: frame only
_canvas.DrawRect(((android.graphics.Rect)(_r.getObject())),_framecolor,anywheresoftware.b4a.keywords.Common.False,(float) (_framewidth));
_shape.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
_canvas.Initialize2((android.graphics.Bitmap)(_bmp2.getObject()));
 // Checked state: frame with a text mark, or a filled frame
if ((_checkeddrawable).equals("Fill") == false) { 
_canvas.DrawRect(((android.graphics.Rect)(_r.getObject())),_framecolor,anywheresoftware.b4a.keywords.Common.False,(float) (_framewidth));
 // Largest text size that still fits inside the frame
_textsize = (int) (6);
while (_canvas.MeasureStringHeight(_checkeddrawable,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (_textsize))<_myresolution-_framewidth*2-_border*2) {
_textsize = (int) (_textsize+1);
}
_textsize = (int) (_textsize-1);
// Baseline at (text height + resolution)/2: a 30 px mark in a 48 px square sits at y 39, so it
// spans 9 to 39 and is centred.
_y = _canvas.MeasureStringHeight(_checkeddrawable,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (_textsize))+_myresolution;
_y = (float) (_y/(double)2);
_canvas.DrawText(ba,_checkeddrawable,(float) ((_myresolution)/(double)2),_y,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (_textsize),_checkedcolor,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 }else {
// Fill mode paints the inside with the checked colour, then draws the frame over it.
_canvas.DrawRect(((android.graphics.Rect)(_r.getObject())),_checkedcolor,anywheresoftware.b4a.keywords.Common.True,(float) (_framewidth));
_canvas.DrawRect(((android.graphics.Rect)(_r.getObject())),_framecolor,anywheresoftware.b4a.keywords.Common.False,(float) (_framewidth));
 };
_shape2.Initialize((android.graphics.Bitmap)(_bmp2.getObject()));
 // Disabled state: filled frame
_canvas.Initialize2((android.graphics.Bitmap)(_bmpdisable.getObject()));
_canvas.DrawRect(((android.graphics.Rect)(_r.getObject())),_disabledcolor,anywheresoftware.b4a.keywords.Common.True,(float) (_framewidth));
_canvas.DrawRect(((android.graphics.Rect)(_r.getObject())),_framecolor,anywheresoftware.b4a.keywords.Common.False,(float) (_framewidth));
_shapedisable.Initialize((android.graphics.Bitmap)(_bmpdisable.getObject()));
// A state list uses the first entry that matches, so disabled wins over checked and checked wins
// over plain enabled; the catch-all covers every other state.
_list.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_shapedisable.getObject())); // disabled
_list.AddState(android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_shape2.getObject())); // checked
_list.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_shape.getObject())); // enabled
_list.AddCatchAllState((android.graphics.drawable.Drawable)(_shape.getObject()));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_cbx.getObject());
_jo.RunMethod("setButtonDrawable",new Object[]{_list.getObject()});
return "";
}
/**
 * Returns null when the coloured-icons setting is "0", otherwise the underlying drawable.
 */
public static Object  _setmenuicon(BA ba,anywheresoftware.b4a.objects.drawable.BitmapDrawable _menuicon) throws Exception{
if ((_settings_coloredicons).equals("0")) { 
return anywheresoftware.b4a.keywords.Common.Null;
 }else {
return _menuicon.getObject();
 }
}

    /**
     * Maps the status bar code to a panel title colour and its status bar colour: 010 black, 020
     * blue, 030 dark blue, 040 light blue, 050 cyan, 060 dark cyan, 070 gray, 080 green, 085 dark
     * green, 090 orange, 100 red, 110 white, and any other code dark cyan.
     */
    public static String  _setpaneltitleandstatusbarcolor(anywheresoftware.b4a.BA _ba) throws Exception{
        if (_settings_statusbarcolor.equals("010")) {
            _color_paneltitle = _color_black;
            _color_statusbar = _color_statusbar_black;
        }else {
            if (_settings_statusbarcolor.equals("020")) {
                _color_paneltitle = _color_blue;
                _color_statusbar = _color_statusbar_blue;
            } else {
                if (_settings_statusbarcolor.equals("030")) {
                    _color_paneltitle = _color_darkblue;
                    _color_statusbar = _color_statusbar_darkblue;
                }else {
                    if (_settings_statusbarcolor.equals("040")) {
                        _color_paneltitle = _color_lightblue;
                        _color_statusbar = _color_statusbar_lightblue;
                    } else {
                        if (_settings_statusbarcolor.equals("050")) {
                            _color_paneltitle = _color_cyan;
                            _color_statusbar = _color_statusbar_cyan;
                        } else {
                            if (_settings_statusbarcolor.equals("060")) {
                                _color_paneltitle = _color_darkcyan;
                                _color_statusbar = _color_statusbar_darkcyan;
                            } else {
                                if (_settings_statusbarcolor.equals("070")) {
                                    _color_paneltitle = _color_gray;
                                    _color_statusbar = _color_statusbar_gray;
                                } else {
                                    if (_settings_statusbarcolor.equals("080")) {
                                        _color_paneltitle = _color_green;
                                        _color_statusbar = _color_statusbar_green;
                                    } else {
                                        if (_settings_statusbarcolor.equals("085")) {
                                            _color_paneltitle = _color_darkgreen;
                                            _color_statusbar = _color_statusbar_darkgreen;
                                        } else {
                                            if (_settings_statusbarcolor.equals("090")) {
                                                _color_paneltitle = _color_orange;
                                                _color_statusbar = _color_statusbar_orange;
                                            } else {
                                                if (_settings_statusbarcolor.equals("100")) {
                                                    _color_paneltitle = _color_red;
                                                    _color_statusbar = _color_statusbar_red;
                                                } else {
                                                    if (_settings_statusbarcolor.equals("110")) {
                                                        _color_paneltitle = _color_white;
                                                        _color_statusbar = _color_statusbar_white;
                                                    } else {
                                                        _color_paneltitle = _color_darkcyan;
                                                        _color_statusbar = _color_statusbar_darkcyan;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Chooses thumbnail sizes from the screen diagonal: 4.5 inches or more gives 480 px high and
     * 272 px normal resolution, smaller gives 256 and 144. With _savesettings true the diagonal is
     * measured first and everything is saved; otherwise the _screensize loaded by _readsettings is
     * used and nothing is written.
     */
    public static String _setscreenandthumbssize(anywheresoftware.b4a.BA _ba, boolean _savesettings) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rr = null;
        double _x = 0;
        double _y = 0;
        _readsettings(_ba);
        if (_savesettings) {
            try {
                _rr = new anywheresoftware.b4a.agraham.reflection.Reflection();
                _rr.Target = _rr.GetContext((_ba.processBA == null ? _ba : _ba.processBA));
                _rr.Target = _rr.RunMethod("getResources");
                _rr.Target = _rr.RunMethod("getDisplayMetrics");
                // Example: an activity of 1080x1920 px at 400 dpi on both axes gives sqrt(2.7^2 +
                // 4.8^2) = 5.5 inches, so the 480 and 272 sizes.
                _x = BA.ObjectToNumber(_rr.GetField("xdpi"));
                _y = BA.ObjectToNumber(_rr.GetField("ydpi"));
                // screen diagonal in inches: full width and height in pixels divided by the dpi
                _screensize = anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba)/(double)_x,2)+anywheresoftware.b4a.keywords.Common.Power(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba)/(double)_y,2));
            } 
            catch (Exception e11) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e11);
                // A failed measurement falls back to 4 inches, which selects the smaller sizes.
                _screensize = 4;
                if (true) gl._logga(_ba,"*********CATCH SetScreenAndThumbsSize");
            }
            ;
            // Stored as text so _readsettings can restore it on the next start.
            _settings_screensize = BA.NumberToString(_screensize);
        }
        if (_screensize>=4.5) {
            _settings_thumbsizehightresolution = BA.NumberToString(480);
            _settings_thumbsizenormalresolution = BA.NumberToString(272);
        }
        else {
            _settings_thumbsizehightresolution = BA.NumberToString(256);
            _settings_thumbsizenormalresolution = BA.NumberToString(144);
        }
        _logga(_ba,"Settings_ThumbSizeHightResolution:"+_settings_thumbsizehightresolution);
        _logga(_ba,"Settings_ThumbSizeNormalResolution:"+_settings_thumbsizenormalresolution);
        if ((_settings_highresolutionthumbs).equals("0")) {
            _thumbsize = (int)(Double.parseDouble(_settings_thumbsizenormalresolution));
            _firstthumbsize = (int)(Double.parseDouble(_settings_thumbsizenormalresolution));
        }
        else {
            _thumbsize = (int)(Double.parseDouble(_settings_thumbsizehightresolution));
            _firstthumbsize = (int)(Double.parseDouble(_settings_thumbsizehightresolution));
        }
        if (_savesettings) {
            _savesettings(_ba);
        }
        _logga(_ba,"SetThumbSizeByScreenSize: ThumbSize.....= "+BA.NumberToString(_thumbsize));
        _logga(_ba,"SetThumbSizeByScreenSize: FirstThumbSize= "+BA.NumberToString(_firstthumbsize));
        return "";
    }

    /**
     * Sets the brightness through the phone library and, when delay is positive, waits that many
     * milliseconds while still processing events.
     */
    public static String  _setscreenbrightness(anywheresoftware.b4a.BA _ba,float _brightness,int _delay) throws Exception{
        _myphone.SetScreenBrightness((_ba.processBA == null ? _ba : _ba.processBA),_brightness);
        if (_delay>0) {
            _delaymilliseconds(_ba,_delay);
        }
        return "";
    }

    /**
     * The status bar colour can be set from API 21; below that nothing happens, and errors are
     * logged.
     */
    public static String  _setstatusbarcolor(anywheresoftware.b4a.BA _ba,int _c) throws Exception{
        anywheresoftware.b4j.object.JavaObject _jo = null;
        if (_apiversion>=21) {
            try {
                _jo = new anywheresoftware.b4j.object.JavaObject();
                _jo.InitializeContext((_ba.processBA == null ? _ba : _ba.processBA));
                _jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setStatusBarColor",new Object[]{(Object)(_c)});
            }
            catch (Exception e5) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e5);
                _logga(_ba,anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage());
            }
        }
        return "";
    }

    /**
     * Same as _setstatusbarcolor with black.
     */
    public static String  _setstatusbarcolorblack(anywheresoftware.b4a.BA _ba) throws Exception{
        anywheresoftware.b4j.object.JavaObject _jo = null;
        if (_apiversion>=21) {
            try {
                _jo = new anywheresoftware.b4j.object.JavaObject();
                _jo.InitializeContext((_ba.processBA == null ? _ba : _ba.processBA));
                _jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setStatusBarColor",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Colors.Black)});
            }
            catch (Exception e5) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e5);
                _logga(_ba,anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage());
            }
        }
        return "";
    }

    /**
     * Sets the bitmap as wallpaper, then suggests the desired wallpaper size; returns false if
     * either call throws, though the bitmap may already be set when only the second one fails.
     */
    public static boolean  _setwallpaper(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,int _desiredwidth,int _desiredheight) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rr = null;
        boolean _result = false;
        _result = anywheresoftware.b4a.keywords.Common.True;
        try {
            _rr = new anywheresoftware.b4a.agraham.reflection.Reflection();
            _rr.Target = _rr.RunStaticMethod("android.app.WallpaperManager","getInstance",new Object[]{_rr.GetContext((_ba.processBA == null ? _ba : _ba.processBA))},new String[]{"android.content.Context"});
            _rr.RunMethod4("setBitmap",new Object[]{(Object)(_b.getObject())},new String[]{"android.graphics.Bitmap"});
            _rr.RunMethod4("suggestDesiredDimensions",new Object[]{(Object)(_desiredwidth),(Object)(_desiredheight)},new String[]{"java.lang.int","java.lang.int"});
        } 
        catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);
            _result = anywheresoftware.b4a.keywords.Common.False;
        }
        if (true) return _result;
        return false;
    }

    /**
     * Copies the share picture from the assets into the share folder and shares it as image/png
     * with the text of the share_en.txt asset; errors show a dialog. The copy stays in the share
     * folder until _clearonexit removes it.
     */
    public static String  _showshare(anywheresoftware.b4a.BA _ba) throws Exception{
com.madelephantstudios.MESShareLibrary.MESShareLibrary _share = null;
String _send = "";
        String _shareurl = "";
        _share = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
        _send = _trad(_ba,"Share FullScreenPic");
        _shareurl = "file://"+_sharepath+"/"+_sharepicturefilename;
        try {
            anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_sharepicturefilename,_sharepath,_sharepicturefilename);
            _share.sharebinary(_ba,_shareurl,"image/png",_send,anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"share_"+"en"+".txt"));
        } 
        catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);
            _send = _trad(_ba,"Sorry, can't connect to share service.");
            anywheresoftware.b4a.keywords.Common.Msgbox2(_send,_appname,_trad(_ba,"Close"),"","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png").getObject(),_ba);
        }
        return "";
    }

    // Quotes the text as an SQL string literal: single quotes are doubled and pipes become spaces.
    // The text "null" (or a null reference) is returned as the unquoted keyword null.
    public static String  _sqlx(anywheresoftware.b4a.BA _ba,String _t) throws Exception{
int _i = 0;
String _q = "";
        String _pp = "";
        String _temp = "";
        try {
            if ((_t).equals("null")) { 
            if (true) return _t;};
        } 
        catch (Exception e4) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4);
            _t = "null";
            if (true) return _t;
        }
        // Characters 39 and 124 are the single quote and the pipe.
        _q = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)39)));
        _pp = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)124)));
        _temp = "";
        {
            final int step8 = 1;
            final int limit8 = (int) (_t.length()-1);
            _i = 0 ;
            for (;_i <= limit8 ;_i = _i + step8 ) {
                if ((_t.substring(_i,_i+1)).equals(_q)) { 
                    _temp = _temp+_q+_q;
                } 
            else {
                    if ((_t.substring(_i,_i+1)).equals(_pp)) { 
                        _temp = _temp+" ";
                    }
                    else {
                        _temp = _temp+_t.substring(_i,_i+1);
                    };};
                
            }
        }
        // Example: O'Neil|x becomes 'O''Neil x' with one space before and one after.
        _t = " "+_q+_temp+_q+" ";
        if (true) return _t;
        return "";
    }

    /**
     * Cuts s to i characters when it is longer and appends ext three times, or twice when s ends
     * with ext: "Holiday pictures" with 7 and "." gives "Holiday...", and "Holiday pictures."
     * gives "Holiday..". Shorter strings come back unchanged, and an empty ext just cuts.
     */
    public static String  _stringtruncate(anywheresoftware.b4a.BA _ba,String _s,int _i,String _ext) throws Exception{
        if (_s.length()>_i) {
            if ((_ext).equals("")) {
                _s = _s.substring((int) (0),_i);}
            else {
                if ((_s.substring((int) (_s.length()-1))).equals(_ext)) {
                    _s = _s.substring((int) (0),_i)+_ext+_ext;}
                else {
                    _s = _s.substring((int) (0),_i)+_ext+_ext+_ext;
                };
            };
        };
        if (true) return _s;
        return "";
    }

    /**
     * Tests a folder by writing and deleting a small file; false means either step threw.
     */
    public static boolean  _testifwritable(anywheresoftware.b4a.BA _ba,String _dir) throws Exception{
boolean _r = false;
        _r = anywheresoftware.b4a.keywords.Common.True;
        try {
            anywheresoftware.b4a.keywords.Common.File.WriteString(_dir,"TestIfWritable.txt","TestIfWritable");
            anywheresoftware.b4a.keywords.Common.File.Delete(_dir,"TestIfWritable.txt");
        } 
        catch (Exception e4) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4);
            _logga(_ba,anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage());
            _r = anywheresoftware.b4a.keywords.Common.False;
        }
        if (true) return _r;
        return false;
    }

    // Returns false only when the flag file holds a time from today; a missing or invalid
    // flag file, or one from an earlier day, returns true.
    public static boolean  _timeshowmsgelapsed(anywheresoftware.b4a.BA _ba,String _f,boolean _makeflagfile) throws Exception{
boolean _show = false;
String _fdate = "";
long _expirydate = 0L;
long _datenow = 0L;
        _show = anywheresoftware.b4a.keywords.Common.True;
        // The flag files live in the default external folder under these names, the same ones
        // _deletemsgflagfiles removes.
        _f = _f+".flag";
        if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_f)==anywheresoftware.b4a.keywords.Common.False) {
            if (_makeflagfile) {
                _timeshowmsgelapsedwriteflagfile(_ba,_f);
            };
        }
        else {
            // The flag holds a time in ms as text; non-numeric content is treated like a missing
            // flag.
            _fdate = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_f);
            if (anywheresoftware.b4a.keywords.Common.IsNumber(_fdate)==anywheresoftware.b4a.keywords.Common.False) {
                if (_makeflagfile) {
                    _timeshowmsgelapsedwriteflagfile(_ba,_f);
                };
            }
            else {
                _expirydate = (long)(Double.parseDouble(_fdate));
                _datenow = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
                // Year, then month, then day of the current time are compared with the stored one,
                // and the message is suppressed only when none is greater. Example: a flag written
                // this morning and checked this evening gives false. With _makeflagfile true every
                // branch rewrites the flag with the current time.
                if (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_datenow)>anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_expirydate)) {
                    if (_makeflagfile) {
                        _timeshowmsgelapsedwriteflagfile(_ba,_f);
                    };
                }
                else if(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_datenow)>anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_expirydate)) {
                    if (_makeflagfile) {
                        _timeshowmsgelapsedwriteflagfile(_ba,_f);
                    };
                }
                else if(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_datenow)>anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_expirydate)) {
                    if (_makeflagfile) {
                        _timeshowmsgelapsedwriteflagfile(_ba,_f);
                    };
                }
                else {
                    if (_makeflagfile) {
                        _timeshowmsgelapsedwriteflagfile(_ba,_f);
                    };
                    _show = anywheresoftware.b4a.keywords.Common.False;
                };
            };
        };
        if (true) return _show;
        return false;
    }

    /**
     * Stores the current time in ms as text; failures are logged.
     */
    public static String  _timeshowmsgelapsedwriteflagfile(anywheresoftware.b4a.BA _ba,String _f) throws Exception{
        try {
            anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_f,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
        } 
        catch (Exception e4) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4);
            _logga(_ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
        }
        return "";
    }

    /**
     * Returns the text unchanged; every user-facing string in this class passes through it.
     */
    public static String  _trad(anywheresoftware.b4a.BA _ba,String _teng) throws Exception{
        return _teng;
    }

    /**
     * Adds one visit and stamps LastVisit for the folder, reading the count from its first row. A
     * path without a row throws at setPosition, and the catch logs the error with the path.
     */
    public static String  _updatelastvisit(anywheresoftware.b4a.BA _ba,String _folderpath) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _visits = 0;
        try {
            _cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
            _sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_dbname,anywheresoftware.b4a.keywords.Common.False);
            // The path goes through _sqlx, so quotes in folder names are doubled inside the query.
            _cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * from Folders WHERE (FolderPath = "+_sqlx(_ba,_folderpath)+") order by IdFolder asc;")));
            _cur.setPosition((int) (0));
            _visits = (int) (_cur.GetInt("Visits")+1);
            _sql1.ExecNonQuery("UPDATE Folders "+"SET "+"LastVisit = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+", "+"Visits = "+BA.NumberToString(_visits)+" "+"WHERE FolderPath = "+_sqlx(_ba,_folderpath));
            _cur.Close();
            _sql1.Close();
        } 
        catch (Exception e16) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e16);
            _logga(_ba,anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()+" "+_folderpath);
            if (_cur.IsInitialized()) {
                _cur.Close();
            }
            _sql1.Close();
        }
        return "";
    }

	/**
	 * Handles a widget tap. Actions 0 and 3 open the last picture, 3 as a slideshow, but only on a
	 * long press; a short press just opens main. Action 1 opens the widget's favourite picture,
	 * and 2 and 9 launch the main activity of the lite or pro package by explicit intent. Each
	 * listed action vibrates for 5 ms, every path into main resets _numpicshowinsession, and a
	 * missing picture falls back to opening main.
	 */
	public static String  _widgetdoaction(BA ba, String _spassedwidget,String _saction,boolean _blongpress) throws Exception{
 //BA.debugLineNum = 100;BA.debugLine="Sub WidgetDoAction(sPassedWidget As String,sAction";
 //BA.debugLineNum = 101;BA.debugLine="_ReadSettings";
_readsettings(ba);
 //BA.debugLineNum = 102;BA.debugLine="If sAction = \"0\" Or sAction = \"1\" Or sAction = \"";
if ((_saction).equals("0") || (_saction).equals("1") || (_saction).equals("3")) { 
 //BA.debugLineNum = 103;BA.debugLine="Vibrate.Vibrate(Null,5)";
_vibrate.Vibrate(ba.processBA == null ? ba : ba.processBA,(long) (5));
 //BA.debugLineNum = 104;BA.debugLine="If (sAction = \"0\" Or sAction = \"3\") And bLongPre";
if (((_saction).equals("0") || (_saction).equals("3")) && _blongpress==Common.False) { 
 //BA.debugLineNum = 106;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 107;BA.debugLine="uriString = \"\"";
_uristring = "";
 //BA.debugLineNum = 108;BA.debugLine="bCalledFromWidget = False";
_bcalledfromwidget = Common.False;
 //BA.debugLineNum = 109;BA.debugLine="StartActivity(main)";
Common.StartActivity(ba,(Object)(main.getObject()));
 //BA.debugLineNum = 110;BA.debugLine="Return \"\"";
if (true) return "";
 };
 }else if((_saction).equals("2") || (_saction).equals("9")) { 
 //BA.debugLineNum = 114;BA.debugLine="Vibrate.Vibrate(Null,5)";
_vibrate.Vibrate(ba.processBA == null ? ba : ba.processBA,(long) (5));
 };
 //BA.debugLineNum = 117;BA.debugLine="If sAction = \"0\" Or sAction = \"3\" Then";
if ((_saction).equals("0") || (_saction).equals("3")) { 
 //BA.debugLineNum = 118;BA.debugLine="Dim TFNP As TypeFileNameAndPath";
_typefilenameandpath _tfnp = new _typefilenameandpath();
 //BA.debugLineNum = 119;BA.debugLine="If settings_LastPicFileNameAndPath <> \"\" Then";
if ((_settings_lastpicfilenameandpath).equals("") == false) { 
 //BA.debugLineNum = 121;BA.debugLine="If GetFileNameAndPathFromUriString(settings_Last";
if (_getfilenameandpathfromuristring(ba,_settings_lastpicfilenameandpath,_tfnp)) { 
 //BA.debugLineNum = 122;BA.debugLine="If File.Exists(TFNP.FPath,TFNP.FName) Then";
if (File.Exists(_tfnp.FPath,_tfnp.FName)) { 
 //BA.debugLineNum = 124;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 125;BA.debugLine="uriString = TFNP.FPath & \"/\" & TFNP.FName 'pas";
_uristring = _tfnp.FPath+"/"+_tfnp.FName;
 //BA.debugLineNum = 126;BA.debugLine="bCalledFromWidget = True";
_bcalledfromwidget = Common.True;
 //BA.debugLineNum = 127;BA.debugLine="If sAction = \"0\" Then 'if action OPEN PIC";
if ((_saction).equals("0")) { 
// Both 0 and 3 set _bcalledfromlistfiles; 3 also sets _bstartslideshowfromother.
_bcalledfromlistfiles = Common.True;
 //BA.debugLineNum = 129;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 130;BA.debugLine="StartActivity(main)";
Common.StartActivity(ba,(Object)(main.getObject()));
 }else if((_saction).equals("3")) { 
 //BA.debugLineNum = 132;BA.debugLine="bCalledFromListFiles = True";
_bcalledfromlistfiles = Common.True;
 //BA.debugLineNum = 133;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 134;BA.debugLine="bStartSlideShowFromOther = True";
_bstartslideshowfromother = Common.True;
 //BA.debugLineNum = 135;BA.debugLine="StartActivity(main)";
Common.StartActivity(ba,(Object)(main.getObject()));
 };
 }else {
 //BA.debugLineNum = 138;BA.debugLine="bCalledFromWidget = False";
_bcalledfromwidget = Common.False;
 //BA.debugLineNum = 139;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 141;BA.debugLine="StartActivity(main)";
Common.StartActivity(ba,(Object)(main.getObject()));
 };
 }else {
 //BA.debugLineNum = 143;BA.debugLine="bCalledFromWidget = False";
_bcalledfromwidget = Common.False;
 //BA.debugLineNum = 144;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 146;BA.debugLine="StartActivity(main)";
Common.StartActivity(ba,(Object)(main.getObject()));
 };
 }else {
 //BA.debugLineNum = 148;BA.debugLine="bCalledFromWidget = False";
_bcalledfromwidget = Common.False;
 //BA.debugLineNum = 149;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 151;BA.debugLine="StartActivity(main)";
Common.StartActivity(ba,(Object)(main.getObject()));
 };
 }else if((_saction).equals("1")) { 
 //BA.debugLineNum = 158;BA.debugLine="Dim TFNP As TypeFileNameAndPath";
_typefilenameandpath _tfnp = new _typefilenameandpath();
 //BA.debugLineNum = 159;BA.debugLine="Dim sFileFound As String = \"\"";
String _sfilefound = "";
 //BA.debugLineNum = 160;BA.debugLine="If sPassedWidget = \"Widget1\" Then 'widget 1 fav";
if ((_spassedwidget).equals("Widget1")) { 
 //BA.debugLineNum = 161;BA.debugLine="sFileFound = settings_Widget1FavoritePicFileNam";
_sfilefound = _settings_widget1favoritepicfilenameandpath;
 }else if((_spassedwidget).equals("Widget2")) { 
 //BA.debugLineNum = 163;BA.debugLine="sFileFound = settings_Widget2FavoritePicFileNam";
_sfilefound = _settings_widget2favoritepicfilenameandpath;
 }else if((_spassedwidget).equals("Widget3")) { 
 //BA.debugLineNum = 165;BA.debugLine="sFileFound = settings_Widget3FavoritePicFileNam";
_sfilefound = _settings_widget3favoritepicfilenameandpath;
 };
 //BA.debugLineNum = 167;BA.debugLine="If sFileFound <> \"\" Then";
if ((_sfilefound).equals("") == false) { 
 //BA.debugLineNum = 169;BA.debugLine="If GetFileNameAndPathFromUriString(sFileFound,TF";
if (_getfilenameandpathfromuristring(ba,_sfilefound,_tfnp)) { 
 //BA.debugLineNum = 170;BA.debugLine="If File.Exists(TFNP.FPath,TFNP.FName) Then";
if (File.Exists(_tfnp.FPath,_tfnp.FName)) { 
 //BA.debugLineNum = 172;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 174;BA.debugLine="uriString = TFNP.FPath & \"/\" & TFNP.FName";
_uristring = _tfnp.FPath+"/"+_tfnp.FName;
 //BA.debugLineNum = 175;BA.debugLine="bCalledFromWidget = True";
_bcalledfromwidget = Common.True;
 //BA.debugLineNum = 176;BA.debugLine="bCalledFromListFiles = True";
_bcalledfromlistfiles = Common.True;
 //BA.debugLineNum = 177;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 179;BA.debugLine="StartActivity(main)";
Common.StartActivity(ba,(Object)(main.getObject()));
 }else {
// The saved favourite is no longer on disk: the user is told and main opens without a picture.
Common.ToastMessageShow(_trad(ba,"Sorry, can't show Favorite Pic")+".",Common.False);
 //BA.debugLineNum = 182;BA.debugLine="bCalledFromWidget = False";
_bcalledfromwidget = Common.False;
 //BA.debugLineNum = 183;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 185;BA.debugLine="StartActivity(main)";
Common.StartActivity(ba,(Object)(main.getObject()));
 };
 }else {
// The saved favourite could not be split into a name and a folder.
Common.ToastMessageShow(_trad(ba,"Sorry, can't show Favorite Pic")+".",Common.False);
 //BA.debugLineNum = 189;BA.debugLine="bCalledFromWidget = False";
_bcalledfromwidget = Common.False;
 //BA.debugLineNum = 190;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 192;BA.debugLine="StartActivity(main)";
Common.StartActivity(ba,(Object)(main.getObject()));
 };
 }else {
// No favourite is saved for this widget; a widget name other than Widget1 to Widget3 also ends
// here.
Common.ToastMessageShow(_trad(ba,"Favorite Pic not set")+".",Common.False);
 //BA.debugLineNum = 198;BA.debugLine="bCalledFromWidget = False";
_bcalledfromwidget = Common.False;
 //BA.debugLineNum = 199;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 201;BA.debugLine="StartActivity(main)";
Common.StartActivity(ba,(Object)(main.getObject()));
 }
;
 }else if((_saction).equals("2") || (_saction).equals("9")) { 
 //BA.debugLineNum = 205;BA.debugLine="Try 'go to full screen play settings";
try { //BA.debugLineNum = 206;BA.debugLine="Dim In As Intent";
// Explicit intent to the main activity of the lite or pro package, chosen by _bpro; a failure is
// only logged.
IntentWrapper _in = new IntentWrapper();
 //BA.debugLineNum = 207;BA.debugLine="In.Initialize(\"android.intent.action.MAIN\", \"\")";
_in.Initialize("android.intent.action.MAIN","");
 //BA.debugLineNum = 209;BA.debugLine="If bPro=False Then";
if (_bpro==Common.False) { 
 //BA.debugLineNum = 210;BA.debugLine="In.SetComponent(\"cb56.FullScreenPic/.main\")";
_in.SetComponent("cb56.FullScreenPic/.main");
 }else {
 //BA.debugLineNum = 212;BA.debugLine="In.SetComponent(\"cb56.FullScreenPicPro/.main\")";
_in.SetComponent("cb56.FullScreenPicPro/.main");
 };
 //BA.debugLineNum = 214;BA.debugLine="StartActivity(In)";
Common.StartActivity(ba,(Object)(_in.getObject()));
 } 
       catch (Exception e239) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e239);_logga(ba,Common.LastException(ba).getMessage());
 };
 };
 //BA.debugLineNum = 219;BA.debugLine="Return \"\"";
return "";
}
}
