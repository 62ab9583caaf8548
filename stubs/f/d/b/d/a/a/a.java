package f.d.b.d.a.a;

import android.app.PendingIntent;

/**
 * Stand-in for the store's in-app update information (outside code under a shortened name): the
 * update availability (1 none, 2 available) and, when there is an update, the intent of its flow.
 */
public final class a {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private final int availability;
    private final PendingIntent updateIntent;

    public a(int availability, PendingIntent updateIntent) {
        this.availability = availability;
        this.updateIntent = updateIntent;
    }

    public int o() {
        return availability;
    }

    /** The intent that starts the update flow of these options, or null when none is allowed. */
    public PendingIntent j(c options) {
        return availability == UPDATE_AVAILABLE ? updateIntent : null;
    }
}
