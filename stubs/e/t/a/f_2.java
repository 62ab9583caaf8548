package e.t.a;

import android.database.sqlite.SQLiteStatement;

/**
 * Stand-in for a compiled SQLite statement of the Room runtime (outside code under a shortened
 * name), over the platform's SQLiteStatement. Indexes start at 1.
 */
public final class f_2 {
    public final SQLiteStatement statement;

    public f_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void B(int index, long value) {
        statement.bindLong(index, value);
    }

    public void P(int index) {
        statement.bindNull(index);
    }

    public void z(int index, String value) {
        statement.bindString(index, value);
    }

    /** Runs the insert; returns the new row's id. */
    public long b0() {
        return statement.executeInsert();
    }
}
