/*
 * Tests ordering from HQ through the app's own screens against the stub server that the Hq rule
 * starts, checking both what the screens show and what the server's JSON holds afterwards. The
 * static helpers choose, place, swipe_left and rows drive the HO_order and PlacedOrd screens as a
 * finger would, while last_order and lines read back what the server stored. Each test starts from
 * Hq.home(), so the owner's login has to succeed first. The one test that reorders background work
 * holds Room's disk reads in a queue, releases them later, and restores the executor in finally.
 */
package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HqOrdersTest {

    /**
     * Before each test the rule loads a fresh server from the stub data file, and after it the
     * rule stops the server, so an order added in one test never reaches the next. Tests read and
     * change the server's data directly.
     */
    @Rule
    public Hq hq = new Hq();

    /** Waits for HQ's list on the order screen, then taps + on the named products. */
    static void choose(HO_order screen, String... names) {
        RecyclerView list = screen.findViewById(R.id.global_products_list);
        // The list is empty until HQ's products arrive, so no row can be looked up before this
        // wait.
        Hq.await(() -> list.getAdapter() != null);
        // Each name starts a new scan from position 0, so a name given twice is tapped twice. For
        // example, "Veg Puff", "Veg Puff", "Milk Bread" stores as P1 x2, P6 x1.
        for (String name : names) {
            // The loop has no bound: only a matching name breaks it, so a name missing from the
            // list never ends it normally.
            for (int i = 0; ; i++) {
                list.scrollToPosition(i);
                // A row scrolled to has no view holder until it is laid out, so frames runs before
                // the holder at i is asked for.
                ClaimsTest.frames();
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                if (((TextView) row.findViewById(R.id.product_name)).getText().toString().equals(name)) {
                    row.findViewById(R.id.add_one).performClick();
                    break;
                }
            }
        }
    }

    /** Taps the cart, then Place order, and waits for the server's answer. */
    static Dialog place(HO_order screen) {
        screen.findViewById(R.id.cart).performClick();
        screen.findViewById(R.id.place_order).performClick();
        // The dialog holding an order_id view only appears once the server has answered, so
        // waiting for it also waits for the order to be stored.
        Hq.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.order_id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Swipes a row of a list to the left, as a finger would, and lets it leave. */
    static void swipe_left(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The y value is the row's vertical middle, and it stays fixed, so every event of the
        // gesture stays on that one row.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The finger goes down one pixel inside the list's right edge.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, list.getWidth() - 1, y, 0));
        for (int i = 1; i <= 10; i++) {
            // There are ten moves, each 20 ms apart and a tenth of the width further left. With a
            // width of 1000 the moves go to 900, 800 and so on down to 0.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, list.getWidth() * (1 - i / 10f), y, 0));
        }
        // The finger is lifted at the left edge 220 ms after going down, the pace of a fling, so
        // the swipe counts as a dismissal and not a drag back.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, 0, y, 0));
        // Two rounds of frames: one for the swipe animation, one for the list to drop the row.
        ClaimsTest.frames();
        ClaimsTest.frames();
    }

    /** The texts of a list's rows once its adapter is set. */
    static String rows(ListView list) {
        Hq.await(() -> list.getAdapter() != null);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with a null convertView, so rows off screen are included too.
            // Every row ends with "|\n", so a list with no rows gives "".
            out.append(Hq.texts(list.getAdapter().getView(i, null, list))).append("|\n");
        }
        return out.toString();
    }

    /** The order stored last. */
    JsonObject last_order() {
        // This takes the last element of the server's orders array, which is where a newly placed
        // order is expected to be.
        return hq.server.data.getAsJsonArray("orders").get(hq.server.data.getAsJsonArray("orders").size() - 1).getAsJsonObject();
    }

    /** A stored order's products as "id xQUANTITY, ". */
    static String lines(JsonObject order) {
        // An order with P1 quantity 2 and P6 quantity 1 gives "P1 x2, P6 x1, ". The trailing
        // separator stays, and the assertions include it.
        StringBuilder out = new StringBuilder();
        for (JsonElement e : order.getAsJsonArray("products")) {
            out.append(e.getAsJsonObject().get("id").getAsString()).append(" x").append(e.getAsJsonObject().get("quantity").getAsInt()).append(", ");
        }
        return out.toString();
    }

    @Test
    public void standardOrderIsPlacedListedForTodayAndItsDeliveryAccepted() throws Exception {
        HO_order order = Hq.open(Hq.home(), R.id.nav_ho_order, HO_order.class);
        choose(order, "Veg Puff", "Veg Puff", "Milk Bread");
        Dialog created = place(order);
        // The stored object is the server's own JSON, not a copy, so the status and invoiceNumber
        // checked after accepting are read from it as changed.
        JsonObject stored = last_order();
        String id = stored.get("id").getAsString();
        assertEquals(id, ((TextView) created.findViewById(R.id.order_id)).getText().toString());
        assertEquals(stored.get("delivery_date").getAsString(), ((TextView) created.findViewById(R.id.est_date)).getText().toString());
        assertEquals("P1 x2, P6 x1, ", lines(stored));
        // HQ's rates: 2 x 20 + 36
        assertEquals(76.0, stored.get("total").getAsDouble(), 0);

        created.findViewById(R.id.manage_ordr).performClick();
        PlacedOrd placed = Robolectric.buildActivity(PlacedOrd.class, shadowOf(order).getNextStartedActivity()).setup().get();
        ListView list = placed.findViewById(R.id.placed_order_list);
        String today = LocalDate.now().toString();
        // The placed list shows today's ISO date split into day, month and year lines, taken from
        // the substrings at 8, 5 to 7 and 0 to 4. Only the first 10 characters of the delivery
        // date are shown.
        assertEquals(today.substring(8) + "\n" + today.substring(5, 7) + "\n" + today.substring(0, 4)
                + "\nStandard\nPlaced\n76.0\nMorning\n" + stored.get("delivery_date").getAsString().substring(0, 10) + "\n|\n", rows(list));

        // A click on position 0 opens the sheet of the first listed order, the one just placed,
        // into ho_order_list.
        list.performItemClick(null, 0, 0);
        ClaimsTest.frames();
        // each product: its name, the quantity ordered, the quantity HQ allocated
        assertEquals("Veg Puff\n2\n0\n|\nMilk Bread\n1\n0\n|\n", rows(placed.findViewById(R.id.ho_order_list)));
        placed.findViewById(R.id.show_invoice).performClick();
        // Show invoice starts an activity whose data is the invoice URL. The page is fetched from
        // the stub server and must name the order's id and both products.
        try (InputStream in = new URL(shadowOf(placed).getNextStartedActivity().getDataString()).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("Standard order " + id) && page.contains("Veg Puff") && page.contains("Milk Bread"));
        }

        placed.findViewById(R.id.confirm_accept).performClick();
        Hq.await(() -> "Successfully accepted".equals(ShadowToast.getTextOfLatestToast()));
        // Status 4 and an invoice number made from the id are the server's record of the accepted
        // delivery.
        assertEquals(4, stored.get("status").getAsInt());
        assertEquals("INV-" + id, stored.get("invoiceNumber").getAsString());

        // the order placed, nothing is chosen any more: the cart tapped again has nothing to place
        int orders = hq.server.data.getAsJsonArray("orders").size();
        order.findViewById(R.id.cart).performClick();
        order.findViewById(R.id.place_order).performClick();
        ClaimsTest.frames();
        String texts = Hq.texts(order.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Please choose items to place order"));
        assertEquals(orders, hq.server.data.getAsJsonArray("orders").size());
    }

    @Test
    public void sb2OrderGoesWithSb2sListAndIsListedAmongSb2Orders() {
        MainActivity main = Hq.home();
        // The same HO_order class is opened here, from the SB2 menu item.
        HO_order order = Hq.open(main, R.id.nav_ho_order_sb2, HO_order.class);
        choose(order, "Birthday Candles", "Party Hat");
        order.findViewById(R.id.cart).performClick();
        // The cart's rows have to be laid out before one of them can be swiped.
        ClaimsTest.frames();
        // Row 1 is the second product chosen.
        swipe_left(order.findViewById(R.id.ho_order_list), 1); // the Party Hat, after all not wanted
        assertEquals("24.0", ((TextView) order.findViewById(R.id.total_order)).getText().toString());
        order.findViewById(R.id.place_order).performClick();
        Hq.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.order_id) != null);
        JsonObject stored = last_order();
        // Type 2 marks the order as SB2.
        assertEquals(2, stored.get("type").getAsInt());
        assertEquals("C1 x1, ", lines(stored));
        // the total at the last cart tap, less the rows swiped away since, goes as the estimate
        assertEquals("24.0", stored.get("estimatedTotal").getAsString());

        String listed = rows(Hq.open(main, R.id.nav_placed_ord_sb2, PlacedOrd.class).findViewById(R.id.placed_order_list));
        assertTrue(listed, listed.contains("SB2\nPlaced\n24.0\n"));
        // The standard list is empty: rows returns "" only when the adapter has no rows at all.
        assertEquals("", rows(Hq.open(main, R.id.nav_placed_ord, PlacedOrd.class).findViewById(R.id.placed_order_list)));
    }

    /**
     * An order's sheet marks the products HQ added, on whichever row views the list reuses, and
     * confirms that order when the list has meanwhile been loaded for another day.
     */
    @Test
    public void orderSheetMarksHqsProductsAndConfirmsItsOrderAfterAnotherDayIsListed() {
        // The deep copy leaves the stub's order 1001 unchanged, and gives an independent order
        // 1002 that is placed today.
        JsonObject todays = hq.server.find("orders", "id", "1001").deepCopy();
        todays.addProperty("id", "1002");
        todays.addProperty("status", 1);
        todays.addProperty("status_meaning", "Placed");
        todays.addProperty("placed_date", LocalDate.now() + " 09:00:00");
        todays.remove("invoiceNumber");
        // byHQ set to 1 on the first product is what makes the sheet mark it as HQ's.
        todays.getAsJsonArray("products").get(0).getAsJsonObject().addProperty("byHQ", 1);
        // The order is added before the home opens, so the first load of today's list includes it.
        hq.server.data.getAsJsonArray("orders").add(todays);
        PlacedOrd placed = Hq.open(Hq.home(), R.id.nav_placed_ord, PlacedOrd.class);
        ListView list = placed.findViewById(R.id.placed_order_list);
        assertTrue(rows(list).contains("Placed"));
        list.performItemClick(null, 0, 0);
        ClaimsTest.frames();

        ListView products = placed.findViewById(R.id.ho_order_list);
        ListAdapter sheet = products.getAdapter();
        // Building this row with a null convertView gives a fresh view for position 0.
        View row = sheet.getView(0, null, products); // HQ's Fruit Cake
        assertNotNull(row.findViewById(R.id.prd_background).getBackground());
        // scrolled, the row's view shows the shop's own Veg Puff
        assertNull(sheet.getView(1, row, products).findViewById(R.id.prd_background).getBackground());

        // The adapter is kept so the wait below can tell when the list has been loaded again for
        // the picked day.
        ListAdapter todays_list = list.getAdapter();
        Hq.pick_range(placed, 1710028800000L, 1710028800000L); // 10 March 2024, the sheet still open
        // The wait holds until a new adapter is in place and the loader dialog is gone, meaning
        // the other day's list has fully arrived.
        Hq.await(() -> list.getAdapter() != todays_list && !placed.loader_dialog.isShowing());
        // The accept still comes from the sheet opened for order 1002, and the toast and status
        // show that this order was confirmed.
        placed.findViewById(R.id.confirm_accept).performClick();
        Hq.await(() -> !placed.loader_dialog.isShowing());
        assertEquals("Successfully accepted", ShadowToast.getTextOfLatestToast());
        // The copy added to the server's array is the one the server changes, so its status can be
        // read straight from it.
        assertEquals(4, todays.get("status").getAsInt());
    }

    /**
     * The day's orders arrive before Room's first read of HQ's products: the screen lists them and
     * saves its copy of those products without failing.
     */
    @Test
    public void placedOrdersArriveBeforeRoomsFirstReadOfHqsProducts() throws Exception {
        MainActivity main = Hq.home();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from any thread are collected instead of being lost, so a crash on a
        // background thread fails the test below.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        Queue<Runnable> room_reads = new ConcurrentLinkedQueue<>();
        // Every Room disk read is held in the queue, so none runs until it is released.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable r) {
                room_reads.add(r);
            }
        });
        try {
            PlacedOrd placed = Hq.open(main, R.id.nav_placed_ord, PlacedOrd.class);
            // The adapter appears once the day's orders have arrived, while Room's reads are still
            // held back.
            Hq.await(() -> placed.adapter != null);
            FutureTask<Void> after_save = new FutureTask<>(() -> null); // AsyncTasks run one at a time
            AsyncTask.SERIAL_EXECUTOR.execute(after_save);
            // The serial executor runs tasks in the order they were queued, so get() returns only
            // after every task queued ahead of this empty one has finished.
            after_save.get();
            // The delegate is restored before the replay, so the held reads go to the default
            // executor instead of back into the queue.
            ArchTaskExecutor.getInstance().setDelegate(null);
            room_reads.forEach(ArchTaskExecutor.getInstance()::executeOnDiskIO);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // The finally block puts the executor and the handler back even on failure, so later
            // tests get Room and crash reporting as normal.
            ArchTaskExecutor.getInstance().setDelegate(null);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void emptyOrderIsRefused() {
        HO_order order = Hq.open(Hq.home(), R.id.nav_ho_order, HO_order.class);
        // With no names, choose only waits for the list to load, so Place order is tapped with
        // nothing chosen.
        choose(order);
        int orders = hq.server.data.getAsJsonArray("orders").size();
        order.findViewById(R.id.place_order).performClick();
        ClaimsTest.frames();
        String texts = Hq.texts(order.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Please choose items to place order"));
        assertEquals(orders, hq.server.data.getAsJsonArray("orders").size());
    }

    @Test
    public void todaysReservationIsListedWithItsCake() {
        // Moving reservation R1's order date to today puts it in the list the screen loads by
        // default.
        hq.server.find("reservations", "id", "R1").addProperty("order_date", LocalDate.now() + " 11:00:00");
        View_reservation reservations = Hq.open(Hq.home(), R.id.nav_view_reservation, View_reservation.class);
        ListView list = reservations.findViewById(R.id.placed_order_list);
        String listed = rows(list);
        assertTrue(listed, listed.contains("Placed\n850.0\nEvening\n2024-03-14\n|\n"));
        // There is exactly one row, so no other reservation in the stub data falls on today.
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        ClaimsTest.frames();
        String sheet = Hq.texts(reservations.findViewById(R.id.complete_details));
        // The sheet is read from the complete_details view that the row click fills in.
        assertTrue(sheet, sheet.contains("Black Forest Cake\nQuantity: 1\nWeight: 1\nFlavour: Chocolate\n"));
    }
}
