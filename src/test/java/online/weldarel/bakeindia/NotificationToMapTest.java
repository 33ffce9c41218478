/*
 * Tests that a Firebase message with a notification part makes MyFirebaseMessagingService post a
 * notification whose tap leads through After_notification to MapsActivity, which then lists that
 * order's items and total. message builds the RemoteMessage from a Bundle, notifications reads
 * what was posted through Robolectric's shadow of NotificationManager, and maps builds
 * MapsActivity for one trn_id. Other tests check that two messages give tap intents for their own
 * orders, that a data-only message posts nothing, and that MapsActivity shows no list without a
 * prior Hq.home() call or when the order belongs to shop S2.
 */
package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationToMapTest {

    /**
     * JUnit makes a new test instance, and so a new Hq, for each test method, and applies it as a
     * rule around that method.
     */
    @Rule
    public Hq hq = new Hq();

    /** A message as FCM delivers it: its data, and a notification part if asked for. */
    private static RemoteMessage message(boolean with_notification, String trn_id) {
        Bundle b = new Bundle();
        // With with_notification false only the three data entries go in, which is the message
        // dataOnlyMessagePostsNothing sends.
        if (with_notification) {
            b.putString("gcm.n.e", "1");
            b.putString("gcm.n.title", "New order");
            b.putString("gcm.n.body", "A customer placed an order");
        }
        // The coordinates travel as strings here; the first test expects them back as double
        // extras on the intent to MapsActivity.
        b.putString("trn_id", trn_id);
        b.putString("user_lat", "22.58");
        b.putString("user_lng", "88.41");
        return new RemoteMessage(b);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static MapsActivity maps(String trn_id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class).putExtra("trn_id", trn_id);
        // setup() takes the activity through create, start and resume, so work it begins on
        // creation is under way when get() returns.
        return Robolectric.buildActivity(MapsActivity.class, i).setup().get();
    }

    @Test
    public void messageLeadsByItsNotificationToTheOrderOnTheMap() {
        Hq.home();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message(true, "trn-5001"));
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("New order", n.extras.getString(Notification.EXTRA_TITLE));

        // The saved intent is the one the PendingIntent wraps, so the tap is followed without
        // sending it.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(After_notification.class.getName(), tap.getComponent().getClassName());
        After_notification after = Robolectric.buildActivity(After_notification.class, tap).setup().get();
        // After_notification starts MapsActivity during its own setup, with no click needed.
        Intent to_map = shadowOf(after).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), to_map.getComponent().getClassName());
        assertEquals("trn-5001", to_map.getStringExtra("trn_id"));
        // getDoubleExtra gives the default 0 when the extra is missing or not a double, so this
        // fails if the string is passed on unparsed.
        assertEquals(22.58, to_map.getDoubleExtra("user_lat", 0), 1e-9);
        assertEquals(88.41, to_map.getDoubleExtra("user_lng", 0), 1e-9);

        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, to_map).setup().get();
        ListView list = maps.findViewById(R.id.listview);
        Hq.await(() -> list.getAdapter() != null);
        ListAdapter rows = list.getAdapter();
        assertEquals(2, rows.getCount());
        assertEquals("Black Forest Cake\n1\nRs 200.0\n", Hq.texts(rows.getView(0, null, list)));
        assertEquals("Veg Puff\n2\nRs 25.0\n", Hq.texts(rows.getView(1, null, list)));
        // 250.0 is the sum of the two rows: 200.0 × 1 + 25.0 × 2.
        assertEquals("250.0", ((TextView) maps.findViewById(R.id.order_total)).getText().toString());
        assertFalse(maps.mydialog.isShowing());
    }

    @Test
    public void eachOfTwoNotificationsOpensItsOwnOrder() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message(true, "trn-7302"));
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message(true, "trn-7301"));
        List<Notification> posted = notifications().getAllNotifications();
        // Two entries means the second notification did not replace the first, which
        // NotificationManager does when id and tag match.
        assertEquals(2, posted.size());
        Set<String> opened = new HashSet<>();
        // A set is compared so the order of posting does not matter; it holds two ids only if each
        // tap intent carries its own trn_id.
        for (Notification n : posted) opened.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("trn_id"));
        assertEquals(new HashSet<>(Arrays.asList("trn-7301", "trn-7302")), opened);
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message(false, "trn-5001"));
        assertEquals(0, notifications().size());
    }

    @Test
    public void mapOpensBeforeAnyLogin() {
        MapsActivity maps = maps("trn-5001");
        Hq.await(() -> !maps.mydialog.isShowing());
        assertNull(((ListView) maps.findViewById(R.id.listview)).getAdapter());
    }

    @Test
    public void anotherShopsOrderIsNotShown() {
        Hq.home();
        // The first customer_orders entry is moved to shop S2 before MapsActivity is built.
        hq.server.data.getAsJsonArray("customer_orders").get(0).getAsJsonObject().addProperty("shop_id", "S2");
        MapsActivity maps = maps("trn-5001");
        Hq.await(() -> !maps.mydialog.isShowing());
        // The two texts are joined with no space between them, and the assertion pins that exact
        // join.
        assertEquals("No Data FoundNo such order", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) maps.findViewById(R.id.listview)).getAdapter());
    }
}
