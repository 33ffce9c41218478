package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import hq.HqServer;

import java.net.URI;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import names_codes.names_codes_2;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: runs the HQ server replacement for a test, and drives the app from its start. */
public class Hq extends ExternalResource {

    public HqServer server;

    /** The default time zone, which a test may change to run west of UTC; after() puts it back. */
    private final TimeZone zone = TimeZone.getDefault();

    @Override
    protected void before() throws Throwable {
        server = new HqServer(HqServer.load(Paths.get("stubs/server/data.json")))
                .start(URI.create(names_codes_2.HQ_URL).getPort());
    }

    @Override
    protected void after() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    /** Opens a screen from the home's navigation, as a person would, and starts it. */
    public static <T extends Activity> T open(MainActivity main, int item, Class<T> screen) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, as the server's replies arrive. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Idles until the list keeps the same adapter (Room may deliver a list more than once). */
    public static void settle(RecyclerView list) {
        Object last = null;
        for (int same = 0; same < 30; ) {
            shadowOf(Looper.getMainLooper()).idle();
            same = list.getAdapter() == last ? same + 1 : 0;
            last = list.getAdapter();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Picks a range in the screen's range picker (its cal_icon), typing both dates as a person would. */
    public static void pick_range(AppCompatActivity screen, long from, long to) {
        screen.findViewById(R.id.cal_icon).performClick();
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("Range picker") != null);
        View picker = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Range picker"))
                .getDialog().getWindow().getDecorView();
        picker.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        EditText start = ((TextInputLayout) picker.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_range_start)).getEditText();
        EditText end = ((TextInputLayout) picker.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_range_end)).getEditText();
        start.setText(format.format(from));
        end.setText(format.format(to));
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
    }

    /** Starts the app and logs in through its login form. */
    public static MainActivity login(String phone, String password) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((EditText) main.findViewById(R.id.phone)).setText(phone);
        ((EditText) main.findViewById(R.id.password)).setText(password);
        main.findViewById(R.id.login).performClick();
        return main;
    }

    /** Starts the app logged in as the shop's owner, showing the home. */
    public static MainActivity home() {
        MainActivity main = login("9000000001", "asha123");
        await(() -> main.findViewById(R.id.nav_view) != null);
        return main;
    }

    /** The texts a person sees in a view tree, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence s = t.getText().length() == 0 && t instanceof EditText ? t.getHint() : t.getText();
            if (s != null && s.length() > 0) out.append(s).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
