/*
 * Records AppActivity.commitLocation calls when a test's Robolectric config applies this shadow.
 * committedLocation keeps only the latest pair, as {latitude, longitude}, and because it is static
 * it carries over from one test to the next unless a test resets it.
 */
package com.zenleria.spartans;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Stands in for the game's native commitLocation, so that a test sees the fixes it gets. */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    static double[] committedLocation;

    @Implementation
    protected static void commitLocation(double latitude, double longitude) {
        committedLocation = new double[] {latitude, longitude};
    }
}
