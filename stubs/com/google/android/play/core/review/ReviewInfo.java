/* Stand-in for Play Core's review info; the project reads nothing from it. */
package com.google.android.play.core.review;

public class ReviewInfo {
}
