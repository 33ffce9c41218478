package online.weldarel.bakeindia;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * The tests' application (robolectric.properties): Android creates the manifest's content providers
 * as the process starts, Robolectric only when one is first queried, so this creates
 * FirebaseInitProvider, which sets up FirebaseApp from the app's resources.
 */
public class TestHost extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.clearInstancesForTest(); // FirebaseApp's instances outlive a test in Robolectric's sandbox
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "online.weldarel.bakeindia.firebaseinitprovider");
    }
}
