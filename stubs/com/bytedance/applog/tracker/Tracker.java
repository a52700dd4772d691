/* Plain stand-in for ByteDance's click tracker (an analytics service): tracks nothing. */
package com.bytedance.applog.tracker;

import android.content.DialogInterface;

public class Tracker {

    public static void onClick(DialogInterface dialog, int which) {
    }
}
