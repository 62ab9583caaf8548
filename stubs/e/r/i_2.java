package e.r;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

/**
 * Stand-in for the Room runtime's database (outside code under a shortened name) that
 * app.result.ResultDaoImpl calls, working on the platform's SQLite through a SQLiteOpenHelper.
 */
public abstract class i_2 {
    public final SQLiteOpenHelper helper;

    protected i_2(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** Refuses the main thread, as Room does. */
    public void b() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may"
                    + " potentially lock the UI for a long period of time.");
        }
    }

    /** Begins a transaction. */
    public void c() {
        helper.getWritableDatabase().beginTransaction();
    }

    /** Marks the transaction successful. */
    public void n() {
        helper.getWritableDatabase().setTransactionSuccessful();
    }

    /** Ends the transaction: commits it if it was marked successful, else rolls it back. */
    public void f() {
        helper.getWritableDatabase().endTransaction();
    }
}
