package com.selnetra.marketcore.utils.GlideProgress;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.selnetra.marketcore.utils.ApiConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(ApiConstants.TO_SERVER).build();
    private final ProgressListener listener;

    public ProgressLoaderFactory(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final GlideUrl model, int width, int height) {
        return new DataFetcher<InputStream>() {
            private volatile Call call;

            @Override
            public InputStream loadData(Priority priority) throws IOException {
                call = CLIENT.newCall(new Request.Builder().url(model.toStringUrl()).build());
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + model);
                    }
                    long total = body.contentLength();
                    InputStream in = body.byteStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        listener.onProgress(out.size(), total);
                    }
                    return new ByteArrayInputStream(out.toByteArray());
                }
            }

            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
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
