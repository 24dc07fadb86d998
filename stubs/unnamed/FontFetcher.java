package unnamed;

import android.content.Context;

/** Stand-in for emoji2's font provider helper: fetches the font. */
public interface FontFetcher {
    FontInfo fetchFont(Context context);
}
