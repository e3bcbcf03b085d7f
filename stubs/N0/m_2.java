package N0;

import java.net.UnknownHostException;
import java.util.List;

/**
 * Stand-in for the shrunk DNS interface the code names: resolves a hostname to its addresses.
 */
public interface m_2 {
    /** The system resolver; hands on to okhttp3's. */
    m_2 c = hostname -> okhttp3.Dns.SYSTEM.lookup(hostname);

    List a(String hostname) throws UnknownHostException;
}
