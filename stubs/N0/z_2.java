package N0;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Stand-in for the shrunk byte-array request body the code names: an okhttp3.RequestBody writing
 * byteCount bytes of content from offset.
 */
public final class z_2 extends RequestBody {
    private final int byteCount;
    private final int offset;
    private final MediaType contentType;
    private final byte[] content;

    public z_2(int byteCount, int offset, MediaType contentType, byte[] content) {
        this.byteCount = byteCount;
        this.offset = offset;
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return byteCount;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content, offset, byteCount);
    }
}
