/*
 * Loads images for ImageViews. load tags the view with the url it wants, then either sets a cached
 * Bitmap at once or queues a download on one of three daemon worker threads. The worker decodes,
 * caches and posts the result to the main thread. The tag links the threads: a finished bitmap is
 * set only while the tag still equals its url. download reads the whole body, measures it, then
 * decodes with a power-of-two sample size that keeps the longer side below 2 × MAX_SIZE.
 */
package com.brinorel.stockpick.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.parceler.apache.commons.lang.StringUtils;

/**
 * Loads images from urls off the main thread and sets them on the main thread. A view that was
 * given another url meanwhile (a reused list row) keeps the newer one.
 */
public class ImageLib {

    private final String TAG = this.getClass().getSimpleName();

    /** Larger images are scaled down to about this many pixels on their longer side. */
    private static final int MAX_SIZE = 1024;

    private static final ImageLib ourInstance = new ImageLib();

    public static ImageLib getInstance() {
        return ourInstance;
    }

    /**
     * Three threads cap concurrent downloads; further requests wait in the pool's unbounded queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Daemon threads, so a pending download never keeps the process alive.
            Thread thread = new Thread(r, "ImageLib");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * One client for every download, so connections are reused.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * sizeOf is not overridden, so the limit counts entries: at most 40 bitmaps whatever their
     * size, least recently used evicted first. LruCache is synchronized, so workers and the main
     * thread share it.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(40);

    private ImageLib() {
    }

    public void setAdImage(Context context, String url, ImageView imageView) {
        load(url, imageView);
    }

    public void setNewsImage(Context context, String url, ImageView imageView) {
        load(url, imageView);
    }

    private void load(final String url, final ImageView imageView) {
        if (imageView == null) return;
        // The tag holds the url the view waits for; a blank url sets nothing and drops any wait.
        imageView.setTag(StringUtils.isBlank(url) ? null : url);
        if (StringUtils.isBlank(url)) return;

        // The hit is set synchronously and setTag touches the view, so load must run on the main
        // thread.
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }

        // Two loads of the same url before either finishes both download, and the later put
        // replaces the first bitmap.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // A failed download leaves the view showing whatever it had before.
                if (bitmap == null) return;
                cache.put(url, bitmap);
                // Views may only be changed on the main thread, hence the post.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A tag now null or set to another url means the view moved on. If A
                        // finishes after B was requested, A is cached but not shown.
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap download(String url) {
        try {
            // Blocks this worker until the response headers arrive. A malformed url makes the
            // builder throw, and the catch below turns that into null.
            Response response = client.newCall(new Request.Builder().url(url.trim()).build()).execute();
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    MyLog.d(TAG, "image " + response.code() + " " + url);
                    return null;
                }
                // The whole body is held in memory because it is decoded twice.
                byte[] bytes = body.bytes();

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight without allocating pixels. For
                // undecodable bytes they are -1, sample stays 1, and the second decode returns
                // null.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                int sample = 1;
                // Doubles while half the current scale still reaches MAX_SIZE. For 3000 px: 3000/2
                // = 1500 ≥ 1024 gives sample 2, then 3000/4 = 750 stops, decoding at 1500 px. At
                // 2047 px the sample stays 1; at 2048 it becomes 2.
                while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
                    sample *= 2;
                }
                // A fresh Options clears inJustDecodeBounds, so this pass returns pixels.
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            } finally {
                // Runs on every path, including the early return, so the connection is always
                // released.
                response.close();
            }
        } catch (Exception e) {
            MyLog.d(TAG, "image " + url + " " + e);
            return null;
        }
    }
}
