package e.h.b;

import android.content.Context;
import android.database.Cursor;

/**
 * Stand-in for outside code under a shortened name that holds two unrelated helpers: the ad SDK's
 * initialisation (MApplication, SplashActivity) and the index of a named cursor column
 * (app.result.ResultDaoImpl).
 */
public final class e_2 {
    private e_2() {
    }

    /**
     * Ad SDK initialisation. No ad SDK runs here (see the ad stand-in in com.google.android.gms.ads),
     * so there is nothing to start: the listener hears at once that initialisation is complete.
     */
    public static void J(Context context, f.d.b.b.a.u.c listener) {
        listener.a(new f.d.b.b.a.u.b());
    }

    /** The index of the column with this name; throws IllegalArgumentException when there is none. */
    public static int B(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
