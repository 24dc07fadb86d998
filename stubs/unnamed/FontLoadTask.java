package unnamed;

import android.content.Context;

/** Stand-in for emoji2's font request metadata loader: fetches the font and tells its callback once. */
public final class FontLoadTask {
    public final Object lock = new Object();
    public final FontFetcher fetcher;
    public final Context context;
    public FontCallback callback;
    public boolean finished;

    public FontLoadTask(Context context, FontFetcher fetcher, FontCallback callback) {
        this.context = context;
        this.fetcher = fetcher;
        this.callback = callback;
    }

    public FontInfo fetchFont() {
        return fetcher.fetchFont(context);
    }

    /** The load is over: the callback is dropped. */
    public void finish() {
        synchronized (lock) {
            callback = null;
            finished = true;
        }
    }
}
