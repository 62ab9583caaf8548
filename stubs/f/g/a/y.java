package f.g.a;

import java.io.IOException;

import okio.Source;

/**
 * Stand-in for the image loader's request handler base (outside code under a shortened name): c()
 * says whether it serves a request, f() opens the image's bytes.
 */
public abstract class y {
    public abstract boolean c(w request);

    public abstract a f(w request, int networkPolicy) throws IOException;

    /** The bytes of a loaded image and where they came from. */
    public static final class a {
        public final Source source;
        public final s.d_2 loadedFrom;

        public a(Source source, s.d_2 loadedFrom) {
            this.source = source;
            this.loadedFrom = loadedFrom;
        }
    }
}
