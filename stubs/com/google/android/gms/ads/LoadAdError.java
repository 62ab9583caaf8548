package com.google.android.gms.ads;

/** Stand-in for the ad SDK (not served): why an ad did not load. */
public final class LoadAdError {
    /** The code an ad SDK gives when it has no ad for a request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
