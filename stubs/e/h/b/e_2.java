package e.h.b;

import android.database.Cursor;

/**
 * Stand-in for outside code under a shortened name: the index of a named cursor column
 * (app.result.ResultDaoImpl).
 */
public final class e_2 {
    private e_2() {
    }

    /** The index of the column with this name; throws IllegalArgumentException when there is none. */
    public static int B(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
