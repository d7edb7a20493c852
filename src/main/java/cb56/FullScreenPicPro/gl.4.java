package cb56.FullScreenPicPro;

import android.graphics.Rect;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class gl {
	
	public static String 		_appname = "";
	public static String 		_settings_lastfolder = "";
	public static String 		_settings_lastpicfilenameandpath = "";
	public static String 		_dbname = "";
	public static SQL 			_sql1 = null;
	public static String 		_firstthumbname = "";
	public static String 		_hiddenfilesprefix = "";
	
	//File name, folder and full path of a file
	public static class _typefilenameandpath {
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

/**
 * Returns the bitmap unchanged when it is already square. Otherwise it returns a new square bitmap
 * cut from the middle of the longer side, with the shorter side as its edge. For 400x300 the
 * source is x 50..350, y 0..300. For 401x300 the half-difference 50.5 truncates to 50.
 */
public static CanvasWrapper.BitmapWrapper  _cropcenterfromrectimg(BA ba,CanvasWrapper.BitmapWrapper _originalbmp) throws Exception{
int _width = _originalbmp.getWidth();
int _height = _originalbmp.getHeight();
if (_width != _height) {
CanvasWrapper.RectWrapper _src = new CanvasWrapper.RectWrapper();
CanvasWrapper.RectWrapper _dest = new CanvasWrapper.RectWrapper();
if (_width != _height) {
int _x;
int _y;
int _x2;
int _y2;
//central square of the longer side
if (_width > _height) {
_x = (int) ((_width - _height) / 2.0);
_x2 = _x + _height;
_y = 0;
_y2 = 0 + _height;
// From here on _width holds the square's edge. In the taller case it is already the shorter side.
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
// The caller gets the new bitmap. The original object is not changed.
_originalbmp = _newbmp;
}
}
return _originalbmp;
}
/**
 * Calls android.net.Uri.decode through reflection, so the decoded string comes back typed as
 * Object.
 */
public static Object  _decodeuri(BA ba,String _uri) throws Exception{
Reflection _reflector = new Reflection();
return _reflector.RunStaticMethod("android.net.Uri","decode",new Object[]{(Object)(_uri)},new String[]{"java.lang.String"});
}
/**
 * Writes n in binary, most significant bit first, one digit per bit. With too few bits the high
 * bits are dropped: n=5 with bits=2 gives "01".
 */
public static String  _dectobin(BA ba,int _n,int _bits) throws Exception{
int _i = 0;
StringBuilderWrapper _sb = new StringBuilderWrapper();
_sb.Initialize();
//with no bit count given, use the smallest one that holds n
if (_bits==0) { 
// Stops at the first i with n <= 2^i-1. For n=5 that is i=3, giving "101". For n=0 or a negative n
// no bits are counted and the result is empty.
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
 * Busy-waits while still handling pending UI events, so the screen stays live but the caller does
 * not return until the time is up.
 */
public static String  _delaymilliseconds(BA ba,long _milliseconds) throws Exception{
long _finish = DateTime.getNow()+_milliseconds;
while (DateTime.getNow()<_finish) {
Common.DoEvents();
}
return "";
}
/**
 * Clears every folder's thumbnail directory. With _removingtokens it also removes the dot-prefixed
 * and hidden-prefix companions, .nomedia, the directories themselves and all Folders rows, then
 * sweeps Thumbnails for anything left over.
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
// Each delete has its own try so one failing file only gets logged and the rest still go.
for (_i = 0; _i <= _cursor1.getRowCount()-1; _i++) {
_cursor1.setPosition(_i);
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
// Counts across all folders, since it is reset only before the first folder.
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
// .nomedia has to go before the directory itself, because a directory is only deleted when empty.
File.Delete(_folpath,".nomedia");
} 
       catch (Exception e80) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e80);
_logga(ba,Common.LastException(ba).getMessage());
 };
try {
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
_sql1.ExecNonQuery("" + "DELETE from Folders");
 };
 };
_sql1.Close();
 } 
       catch (Exception e100) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e100);
_logga(ba,Common.LastException(ba).getMessage());
 };
// Settings are read first so that saving after clearing the last folder keeps every other stored
// value.
_readsettings(ba);
_settings_lastfolder = "";
_savesettings(ba);
if (_removingtokens) { 
_folpath = File.getDirDefaultExternal()+"/Thumbnails";
if (File.IsDirectory(_folpath,"")) { 
_l2 = File.ListFiles(_folpath);
if (_l2.IsInitialized()) { 
for (_i = 0; _i <= _l2.getSize()-1; _i++) {
_v = new main._fileandtime();
_v.Name = BA.ObjectToString(_l2.Get(_i));
// Loose files in Thumbnails are deleted. Each subdirectory is emptied of plain files and then
// removed. A subdirectory that still holds directories stays, and the failure is only logged.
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
 * The Folders row is removed first. A database error shows a toast but does not stop the thumbnail
 * files from being deleted.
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
// Tries the plain name again, then the ".", ".." and hidden-prefix variants. Those that don't
// exist just log an error.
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
File.Delete(_folpath,"");
 };
 };
return "";
}
/**
 * An empty path resets visits for every folder and forgets the remembered folder and picture.
 * Otherwise only the matching folder is reset, and the remembered values are cleared when they
 * point into it.
 */
public static String  _deletehistory(BA ba,String _photopathandfilename) throws Exception{
String _sql_ = "";
gl._typefilenameandpath _v = null;
try {
_sql1.Initialize(File.getDirDefaultExternal(),_dbname,false);
_sql_ = _sql_+"UPDATE Folders ";
_sql_ = _sql_+"SET ";
// Common.Null is written into the statement as the text null, so LastVisit becomes SQL NULL.
_sql_ = _sql_+"LastVisit = "+BA.ObjectToString(Common.Null)+", ";
_sql_ = _sql_+"Visits = 0 ";
if (!_photopathandfilename.equals("")) { 
_sql_ = _sql_+"WHERE FolderPath = "+_sqlx(ba,_photopathandfilename);
 };
_sql1.ExecNonQuery(_sql_);
_sql1.Close();
 } 
       catch (Exception e15) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e15);
Common.Msgbox2(Common.LastException(ba).getMessage(),_appname,_trad(ba,"Close"),"","",Common.LoadBitmap(File.getDirAssets(),"exit.png").getObject(),ba);
// On a database error nothing else changes: settings stay as they are and widgets are not
// refreshed.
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
// Compares the in-memory settings. If the block above already cleared them, this test is skipped.
if (!_settings_lastpicfilenameandpath.equals("")) { 
_v = new gl._typefilenameandpath();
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
 * Each flag file is deleted in its own try, so a missing file doesn't block the others. The whole
 * exception is logged, not just its message.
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
public static String  _deletethumbnailandrelative(BA ba,int _idfolder,String _filename) throws Exception{
try {
File.Delete(File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_idfolder),_filename);
 } 
       catch (Exception e2) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e2);
_logga(ba,Common.LastException(ba).getMessage());
 };
try {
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
 * Expects "a/b", e.g. "1/250" gives 0.004. A string with no slash throws on the second part. A
 * zero denominator gives infinity or NaN instead of throwing.
 */
public static double  _fractiontodouble(BA ba,String _f) throws Exception{
String[] _parts = Regex.Split("/",_f);
return Double.parseDouble(_parts[0])/Double.parseDouble(_parts[1]);
}
public static String  _fullscreen(BA ba,boolean _fullscreenflag,String _activityname) throws Exception{
Reflection _r = new Reflection();
_r.Target = _r.GetMostCurrent(_activityname);
_r.Target = _r.RunMethod("getWindow");
//1024 = FLAG_FULLSCREEN, 2048 = FLAG_FORCE_NOT_FULLSCREEN
_r.RunMethod2("clearFlags",BA.NumberToString(1024),"java.lang.int");
// Both flags are cleared first so that exactly one of them is set afterwards.
_r.RunMethod2("clearFlags",BA.NumberToString(2048),"java.lang.int");
if (_fullscreenflag) { 
_r.RunMethod2("addFlags",BA.NumberToString(1024),"java.lang.int");
 }else {
_r.RunMethod2("addFlags",BA.NumberToString(2048),"java.lang.int");
 };
return "";
}
}
