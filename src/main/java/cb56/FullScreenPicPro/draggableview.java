/*
 * Lets the user drag a view with a finger within fixed limits on its top and left edges.
 * _initialize saves the limits, the owner module and the event name, lays a transparent panel the
 * size of the view over it, and hooks _panel1_touch to that panel through Reflection. A down event
 * stores the touch point, and each later event moves the view by its offset from that point,
 * clamped per axis, moves the panel with it and raises <EventName>_Move. _clear detaches the panel
 * and drops the view, so _initialize must run again before further use.
 */
package cb56.FullScreenPicPro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class draggableview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA on the first call only and fills the static sub table once, so later instances
     * reuse it. class_globals then runs on every call, so each _initialize starts from fresh
     * wrappers and zeroed fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cb56.FullScreenPicPro.draggableview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", cb56.FullScreenPicPro.draggableview.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
}

/**
 * Records the sender and always reports the sub as not found, so nothing is dispatched through
 * this path.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
        public Common __c = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _innerview = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public int _downx = 0;
public int _downy = 0;
public int _action_down = 0;
public anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
public int _max_top = 0;
public int _max_bottom = 0;
public int _max_left = 0;
public int _max_right = 0;
public Object _vmodule = null;
public String _veventname = "";
public b4a.example.dateutils _dateutils = null;
public cb56.FullScreenPicPro.main _main = null;
public cb56.FullScreenPicPro.listfolders _listfolders = null;
public cb56.FullScreenPicPro.listfiles _listfiles = null;
public cb56.FullScreenPicPro.options1 _options1 = null;
public cb56.FullScreenPicPro.gl _gl = null;
public cb56.FullScreenPicPro.fullscreenpicservice _fullscreenpicservice = null;
public cb56.FullScreenPicPro.fullscreenpicwidget1 _fullscreenpicwidget1 = null;
public cb56.FullScreenPicPro.fullscreenpicwidget2 _fullscreenpicwidget2 = null;
public cb56.FullScreenPicPro.fullscreenpicwidget3 _fullscreenpicwidget3 = null;
public cb56.FullScreenPicPro.operationsservice _operationsservice = null;
/**
 * Removes the overlay panel from its parent only when it was initialized, then clears the
 * Reflection target and the view wrapper; the dragged view stays where it was last moved.
 */
public String  _clear() throws Exception{
if (_panel1.IsInitialized()) { 
_panel1.RemoveView();
_panel1.setObject((android.view.ViewGroup)(__c.Null));
 };
_r.Target = __c.Null;
_innerview.setObject((android.view.View)(__c.Null));
return "";
}
/**
 * _min_top is stored in _max_top, which is the lowest allowed top. _max_bottom is the highest
 * allowed top, and _max_left and _max_right bound the left edge, all in the parent's coordinates.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,anywheresoftware.b4a.objects.ConcreteViewWrapper _buttons,int _min_top,int _max_bottom,int _max_left,int _max_right,Object _module,String _eventname) throws Exception{
innerInitialize(_ba);
_max_top = _min_top;
this._max_bottom = _max_bottom;
this._max_right = _max_right;
this._max_left = _max_left;
_vmodule = _module;
_veventname = _eventname;
_innerview = _buttons;
_panel1.Initialize(ba,"");
_panel1.setColor(__c.Colors.Transparent);
// Transparent panel laid over the view to catch its touches
_activity.AddView((android.view.View)(_panel1.getObject()),_innerview.getLeft(),_innerview.getTop(),_innerview.getWidth(),_innerview.getHeight());
_action_down = android.view.MotionEvent.ACTION_DOWN;
_r.Target = (Object)(_panel1.getObject());
_r.SetOnTouchListener(ba,"Panel1_Touch");
return "";
}
public boolean  _panel1_touch(Object _viewtag,int _action,float _x,float _y,Object _motionevent) throws Exception{
boolean _xok = false;
boolean _yok = false;
// Touch coordinates are relative to the panel, which follows the view, so the stored down point
// stays the grab spot inside the view for the whole drag.
if (_action==_action_down) { 
_downx = (int) (_x);
_downy = (int) (_y);
 }else {
// Clamp to the limits; an axis that hit a limit is not moved further
_xok = false;
_yok = false;
_yok = __c.True;
if (_innerview.getTop()+_y-_downy<_max_top) { 
_innerview.setTop(_max_top);
_yok = __c.False;
 };
// Example: top 100, downy 20 and y 50 give 130; with _max_bottom 120 this test sets top to 120 and
// leaves the y axis unmoved.
if (_innerview.getTop()+_y-_downy>_max_bottom) { 
_innerview.setTop(_max_bottom);
_yok = __c.False;
 };
_xok = __c.True;
if (_innerview.getLeft()+_x-_downx<_max_left) { 
_innerview.setLeft(_max_left);
_xok = __c.False;
 };
if (_innerview.getLeft()+_x-_downx>_max_right) { 
_innerview.setLeft(_max_right);
_xok = __c.False;
 };
if (_yok==__c.True) { 
_innerview.setTop((int) (_innerview.getTop()+_y-_downy));
 };
if (_xok==__c.True) { 
_innerview.setLeft((int) (_innerview.getLeft()+_x-_downx));
 };
_panel1.setLeft(_innerview.getLeft());
_panel1.setTop(_innerview.getTop());
 };
_innerview.BringToFront();
// The panel goes back over the view, or a clickable view would take the next press.
_panel1.BringToFront();
// Notify the owner module of the new position, if it handles <EventName>_Move
if (__c.SubExists(ba,_vmodule,_veventname+"_Move")==__c.True) { 
__c.CallSubNew3(ba,_vmodule,_veventname+"_Move",(Object)(_innerview.getLeft()),(Object)(_innerview.getTop()));
 };
// Returning True reports the touch as handled, which lets the panel keep receiving the move events
// that follow a down.
return __c.True;
}
public String  _class_globals() throws Exception{
_innerview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_downx = 0;
_downy = 0;
_action_down = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_max_top = 0;
_max_bottom = 0;
_max_left = 0;
_max_right = 0;
_vmodule = new Object();
_veventname = "";
return "";
}
}
