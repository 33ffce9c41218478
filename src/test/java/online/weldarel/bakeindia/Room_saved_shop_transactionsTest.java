/*
 * Tests the screen that lists bills cached in Room. save_bill writes a Shop_transaction, with its
 * items as a Gson JSON array, through DatabaseClient on another thread and waits for it, so the
 * bill exists before the screen opens. The first test checks a row's total and synched value and
 * the item dialog a tapped row opens; the second checks a bill whose items were never set.
 */
package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import room.Database.DatabaseClient;
import room.entity.Shop_transaction;
import room.entity.menu_products;

@RunWith(RobolectricTestRunner.class)
public class Room_saved_shop_transactionsTest {

    @Rule
    public Hq hq = new Hq();

    static menu_products item(String id, String name, double price, int quantity) {
        menu_products p = new menu_products();
        p.setId(id);
        p.setName(name);
        p.setPrice(price);
        p.setQuantity(quantity);
        return p;
    }

    /** Caches a bill as Menu's SaveTask does: the cart as JSON, off the main thread. */
    static void save_bill(String transaction_id, double total, int synched, menu_products... items) throws Exception {
        Shop_transaction bill = new Shop_transaction();
        bill.setTransaction_id(transaction_id);
        bill.setTotal(total);
        bill.setSynched(synched);
        // Serialises the varargs items as one JSON array string, the form the cart is kept in.
        bill.setItems_for_billing(new Gson().toJson(Arrays.asList(items)));
        // Room refuses database work on the main thread unless its builder allows it; get() blocks
        // until the insert ends and rethrows its failure, so the test fails instead of reading
        // before the write.
        Executors.newSingleThreadExecutor().submit(() -> DatabaseClient.getInstance(RuntimeEnvironment.getApplication())
                .getAppDatabase().allowCommWithDataBase().insertData(bill)).get();
    }

    @Test
    public void listsTheSavedBillsAndShowsATappedBillsItems() throws Exception {
        // The total is passed in, not worked out: 200 × 1 + 25 × 2 = 250, and the row must show
        // this stored value.
        save_bill("T1", 250, 0, item("P1", "Plum cake", 200, 1), item("P2", "Veg puff", 25, 2));
        MainActivity main = Hq.home();
        Room_saved_shop_transactions screen = Hq.open(main, R.id.nav_saved_bills, Room_saved_shop_transactions.class);
        ListView bills = screen.findViewById(R.id.room_list);
        Hq.await(() -> bills.getAdapter() != null);
        assertEquals(1, bills.getAdapter().getCount());
        View row = bills.getAdapter().getView(0, null, bills);
        assertEquals("250.0", ((TextView) row.findViewById(R.id.price)).getText().toString());
        // The synched value 0 passed to save_bill appears as the text 0.
        assertEquals("0", ((TextView) row.findViewById(R.id.sync)).getText().toString());

        // Position 0 and id 0 stand for the only row, as a tap on it would report.
        bills.performItemClick(row, 0, 0);
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.shop_trans);
        assertEquals(2, items.getAdapter().getCount());
        String first = Hq.texts(items.getAdapter().getView(0, null, items));
        // The row text goes first as the failure message, so a failing run shows what the row
        // held.
        assertTrue(first, first.contains("Plum cake") && first.contains("200.0"));
        assertTrue(Hq.texts(items.getAdapter().getView(1, null, items)).contains("Veg puff"));
    }

    @Test
    public void aSavedBillWithNoItemsIsListed() throws Exception {
        // Only the id and total are set: items_for_billing stays unset and synched keeps its
        // default, and the row must still be listed.
        Shop_transaction bill = new Shop_transaction();
        bill.setTransaction_id("T2");
        bill.setTotal(40);
        Executors.newSingleThreadExecutor().submit(() -> DatabaseClient.getInstance(RuntimeEnvironment.getApplication())
                .getAppDatabase().allowCommWithDataBase().insertData(bill)).get();
        Room_saved_shop_transactions screen = Hq.open(Hq.home(), R.id.nav_saved_bills, Room_saved_shop_transactions.class);
        ListView bills = screen.findViewById(R.id.room_list);
        Hq.await(() -> bills.getAdapter() != null);
        View row = bills.getAdapter().getView(0, null, bills);
        assertEquals("40.0", ((TextView) row.findViewById(R.id.price)).getText().toString());
    }
}
