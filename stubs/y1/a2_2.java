// Stand-in: a decompiler-renamed name of androidx.core.app.NotificationCompat; its Builder hands on to the
// framework's Notification.Builder.
package y1;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

public final class a2_2 {
    private a2_2() {
    }

    /** NotificationCompat.Builder */
    public static final class n_2 {
        private final Notification.Builder builder;

        public n_2(Context context, String channelId) {
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        /** setContentTitle */
        public n_2 P(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public n_2 O(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** setPriority */
        @SuppressWarnings("deprecation")
        public n_2 k0(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** build */
        public Notification h() {
            return builder.build();
        }
    }
}
