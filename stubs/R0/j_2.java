package R0;

import N0.B_2;
import N0.w_2;

import java.io.IOException;

import okhttp3.internal.connection.RealCall;

/**
 * Stand-in for the shrunk HTTP call the code names; hands on to okhttp3's RealCall.
 */
public final class j_2 {
    private final RealCall call;

    public j_2(w_2 client, k.t_2 request, boolean forWebSocket) {
        this.call = new RealCall(client.client, request.request, forWebSocket);
    }

    /** Executes the call. */
    public final B_2 e() throws IOException {
        return new B_2(call.execute());
    }
}
