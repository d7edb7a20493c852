package cb56.FullScreenPicPro;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

public class gl {
	private static gl mostCurrent = new gl();
	/**
	 * Decides which package's main activity actions "2" and "9" open.
	 */
	public static boolean _bpro = false;
	/**
	 * Holds a URI-style string that GetFileNameAndPathFromUriString splits. An empty string means
	 * no picture is stored.
	 */
	public static String _settings_lastpicfilenameandpath = "";
	public static String _settings_widget1favoritepicfilenameandpath = "";
	public static String _settings_widget2favoritepicfilenameandpath = "";
	public static String _settings_widget3favoritepicfilenameandpath = "";
	/**
	 * Set to "path/name" when main should open one picture, and to "" by the short-press path.
	 */
	public static String _uristring = "";
	public static boolean _bcalledfromlistfiles = false;
	/**
	 * Every path that starts main resets this to 0, so each launch begins a new count.
	 */
	public static int _numpicshowinsession = 0;
	public static boolean _bstartslideshowfromother = false;
	public static boolean _bcalledfromwidget = false;
	/**
	 * Starts null and must be set before WidgetDoAction gets any handled action, or the Vibrate
	 * call throws NullPointerException.
	 */
	public static Phone.PhoneVibrate _vibrate = null;

	/**
	 * Handles a widget tap. Settings are re-read first because the process may have been started
	 * just for this call. Actions "0", "1", "3", "2" and "9" vibrate for 5 ms; any other action
	 * does nothing and still returns "". A short press on "0" or "3" returns early after opening
	 * main with no picture, so the "0"/"3" branch below runs only on a long press.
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
// Actions "0" and "3" both set this flag. Only "3" also sets bStartSlideShowFromOther.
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
// The favorite was parsed but the file is gone. Main still opens, without the widget flag.
Common.ToastMessageShow(_trad(ba,"Sorry, can't show Favorite Pic")+".",Common.False);
 //BA.debugLineNum = 182;BA.debugLine="bCalledFromWidget = False";
_bcalledfromwidget = Common.False;
 //BA.debugLineNum = 183;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 185;BA.debugLine="StartActivity(main)";
Common.StartActivity(ba,(Object)(main.getObject()));
 };
 }else {
// The stored favorite could not be split into path and name.
Common.ToastMessageShow(_trad(ba,"Sorry, can't show Favorite Pic")+".",Common.False);
 //BA.debugLineNum = 189;BA.debugLine="bCalledFromWidget = False";
_bcalledfromwidget = Common.False;
 //BA.debugLineNum = 190;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 192;BA.debugLine="StartActivity(main)";
Common.StartActivity(ba,(Object)(main.getObject()));
 };
 }else {
// This is also reached when sPassedWidget is not "Widget1", "Widget2" or "Widget3", because
// sFileFound stays empty.
Common.ToastMessageShow(_trad(ba,"Favorite Pic not set")+".",Common.False);
 //BA.debugLineNum = 198;BA.debugLine="bCalledFromWidget = False";
_bcalledfromwidget = Common.False;
 //BA.debugLineNum = 199;BA.debugLine="numPicShowInSession = 0";
_numpicshowinsession = (int) (0);
 //BA.debugLineNum = 201;BA.debugLine="StartActivity(main)";
Common.StartActivity(ba,(Object)(main.getObject()));
 }
// Every outcome of action "1" ends by starting main.
;
 }else if((_saction).equals("2") || (_saction).equals("9")) { 
 //BA.debugLineNum = 205;BA.debugLine="Try 'go to full screen play settings";
try { //BA.debugLineNum = 206;BA.debugLine="Dim In As Intent";
// The component string has the form "package/.main". Any failure, such as the target not being
// installed, is logged through _logga and not rethrown.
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
/**
 * Lets a float be passed by reference. IsInitialized is false and val is 0 until Initialize() is
 * called.
 */
public static class _byreffloat{
public boolean IsInitialized;
public float val;
public void Initialize() {
IsInitialized = true;
val = 0f;
}
@Override
		public String toString() {
			// Gives a readable dump of the fields for logging.
			return BA.TypeToString(this, false);
		}}
/**
 * Lets an int be passed by reference, with the same Initialize() rule as _byreffloat.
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
		}}
/**
 * Instances created in WidgetDoAction are not Initialize()d, so FName and FPath stay null until
 * GetFileNameAndPathFromUriString fills them.
 */
public static class _typefilenameandpath{
public boolean IsInitialized;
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
}
