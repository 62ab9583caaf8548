package f.d.b.d.a.h;

/** Stand-in for the store's task success listener (outside code under a shortened name). */
public interface b {
    void c(Object result);
}
