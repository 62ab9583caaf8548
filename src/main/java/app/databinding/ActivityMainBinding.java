/*
 * Holds typed references to the main screen's views: the start and stop buttons, progress and
 * status, the result texts for ping, jitter, loss, download and upload, and the tab buttons. The
 * views are looked up by id once, when the binding is built. The native ad container is wrapped in
 * a nested NativeAdBinding, so callers reach its views through nativeAd.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R;

/** View binding of layout activity_main, written by hand in the shape that Android's build generates. */
public final class ActivityMainBinding {
    private final LinearLayout rootView;

    public final Button startButton;
    public final Button stopButton;
    public final ProgressBar progressBar;
    public final TextView statusLabel;
    public final TextView detailLabel;
    public final LinearLayout testView;
    public final LinearLayout progressView;
    public final TextView pingText;
    public final TextView jitterText;
    public final TextView lossText;
    public final TextView downloadText;
    public final TextView uploadText;
    public final Button historyTab;
    public final Button toolsTab;
    public final Button settingsTab;
    public final NativeAdBinding nativeAd;

    /**
     * The root must be a LinearLayout, or the cast throws. Views are searched only inside this
     * root, so ids such as history_tab that other layouts also use cannot clash.
     */
    private ActivityMainBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        startButton = rootView.findViewById(R.id.start_button);
        stopButton = rootView.findViewById(R.id.stop_button);
        progressBar = rootView.findViewById(R.id.progress_bar);
        statusLabel = rootView.findViewById(R.id.status_label);
        detailLabel = rootView.findViewById(R.id.detail_label);
        testView = rootView.findViewById(R.id.test_view);
        progressView = rootView.findViewById(R.id.progress_view);
        pingText = rootView.findViewById(R.id.ping_text);
        jitterText = rootView.findViewById(R.id.jitter_text);
        lossText = rootView.findViewById(R.id.loss_text);
        downloadText = rootView.findViewById(R.id.download_text);
        uploadText = rootView.findViewById(R.id.upload_text);
        historyTab = rootView.findViewById(R.id.history_tab);
        toolsTab = rootView.findViewById(R.id.tools_tab);
        settingsTab = rootView.findViewById(R.id.settings_tab);
        // The layout must contain parent_native_container. NativeAdBinding calls findViewById on
        // the view it is given, so a missing view ends in a NullPointerException here.
        nativeAd = NativeAdBinding.bind(rootView.findViewById(R.id.parent_native_container));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated without a parent and not attached; the caller adds it as content.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View view) {
        return new ActivityMainBinding(view);
    }
}
