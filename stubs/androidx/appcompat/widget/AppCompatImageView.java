// Stand-in: AndroidX AppCompat's AppCompatImageView (not served on Maven Central); the framework's ImageView does
// the work. Only what the login layouts inflate is here.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView {
    /**
     * One constructor, no tinting, unlike AppCompat's class.
     */
    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
