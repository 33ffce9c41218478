/*
 * Tests logging in against the stub server. A good login stores the session in the preferences
 * file named by names_codes_2.Login_credentials and shows the home. A wrong password leaves no
 * token and keeps the form, and an empty field is refused before any request.
 */
package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import names_codes.names_codes_2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public Hq hq = new Hq();

    private SharedPreferences login() {
        // This is the same preferences file the app writes at login, so its values show what the
        // app saved.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(names_codes_2.Login_credentials, Context.MODE_PRIVATE);
    }

    @Test
    public void loginSavesTheSessionAndShowsTheHome() {
        MainActivity main = Hq.home();
        SharedPreferences p = login();
        assertNotNull(p.getString("token", null));
        // The role, the ids, the GSTIN and the coordinates all come from the stub data for this
        // phone number.
        assertEquals(1, p.getInt("role", 0));
        assertEquals("U1", p.getString("user_id", null));
        assertEquals("S1", p.getString("shop_id", null));
        assertEquals("Bake India Salt Lake", p.getString("shop_name", null));
        assertEquals("19AABCB1234F1Z5", p.getString("gstin", null));
        // The latitude is stored as a string, so it is parsed before being compared within a small
        // tolerance.
        assertEquals(22.5726, Double.valueOf(p.getString("lat", null)), 1e-9);
        assertTrue(Hq.texts(main.getWindow().getDecorView()).contains("Bake India Salt Lake"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        MainActivity main = Hq.login("9000000001", "wrong");
        Hq.await(() -> "Wrong phone or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(login().getString("token", null));
        // The login button still being found means the login form is still showing.
        assertNotNull(main.findViewById(R.id.login));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyCall() {
        Hq.login("9000000001", "");
        // No wait is needed here, because the refusal happens right in the click and the toast is
        // already set.
        assertEquals("Enter phone and password", ShadowToast.getTextOfLatestToast());
        // An empty session list shows that no login ever reached the server.
        assertTrue(hq.server.sessions.isEmpty());
    }
}
