package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;
import androidx.media3.common.text.Cue;

/**
 * Stand-in for the shrunk Media3 Cue, its fields in Media3's order (text, alignments, bitmap, line,
 * position, size, window colour, text size, vertical type, shear, z-index; Media3 1.4.1 cues have no z-index,
 * so {@code r} is 0). {@code a()} is buildUpon;
 * {@link #toCue()} gives the real cue back for Media3's subtitle view.
 */
public final class rn0 {
    public final CharSequence a;
    public final Layout.Alignment b;
    public final Layout.Alignment c;
    public final Bitmap d;
    public final float e;
    public final int f;
    public final int g;
    public final float h;
    public final int i;
    public final float j;
    public final float k;
    public final boolean l;
    public final int m;
    public final int n;
    public final float o;
    public final int p;
    public final float q;
    public final int r;

    public rn0(Cue cue) {
        this(cue.text, cue.textAlignment, cue.multiRowAlignment, cue.bitmap, cue.line, cue.lineType, cue.lineAnchor, cue.position,
                cue.positionAnchor, cue.size, cue.bitmapHeight, cue.windowColorSet, cue.windowColor, cue.textSizeType, cue.textSize,
                cue.verticalType, cue.shearDegrees, 0);
    }

    rn0(CharSequence a, Layout.Alignment b, Layout.Alignment c, Bitmap d, float e, int f, int g, float h, int i, float j, float k,
            boolean l, int m, int n, float o, int p, float q, int r) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
    }

    public qn0 a() {
        return new qn0(this);
    }

    public Cue toCue() {
        Cue.Builder builder = new Cue.Builder()
                .setTextAlignment(b)
                .setMultiRowAlignment(c)
                .setLine(e, f)
                .setLineAnchor(g)
                .setPosition(h)
                .setPositionAnchor(i)
                .setSize(j)
                .setBitmapHeight(k)
                .setTextSize(o, n)
                .setVerticalType(p)
                .setShearDegrees(q);
        if (a != null) {
            builder.setText(a);
        }
        if (d != null) {
            builder.setBitmap(d);
        }
        if (l) {
            builder.setWindowColor(m);
        }
        return builder.build();
    }
}
