package j;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the image loader's byte source (outside code under a shortened name): a stream. */
public final class b0 implements Closeable {
    public final InputStream stream;

    public b0(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
