// Stand-in: a decompiler-renamed name of androidx.core.content.ContextCompat; hands on to the framework's Context.
package a2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

public final class d_2 {
    private d_2() {
    }

    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** getDrawable */
    public static Drawable i(Context context, int id) {
        return context.getDrawable(id);
    }
}
