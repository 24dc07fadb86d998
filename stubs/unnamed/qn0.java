package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

/** Stand-in for the shrunk Media3 Cue.Builder: text {@code a}, bitmap {@code b}, line {@code e} and type {@code f}. */
public final class qn0 {
    public CharSequence a;
    public Bitmap b;
    public float e;
    public int f;
    private final rn0 from;

    qn0(rn0 cue) {
        this.from = cue;
        this.a = cue.a;
        this.b = cue.d;
        this.e = cue.e;
        this.f = cue.f;
    }

    public rn0 a() {
        return new rn0(a, from.b, from.c, b, e, f, from.g, from.h, from.i, from.j, from.k, from.l, from.m, from.n, from.o, from.p,
                from.q, from.r);
    }
}
