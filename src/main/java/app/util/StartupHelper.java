package app.util;

import android.app.Activity;

import com.ellara.statussms.Activities.ApplicationLoader;
import com.ellara.statussms.Activities.DatabaseHelper;

/**
 * First steps of MainActivity.
 */
public class StartupHelper {

    // Copies the bundled database on first start; an existing copy is kept
    public static void init(Activity activity) {
        new DatabaseHelper(activity).createDatabase();
    }

    // Loads the first interstitial
    public static void start(Activity activity) {
        ApplicationLoader.instance.loadInterstitial();
    }
}
