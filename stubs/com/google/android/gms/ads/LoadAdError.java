// Stand-in for Google Mobile Ads (LoadAdError): the error of a load that got no ad.
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The answer every load gets here (3 is the "no fill" code).
     */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }

    @Override
    public String toString() {
        return "LoadAdError " + code + ": " + message;
    }
}
