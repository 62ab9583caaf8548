package app.background.tasks;

public final class SplashAdListener implements f.d.b.b.a.u.c {
    /**
     * Stateless, so one shared instance serves every registration.
     */
    public static final SplashAdListener instance = new SplashAdListener();

    @Override
    public final void a(f.d.b.b.a.u.b initializationStatus) {
        // Nothing to do once initialization completes.
    }
}
