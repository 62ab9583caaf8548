package f.d.b.b.a.u;

/** Stand-in for the ad SDK's initialisation listener (outside code under a shortened name). */
public interface c {
    void a(b initializationStatus);
}
