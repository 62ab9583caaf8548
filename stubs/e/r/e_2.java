package e.r;

import e.t.a.f_2;

/**
 * Stand-in for the Room runtime's insertion adapter (outside code under a shortened name): a
 * subclass gives the INSERT statement, c(), and binds one entity to it, e().
 */
public abstract class e_2<T> {
    public final i_2 database;

    public e_2(i_2 database) {
        this.database = database;
    }

    public abstract String c();

    public abstract void e(f_2 statement, T entity);

    /** Acquires the compiled statement. */
    public f_2 a() {
        database.b();
        return new f_2(database.helper.getWritableDatabase().compileStatement(c()));
    }

    /** Releases it. */
    public void d(f_2 statement) {
        statement.statement.close();
    }
}
