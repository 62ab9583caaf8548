/*
 * Wraps the native ad container that the main screen's layout includes. It only binds an existing
 * view, because ActivityMainBinding builds it from parent_native_container.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R;

/** View binding of layout native_ad, written by hand in the shape that Android's build generates. */
public final class NativeAdBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout parentNativeContainer;
    public final FrameLayout admobNativeContainer;

    private NativeAdBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        // The same object as the root, exposed under the container's own id.
        parentNativeContainer = this.rootView;
        admobNativeContainer = rootView.findViewById(R.id.admob_native_container);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NativeAdBinding bind(View view) {
        return new NativeAdBinding(view);
    }
}
