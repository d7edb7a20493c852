package cb56.FullScreenPicPro;

import android.database.Cursor;
import android.graphics.Bitmap;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.util.Arrays;

/**
 * Shared static state and helpers. _getpicinfo sets _latitude and _longitude, and
 * _getscreenrealsize sets the two screen sizes.
 */
public class gl {
	/**
	 * _getpicinfo resets this to -1 and overwrites it only when the GPS fractions parse. Degrees,
	 * minutes and seconds are summed without applying the reference letter, so a parsed value is
	 * never below zero and -1 means no position.
	 */
	public static double _latitude = 0.0;
	public static double _longitude = 0.0;
	public static int _screenrealsizex = 0;
	public static int _screenrealsizey = 0;
	public static int _apiversion = 0;
	public static String _dbname = "";
	public static SQL _sql1 = null;
	/**
	 * Lets _getscreenandpicscale hand back two floats through its parameters.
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
		}
	}
/**
 * Opens the database for this one lookup and closes it again. Returns the first matching row by
 * ascending IdFolder, or "-1" when no row matches or any step throws.
 */
public static String _getlastfolderpath(anywheresoftware.b4a.BA ba,String _folderpath) throws Exception{
String _selectstmt = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _selectstmtcur = null;
String _s = "";
try {
_selectstmt = "";
// The False argument keeps a missing database file from being created, so the query fails and the
// catch returns "-1".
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
 };
// Reached only after an exception was logged.
return "-1";
}
/**
 * Reads Runtime.maxMemory, the heap limit in bytes, through reflection.
 */
public static float _getmaxmemory(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.RunStaticMethod("java.lang.Runtime","getRuntime",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
return (int) (anywheresoftware.b4a.BA.ObjectToNumber(_r.RunMethod("maxMemory")));
}
public static String _getpackagename(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
return BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
}
/**
 * Turns a picker result into a file path by reading the _data column. Input that already starts
 * with "/" comes back unchanged. Any failure, including an empty cursor, returns "".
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
// From API 19 the picker can return document URIs, which need the id lookup below. Older versions
// query the given URI directly.
if (_apiversion>=19) { 
try {
if (_intentdata.startsWith("/")==anywheresoftware.b4a.keywords.Common.False) { 
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_result = new String[]{"_data"};
_contentresolver = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_contentresolver.Initialize("");
if (_intentdata.startsWith("content://com.android.providers.media.documents")) { 
// the document id follows the encoded ':' of the document uri
_docid = _intentdata.substring((int) (_intentdata.indexOf("%3A")+3));
// Example: ".../document/image%3A42" gives id "42", looked up by _id in the external images table.
// Without "%3A", indexOf gives -1 and the substring starts at index 2.
_uri.Parse("content://media/external/images/media");
_c = _contentresolver.Query(_uri,_result,"_id = ?",new String[]{_docid},"");
 }else {
_uri.Parse(_intentdata);
_c = _contentresolver.Query(_uri,_result,"",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
 };
// Throws on an empty cursor, and the catch then yields "".
_c.setPosition((int) (0));
_intentdata = _c.GetString("_data");
_c.Close();
 };
 } 
       catch (Exception e13) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e13);
_intentdata = "";
 };
 }else {
try {
if (_intentdata.startsWith("/")==anywheresoftware.b4a.keywords.Common.False) { 
_columns = new String[]{"_data"};
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_params = new Object[]{_intentdata};
// The parameter type strings pick the overloads, here Uri.parse(String) and the five-argument
// query with null selection, arguments and sort order.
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
_intentdata = "";
 };
 };
return _intentdata;
}
/**
 * Builds up to 50 display lines, filled from index 0 with unused slots left "". At most 23 are
 * written. "ACAPO" entries are marker lines. Each tag has its own try block, so a bad tag only
 * logs and the rest still appear.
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
String _focallengthpxtx = "";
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
String _gpslatidue = "";
String _gpslatidueref = "";
String _gpsdate = "";
String _gpstime = "";
String _txinfos = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _mr = null;
_s = new String[50];
Arrays.fill(_s,"");
// Starts at -1 because every write increments first, so the first line lands at index 0.
_i0 = (int) (-1);
_latitude = (double) (-1);
_longitude = (double) (-1);
// A name whose only dot is its first character gets no extension. The extension is upper-cased for
// the PNG checks below.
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
// Every later tag needs the Exif reader, so failing here returns at once with at most the size
// line and the message.
try { _e = new ExifUtils();
_e.Initialize(_path,_filename);
 } 
       catch (Exception e18) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e18);
_i0 = (int) (_i0+1);
_s[_i0] = _trad(ba,"Sorry, can't read Exif data");
return _s;
 };
_bw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// A decode failure only logs. The uninitialized bitmap then just skips the dimension line.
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
// Drops the bitmap reference once its size has been read.
_bw.setObject((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
try { _d = File.LastModified(_path,_filename+"");
// month, day, hour, minute and second are padded to two digits
_filedate = BA.NumberToString(DateTime.GetYear(_d));
// Example: month 7 gives "007", and the last two characters are "07".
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
_s[_i0] = "ACAPO";
_idfolder = _getidfolder(ba,_path);
if (_idfolder!=-1) { 
// Applies only when the folder is known. The hidden file "." + name under Thumbnails/<id> holds
// the rotation angle as text.
if (File.Exists(File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_idfolder),"."+_filename)) { 
_m = File.GetText(File.getDirDefaultExternal()+"/Thumbnails/"+BA.NumberToString(_idfolder),"."+_filename);
_i0 = (int) (_i0+1);
_s[_i0] = _trad(ba,"Pic has been rotated")+" "+_m.trim()+"\u00b0";
_i0 = (int) (_i0+1);
_s[_i0] = "ACAPO";
 };
 };
try { _cameramodel = _e.getAttribute("Make");
_m = _e.getAttribute("Model");
// Shows "Make/Model", Make alone, or Model alone. No line appears when both are empty.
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
// -1 is the default for a missing tag. Zero sizes are skipped as well.
if ((_width).equals("") == false && (_width).equals("-1") == false && (_length).equals("") == false && (_length).equals("-1") == false && (_width).equals("0") == false && (_length).equals("0") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Dimension: "+_width+"x"+_length;
 };
 } 
       catch (Exception e86) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e86);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
// Rounded to one decimal, for example 4.73 becomes 4.7. A result of -1 means the tag is missing.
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
try { _focallengthpxtx = _e.getAttribute("FNumber");
if ((_focallengthpxtx).equals("") == false) { 
_i0 = (int) (_i0+1);
_s[_i0] = "Aperture: "+_focallengthpxtx;
 };
 } 
       catch (Exception e106) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e106);
_logga(ba,anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
try { _expositionexifx = _e.getAttribute("ExposureTime");
if (anywheresoftware.b4a.keywords.Common.IsNumber(_expositionexifx)) { 
// Example: "0.008" gives 1/0.008 = 125, shown as "1/125". "0.003" gives 333.33, floored to
// "1/333". Values that are not numbers are not shown.
_expositionexifx = "1/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(1.0/Double.parseDouble(_expositionexifx)));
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
// 0 maps to auto and any other value to manual. For PNG files, auto is not shown.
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
// Exif orientation values 1 to 8. Anything else produces no line.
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
try { _gpslatidue = _e.getAttribute("GPSLatitude");
_gpslatidueref = _e.getAttribute("GPSLatitudeRef");
if ((_gpslatidue).equals("") == false) { 
_txinfos = _gpslatidue;
if ((_gpslatidueref).equals("") == false) { 
_txinfos = _txinfos+" "+_gpslatidueref;
 };
// degrees, minutes and seconds given as fractions
_mr = Regex.Matcher("(\\d+/\\d+),(\\d+/\\d+),(\\d+/\\d+)",_txinfos);
if (_mr.Find()) { 
// Degrees + minutes/60 + seconds/3600. Example: 40°, 26' and 46.2" give 40 + 0.43333 + 0.01283 =
// 40.44617.
_latitudedbl = _fractiontodouble(ba,_mr.Group((int) (1)))+_fractiontodouble(ba,_mr.Group((int) (2)))/(double)60+_fractiontodouble(ba,_mr.Group((int) (3)))/(double)3600;
_i0 = (int) (_i0+1);
_s[_i0] = "\nLatitude: \n"+BA.NumberToString(_latitudedbl)+" "+_gpslatidueref;
_latitude = _latitudedbl;
 }else {
_i0 = (int) (_i0+1);
_s[_i0] = "\nLatitude: \n"+_gpslatidue+" "+_gpslatidueref;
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
// Empty and zero forms are skipped, so no zero altitude line appears.
if ((_altitudetx).equals("") == false && (_altitudetx).equals("0") == false && (_altitudetx).equals("0/0") == false && (_altitudetx).equals("0/1") == false) { 
_divisor = 0;
_slash = _altitudetx.indexOf("/");
if (_slash>0) { 
// Example: "2505/10" gives 250.5, truncated to 250 by the int cast.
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
// A marker left as the final entry is blanked.
if ((_s[_i0]).equals("ACAPO")) { 
_s[_i0] = "";};
return _s;
}
/**
 * Always returns true. The picture ratio is the picture's side along the screen's long axis
 * divided by its other side, so it can be below 1. Example: a 4000x3000 picture on a 1080x2340
 * screen gives 3000/4000 = 0.75, and the screen ratio is 2340/1080 ≈ 2.167. The size parameters
 * hide the static fields of the same name. A zero side yields Infinity or NaN rather than an
 * exception.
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
 * Stores the full display size into the static fields and always returns "". It needs the current
 * activity. getRealSize exists from API 17 and includes the system bars.
 */
public static String _getscreenrealsize(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _size = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetActivity(ba.processBA != null ? ba.processBA : ba);
_r.Target = _r.RunMethod("getWindowManager");
_size = new Object();
// The Point is created through reflection so that getRealSize can fill it in place.
_size = _r.CreateObject("android.graphics.Point");
_r.Target = _r.RunMethod("getDefaultDisplay");
_r.RunMethod4("getRealSize",new Object[]{_size},new String[]{"android.graphics.Point"});
// size now holds the real screen size
_r.Target = _size;
_screenrealsizex = (int) (BA.ObjectToNumber(_r.GetField("x")));
_screenrealsizey = (int) (BA.ObjectToNumber(_r.GetField("y")));
return "";
}
}
