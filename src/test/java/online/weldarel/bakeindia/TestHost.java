package online.weldarel.bakeindia;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * The tests' application (robolectric.properties): Android creates the manifest's content providers
 * as the process starts, Robolectric only when one is first queried, so this creates
 * FirebaseInitProvider, which sets up FirebaseApp from the app's resources. WorkManagerInitializer
 * would keep the first test's WorkManager for all, so each test's application gets its own here
 * (working on the calling thread).
 */
public class TestHost extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.clearInstancesForTest(); // FirebaseApp's instances outlive a test in Robolectric's sandbox
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "online.weldarel.bakeindia.firebaseinitprovider");
        Configuration work = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, work, new WorkManagerTaskExecutor(work.getTaskExecutor()), true));
    }
}
