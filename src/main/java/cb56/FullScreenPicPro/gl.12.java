package cb56.FullScreenPicPro;
import anywheresoftware.b4a.BA;

public class gl {
    public static String _appname = "";
    public static String _settings_highresolutionthumbs = "";
    public static String _settings_thumbsizenormalresolution = "";
    public static String _settings_thumbsizehightresolution = "";
    public static String _settings_statusbarcolor = "";
    public static String _settings_screensize = "";
    public static int _thumbsize = 0;
    public static int _firstthumbsize = 0;
    public static String _dbname = "";
    public static anywheresoftware.b4a.sql.SQL _sql1 = null;
    public static String _sharepicturefilename = "";
    public static String _sharepath = "";
    public static int _apiversion = 0;
    public static anywheresoftware.b4a.phone.Phone _myphone = null;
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
    public static double _screensize = 0;

    public static String  _setpaneltitleandstatusbarcolor(anywheresoftware.b4a.BA _ba) throws Exception{
        // Each three-digit code picks a title colour and its matching status bar colour. "085"
        // sits between "080" and "090".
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
                                                        // An unknown or empty code falls back to dark cyan,
                                                        // the same pair as "060".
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

    public static String _setscreenandthumbssize(anywheresoftware.b4a.BA _ba, boolean _savesettings) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rr = null;
        double _x = 0;
        double _y = 0;
        _readsettings(_ba);
        // When _savesettings is false nothing is measured or saved, and the thresholds below use
        // whatever _screensize already holds.
        if (_savesettings) {
            try {
                _rr = new anywheresoftware.b4a.agraham.reflection.Reflection();
                _rr.Target = _rr.GetContext((_ba.processBA == null ? _ba : _ba.processBA));
                _rr.Target = _rr.RunMethod("getResources");
                _rr.Target = _rr.RunMethod("getDisplayMetrics");
                _x = BA.ObjectToNumber(_rr.GetField("xdpi"));
                _y = BA.ObjectToNumber(_rr.GetField("ydpi"));
                // screen diagonal in inches: full width and height in pixels divided by the dpi
                _screensize = anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba)/(double)_x,2)+anywheresoftware.b4a.keywords.Common.Power(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba)/(double)_y,2));
            } 
            catch (Exception e11) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e11);
                // If measuring fails, the size falls back to 4, which is below the 4.5 threshold
                // and so selects the smaller thumb sizes.
                _screensize = 4;
                if (true) gl._logga(_ba,"*********CATCH SetScreenAndThumbsSize");
            }
            ;
            _settings_screensize = BA.NumberToString(_screensize);
        }
        // A diagonal of 4.5 inches or more selects 480/272 pixel thumbs, and anything smaller
        // selects 256/144.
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
        // Only the exact text "0" selects normal resolution. Any other value, including an empty
        // one, selects high resolution.
        if ((_settings_highresolutionthumbs).equals("0")) {
            // The sizes are kept as settings strings and parsed back here. _thumbsize and
            // _firstthumbsize always start out equal.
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

    public static String  _setscreenbrightness(anywheresoftware.b4a.BA _ba,float _brightness,int _delay) throws Exception{
        _myphone.SetScreenBrightness((_ba.processBA == null ? _ba : _ba.processBA),_brightness);
        // The wait only happens for a positive delay, and zero or negative returns at once.
        if (_delay>0) {
            _delaymilliseconds(_ba,_delay);
        }
        return "";
    }

    public static String  _setstatusbarcolor(anywheresoftware.b4a.BA _ba,int _c) throws Exception{
        anywheresoftware.b4j.object.JavaObject _jo = null;
        // Window.setStatusBarColor only exists from API 21, so older devices skip the call and
        // keep their default bar. Any failure is logged and never rethrown.
        if (_apiversion>=Double.parseDouble("21")) {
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

    public static String  _setstatusbarcolorblack(anywheresoftware.b4a.BA _ba) throws Exception{
        anywheresoftware.b4j.object.JavaObject _jo = null;
        // The same API 21 guard applies as for the coloured variant. Below it the method returns
        // at once.
        if (_apiversion>=Double.parseDouble("21")) {
            try {
                _jo = new anywheresoftware.b4j.object.JavaObject();
                _jo.InitializeContext((_ba.processBA == null ? _ba : _ba.processBA));
                _jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setStatusBarColor",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0)))});
            }
            catch (Exception e5) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e5);
                _logga(_ba,anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage());
            }
        }
        else {
            return "";
        }
        return "";
    }

    public static boolean  _setwallpaper(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,int _desiredwidth,int _desiredheight) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rr = null;
        boolean _result = false;
        _result = anywheresoftware.b4a.keywords.Common.True;
        try {
            _rr = new anywheresoftware.b4a.agraham.reflection.Reflection();
            // WallpaperManager is reached by reflection and bound to the process context.
            _rr.Target = _rr.RunStaticMethod("android.app.WallpaperManager","getInstance",new Object[]{_rr.GetContext((_ba.processBA == null ? _ba : _ba.processBA))},new String[]{"android.content.Context"});
            // The wallpaper is already replaced once setBitmap returns. A later failure in
            // suggestDesiredDimensions still makes the method return false.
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

    public static String  _showshare(anywheresoftware.b4a.BA _ba) throws Exception{
com.madelephantstudios.MESShareLibrary.MESShareLibrary _share = null;
String _send = "";
        String _shareurl = "";
        _share = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
        _send = _trad(_ba,"Share FullScreenPic");
        _shareurl = "file://"+_sharepath+"/"+_sharepicturefilename;
        try {
            anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_sharepicturefilename,_sharepath,_sharepicturefilename);
            // The share text always comes from the English asset share_en.txt.
            _share.sharebinary(_ba,_shareurl,"image/png",_send,anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"share_"+"en"+".txt"));
        } 
        catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);
            _send = _trad(_ba,"Sorry, can't connect to share service.");
            // Any failure to copy or share ends in a single dialog with the app icon, and nothing
            // is rethrown.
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
        _q = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)39)));
        _pp = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)124)));
        _temp = "";
        {
            final int step8 = 1;
            // For an empty text the limit is -1, so the loop does not run and only the quote marks
            // and padding remain.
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
        // The literal is padded with a space on each side so it can be concatenated straight into
        // a query. For example, it's|ok becomes " 'it''s ok' ".
        _t = " "+_q+_temp+_q+" ";
        if (true) return _t;
        return "";
    }

    /**
     * Texts no longer than _i come back unchanged. Otherwise the text is cut to _i characters and
     * _ext is appended three times, or twice if the original already ended with _ext.
     */
    public static String  _stringtruncate(anywheresoftware.b4a.BA _ba,String _s,int _i,String _ext) throws Exception{
        if (_s.length()>_i) {
            if ((_ext).equals("")) {
                _s = _s.substring((int) (0),_i);}
            else {
                // Only the last single character is compared, so an _ext of more than one
                // character always gets three copies. For example, "abcdef", 3, "." gives
                // "abc...", and "abcde.", 3, "." gives "abc..".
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
     * This returns true only if the probe file can be both written and deleted. Any failure is
     * logged and gives false.
     */
    public static boolean  _testifwritable(anywheresoftware.b4a.BA _ba,String _dir) throws Exception{
boolean _r = false;
        _r = anywheresoftware.b4a.keywords.Common.True;
        try {
            // The probe file name is fixed, so an existing file with that name in _dir gets
            // overwritten and removed.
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
        _f = _f+".flag";
        if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_f)==anywheresoftware.b4a.keywords.Common.False) {
            if (_makeflagfile) {
                _timeshowmsgelapsedwriteflagfile(_ba,_f);
            };
        }
        else {
            _fdate = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_f);
            if (anywheresoftware.b4a.keywords.Common.IsNumber(_fdate)==anywheresoftware.b4a.keywords.Common.False) {
                if (_makeflagfile) {
                    _timeshowmsgelapsedwriteflagfile(_ba,_f);
                };
            }
            else {
                // The stored value is the DateTime.Now tick count written by the flag writer.
                _expirydate = (long)(Double.parseDouble(_fdate));
                _datenow = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
                // Year, then month, then day are compared in turn, and the first one that is
                // larger counts as elapsed. A stamp from day 2 checked on day 3 of the same month
                // returns true.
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
                    // With _makeflagfile the stamp is rewritten on every path, so one call both
                    // reports the result and restarts the period.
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

    public static String  _timeshowmsgelapsedwriteflagfile(anywheresoftware.b4a.BA _ba,String _f) throws Exception{
        try {
            // A write failure is only logged, so the next check sees the old flag file or no flag
            // file at all.
            anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_f,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
        } 
        catch (Exception e4) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4);
            _logga(_ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
        }
        return "";
    }

    /**
     * Text is returned unchanged, so every caller currently shows the English string.
     */
    public static String  _trad(anywheresoftware.b4a.BA _ba,String _teng) throws Exception{
        return _teng;
    }

    public static String  _updatelastvisit(anywheresoftware.b4a.BA _ba,String _folderpath) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _visits = 0;
        try {
            _cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
            // The database is opened on every call and closed again after the update.
            _sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_dbname,anywheresoftware.b4a.keywords.Common.False);
            // Only the first matching row, the one with the lowest IdFolder, is read for the visit
            // count.
            _cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * from Folders WHERE (FolderPath = "+_sqlx(_ba,_folderpath)+") order by IdFolder asc;")));
            _cur.setPosition((int) (0));
            // With no matching row, reading position 0 throws. The error is logged with the path
            // and nothing is updated.
            _visits = (int) (_cur.GetInt("Visits")+1);
            // Every row with this FolderPath gets the same LastVisit and the same Visits, based on
            // the first row's count plus one.
            _sql1.ExecNonQuery("UPDATE Folders "+"SET "+"LastVisit = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+", "+"Visits = "+BA.NumberToString(_visits)+" "+"WHERE FolderPath = "+_sqlx(_ba,_folderpath));
            _cur.Close();
            _sql1.Close();
        } 
        catch (Exception e16) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e16);
            _logga(_ba,anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()+" "+_folderpath);
        }
        return "";
    }
}
