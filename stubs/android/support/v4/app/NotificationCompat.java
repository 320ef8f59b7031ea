// Stand-in for the support library's NotificationCompat: Maven Central serves only support-v4 r6/r7,
// whose Builder has no build(). This one hands on to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {
	/**
	 * Unlike the support library's, this Builder is a Notification.Builder.
	 */
	public static class Builder extends Notification.Builder {
		public Builder(Context context) {
			super(context);
		}

		@Override
		public Builder setSmallIcon(int icon) {
			super.setSmallIcon(icon);
			return this;
		}

		@Override
		public Builder setLargeIcon(Bitmap icon) {
			super.setLargeIcon(icon);
			return this;
		}

		@Override
		public Builder setContentTitle(CharSequence title) {
			super.setContentTitle(title);
			return this;
		}

		@Override
		public Builder setContentText(CharSequence text) {
			super.setContentText(text);
			return this;
		}
	}
}
