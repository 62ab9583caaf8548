package f.d.b.d.a.a;

/** Stand-in for the store's in-app update options (outside code under a shortened name). */
public final class c {
    public final int updateType;

    private c(int updateType) {
        this.updateType = updateType;
    }

    public static c c(int updateType) {
        return new c(updateType);
    }
}
