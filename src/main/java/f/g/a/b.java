/*
 * Handler for file URIs whose first path segment is android_asset. It reads the asset through the
 * context's AssetManager, wraps the stream as an Okio Source, and tags the result as coming from
 * disk.
 */
package f.g.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class b extends y {
	public final Context a_4;
	public final Object b = new Object();
	public AssetManager c;

	public b(Context context) {
		this.a_4 = context;
	}

	@Override
	public boolean c(w request) {
		Uri uri = request.d;
		return ("file".equals(uri.getScheme())
				&& !uri.getPathSegments().isEmpty()
				&& "android_asset".equals(uri.getPathSegments().get(0)));
	}

	@Override
	public y.a f(w request, int networkPolicy) throws IOException {
		// The asset manager is fetched on first use. The second null check inside the lock stops
		// two first callers from both assigning it.
		if (c == null) {
			synchronized (b) {
				if (c == null) {
					c = a_4.getAssets();
				}
			}
		}
		// Drops the "file:///android_asset/" prefix to get the asset path.
		Source source = Okio.source(c.open(request.d.toString().substring(22)));
		return new y.a(source, s.d_2.DISK);
	}
}
