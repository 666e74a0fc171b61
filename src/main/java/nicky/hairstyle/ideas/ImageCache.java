/*
 * Keeps one cache for the process. It decodes image assets on a single background thread and holds
 * the drawables by asset path. loadDrawable returns a hit at once. On a miss it queues a decode
 * and returns null, and the callback later gets the drawable on the main thread. The drawable is
 * null when the asset can't be opened. Nothing here ever removes an entry.
 */
package nicky.hairstyle.ideas;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes image assets off the main thread and keeps them for the rest of the process.
 */
public class ImageCache {
    /**
     * Created on first use in getInstance; the synchronized method keeps two threads from building
     * two caches.
     */
    private static ImageCache instance = null;

    private final Context context;
    /**
     * A concurrent map, because the worker thread writes while the main thread reads.
     */
    private final Map<String, BitmapDrawable> drawables = new ConcurrentHashMap<String, BitmapDrawable>();
    /**
     * One thread, so decodes run one at a time in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ImageCache(Context context) {
        // The application context is kept, so the singleton does not hold on to the activity that
        // first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    /**
     * Returns the asset's drawable at once when it is cached. Otherwise returns null, and the
     * callback gets the drawable on the main thread once it is decoded.
     */
    public BitmapDrawable loadDrawable(final String path, final ImageLoadCallback callback) {
        // Two misses on the same path before the first decode ends queue two decodes; the second
        // put just replaces the first.
        BitmapDrawable cached = drawables.get(path);

        if (cached != null) {
            return cached;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = decode(path);

                // A failed load is not stored, so a later call tries the asset again.
                if (drawable != null) {
                    drawables.put(path, drawable);
                }

                // Posted to the main looper because the callback touches views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(drawable);
                    }
                });
            }
        });
        return null;
    }

    private BitmapDrawable decode(String path) {
        try {
            InputStream in = context.getAssets().open(path);

            try {
                return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable asset ends here and gives null.
            e.printStackTrace();
            return null;
        }
    }
}
