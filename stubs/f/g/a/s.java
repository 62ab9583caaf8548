package f.g.a;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

/**
 * Stand-in for the image loader (outside code under a shortened name; PromoNotification, a and b
 * use it). A load runs on its own thread: the first request handler that serves the address (b for
 * file:///android_asset/, else http(s) over the platform's connection) opens the bytes, they are
 * decoded, and the request's action completes on the main thread.
 */
public class s {
    /** Where an image came from. */
    public enum d_2 { MEMORY, DISK, NETWORK }

    /** Queue on which the actions' weakly held targets are registered. */
    public final ReferenceQueue<Object> m = new ReferenceQueue<>();
    final Context context;
    private final List<y> handlers;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private s(Context context) {
        this.context = context;
        this.handlers = Arrays.asList(new b(context), new NetworkRequestHandler());
    }

    /** The loader of the running application. */
    public static s d() {
        return new s(ActivityThread.currentApplication());
    }

    public w e(String url) {
        return new w(this, Uri.parse(url));
    }

    void submit(a<?> action) {
        new Thread(() -> {
            try {
                for (y handler : handlers) {
                    if (handler.c(action.b)) {
                        y.a result = handler.f(action.b, action.f_4);
                        Bitmap bitmap;
                        try (BufferedSource source = Okio.buffer(result.source)) {
                            bitmap = BitmapFactory.decodeStream(source.inputStream());
                        }
                        if (bitmap == null) {
                            throw new IOException("Not an image: " + action.b.d);
                        }
                        mainHandler.post(() -> action.b(bitmap, result.loadedFrom));
                        return;
                    }
                }
                throw new IOException("No handler for " + action.b.d);
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> action.c(e));
            }
        }).start();
    }

    /** Serves http and https addresses. */
    static final class NetworkRequestHandler extends y {
        @Override
        public boolean c(w request) {
            String scheme = request.d.getScheme();
            return "http".equals(scheme) || "https".equals(scheme);
        }

        @Override
        public a f(w request, int networkPolicy) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.d.toString()).openConnection();
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(15_000);
            if (connection.getResponseCode() >= 300) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode() + ": " + request.d);
            }
            return new a(Okio.source(connection.getInputStream()), d_2.NETWORK);
        }
    }
}
