/*
 * Gives Glide one fetcher per image request. loadData runs the call synchronously on the shared
 * client, which carries TO_SERVER. It then hands back the body stream wrapped so each read reports
 * the running byte count. Glide reads that stream and then calls cleanup, which closes the
 * response. cancel may come from another thread and aborts the call.
 */
package com.selnetra.marketcore.utils.GlideProgress;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.selnetra.marketcore.utils.ApiConstants;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads images for Glide over OkHttp and tells the listener how many bytes have come so far.
 */
public class ProgressLoaderFactory implements StreamModelLoader<GlideUrl> {
    /**
     * A single client, built when the class loads, serves every loader and fetcher, so all of them
     * share one connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(ApiConstants.TO_SERVER).build();
    private final ProgressListener listener;

    public ProgressLoaderFactory(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final GlideUrl model, int width, int height) {
        return new DataFetcher<InputStream>() {
            // The field is volatile because cancel can run on a different thread from loadData,
            // which sets it.
            private volatile Call call;
            private Response response;

            @Override
            public InputStream loadData(Priority priority) throws IOException {
                call = CLIENT.newCall(new Request.Builder().url(model.toStringUrl()).build());
                response = call.execute();
                ResponseBody body = response.body();
                // On a non-2xx status or a missing body, the response is closed to free the
                // connection, and Glide treats the thrown IOException as a failed load.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    throw new IOException("HTTP " + response.code() + " for " + model);
                }
                // contentLength() is -1 when the server sends no length, and that -1 is passed on
                // to the listener as is.
                final long total = body.contentLength();
                // counts the bytes as Glide reads them
                return new FilterInputStream(body.byteStream()) {
                    private int soFar;

                    @Override
                    public int read() throws IOException {
                        int b = super.read();
                        if (b != -1) {
                            // Listeners get the running total, not the chunk size. Reads of 8192
                            // and then 4000 bytes report 8192 and then 12192. End of stream
                            // reports nothing.
                            listener.onProgress(++soFar, total);
                        }
                        return b;
                    }

                    @Override
                    public int read(byte[] buffer, int offset, int count) throws IOException {
                        int read = super.read(buffer, offset, count);
                        if (read != -1) {
                            listener.onProgress(soFar += read, total);
                        }
                        return read;
                    }
                };
            }

            @Override
            public void cleanup() {
                // response is still null when loadData never reached execute, or when execute
                // threw.
                if (response != null) {
                    response.close();
                }
            }

            @Override
            public String getId() {
                // The cache key comes from the GlideUrl as given, so a URL keeps the same cache
                // entry whatever SERVER currently points at.
                return model.getCacheKey();
            }

            @Override
            public void cancel() {
                if (call != null) {
                    call.cancel();
                }
            }
        };
    }
}
