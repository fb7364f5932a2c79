// Stand-in for an obfuscated image loader (not served under this name): d(context).j(path).s(view)
// hands on to the real Glide: with, load, into.
package c.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class b_2 {
    private final RequestManager manager;
    private RequestBuilder<Drawable> request;

    private b_2(RequestManager manager) {
        this.manager = manager;
    }

    public static b_2 d(Context context) {
        return new b_2(Glide.with(context));
    }

    public b_2 j(String path) {
        request = manager.load(path);
        return this;
    }

    public void s(ImageView imageView) {
        request.into(imageView);
    }
}
