package b.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in, written from ImageLoadUtils' calls, for the entry point of an image-loading library
 * known here only by obfuscated names; the loading itself is Glide 3.7's (see k).
 */
public class c_2 {

    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 b(Context context) {
        return new c_2(context);
    }

    /**
     * Begins a drawable request.
     */
    public k<Drawable> d() {
        return new k<>(context);
    }
}
