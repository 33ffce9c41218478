package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClaimsTest {

    @Rule
    public Hq hq = new Hq();

    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Searches the invoice on a claim screen and waits for the server's answer. */
    static void search(Activity screen, String invoice) {
        ((EditText) screen.findViewById(R.id.invoice)).setText(invoice);
        screen.findViewById(R.id.search_invoice).performClick();
        Hq.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        frames();
    }

    /** Taps a product row, sets its reason and taps + the given times, then confirms. */
    static Dialog claim_row(Activity screen, int row, int reason, int plus) {
        RecyclerView list = screen.findViewById(R.id.ml);
        list.scrollToPosition(row);
        frames();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        frames();
        ((Spinner) dialog.findViewById(R.id.select_re)).setSelection(reason);
        frames();
        for (int i = 0; i < plus; i++) dialog.findViewById(R.id.add_one).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        return dialog;
    }

    /** Submits under a reference number and waits for the server's answer. */
    static void submit(Activity screen, String reference) {
        screen.findViewById(R.id.search_orders).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.new_reference_number)).setText(reference);
        dialog.findViewById(R.id.submit).performClick();
        Hq.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        frames();
    }

    /** Picks today as both ends in GvnGrnResponse's range picker and saves. */
    static void pick_today_as_range(GvnGrnResponse claims) {
        long today = LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        Hq.pick_range(claims, today, today);
        Hq.await(() -> ((ListView) claims.findViewById(R.id.placed_order_list)).getAdapter() != null);
        frames();
    }

    void delivered_today() {
        hq.server.find("orders", "id", "1001").addProperty("delivery_date", LocalDate.now().toString());
    }

    /** A stored claim's products as "id xQUANTITY cause CAUSE, ". */
    static String lines(JsonObject claim) {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : claim.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            out.append(p.get("product_id").getAsString()).append(" x").append(p.get("quantity").getAsInt())
                    .append(" cause ").append(p.get("cause").getAsInt()).append(", ");
        }
        return out.toString();
    }

    JsonObject last_claim() {
        JsonArray claims = hq.server.data.getAsJsonArray("claims");
        return claims.get(claims.size() - 1).getAsJsonObject();
    }

    @Test
    public void gvnWithTwoProductsIsSubmittedListedAndItsProductsShown() throws Exception {
        delivered_today();
        MainActivity main = Hq.home();
        Add_new_gvn_grn gvn = Hq.open(main, R.id.nav_add_new_gvn_grn, Add_new_gvn_grn.class);
        search(gvn, "INV-1001");
        String rows = Hq.texts(gvn.findViewById(R.id.ml));
        // 5 delivered, 1 claimed before
        assertTrue(rows, rows.startsWith("Fruit Cake\n0.5\nGVN allowed:\n4\n"));

        claim_row(gvn, 0, 2, 2);
        claim_row(gvn, 2, 1, 1);
        submit(gvn, "REF-7");
        assertTrue(Hq.texts(gvn.getWindow().getDecorView()).contains("Successfully Submitted"));
        JsonObject claim = last_claim();
        assertEquals(1, claim.get("type").getAsInt());
        assertEquals("REF-7", claim.get("ref_num").getAsString());
        assertEquals("P5 x2 cause 3, P6 x1 cause 2, ", lines(claim));
        // 2 x 120 and 1 x 30, taxes included, owed to the shop
        assertEquals("270", claim.get("net").getAsString());

        // today's claims: the day dialog with no day tapped
        GvnGrnResponse claims = Hq.open(main, R.id.nav_gvn_grn_response, GvnGrnResponse.class);
        claims.findViewById(R.id.date_choosen).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fetch_order_for_this_date).performClick();
        ListView list = claims.findViewById(R.id.placed_order_list);
        Hq.await(() -> list.getAdapter() != null);
        frames();
        String listed = Hq.texts(list);
        assertTrue(listed, listed.contains("Claim Id: 2") && listed.contains("GVN") && listed.contains("INV-1001") && listed.contains("270"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent to_products = shadowOf(claims).getNextStartedActivity();
        Gvn_grm_products products = Robolectric.buildActivity(Gvn_grm_products.class, to_products).setup().get();
        ListView lines = products.findViewById(R.id.placed_order_list);
        Hq.await(() -> lines.getAdapter() != null);
        frames();
        String shown = Hq.texts(lines);
        assertTrue(shown, shown.contains("Fruit Cake") && shown.contains("Milk Bread"));

        products.findViewById(R.id.my_order_header).performClick();
        String page;
        try (InputStream in = new URL(shadowOf(products).getNextStartedActivity().getDataString()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("GVN claim 2") && page.contains("Fruit Cake") && page.contains("REF-7"));
    }

    @Test
    public void grmGoesWithType2AndReason4AndIsListedByRangeThenByDay() {
        // a device west of UTC, where the range picker's UTC midnights fall on the day before
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        delivered_today();
        MainActivity main = Hq.home();
        Only_GRM grm = Hq.open(main, R.id.nav_only_grm, Only_GRM.class);
        search(grm, "INV-1001");
        // the GRM window: 7 days from the delivery
        Dialog row = claim_row(grm, 1, 0, 1);
        assertEquals(LocalDate.now().plusDays(7).toString(), ((TextView) row.findViewById(R.id.end)).getText().toString());
        submit(grm, "RET-1");
        assertTrue(Hq.texts(grm.getWindow().getDecorView()).contains("Successfully Submitted"));
        assertEquals(2, last_claim().get("type").getAsInt());
        assertEquals("P1 x1 cause 4, ", lines(last_claim()));

        GvnGrnResponse claims = Hq.open(main, R.id.nav_gvn_grn_response, GvnGrnResponse.class);
        pick_today_as_range(claims);
        ListView list = claims.findViewById(R.id.placed_order_list);
        String listed = Hq.texts(list);
        assertTrue(listed, listed.contains("Claim Id: 2") && listed.contains("GRM"));

        // then the day of the seed claim 1, in the day dialog
        ListAdapter by_range = list.getAdapter();
        claims.findViewById(R.id.date_choosen).performClick();
        StockTest.pick_day(2024, 2, 12).findViewById(R.id.fetch_order_for_this_date).performClick();
        Hq.await(() -> list.getAdapter() != by_range);
        frames();
        listed = Hq.texts(list);
        assertTrue(listed, listed.contains("Claim Id: 1") && !listed.contains("Claim Id: 2"));
    }

    @Test
    public void quantityAboveTheAllowanceIsRefused() {
        delivered_today();
        Add_new_gvn_grn gvn = Hq.open(Hq.home(), R.id.nav_add_new_gvn_grn, Add_new_gvn_grn.class);
        search(gvn, "INV-1001");
        Dialog reason = claim_row(gvn, 0, 1, 5);
        assertEquals("Cannot add more than allowed", ShadowToast.getTextOfLatestToast());
        assertEquals("4", ((TextView) reason.findViewById(R.id.quantity)).getText().toString());
        submit(gvn, "REF-8");
        // the same products again: the first claim took the whole allowance
        submit(gvn, "REF-9");
        assertTrue(Hq.texts(gvn.getWindow().getDecorView()).contains("Quantity of Fruit Cake is above its allowance of 0"));
        assertEquals(2, hq.server.data.getAsJsonArray("claims").size());
    }

    @Test
    public void invoiceWithNoProductsOffersNoClaim() {
        hq.server.find("orders", "id", "1001").add("products", new JsonArray());
        MainActivity main = Hq.home();
        Add_new_gvn_grn gvn = Hq.open(main, R.id.nav_add_new_gvn_grn, Add_new_gvn_grn.class);
        search(gvn, "INV-1001");
        assertEquals(View.GONE, gvn.findViewById(R.id.search_orders).getVisibility());
        Only_GRM grm = Hq.open(main, R.id.nav_only_grm, Only_GRM.class);
        search(grm, "INV-1001");
        assertEquals(View.GONE, grm.findViewById(R.id.search_orders).getVisibility());
    }

    @Test
    public void unknownInvoiceShowsTheServersMessage() {
        Add_new_gvn_grn gvn = Hq.open(Hq.home(), R.id.nav_add_new_gvn_grn, Add_new_gvn_grn.class);
        search(gvn, "BI-24-9999");
        assertEquals("No invoice found with this number", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, gvn.findViewById(R.id.search_orders).getVisibility());
    }

    @Test
    public void claimAfterItsWindowIsRefused() {
        // the seed order was delivered on 2024-03-11
        Only_GRM grm = Hq.open(Hq.home(), R.id.nav_only_grm, Only_GRM.class);
        search(grm, "INV-1001");
        claim_row(grm, 0, 0, 1);
        submit(grm, "RET-2");
        assertTrue(Hq.texts(grm.getWindow().getDecorView()).contains("The GRM window of this invoice is closed"));
        assertEquals(1, hq.server.data.getAsJsonArray("claims").size());
    }
}
