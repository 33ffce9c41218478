/*
 * Robolectric tests of the stock, additional-items, opening-stock and rate-chart screens, each
 * opened from a logged-in home through Hq.open. A test taps a list row to open its edit dialog,
 * types values, saves the dialog, then taps the screen's save_changes, which sends the queued
 * changes. Hq.await holds the test until the screen's asynchronous loads or replies have landed.
 * Results are checked in three places: the toast, the server's data (in_menu reads hq.server.data)
 * and other screens' text read with Hq.texts. pick_day drives the date dialog that the
 * opening-stock screen shows.
 */
package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StockTest {

    /**
     * The rule's server holds the data that the screens load and that the saves change; in_menu
     * reads it straight from there.
     */
    @Rule
    public Hq hq = new Hq();

    /** Picks a day in the calendar of the dialog shown last (month from 0, as CalendarView gives it). */
    static Dialog pick_day(int year, int month, int day) {
        // This is the dialog opened by the choose_date tap that comes just before each call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarView cal = dialog.findViewById(R.id.cal);
        // The listener is read through CalendarView's private delegate, so this depends on
        // Android's internal field names mDelegate and mOnDateChangeListener. Calling it stands in
        // for a person tapping that day.
        CalendarView.OnDateChangeListener listener =
                ReflectionHelpers.getField(ReflectionHelpers.getField(cal, "mDelegate"), "mOnDateChangeListener");
        listener.onSelectedDayChange(cal, year, month, day);
        return dialog;
    }

    /**
     * Scans the menus.S1 array for the id and gives null when there is none, so a missing item
     * fails the caller's .get with a NullPointerException.
     */
    JsonObject in_menu(String id) {
        for (JsonElement e : hq.server.data.getAsJsonObject("menus").getAsJsonArray("S1")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void stockChangeIsSavedAndSeenInTheMenuWhileTheDaysOpeningStockStays() {
        Stock_act stock = Hq.open(Hq.home(), R.id.nav_stock, Stock_act.class);
        ListView list = stock.findViewById(R.id.global_products_list);
        Hq.await(() -> list.getAdapter() != null);
        // The total the seeded data gives before any change, written with one decimal on this
        // screen.
        assertEquals("440.0", ((TextView) stock.findViewById(R.id.total)).getText().toString());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.user_quatity_entered)).setText("30");
        dialog.findViewById(R.id.save).performClick();
        stock.findViewById(R.id.save_changes).performClick();
        Hq.await(() -> "Stock updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A new home is built so that it loads the menu again after the save.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home shows the menu kept in Room first, then the server's once its reply is saved.
        Hq.await(() -> Hq.texts(SalesTest.menu_row(home, "Veg Puff")).contains("In stock: 30"));

        // The opening stock of today still shows 20 for Veg Puff, not the 30 just saved: a stock
        // change does not alter the day's opening figures.
        Opening_stock opening = Hq.open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.nav_opening_stock, Opening_stock.class);
        opening.getSupportActionBar().getCustomView().findViewById(R.id.choose_date).performClick();
        Calendar today = Calendar.getInstance();
        pick_day(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).findViewById(R.id.fetch_order_for_this_date).performClick();
        ListView rows = opening.findViewById(R.id.global_products_list);
        Hq.await(() -> rows.getAdapter() != null);
        assertTrue(Hq.texts(rows.getAdapter().getView(0, null, rows)).startsWith("Veg Puff\n0.1Kg\nRs 25.0\n20\n"));
    }

    @Test
    public void additionalItemIsAddedWithItsStockAndPrice() {
        SB2_others sb2 = Hq.open(Hq.home(), R.id.nav_additional_items, SB2_others.class);
        ListView list = sb2.findViewById(R.id.global_products_list);
        // The seeded data has two additional items, so a count of 2 means the load has finished.
        Hq.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The price field is prefilled with the item's current price before it is edited.
        assertEquals("30.0", ((EditText) dialog.findViewById(R.id.user_quatity_entered2)).getText().toString());
        ((EditText) dialog.findViewById(R.id.user_quatity_entered)).setText("10");
        ((EditText) dialog.findViewById(R.id.user_quatity_entered2)).setText("35");
        dialog.findViewById(R.id.save).performClick();
        sb2.findViewById(R.id.save_changes).performClick();
        Hq.await(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // These are read from the server's data, so they show that the save reached the server,
        // not only the screen.
        assertEquals(10, in_menu("A1").get("quantity").getAsInt());
        assertEquals(35.0, in_menu("A1").get("price").getAsDouble(), 0);
    }

    /** Types in the screen's stock search, as a person would: taps its icon, then types. */
    static void search(Activity screen, String text) {
        // The search icon can be tapped only once the screen's action bar menu exists, so the test
        // waits for it first.
        Hq.await(() -> screen.findViewById(androidx.appcompat.R.id.search_button) != null);
        screen.findViewById(androidx.appcompat.R.id.search_button).performClick();
        ((EditText) screen.findViewById(androidx.appcompat.R.id.search_src_text)).setText(text);
    }

    @Test
    public void searchWhenTheListDidNotLoadFindsNothing() {
        MainActivity main = Hq.home();
        // With the server stopped, both screens' list loads fail; the search must then run on an
        // empty list and find 0 rows without failing.
        hq.server.stop();
        Stock_act stock = Hq.open(main, R.id.nav_stock, Stock_act.class);
        // The stock screen's load has failed by the time this toast shows.
        Hq.await(() -> "Network Stub Error Check internet".equals(ShadowToast.getTextOfLatestToast()));
        search(stock, "puff");
        assertEquals(0, ((ListView) stock.findViewById(R.id.global_products_list)).getCount());
        SB2_others sb2 = Hq.open(main, R.id.nav_additional_items, SB2_others.class);
        search(sb2, "cake");
        assertEquals(0, ((ListView) sb2.findViewById(R.id.global_products_list)).getCount());
    }

    @Test
    public void quantityOrPriceThatIsNoNumberQueuesNothing() {
        MainActivity main = Hq.home();
        Stock_act stock = Hq.open(main, R.id.nav_stock, Stock_act.class);
        ListView list = stock.findViewById(R.id.global_products_list);
        Hq.await(() -> list.getAdapter() != null);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.user_quatity_entered)).setText("99999999999");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("Enter a valid quantity", ShadowToast.getTextOfLatestToast());
        stock.findViewById(R.id.save_changes).performClick();
        assertEquals("Select items to update", ShadowToast.getTextOfLatestToast());

        SB2_others sb2 = Hq.open(main, R.id.nav_additional_items, SB2_others.class);
        ListView items = sb2.findViewById(R.id.global_products_list);
        Hq.await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.user_quatity_entered)).setText("10");
        ((EditText) dialog.findViewById(R.id.user_quatity_entered2)).setText("");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("Enter a valid quantity and price", ShadowToast.getTextOfLatestToast());
        sb2.findViewById(R.id.save_changes).performClick();
        assertEquals("Select items to update", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingStockOfAPastDayIsShownWithItsTotal() {
        Opening_stock screen = Hq.open(Hq.home(), R.id.nav_opening_stock, Opening_stock.class);
        screen.getSupportActionBar().getCustomView().findViewById(R.id.choose_date).performClick();
        // The month counts from 0, so this picks 14 March 2024, a past day that has seeded opening
        // stock.
        pick_day(2024, 2, 14).findViewById(R.id.fetch_order_for_this_date).performClick();
        TextView total = screen.findViewById(R.id.total);
        Hq.await(() -> total.getText().length() > 0);
        // This screen formats the total with two decimals, unlike the stock screen's "440.0".
        assertEquals("440.00", total.getText().toString());
        ListView list = screen.findViewById(R.id.global_products_list);
        assertEquals(6, list.getAdapter().getCount());
        assertTrue(Hq.texts(list.getAdapter().getView(0, null, list)).startsWith("Veg Puff\n0.1Kg\nRs 25.0\n18\n"));
    }

    @Test
    public void confirmingTheDateDialogWithNoDayPickedIsRefused() {
        Opening_stock screen = Hq.open(Hq.home(), R.id.nav_opening_stock, Opening_stock.class);
        screen.getSupportActionBar().getCustomView().findViewById(R.id.choose_date).performClick();
        // Confirming with no day picked is refused with a toast, and no list is fetched.
        ShadowDialog.getLatestDialog().findViewById(R.id.fetch_order_for_this_date).performClick();
        assertEquals("Please choose previous day (same day stock will not be available)", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) screen.findViewById(R.id.global_products_list)).getCount());
    }

    @Test
    public void rateChartOpensFromTheHome() {
        Rate_chart chart = Hq.open(Hq.home(), R.id.nav_rate_chart, Rate_chart.class);
        // The rate chart lists its rows in a RecyclerView, not in a ListView as the other screens
        // do.
        assertTrue(chart.findViewById(R.id.global_products_list) instanceof RecyclerView);
    }
}
