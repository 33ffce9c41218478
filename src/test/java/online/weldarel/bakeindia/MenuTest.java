/*
 * Drives the home's menu list and its billing dialogs, then checks three places: the server's
 * stored transactions and menu stock, Room's cached sales read off the main thread, and the intent
 * that starts the bill screen. Helpers find rows by product name and idle the main looper after
 * each tap, so listeners and newly opened dialogs settle before the next step. Two tests reorder
 * background work, holding Room's disk reads or blocking AsyncTask's serial queue, then release it
 * in a chosen order and restore it in finally. The static sell_two_items lets another test class
 * reuse a whole sale.
 */
package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import names_codes.names_codes_2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import room.Database.DatabaseClient;
import room.entity.Shop_transaction;

/** Selling from the menu that the home shows: cart, customer and payment, coupon, the bill. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Rule
    public Hq hq = new Hq();

    /**
     * This is set by open_menu or by a test. Every row and recycler lookup reads it.
     */
    MainActivity main;

    /** Logs in and waits for the menu's rows from the server (through Room). */
    private void open_menu() {
        main = Hq.home();
        // Six rows is the stub menu's full size. Settle then waits until the adapter stops being
        // replaced, so row lookups later hit the final one.
        Hq.await(() -> recycler().getAdapter() != null && recycler().getAdapter().getItemCount() == 6);
        Hq.settle(recycler());
    }

    private RecyclerView recycler() {
        return main.findViewById(R.id.recycler_menu);
    }

    /** The row of the product with this name. */
    private View row(String name) {
        // Positions are scanned in order, each scrolled to and idled so its holder exists. The
        // first row whose name matches is returned.
        for (int i = 0; i < recycler().getAdapter().getItemCount(); i++) {
            recycler().scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = recycler().findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.product_name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The row is looked up again before every tap, so each tap hits the view bound to that product
     * even if the list was rebuilt in between.
     */
    private void tap(String name, int id, int times) {
        for (int i = 0; i < times; i++) {
            row(name).findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * This returns the dialog shown last, so each step reads whatever the previous tap opened.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The idle after the selection lets the spinner's selection listener run before the next step
     * reads its effect.
     */
    private static void select(Dialog d, int id, int position) {
        ((Spinner) d.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Preview, checkout and the customer's details with the payment mode at this position. */
    private Dialog customer_details(int payment_position) {
        // The customer details are filled in but not saved, so a caller can add a coupon, stop the
        // server, or handle a split dialog before tapping Save_customer.
        main.findViewById(R.id.generate_bill).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog(), R.id.checkout);
        Dialog details = dialog();
        ((TextView) details.findViewById(R.id.customer_NAME)).setText("Mita Sen");
        ((TextView) details.findViewById(R.id.customer_PHONE)).setText("9800000000");
        select(details, R.id.payment_mode, payment_position);
        return details;
    }

    private static List<Shop_transaction> room_sales() {
        // Room refuses the main thread, where a test runs.
        FutureTask<List<Shop_transaction>> sales = new FutureTask<>(() -> DatabaseClient.getInstance(RuntimeEnvironment.getApplication())
                .getAppDatabase().allowCommWithDataBase().GetSales());
        // A plain thread runs the query, and get blocks the test until it returns. Any failure is
        // rethrown unchecked.
        new Thread(sales).start();
        try {
            return sales.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private Shop_transaction room_sale() {
        // Each test sells once, so the wait is for exactly one cached sale.
        Hq.await(() -> room_sales().size() == 1);
        return room_sales().get(0);
    }

    private JsonArray server_bills() {
        // Before any sale the server's data has no transactions key, so an empty array stands in
        // and size checks give 0.
        return hq.server.data.has("transactions") ? hq.server.data.getAsJsonArray("transactions") : new JsonArray();
    }

    private int stock_of(String id) {
        // Stock is read from shop S1's menu on the server. An unknown id fails the test.
        for (JsonElement e : hq.server.data.getAsJsonObject("menus").getAsJsonArray("S1")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("quantity").getAsInt();
        }
        throw new AssertionError(id);
    }

    private static String page(String url) {
        // The page is fetched over HTTP from the stub server.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Logs in and sells 2 Veg Puff and 1 Black Forest Pastry (110.0) to Mita Sen, SWIGGY, payment
     * mode 1, from the home's menu; returns the home once the server's reply has started the bill.
     */
    static MainActivity sell_two_items() {
        // This instance's own Hq rule never starts, so the server must already be running under
        // the calling test's rule. Only the static Hq helpers and main are used.
        MenuTest menu = new MenuTest();
        menu.open_menu();
        // The stock is checked before the sale, so the later stock of 18 shows that two were taken
        // off.
        assertTrue(Hq.texts(menu.row("Veg Puff")).contains("In stock: 20"));
        menu.tap("Veg Puff", R.id.add_one, 2);
        menu.tap("Black Forest Pastry", R.id.add_one, 1);

        menu.main.findViewById(R.id.generate_bill).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog preview = dialog();
        assertEquals(2, ((ListView) preview.findViewById(R.id.items_for_billinglist)).getAdapter().getCount());
        assertEquals("110.0", text(preview, R.id.menu_total_amount));

        click(preview, R.id.checkout);
        Dialog details = dialog();
        ((TextView) details.findViewById(R.id.customer_NAME)).setText("Mita Sen");
        ((TextView) details.findViewById(R.id.customer_PHONE)).setText("9800000000");
        select(details, R.id.user_mode, 1);
        select(details, R.id.payment_mode, 1);
        click(details, R.id.Save_customer);
        // Peek leaves the started intent in place, so the caller can still take it with
        // getNextStartedActivity.
        Hq.await(() -> shadowOf(menu.main).peekNextStartedActivity() != null);
        return menu.main;
    }

    @Test
    public void sellTwoItemsFromTheHome() {
        main = sell_two_items();
        Hq.await(() -> server_bills().size() == 1);
        JsonObject bill = server_bills().get(0).getAsJsonObject();
        assertEquals("110.0", bill.get("total").getAsString());
        assertEquals("SWIGGY", bill.get("type").getAsString());
        assertEquals(1, bill.get("payment_method").getAsInt());
        assertEquals("Mita Sen", bill.getAsJsonObject("customer").get("name").getAsString());
        assertEquals(2, bill.getAsJsonArray("products").size());
        // P1 falls from the 20 seen before the sale by the two sold.
        assertEquals(18, stock_of("P1"));
        assertEquals(9, stock_of("P3"));

        Shop_transaction cached = room_sale();
        // Synched 1 and the server's transaction id show that the cached sale was updated from the
        // server's reply.
        assertEquals(1, cached.getSynched());
        assertEquals("TRN1001", cached.getTransaction_id());
        assertEquals(1, cached.getPayment_method());

        Intent bill_screen = shadowOf(main).getNextStartedActivity();
        assertEquals(Final_bill_generated_v2.class.getName(), bill_screen.getComponent().getClassName());
        assertEquals("TRN1001", bill_screen.getStringExtra("transaction_id"));
        assertEquals(110.0, bill_screen.getDoubleExtra("total_amount", 0), 1e-9);
        // Names and quantities are joined with '-' in the order they were added to the cart.
        assertEquals("Veg Puff-Black Forest Pastry", bill_screen.getStringExtra("product_name_compilation"));
        assertEquals("2-1", bill_screen.getStringExtra("quantity_compiled"));
        assertEquals(names_codes_2.PUBLIC_SHAREABLE_LINK + "TRN1001", bill_screen.getStringExtra("url_bill"));
        assertTrue(page(bill_screen.getStringExtra("url_bill")).contains("Black Forest Pastry"));
        assertTrue(main.isFinishing());
    }

    /**
     * Room's first read (of the still empty menu) reaches the home after the server's reply, before
     * the reply is saved: the server's menu is still what is saved and shown.
     */
    @Test
    public void serversMenuIsSavedWhenRoomsFirstReadComesAfterIt() {
        Queue<Runnable> room_reads = new ConcurrentLinkedQueue<>();
        // Every Room disk read is held in the queue until it is released below.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable r) {
                room_reads.add(r);
            }
        });
        CountDownLatch save = new CountDownLatch(1);
        // This task occupies the serial AsyncTask queue until the latch is released, so any
        // AsyncTask queued after it waits.
        AsyncTask.execute(() -> { // AsyncTasks run one at a time: Save_menu_to_room waits for this
            try {
                save.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        try {
            main = Hq.home();
            Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The field product_details, read by reflection, becomes non-null once the server's
            // menu has reached the fragment.
            Hq.await(() -> ReflectionHelpers.getField(menu, "product_details") != null);
            ArchTaskExecutor.getInstance().setDelegate(null);
            // The held reads are replayed only now, so Room's first read reaches the home after
            // the server's reply but before that reply is saved.
            room_reads.forEach(ArchTaskExecutor.getInstance()::executeOnDiskIO);
            Hq.await(() -> recycler().getAdapter() != null);
            // Counting down frees the queue, so the save can run and fill the list.
            save.countDown();
            Hq.await(() -> recycler().getAdapter().getItemCount() == 6);
        } finally {
            // Counting down again is harmless if it already happened, and it keeps a failed test
            // from leaving the serial queue blocked.
            save.countDown();
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
    }

    @Test
    public void saleWhileTheServerIsDownIsCachedUnsynched() {
        open_menu();
        tap("Milk Bread", R.id.add_one, 1);
        Dialog details = customer_details(1);
        // The server stops after the dialog is filled in, so only the upload at save time fails.
        hq.server.stop();
        click(details, R.id.Save_customer);

        Shop_transaction cached = room_sale();
        assertEquals(0, cached.getSynched());
        // A sale that never reached the server keeps a time of day in HH:MM:SS form as its id,
        // instead of a server id.
        assertTrue(cached.getTransaction_id().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(45.0, cached.getTotal(), 1e-9);
        // A failed upload leads to no bill screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void couponIsCheckedByTheServerAndTakenOffTheBill() {
        open_menu();
        tap("Butter Cookies", R.id.add_one, 1);
        Dialog details = customer_details(4);
        ((TextView) details.findViewById(R.id.promo_code_value)).setText("DIWALI20");
        // The first code is one the server refuses, so its message is awaited before the valid
        // code is tried.
        click(details, R.id.apply_promo_code);
        Hq.await(() -> "Invalid Coupon".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) details.findViewById(R.id.promo_code_value)).setText("WELCOME10");
        click(details, R.id.apply_promo_code);
        Hq.await(() -> "Discount Applied Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The shown total already has the discount taken off before saving, and the same figure is
        // what is stored and paid.
        assertEquals("108.0", text(details, R.id.total_amount_2));

        click(details, R.id.Save_customer);
        Hq.await(() -> server_bills().size() == 1);
        JsonObject bill = server_bills().get(0).getAsJsonObject();
        assertEquals("108.0", bill.get("total").getAsString());
        assertEquals("WELCOME10", bill.get("coupon").getAsString());
        assertEquals("108.0", bill.getAsJsonArray("payments").get(0).getAsJsonObject().get("v").getAsString());
    }

    @Test
    public void splitPaymentSendsBothMethods() {
        open_menu();
        tap("Black Forest Pastry", R.id.add_one, 2);
        // Payment mode position 7 opens a split dialog on top, which dialog() then returns.
        Dialog details = customer_details(7);
        Dialog split = dialog();
        ((TextView) split.findViewById(R.id.pay_meth1)).setText("70");
        // The second field gets the rest of the total, which is 120 less the 70 typed, giving
        // 50.0.
        assertEquals("50.0", text(split, R.id.pay_meth2));
        select(split, R.id.pay_meth1_dropdown, 1);
        select(split, R.id.pay_meth2_dropdown, 4);
        click(split, R.id.save_details_payment);
        // Saving the split closes its dialog, and the two methods then travel with the bill.
        assertFalse(split.isShowing());

        click(details, R.id.Save_customer);
        Hq.await(() -> server_bills().size() == 1);
        JsonArray payments = server_bills().get(0).getAsJsonObject().getAsJsonArray("payments");
        assertEquals(2, payments.size());
        assertEquals("1", payments.get(0).getAsJsonObject().get("m").getAsString());
        assertEquals("4", payments.get(1).getAsJsonObject().get("m").getAsString());
        assertEquals("50.0", payments.get(1).getAsJsonObject().get("v").getAsString());
    }

    @Test
    public void categoryChipFiltersAndQuantityStaysWithinTheStock() {
        open_menu();
        // The cat_10 chip leaves only Fruit Cake, of which one is in stock.
        main.findViewById(R.id.cat_10).performClick();
        Hq.await(() -> recycler().getAdapter().getItemCount() == 1);
        tap("Fruit Cake", R.id.add_one, 2);
        // The second tap goes over the stock of 1, so it is refused and the quantity stays at 1.
        assertEquals("You do not have this item in stock left:1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) row("Fruit Cake").findViewById(R.id.quantity)).getText().toString());
        // The first tap lowers the quantity to 0 and the second is refused, so it never goes below
        // zero.
        tap("Fruit Cake", R.id.remove_one, 2);
        assertEquals("Quantity cannot be negative", ShadowToast.getTextOfLatestToast());
        assertEquals("0", ((TextView) row("Fruit Cake").findViewById(R.id.quantity)).getText().toString());
    }

    @Test
    public void quantityTypedAboveTheStockIsRefusedAndTheNextBillGoesWithItsOwnPayment() {
        open_menu();
        // A long press opens the dialog where a quantity is typed in.
        row("Fruit Cake").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = dialog();
        ((TextView) input.findViewById(R.id.user_quatity_entered)).setText("3");
        click(input, R.id.save);
        Dialog details = customer_details(1);
        ((TextView) details.findViewById(R.id.promo_code_value)).setText("WELCOME10");
        click(details, R.id.apply_promo_code);
        Hq.await(() -> "Discount Applied Successfully".equals(ShadowToast.getTextOfLatestToast()));
        click(details, R.id.Save_customer);

        // The server refuses a quantity of 3 with only 1 in stock. The sale stays cached
        // unsynched, no bill is stored, and the stock is unchanged.
        Hq.await(() -> "Only 1 of Fruit Cake left in stock".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, room_sale().getSynched());
        assertEquals(0, server_bills().size());
        assertEquals(1, stock_of("P5"));

        // the preview is still open: back to the menu, down to the one Fruit Cake in stock, no coupon
        click(ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).findFirst().get(), R.id.go_back);
        // Two removals bring the typed 3 down to the 1 in stock.
        tap("Fruit Cake", R.id.remove_one, 2);
        click(customer_details(4), R.id.Save_customer);
        Hq.await(() -> server_bills().size() == 1);
        // The coupon applied to the refused bill is not carried over to this one.
        assertFalse(server_bills().get(0).getAsJsonObject().has("coupon"));
        JsonArray payments = server_bills().get(0).getAsJsonObject().getAsJsonArray("payments");
        assertEquals(1, payments.size());
        assertEquals("4", payments.get(0).getAsJsonObject().get("m").getAsString());
        assertEquals("150.0", payments.get(0).getAsJsonObject().get("v").getAsString());
    }

    @Test
    public void eachLoadOfTheMenuReplacesTheObserverOfTheLoadBefore() {
        open_menu();
        // Three reloads come first, so observers left over from earlier loads would add to the
        // count measured next.
        for (int i = 0; i < 3; i++) pull_to_refresh();
        int before = menu_shown();
        pull_to_refresh();
        // the menu is shown once or twice for one load (Room's change, the new observer's first
        // read), not once more for every load before it
        assertTrue(String.valueOf(menu_shown() - before), menu_shown() - before <= 2);
        assertEquals(6, recycler().getAdapter().getItemCount());
    }

    /** Pulls the menu down to reload it from the server, and waits until it is shown again. */
    private void pull_to_refresh() {
        int before = menu_shown();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(main.findViewById(R.id.swipe_refresh), "mListener")).onRefresh();
        Hq.await(() -> menu_shown() > before);
        Hq.settle(recycler());
    }

    /** How many times the menu's rows were built from Room so far. */
    private static int menu_shown() {
        // Each build of the menu's rows logs this message under the tag "Menu Adapter", and
        // ShadowLog keeps every log line, so the count only grows.
        return (int) ShadowLog.getLogsForTag("Menu Adapter").stream().filter(l -> l.msg.equals("onChanged: i am called order")).count();
    }

    @Test
    public void checkoutWithAnEmptyCartIsRefused() {
        open_menu();
        main.findViewById(R.id.generate_bill).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog preview = dialog();
        click(preview, R.id.checkout);
        assertEquals("Please choose valid menu", ShadowToast.getTextOfLatestToast());
        // The preview is still the latest dialog, so checkout opened nothing new.
        assertEquals(preview, dialog());
    }
}
