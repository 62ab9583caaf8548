/*
 * Holds typed references to the Wi-Fi detector screen's views: a count text, a pull-to-refresh
 * layout and the list of connected entries. The views are looked up by id once, when the binding
 * is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R;

/** View binding of layout activity_wifi_detector, written by hand in the shape that Android's build generates. */
public final class ActivityWifiDetectorBinding {
    private final LinearLayout rootView;

    public final Button backButton;
    public final TextView connectedCountText;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView connectedRecycler;

    /**
     * The cast requires a LinearLayout root. Any id that this layout lacks leaves its field null.
     */
    private ActivityWifiDetectorBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        backButton = rootView.findViewById(R.id.back_button);
        connectedCountText = rootView.findViewById(R.id.connected_count_text);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        connectedRecycler = rootView.findViewById(R.id.connected_recycler);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated without a parent; the caller must attach getRoot().
     */
    public static ActivityWifiDetectorBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_wifi_detector, null, false));
    }

    public static ActivityWifiDetectorBinding bind(View view) {
        return new ActivityWifiDetectorBinding(view);
    }
}
