package cb56.FullScreenPicPro;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class gl extends Object{

private static gl mostCurrent = new gl();
    
 public static Map _msettings = null;
/**
 * Every setting is held as a string, empty by default, and written to Settings.txt by
 * _savesettings.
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

public static String  _refreshallwidgetsdelayed(BA ba) throws Exception{
 // Stops each running widget service and starts it again 0.1 sec. later
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,mostCurrent._fullscreenpicwidget3.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(ba,mostCurrent._fullscreenpicwidget3.getObject());};
// The new start is always scheduled 100 ms (0.1*1000) after now, including for a service that was
// paused and so was not stopped. The widgets are handled in the order 3, 2, 1.
anywheresoftware.b4a.keywords.Common.StartServiceAt(ba,(Object)(mostCurrent._fullscreenpicwidget3.getObject()),(long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+0.1*1000.0),anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,mostCurrent._fullscreenpicwidget2.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(ba,mostCurrent._fullscreenpicwidget2.getObject());};
anywheresoftware.b4a.keywords.Common.StartServiceAt(ba,(Object)(mostCurrent._fullscreenpicwidget2.getObject()),(long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+0.1*1000.0),anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,mostCurrent._fullscreenpicwidget1.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(ba,mostCurrent._fullscreenpicwidget1.getObject());};
anywheresoftware.b4a.keywords.Common.StartServiceAt(ba,(Object)(mostCurrent._fullscreenpicwidget1.getObject()),(long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+0.1*1000.0),anywheresoftware.b4a.keywords.Common.False);
return "";
}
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
// A missing or non-numeric Orientation tag lands in the catch and counts as 0, meaning no
// transform.
_orientation = (int)(Double.parseDouble(_exiff.getAttribute("Orientation")));
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
_orientation = (int) (0);
 };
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
// Mirror first, then rotate. Swapping the two steps gives a different image, which is true for
// case 7 as well.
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
// The stored user angle is applied after the EXIF transform, on top of it. A getidfolder result of
// -1 is treated as having no thumbnail folder.
_thumbdir = _getidfolder(ba,_path);
if (_thumbdir!=-1) { 
 // A user rotation angle may be stored as "." + file name in the folder's thumbnails directory
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Thumbnails/"+anywheresoftware.b4a.BA.NumberToString(_thumbdir),"."+_filename)) { 
// The file text is parsed as a double and truncated, so "90" gives 90. Text that is not a number
// throws, and the outer catch then returns an empty bitmap.
_angle = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Thumbnails/"+anywheresoftware.b4a.BA.NumberToString(_thumbdir),"."+_filename)));
_bmp.setObject((android.graphics.Bitmap)(new com.rootsoft.imageprocessing.RSImageEffects().Rotate((android.graphics.Bitmap)(_bmp.getObject()),(float) (_angle))));
 };
 };
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
// On any failure, such as a missing file, a bad angle file or a failed decode, the caller gets a
// wrapper holding a null bitmap instead of an exception.
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap) anywheresoftware.b4a.keywords.Common.Null);
 }
;
return _bmp;
}
/**
 * Returns a new bitmap of exactly newwidth x newheight with bmp fitted and centred inside it. The
 * input bitmap is left as it is.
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
// The sizes are truncated to int, so the drawn area can be a pixel short of the target. A zero
// width or height in the input makes the ratios infinite or NaN.
_w = (int) (_bmp.getWidth()*_r);
_h = (int) (_bmp.getHeight()*_r);
 // Centered destination rectangle
_r1.Initialize((int) (_newwidth/(double)2-_w/(double)2),(int) (_newheight/(double)2-_h/(double)2),(int) (_newwidth/(double)2+_w/(double)2),(int) (_newheight/(double)2+_h/(double)2));
// A null source rectangle draws the whole bitmap, scaled into r1. The margins outside r1 keep the
// new bitmap's initial pixels.
_c.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
return _newbmp;
}
public static String  _savesettings(BA ba) throws Exception{
try { 
// The map is re-initialized on each save, so the file holds only the keys put below. A new setting
// is not persisted unless it gets a Put here.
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
// A non-numeric screen size is logged and left out. Because the map was just cleared, SCREENSIZE
// is then missing from the written file.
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
// Keys are the names written to Settings.txt and are used as they stand, HIGHT included. Renaming
// one writes the value under a new name.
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
// Overwrites Settings.txt in the internal directory with all values as strings.
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings.txt",_msettings);
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
// Any failure ends in a long toast, and no exception reaches the caller.
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error Save Settings",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _setanimation(BA ba,String _inanimid,String _outanimid) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _anim_in = 0;
int _anim_out = 0;
String _packagename = "";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Reads the app package name at run time so the animations can be looked up in its R class without
// naming the package here.
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
 // Resource ids of the animations in the app's R.anim class
_anim_in = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_inanimid)));
_anim_out = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_outanimid)));
_r.Target = _r.GetActivity(ba.processBA != null ? ba.processBA : ba);
// Overrides the transition of the current activity. Android applies it only when this is called
// right after startActivity or finish.
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_anim_in),(Object)(_anim_out)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
/**
 * Builds unchecked, checked and disabled images of myresolution x myresolution pixels and sets
 * them as the check box's button drawable. One canvas is re-initialized onto each bitmap in turn.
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
// All three images share this rectangle, inset by border on every side.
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
// Grows the text size one step at a time until the text height reaches the space inside the frame,
// then steps back one. For example, resolution 48, frame width 2 and border 2 give a limit of
// 48-4-4 = 40. If size 6 is already too tall, the result is 5.
while (_canvas.MeasureStringHeight(_checkeddrawable,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (_textsize))<_myresolution-_framewidth*2-_border*2) {
_textsize = (int) (_textsize+1);
}
_textsize = (int) (_textsize-1);
// The baseline sits half the text height below the centre, which centres the text vertically. For
// example, resolution 48 and text height 30 give y = (30+48)/2 = 39.
_y = _canvas.MeasureStringHeight(_checkeddrawable,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (_textsize))+_myresolution;
_y = (float) (_y/(double)2);
_canvas.DrawText(ba,_checkeddrawable,(float) ((_myresolution)/(double)2),_y,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (_textsize),_checkedcolor,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 }else {
// Fill first, then the frame on top, so the frame stays visible over the checked colour.
_canvas.DrawRect(((android.graphics.Rect)(_r.getObject())),_checkedcolor,anywheresoftware.b4a.keywords.Common.True,(float) (_framewidth));
_canvas.DrawRect(((android.graphics.Rect)(_r.getObject())),_framecolor,anywheresoftware.b4a.keywords.Common.False,(float) (_framewidth));
 };
_shape2.Initialize((android.graphics.Bitmap)(_bmp2.getObject()));
 // Disabled state: filled frame
_canvas.Initialize2((android.graphics.Bitmap)(_bmpdisable.getObject()));
_canvas.DrawRect(((android.graphics.Rect)(_r.getObject())),_disabledcolor,anywheresoftware.b4a.keywords.Common.True,(float) (_framewidth));
_canvas.DrawRect(((android.graphics.Rect)(_r.getObject())),_framecolor,anywheresoftware.b4a.keywords.Common.False,(float) (_framewidth));
_shapedisable.Initialize((android.graphics.Bitmap)(_bmpdisable.getObject()));
// StateListDrawable uses the first state set that matches, so the order here matters. Disabled
// comes first so a disabled box shows the disabled image even when checked. Checked comes before
// enabled so an enabled, checked box does not fall through to the plain frame.
_list.AddState(-16842910,(android.graphics.drawable.Drawable)(_shapedisable.getObject())); // disabled
_list.AddState(16842912,(android.graphics.drawable.Drawable)(_shape2.getObject())); // checked
_list.AddState(16842910,(android.graphics.drawable.Drawable)(_shape.getObject())); // enabled
// States not matched above, such as enabled-state absent from the set, fall back to the unchecked
// frame.
_list.AddCatchAllState((android.graphics.drawable.Drawable)(_shape.getObject()));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_cbx.getObject());
_jo.RunMethod("setButtonDrawable",new Object[]{_list.getObject()});
return "";
}
public static Object  _setmenuicon(BA ba,anywheresoftware.b4a.objects.drawable.BitmapDrawable _menuicon) throws Exception{
// Only "0" hides the icon. Any other value, including an empty string, returns the icon.
if ((_settings_coloredicons).equals("0")) { 
return anywheresoftware.b4a.keywords.Common.Null;
 }else {
return _menuicon.getObject();
 }
}
}
