package cb56.FullScreenPicPro;

/**
 * The options screen: only named as a field type here.
 */
public class options1 extends android.app.Activity {
}
