// Stand-in: AndroidX AppCompat's AppCompatTextView (not served on Maven Central); the framework's TextView does
// the work. Only what the login layouts inflate is here.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppCompatTextView extends TextView {
    /**
     * One constructor, no tinting, unlike AppCompat's class.
     */
    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
