/*
 * Robolectric tests that a local notification broadcast becomes a posted Notification. The intent
 * goes to whichever receiver the manifest registers for it, then the shadow NotificationManager is
 * read. The badge number serves as the notification id, so a missing badge posts nothing and a
 * repeated badge replaces the earlier notification. A posted notification carries the alert text
 * and action, the app icon, auto-cancel, and a content intent that opens Main.
 */
package com.brilano.localnotification;

import static com.brilano.worldtourcasino.MainLauncher.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.brilano.bigcasino.R;
import com.brilano.worldtourcasino.Main;
import com.brilano.worldtourcasino.MainLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    private ShadowNotificationManager notifications;

    @Before
    public void startMain() {
        MainLauncher.start();
        // A shadow over the app's NotificationManager, fetched after Main starts.
        notifications = shadowOf((NotificationManager) app().getSystemService(NotificationManager.class));
    }

    /** Delivers the broadcast to the receiver that the manifest declares for it. */
    private static void broadcast(Intent intent) {
        try {
            // Resolves the receiver by name through the package manager, so the test fails if the
            // manifest stops declaring one for this intent; only the first match is used.
            String receiver = app().getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name;
            ((BroadcastReceiver) Class.forName(receiver).newInstance()).onReceive(app(), intent);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion failures, so the test reports them.
            throw new AssertionError(e);
        }
    }

    /**
     * The extras the receiver reads; each test adds badgeNumber itself or leaves it out.
     */
    private static Intent alert(String text) {
        return new Intent(app(), LocalNotificationReceiver.class)
                .putExtra("alertText", text).putExtra("alertAction", "Collect");
    }

    @Test
    public void broadcastPostsANotificationThatOpensMain() {
        broadcast(alert("Your bonus is ready").putExtra("badgeNumber", 7));

        assertEquals(1, notifications.size());
        // Looked up by 7, the badge number, showing that it is used as the id.
        Notification notification = notifications.getNotification(7);
        assertEquals("Your bonus is ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Collect", notification.tickerText.toString());
        assertEquals(R.drawable.icon, notification.icon);
        // Auto-cancel must be set so that tapping the notification clears it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(Main.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noBadgeNumberPostsNothingAndTheSameOneReplaces() {
        broadcast(alert("nothing"));
        assertEquals(0, notifications.size());

        broadcast(alert("first").putExtra("badgeNumber", 2));
        broadcast(alert("second").putExtra("badgeNumber", 2));

        // Posting with id 2 twice leaves one notification, holding the second text.
        assertEquals(1, notifications.size());
        assertEquals("second", notifications.getNotification(2).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
