package f.d.b.b.a.u;

/** Stand-in for the ad SDK's initialisation status (outside code under a shortened name). */
public final class b {
}
