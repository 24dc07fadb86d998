package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import java.io.File;

/** Stand-in for AndroidX core's typeface compat: a typeface from the first fetched font file (file: URIs). */
public final class TypefaceFactory {
    public static final TypefaceFactory IMPL = new TypefaceFactory();

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        if (fonts.length == 0 || !"file".equals(fonts[0].uri.getScheme())) {
            return null;
        }
        File file = new File(fonts[0].uri.getPath());
        return file.isFile() ? Typeface.create(Typeface.createFromFile(file), style) : null;
    }
}
