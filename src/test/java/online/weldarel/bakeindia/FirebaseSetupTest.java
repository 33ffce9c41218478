package online.weldarel.bakeindia;

import static org.junit.Assert.assertNotNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseSetupTest {

    /** The app starts with FirebaseApp set up from its manifest and resources, and a topic can be subscribed to. */
    @Test
    public void appStartsAndSubscribesToATopic() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(FirebaseApp.getInstance());
        assertNotNull(FirebaseMessaging.getInstance().subscribeToTopic("x"));
    }
}
