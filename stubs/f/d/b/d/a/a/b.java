package f.d.b.d.a.a;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;

/**
 * Stand-in for the store's in-app update service (outside code under a shortened name; not served,
 * and it needs the store app). It answers "no update available"; only a test's own call may set
 * {@link #updateInfo} to something else.
 */
public class b {
    public static a updateInfo = new a(a.UPDATE_NOT_AVAILABLE, null);

    public b(Context context) {
    }

    /** Hands the current update information to the listener. */
    public void a(f.d.b.d.a.h.b onSuccess) {
        onSuccess.c(updateInfo);
    }

    /** Starts the update flow for this information; false when it offers none. */
    public boolean b(a info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        PendingIntent flow = info.j(c.c(updateType));
        if (flow == null) {
            return false;
        }
        activity.startIntentSenderForResult(flow.getIntentSender(), requestCode, null, 0, 0, 0);
        return true;
    }
}
