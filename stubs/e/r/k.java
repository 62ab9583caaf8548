package e.r;

/**
 * Stand-in for the Room runtime's query (outside code under a shortened name): SQL with its bind
 * arguments.
 */
public final class k {
    public final String sql;
    public final String[] args;

    private k(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static k k(String sql, int argCount) {
        return new k(sql, argCount);
    }

    /** Releases the query; nothing is pooled here. */
    public void m() {
    }
}
