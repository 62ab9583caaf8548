/*
 * Completion callback for ads SDK initialization that ignores the reported status. It is
 * stateless, so one shared instance is reused.
 */
package app.background.tasks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SplashAdListener implements OnInitializationCompleteListener {
    public static final SplashAdListener instance = new SplashAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Nothing to do once initialization completes.
    }
}
