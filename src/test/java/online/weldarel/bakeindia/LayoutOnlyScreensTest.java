/*
 * Opens five screens from the home's navigation drawer. For each one it checks that the intent
 * names the expected class, that the package manager resolves the intent, and that the screen
 * starts without finishing. The items and screens arrays are paired by index, so they must keep
 * the same length and order.
 */
package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutOnlyScreensTest {

    @Rule
    public Hq hq = new Hq();

    @Test
    public void eachOpensFromTheHome() {
        MainActivity main = Hq.home();
        int[] items = {R.id.nav_settings, R.id.nav_printer_setup, R.id.nav_all_custom_orders, R.id.nav_load_hq_menu, R.id.nav_init};
        Class<?>[] screens = {Settings.class, Printer_setup.class, all_custom_orders.class, Load_HQ_menu.class, Init.class};
        for (int i = 0; i < items.length; i++) {
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(items[i], 0);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // A null result here would mean the intent matches no activity known to the package
            // manager.
            assertNotNull(main.getPackageManager().resolveActivity(intent, 0));
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], intent).setup().get();
            assertFalse(screen.isFinishing());
        }
    }
}
