package online.weldarel.bakeindia;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: Robolectric, the host here, launches the app's launcher against the
 * running server replacement and prints what the screen shows. With -Dphone and -Dpassword it
 * logs in first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String phone = System.getProperty("phone");
        if (phone != null && main.findViewById(R.id.phone) != null) {
            ((EditText) main.findViewById(R.id.phone)).setText(phone);
            ((EditText) main.findViewById(R.id.password)).setText(System.getProperty("password", ""));
            main.findViewById(R.id.login).performClick();
            Hq.await(() -> main.findViewById(R.id.nav_view) != null || ShadowToast.getTextOfLatestToast() != null);
        }
        // lets the screen's own calls to the server answer, as a person would wait
        long end = System.currentTimeMillis() + 5000;
        Hq.await(() -> System.currentTimeMillis() > end);
        System.out.println("---- screen ----\n" + Hq.texts(main.getWindow().getDecorView()));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("---- toast ----\n" + ShadowToast.getTextOfLatestToast());
        }
    }
}
