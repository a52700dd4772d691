/*
 * Plain stand-in for Play Core's in-app review (no Play Store here): the review flow completes,
 * unless a test has made it fail.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {

    private static boolean failsForTest;

    /** For tests only: makes the review flows that follow fail. */
    public static void setFailsForTest(boolean fails) {
        failsForTest = fails;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(true, new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(!failsForTest, null);
    }
}
