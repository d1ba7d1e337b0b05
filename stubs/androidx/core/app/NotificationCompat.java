// Stand-in for androidx.core.app.NotificationCompat; its Builder hands on to the framework's Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

public final class NotificationCompat {
    public static final int PRIORITY_LOW = -1;

    private NotificationCompat() {
    }

    /**
     * Only title, text and priority can be set here; AndroidX's Builder also has setSmallIcon and
     * many more setters.
     */
    public static final class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
