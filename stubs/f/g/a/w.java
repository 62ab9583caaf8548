package f.g.a;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

/** Stand-in for the image loader's request (outside code under a shortened name): an image's Uri. */
public final class w {
    public final Uri d;
    private final s loader;

    w(s loader, Uri uri) {
        this.loader = loader;
        this.d = uri;
    }

    /**
     * Loads the image into a view of a notification's RemoteViews and posts the notification again
     * under its id; a failed load leaves the notification as it is.
     */
    public void b(RemoteViews remoteViews, int viewId, int notificationId, Notification notification) {
        loader.submit(new a<RemoteViews>(loader, remoteViews, this, 0, 0, 0, null, null, null, false) {
            @Override
            public void b(Bitmap result, s.d_2 from) {
                remoteViews.setImageViewBitmap(viewId, result);
                NotificationManager manager = (NotificationManager)
                        loader.context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(notificationId, notification);
            }

            @Override
            public void c(Exception e) {
            }
        });
    }
}
