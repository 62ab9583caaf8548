package f.d.d;

import android.content.Context;

/**
 * Stand-in for Firebase's app initialisation (outside code under a shortened name; MApplication).
 * Firebase needs Google's servers, which can't be had here: there is nothing to initialise.
 */
public final class c {
    private c() {
    }

    public static void e(Context context) {
    }
}
