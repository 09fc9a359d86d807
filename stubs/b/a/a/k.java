package b.a.a;

import android.content.Context;
import android.widget.ImageView;

import b.a.a.g.e_2;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Stand-in for the image library's request: it gathers the url, the options and the transition,
 * and loading into a view hands them to Glide 3.7.
 */
public class k<T> {

    private final Context context;
    private String url;
    private e_2 options;
    private b.a.a.c.d.c.c_2 transition;

    k(Context context) {
        this.context = context;
    }

    public k<T> a(String url) {
        this.url = url;
        return this;
    }

    public k<T> a(e_2 options) {
        this.options = options;
        return this;
    }

    public k<T> a(b.a.a.c.d.c.c_2 transition) {
        this.transition = transition;
        return this;
    }

    public void a(ImageView imageView) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (options != null && options.placeholder != 0) request.placeholder(options.placeholder);
        if (transition != null) request.crossFade(transition.duration);
        request.into(imageView);
    }
}
