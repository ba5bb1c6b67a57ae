/*
 * Wraps another request body, passes its type and length through, and counts bytes as OkHttp
 * writes them. The callback starts as null and is set by RequestCall.execute before the call is
 * enqueued. From then on, each write posts the fraction sent so far to the main-thread handler.
 */
package com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.request;

import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.OkHttpUtils;
import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * An upload body that tells its callback, on the main thread, the share of bytes written so far.
 */
public class CountingRequestBody extends RequestBody {
    private final RequestBody delegate;
    /**
     * Package-private so that RequestCall can set it. It is read on OkHttp's writing thread.
     */
    StringCallback callback;

    public CountingRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // An unknown length (-1) or an empty body fails total > 0, so no progress is posted for
        // them.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are passed on before they are counted, so a write that throws is never
                // reported as progress.
                super.write(source, byteCount);
                written += byteCount;
                final StringCallback target = callback;
                if (target != null && total > 0) {
                    // For example, 2,048 of 8,192 bytes gives 0.25.
                    final float progress = written * 1.0f / total;
                    OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            target.inProgress(progress);
                        }
                    });
                }
            }
        });
        delegate.writeTo(counting);
        // The flush pushes the bytes still buffered in the wrapper into sink. Without it, the tail
        // of the body could stay unsent and uncounted.
        counting.flush();
    }
}
