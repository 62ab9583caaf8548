package e.r.o;

import android.database.Cursor;
import android.os.CancellationSignal;

import e.r.i_2;
import e.r.k;

/** Stand-in for the Room runtime's query runner (outside code under a shortened name). */
public final class b {
    private b() {
    }

    public static Cursor c(i_2 database, k query, boolean maybeCopy, CancellationSignal signal) {
        return database.helper.getReadableDatabase().rawQuery(query.sql, query.args, signal);
    }
}
