/* Plain stand-in for an outside library's start-up hook that the activity calls first; it does nothing here. */
package com.unity.ri;

import android.app.Activity;

public class y {

    public static void r(Activity activity) {
    }
}
