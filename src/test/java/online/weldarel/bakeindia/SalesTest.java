/*
 * Tests Sales_act, the screen of past bills, with bills made through the home screen's menu.
 * checkout adds one of a product from the menu, generates the bill, checks out and fills the
 * customer dialog with a payment spinner position; sell then saves it and waits for MainActivity
 * to finish. Sales_act lists today's bills with their sum in the static Sales_act.rup, filters
 * them by the upi button and by a range of days, and its non_synched button swaps in a
 * bills_adapter_for_room of bills the server did not take. The totals seen give Butter Cookies
 * 120, Veg Puff 25 and Milk Bread 45.
 */
package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.bills_adapter_for_room;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SalesTest {

    @Rule
    public Hq hq = new Hq();

    /** Sells one of the product from the home's menu, paid by the payment mode at this position. */
    void sell(MainActivity main, String product, int payment_position) {
        checkout(main, product, payment_position).findViewById(R.id.Save_customer).performClick();
        // A sale ends with MainActivity finishing, so each further sale needs a new MainActivity.
        Hq.await(main::isFinishing);
    }

    /** The row of the product in the home's menu. */
    static View menu_row(MainActivity main, String product) {
        RecyclerView menu = main.findViewById(R.id.recycler_menu);
        // The menu must hold all 6 products before rows are searched.
        Hq.await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 6);
        // RecyclerView binds only rows near the visible area, so each position is scrolled to
        // before its view holder is read; the loop ends only when a product name matches.
        for (int i = 0; ; i++) {
            menu.scrollToPosition(i);
            // A copy of i that the lambda can capture, as lambdas take only effectively final
            // locals.
            int position = i;
            Hq.await(() -> menu.findViewHolderForAdapterPosition(position) != null);
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.product_name)).getText().toString().equals(product)) return row;
        }
    }

    /**
     * Waits until the home's menu is the one built from the server's reply through Room: each row
     * shows the server's stock, and Room delivers the menu no more. Until then the menu may be
     * Room's copy from an earlier sale, and a bill made as the reply comes in would take the
     * reply's list, whose quantities are the stock.
     */
    void await_servers_menu(MainActivity main) {
        Hq.await(() -> {
            for (JsonElement e : hq.server.data.getAsJsonObject("menus").getAsJsonArray("S1")) {
                JsonObject p = e.getAsJsonObject();
                // A product with quantity 3 needs a row containing In stock: 3 followed by a line
                // break.
                String stock = "In stock: " + p.get("quantity").getAsInt() + "\n";
                if (!Hq.texts(menu_row(main, p.get("name").getAsString())).contains(stock)) return false;
            }
            return true;
        });
        Hq.settle(main.findViewById(R.id.recycler_menu));
    }

    /** The customer's details dialog for one of the product, ready to save. */
    Dialog checkout(MainActivity main, String product, int payment_position) {
        await_servers_menu(main);
        menu_row(main, product).findViewById(R.id.add_one).performClick();
        main.findViewById(R.id.generate_bill).performClick();
        // Runs pending main-looper work so the dialog the click opens is shown before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.checkout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog details = ShadowDialog.getLatestDialog();
        ((TextView) details.findViewById(R.id.customer_NAME)).setText("Mita Sen");
        ((TextView) details.findViewById(R.id.customer_PHONE)).setText("9800000000");
        ((Spinner) details.findViewById(R.id.payment_mode)).setSelection(payment_position);
        // Lets the spinner's new selection reach its listener before the caller clicks
        // Save_customer.
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    static Sales_act open_sales() {
        // A fresh MainActivity is built because the one a sale used has finished.
        return Hq.open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.nav_sales, Sales_act.class);
    }

    @Test
    public void todaysBillsAreListedWithTheirTotalAndFilteredByPaymentMode() {
        sell(Hq.home(), "Butter Cookies", 1);
        // Position 4 is the payment mode that the upi filter keeps further down.
        sell(Robolectric.buildActivity(MainActivity.class).setup().get(), "Veg Puff", 4);
        Sales_act sales = open_sales();
        ListView list = sales.findViewById(R.id.global_products_list);
        Hq.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // 145.0 is the two bills together: Butter Cookies 120.0 plus Veg Puff 25.0.
        assertEquals("145.0", Sales_act.rup.getText().toString());
        sales.findViewById(R.id.upi).performClick();
        Hq.await(() -> list.getAdapter().getCount() == 1);
        // Only the Veg Puff bill, paid at position 4, remains, so the sum drops to 25.0.
        assertEquals("25.0", Sales_act.rup.getText().toString());
        sales.findViewById(R.id.download_sales_report).performClick();
        assertEquals(Sales_Report.class.getName(), shadowOf(sales).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rangeOfDaysListsItsBillsOrSaysThereAreNone() {
        sell(Hq.home(), "Butter Cookies", 1);
        Sales_act sales = open_sales();
        ListView list = sales.findViewById(R.id.global_products_list);
        Hq.await(() -> list.getAdapter() != null);
        Hq.pick_range(sales, 1704067200000L, 1706659200000L); // 1 to 31 January 2024
        Hq.await(() -> "No transactions found".equals(ShadowToast.getTextOfLatestToast()));
        // The empty adapter is kept so the next wait can tell when a new adapter replaces it.
        ListAdapter none = list.getAdapter();
        assertEquals(0, none.getCount());
        assertEquals("0.0", Sales_act.rup.getText().toString());
        // Midnight UTC of today in milliseconds; the test expects the range from a day before it
        // to it to hold today's Butter Cookies sale, giving 1 bill and 120.0.
        long today = LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        Hq.pick_range(sales, today - 86400000L, today);
        Hq.await(() -> list.getAdapter() != none);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("120.0", Sales_act.rup.getText().toString());
    }

    @Test
    public void billsThatTheServerDidNotTakeAreShownAsUnsynced() {
        Dialog details = checkout(Hq.home(), "Milk Bread", 1);
        // With the server stopped the save cannot reach it, and the toast reports sync status 0.
        hq.server.stop();
        details.findViewById(R.id.Save_customer).performClick();
        Hq.await(() -> "sync status: 0".equals(ShadowToast.getTextOfLatestToast()));
        Sales_act sales = open_sales();
        sales.findViewById(R.id.non_synched).performClick();
        ListView list = sales.findViewById(R.id.global_products_list);
        Hq.await(() -> list.getAdapter() instanceof bills_adapter_for_room);
        assertEquals(1, list.getAdapter().getCount());
        // The row is the index 1), two times of day and the total 45.0 of one Milk Bread.
        assertTrue(Hq.texts(list.getAdapter().getView(0, null, list)).matches("1\\)\n(\\d\\d:\\d\\d:\\d\\d\n){2}45.0\n"));
    }

    @Test
    public void unsyncedBillsShowTheirOwnTotalAndTheFiltersActOnThem() {
        sell(Hq.home(), "Butter Cookies", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog details = checkout(main, "Milk Bread", 1);
        // Milk Bread's stock on the server drops to 0 after the dialog is filled but before
        // saving, so the save is refused for stock.
        for (JsonElement e : hq.server.data.getAsJsonObject("menus").getAsJsonArray("S1")) {
            if (e.getAsJsonObject().get("name").getAsString().equals("Milk Bread")) e.getAsJsonObject().addProperty("quantity", 0);
        }
        details.findViewById(R.id.Save_customer).performClick();
        Hq.await(() -> "Only 0 of Milk Bread left in stock".equals(ShadowToast.getTextOfLatestToast()));
        Sales_act sales = open_sales();
        ListView list = sales.findViewById(R.id.global_products_list);
        Hq.await(() -> list.getAdapter() != null);
        // The refused bill is missing from today's list, whose sum stays the 120.0 of the first
        // sale.
        assertEquals("120.0", Sales_act.rup.getText().toString());
        sales.findViewById(R.id.non_synched).performClick();
        Hq.await(() -> list.getAdapter() instanceof bills_adapter_for_room);
        // The unsynced sum is 45.0, the price of the refused Milk Bread bill.
        assertEquals("45.0", Sales_act.rup.getText().toString());
        sales.findViewById(R.id.upi).performClick();
        Hq.await(() -> list.getAdapter().getCount() == 0);
        // That bill was paid at position 1, so the upi filter leaves nothing and the sum is 0.0.
        assertEquals("0.0", Sales_act.rup.getText().toString());
    }
}
