// Stand-in for Pgyer's update service (com.pgyersdk), which no registry serves: it finds no newer version.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {

    public static void register(Activity activity) {
    }
}
