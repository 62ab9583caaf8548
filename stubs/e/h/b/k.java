package e.h.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * Stand-in for outside code under a shortened name: the notification builder that RealTimeUpdates
 * and PromoNotification fill field by field. a() hands the build on to AndroidX's
 * NotificationCompat.Builder.
 */
public class k {
    private final Context context;
    private final String channelId;

    /** The notification under construction: its icon, flags and sound are set here. */
    public final Notification u = new Notification();
    /** Content intent. */
    public PendingIntent f;
    /** Content view and big content view. */
    public RemoteViews q;
    public RemoteViews r;
    /** Category. */
    public String m;
    /** Ongoing: the user cannot swipe the notification away. */
    public boolean v;

    public k(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        u.when = System.currentTimeMillis();
    }

    /** Sets or clears one of Notification's FLAG_ bits. */
    public void c(int flag, boolean on) {
        if (on) {
            u.flags |= flag;
        } else {
            u.flags &= ~flag;
        }
    }

    /** Sets the sound. */
    public void e(Uri sound) {
        u.sound = sound;
    }

    /** Builds the Notification from all of the above. */
    public Notification a() {
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(u.icon)
                .setWhen(u.when)
                .setSound(u.sound)
                .setContentIntent(f)
                .setCustomContentView(q)
                .setCustomBigContentView(r)
                .setCategory(m)
                .setOngoing(v)
                .build();
        notification.flags |= u.flags;
        return notification;
    }
}
