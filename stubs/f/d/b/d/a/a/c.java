package f.d.b.d.a.a;

/** Stand-in for the store's in-app update options (outside code under a shortened name). */
public final class c {
    private c() {
    }

    public static c c(int updateType) {
        return new c();
    }
}
