package cb56.FullScreenPicPro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public  class gl {
	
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
	public static String _settings_gridcolumnsportrait = "";
	public static String _settings_gridcolumnslandscape = "";
	public static String _settings_listfilesfiletimemode = "";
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
	
	/**
	 * Edge length for thumbnails; the movie icon is drawn at one eighth of it.
	 */
	public static int _thumbsize = 0;
	public static int _apiversion=0;
	
	/**
	 * Stays null until a caller initializes it; _loadfoldersrecursive adds to it directly.
	 */
	public static List _folderlistresult = null;
	/**
	 * Must be above 0 before _modifythumbformovie can draw its overlay.
	 */
	public static double _screensize = 0;

    // returns true also when the installer could not be read
    public static boolean _isappfromgoogleplay(BA ba, String packagename) throws Exception {
        boolean b = true;
        try {
            anywheresoftware.b4a.agraham.reflection.Reflection r=new anywheresoftware.b4a.agraham.reflection.Reflection();
            r.Target = r.GetContext((ba.processBA == null ? ba : ba.processBA));
            r.Target = r.RunMethod("getPackageManager");

            // An empty name checks this app's own package instead.
            if (packagename.equals("") == false) {
                List l = new List();
                l = gl._getinstalledpackages(ba);
                // A case-insensitive match against the installed packages swaps in the exact
                // spelling. With no match, the name is used as given.
                for (int n = 0; n <= l.getSize() - 1; n++) {
                    if (packagename.equalsIgnoreCase(BA.ObjectToString(l.Get(n))) == true) {
                        packagename = BA.ObjectToString(l.Get(n));
                        break;
                    }
                }
                packagename = BA.ObjectToString(r.RunMethod2("getInstallerPackageName", packagename, "java.lang.String"));
            } else {
                packagename = BA.ObjectToString(r.RunMethod2("getInstallerPackageName", gl._getpackagename(ba), "java.lang.String"));
            }

            // Only the Play Store installer name gives true once the lookup has completed.
            if (packagename.equals("com.android.vending")) b = true; else b = false;

        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
        }
        return b;
    }

	/**
	 * Settings are kept as strings. Limits depend on _apiversion, so it must be set before this
	 * runs; while it is still 0, the smaller pre-21 values apply.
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
		// Resetting also clears the remembered folder, picture, destinations and widget pictures.
		_settings_lastfolder = "";
		_settings_openlastpic = "0";
		_settings_lastpicfilenameandpath = "";
		_settings_maxscreenbrightness = "1";
		_settings_enhancedtransition = "0";
        _settings_enhancedtransitionpics = "0";
        _settings_enhancedtransitionpicsfast = "0";
		_settings_coloredicons = "0";
		if (_apiversion>= Double.parseDouble("21")) _settings_maxlistfoldersitems = "30"; else _settings_maxlistfoldersitems = "10";
        if (_apiversion>=Double.parseDouble("21")) _settings_shownumfilesinlistfolders = "1"; else _settings_shownumfilesinlistfolders = "0";
        if (_apiversion>= Double.parseDouble("21")) _settings_maxlistfilesitems = "100"; else _settings_maxlistfilesitems = "50";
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
		if (_apiversion>= Double.parseDouble("21")) _settings_maxpicsinfolder = "100";else _settings_maxpicsinfolder = "50";
		_settings_compressquality = "50";
		_settings_showmsgmapswarning = "1";
		_settings_mainshowmsglongtouch = "1";
        _settings_lastdestinationintfolder = "";
        _settings_lastdestinationextfolder = "";
        _settings_biglistsize="1";
		_settings_biglistsizeportrait = "1";
		_settings_biglistsizelandscape = "0";
        _settings_splashscreen = "1";
		// Reads the device API directly, so this one setting does not depend on _apiversion.
		if (Double.parseDouble(_getdeviceapi(ba))>= Double.parseDouble("21")) _settings_splashscreenanimato = "1";else _settings_splashscreenanimato = "0";
		_settings_showgrid = "1";
		_settings_themeimprovement = "0";
		_settings_smartswipezoomedpics = "1";
		_settings_statusbarcolor = "060";
		// Runs after the status bar color is set so it picks up the default.
		_setpaneltitleandstatusbarcolor(ba);
		_settings_hidestatusbar = "0";
		_settings_picinfopersistent = "0";
		_settings_camerafolder = "";
		_settings_screensize = BA.NumberToString(4);
		_settings_shownotificationthumscreated="0";

		_deletemsgflagfiles(ba);
				
				
		return "";
	}

	public static String _loadfoldersrecursive(BA ba, String folder) throws Exception {
		anywheresoftware.b4a.objects.collections.List lfiles = new anywheresoftware.b4a.objects.collections.List();
		anywheresoftware.b4a.objects.collections.List lfolder= new anywheresoftware.b4a.objects.collections.List();
		lfiles.Initialize();
		lfolder.Initialize();
		int n = 0;
		int count=0;
	
		if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(folder,"")==true){
			// Must be initialized before the first call, since this Add runs outside the try.
			// Folders are added parent first, depth first. A path that is not a directory adds
			// nothing.
			_folderlistresult.Add(folder);
			try {
				// An error while listing is logged and this folder keeps no subfolders, but the
				// scan of the rest of the tree goes on.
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
						// Recursion depth follows folder depth; each call keeps its own counter.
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
	 * Discards msg and returns an empty string, so every _logga call in this class has no effect.
	 */
	public static String _logga(BA ba, String msg) throws Exception{
		return "";

	}

	/**
	 * Discards msg and returns an empty string.
	 */
	public static String _loggaservice(BA ba, String msg) throws Exception{
		return "";
	}

    //**************MakeTmpFolder********************************************************************************************************
    public static String _maketmpfolder(BA ba) throws Exception {
        // A failure to create the folder is passed to _logga and swallowed, so callers cannot tell
        // whether Tmp exists.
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

		// An uninitialized bitmap is answered with an empty wrapper around null, and nothing is
		// drawn.
		if (bmp.IsInitialized()==false){bmp1 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)); return bmp1;}
				
		rc3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
		rc2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
		cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
		icon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
		bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
		icon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "movie.png");
		// Draws into a new mutable bitmap of the same size, so the bitmap passed in is left
		// untouched.
		bmp1.InitializeMutable(bmp.getWidth(), bmp.getHeight());
		rc3.Initialize(0, 0, bmp.getWidth(), bmp.getHeight());
		rc2.Initialize(0, 0, bmp.getWidth(), bmp.getHeight());
		cvs.Initialize2((android.graphics.Bitmap)(bmp1.getObject()));
		cvs.DrawBitmap((android.graphics.Bitmap)(bmp.getObject()), (android.graphics.Rect)(rc3.getObject()), (android.graphics.Rect)(rc2.getObject()));

		rc3.Initialize(0, 0, icon.getWidth(), icon.getHeight());
		// With no screen size known, the original bitmap is returned without the overlay and the
		// copy in bmp1 is dropped.
		if (gl._screensize<=0){gl._logga(ba, "************ ModifyThumbForMovie ERRORE Gl.ScreenSize: " + BA.NumberToString(gl._screensize)) ;return bmp;}
		
		int icona = 0;
		int origine = 0;
		// Both branches give the icon the same edge; only the offset from the corner changes, 5dip
		// when _screensize is 7 or more and 2dip otherwise.
		if (gl._screensize>=7){origine = anywheresoftware.b4a.keywords.Common.DipToCurrent(5);icona = (int)(gl._thumbsize/8.0);}			
		else {origine = anywheresoftware.b4a.keywords.Common.DipToCurrent(2);icona = (int)(gl._thumbsize/8.0);}
		
		gl._logga(ba, "*********DipToCurrent(1): " + BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent(1))) ;
		gl._logga(ba, "*********12dip: " + BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent(12))) ;
		
		// RectWrapper takes left, top, right and bottom, so icona is the far edge, not the size.
		// With _thumbsize 240 and a 10 px offset the icon spans 10 to 30, a 20 px square. If
		// _thumbsize/8 is not larger than origine, the rectangle is empty and no icon is drawn.
		rc2.Initialize(origine, origine, icona, icona);
		cvs.Initialize2((android.graphics.Bitmap)(bmp1.getObject()));
		// A null source rectangle draws the whole icon scaled into rc2.
		cvs.DrawBitmap((android.graphics.Bitmap)(icon.getObject()), (android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null), (android.graphics.Rect)(rc2.getObject()));
		
		
		return bmp1;
	}
}
