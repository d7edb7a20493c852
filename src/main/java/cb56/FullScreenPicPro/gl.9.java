package cb56.FullScreenPicPro;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;

/**
 * Process-wide shared state. Every field is public and static, so any component can read or change
 * it, and _process_globals puts all of it back to its start values.
 */
public class gl {
/**
 * The field initializers here are not the working values: _bpro, _bringtofront, _bthreadenable and
 * _startserviceduringsleep read false and the int and float values read 0 until _process_globals
 * runs.
 */
public static boolean _bpro = false;
public static int _maxnumpicshowinsession = 0;
public static String _appscadenza = "";
public static boolean _appscaduta = false;
public static String _urlmyapps = "";
public static String _urlpro = "";
public static String _urllite = "";
public static String _appname = "";
public static anywheresoftware.b4a.objects.collections.Map _msettings = null;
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
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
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
public static anywheresoftware.b4a.objects.collections.List _fullscreenpicservice_listfolderpath = null;
public static int _startdelay = 0;
public static boolean _startserviceduringsleep = false;
public static String _dcim_folder = "";
public static String _dcim2_folder = "";
public static String _dcim3_folder = "";

/**
 * Resets every shared field, including fresh empty Map, List and SQL objects, so whatever they
 * held before is discarded. Several fields are assigned twice, and the later line wins.
 */
public static String _process_globals() throws Exception{
_bpro = false;
_maxnumpicshowinsession = (int) (0);
_appscadenza = "";
_appscaduta = false;
// These override the two assignments just above, so the final values are 15 and true, not 0 and
// false.
_maxnumpicshowinsession = (int) (15);
_bpro = true;
_urlmyapps = "";
_urlpro = "";
_urllite = "";
_appname = "";
// This map starts empty here. _prodefaultsettings assigns the _settings_ fields directly and does
// not touch this map.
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
// The SQL object is only constructed here. No database is opened in this method, even though
// _dbname is set just above.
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
// This overrides the 0 assigned on the previous line, so the start value is 1.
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
// Each widget's max resolution equals its height.
_widget1maxresolution = (int) (60);
_widget2maxresolution = (int) (120);
_widget3maxresolution = (int) (180);
// The sizes scale by 1, 2 and 3: 106x60, 212x120 and 318x180.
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
// Each status bar colour pairs with the same-named colour above and is mostly a darker shade of
// it, for example lightblue (0,164,192) against (0,148,172). Black is identical, and white drops
// to 180 grey.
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
// The value is 5.12E07, that is 51,200,000, held as a float.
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
 * Overwrites every _settings_ field with its default, stored as text; most flags are "0" or "1".
 * The last-folder, last-pic and widget favourite paths are cleared as well. It also applies the
 * status bar colour and removes the message flag files, so it does more than assign values.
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
// This compares against _apiversion, which _process_globals sets to 0. If that field has not been
// updated before this call, the lower pre-21 defaults are used here and in the next two checks.
if (_apiversion>=(double)(Double.parseDouble("21"))) { 
_settings_maxlistfoldersitems = "30";
 }else {
_settings_maxlistfoldersitems = "10";
 };
if (_apiversion>=(double)(Double.parseDouble("21"))) { 
_settings_shownumfilesinlistfolders = "1";
 }else {
_settings_shownumfilesinlistfolders = "0";
 };
if (_apiversion>=(double)(Double.parseDouble("21"))) { 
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
if (_apiversion>=(double)(Double.parseDouble("21"))) { 
// Same API split as above: 100 at 21 and up, otherwise 50. Stored as text like the other settings.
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
// Unlike the checks above, this one asks _getdeviceapi directly instead of reading _apiversion.
// Its result must parse as a number, or Double.parseDouble throws NumberFormatException.
if (Double.parseDouble(_getdeviceapi(_ba))>=(double)(Double.parseDouble("21"))) { 
_settings_splashscreenanimato = "1";
 }else {
_settings_splashscreenanimato = "0";
 };
_settings_showgrid = "1";
_settings_themeimprovement = "0";
_settings_smartswipezoomedpics = "1";
// Kept as the three-character text "060". Any string comparison against it must include the
// leading zero.
_settings_statusbarcolor = "060";
// Runs after the status bar colour default is assigned, so any use it makes of that setting sees
// the new value. Moving it above the previous line would apply the old value.
_setpaneltitleandstatusbarcolor(_ba);
_settings_hidestatusbar = "0";
_settings_picinfopersistent = "0";
_settings_camerafolder = "";
// Stored as the text form of 4, matching the other numeric settings kept as strings.
_settings_screensize = BA.NumberToString(4);
_settings_shownotificationthumscreated = "0";
// Runs last, after every default above is already in place.
_deletemsgflagfiles(_ba);
return "";
}
}
