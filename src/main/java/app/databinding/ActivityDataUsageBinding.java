/*
 * Holds typed references to the views of the data usage screen. Each view is looked up once by id
 * when the binding is built; callers call inflate, or bind on a view they already have, and then
 * use the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R;

/** View binding of layout activity_data_usage, written by hand in the shape that Android's build generates. */
public final class ActivityDataUsageBinding {
    private final LinearLayout rootView;

    public final Button backButton;
    public final LinearLayout accessLayout;
    public final Button grantAccessButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView dataUsageRecycler;

    /**
     * The cast needs a layout whose root is a LinearLayout, or it throws ClassCastException.
     * findViewById searches only this root's subtree and gives null for an id the layout lacks.
     */
    private ActivityDataUsageBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        backButton = rootView.findViewById(R.id.back_button);
        accessLayout = rootView.findViewById(R.id.access_layout);
        grantAccessButton = rootView.findViewById(R.id.grant_access_button);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        dataUsageRecycler = rootView.findViewById(R.id.data_usage_recycler);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() itself, as
     * DataUsageActivity does with setContentView.
     */
    public static ActivityDataUsageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_data_usage, null, false));
    }

    public static ActivityDataUsageBinding bind(View view) {
        return new ActivityDataUsageBinding(view);
    }
}
