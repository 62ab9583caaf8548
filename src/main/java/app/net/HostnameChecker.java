package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HostnameChecker implements HostnameVerifier {
    public final SpeedTestConnection owner;

    public HostnameChecker(SpeedTestConnection owner) {
        this.owner = owner;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The URL is read on every check, so the current owner URL decides.
        String host = owner.url.getHost();
        // Accepts the host the connection was opened for, ignoring case, when the session's
        // certificate names it.
        return (host == null ? hostname == null : host.equalsIgnoreCase(hostname))
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
