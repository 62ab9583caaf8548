package f.d.b.c;

import java.io.InputStream;

/** Stand-in for outside code under a shortened name: makes the image loader's source of a stream. */
public final class a {
    private a() {
    }

    public static j.b0 x0(InputStream stream) {
        return new j.b0(stream);
    }
}
