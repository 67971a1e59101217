// Stands in for AdMob's AdRequest (play-services-ads, not served): an empty request and its error code for no fill.
package com.google.android.gms.ads;

/**
 * A request for one ad; it carries nothing, since no ad server is asked.
 */
public class AdRequest {

    /** The error code every load gets while MobileAds.testFill is off. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
