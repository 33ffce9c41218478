package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;

import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Rule
    public Hq hq = new Hq();

    /** The texts of a list's rows once the server's reply has filled it. */
    private static String rows(ListView list) {
        Hq.await(() -> list.getAdapter() != null);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(Hq.texts(list.getAdapter().getView(i, null, list))).append("|\n");
        }
        return out.toString();
    }

    @Test
    public void outstandingIsComputedFromTheLedgerAndItsHistoryOpens() {
        Outstanding outstanding = Hq.open(Hq.home(), R.id.nav_outstanding, Outstanding.class);
        // invoice 1200 - verified claim 120 - payment 500 (the revoked 300 debited back) - adjustment 50
        assertEquals("2024-03-20\n10:00:00\n530.0\nDEBIT\n|\n", rows(outstanding.placed_order_list));

        outstanding.placed_order_list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(outstanding).getNextStartedActivity();
        Outstanding_history history = Robolectric.buildActivity(Outstanding_history.class, intent).setup().get();
        assertEquals("Dispatched/Delivered\n2024-03-10\n1200\nDEBIT\n|\n"
                + "Claim Verified\n2024-03-12\n120\nCREDIT\n|\n"
                + "Payment Added\n2024-03-15\n500\nCREDIT\n|\n"
                + "Payment Added\n2024-03-18\n300\nCREDIT\n|\n"
                + "Payment Revoke\n2024-03-18\n300\nDEBIT\n|\n"
                + "Unknown\n2024-03-20\n50\nCREDIT\n|\n", rows(history.placed_order_list));
    }

    @Test
    public void paymentsAndAdjustmentsAreListed() {
        MainActivity main = Hq.home();
        Payment payment = Hq.open(main, R.id.nav_payment, Payment.class);
        // the flow of the outstanding before each payment
        assertEquals("State Bank of India\nValid\n0\nUnknown\n500.0\nDEBIT\n|\n"
                + "HDFC Bank\nRevoke\n250\nBounce\n300.0\nDEBIT\n|\n", rows(payment.placed_order_list));

        Adjustments adjustments = Hq.open(main, R.id.nav_adjustments, Adjustments.class);
        assertEquals("2024-03-20\nValid\nRate difference on Fruit Cake\n50.0\nCREDIT\n|\n"
                + "2024-03-21\nRevoke\nEntered twice\n40.0\nDEBIT\n|\n", rows(adjustments.placed_order_list));
    }

    @Test
    public void adjustmentsLeftBeforeTheirReplyCloseTheirLoader() {
        CountDownLatch left = new CountDownLatch(1);
        hq.server.post("franchise-get-adjustments", req -> {
            left.await();
            return null;
        });
        MainActivity main = Hq.home();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_adjustments, 0);
        ActivityController<Adjustments> screen = Robolectric.buildActivity(Adjustments.class, shadowOf(main).getNextStartedActivity()).setup();
        Dialog loader = ShadowDialog.getLatestDialog();
        screen.pause().stop().destroy();
        left.countDown();
        assertFalse(loader.isShowing());
    }

    @Test
    public void passbookListsTheInvoiceAndClaimOfTheRange() {
        // a device west of UTC, where the range picker's UTC midnights fall on the day before
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        Merged_order_claim passbook = Hq.open(Hq.home(), R.id.nav_merged_order_claim, Merged_order_claim.class);
        Hq.pick_range(passbook, 1709251200000L, 1711843200000L); // 1 to 31 March 2024
        String rows = rows(passbook.placed_order_list);
        assertEquals("2024-03-01", passbook.date_choosen.getText().toString());
        assertTrue(rows, rows.contains("INVOICE\n"));
        assertTrue(rows, rows.contains("1200.00\nDEBIT\n"));
        assertTrue(rows, rows.contains("GVN\n"));
        assertTrue(rows, rows.contains("120.00\nCREDIT\n"));
        assertEquals(View.INVISIBLE, passbook.helper_container.getVisibility());
    }

    @Test
    public void passbookRangeWithNoEntriesShowsTheHelper() {
        Merged_order_claim passbook = Hq.open(Hq.home(), R.id.nav_merged_order_claim, Merged_order_claim.class);
        Hq.pick_range(passbook, 1704067200000L, 1706659200000L); // 1 to 31 January 2024
        assertEquals("", rows(passbook.placed_order_list));
        assertEquals(View.VISIBLE, passbook.helper_container.getVisibility());
    }

    @Test
    public void accountScreenShowsTheLoggedInUser() {
        Accounts accounts = Hq.open(Hq.home(), R.id.nav_accounts, Accounts.class);
        String texts = Hq.texts(accounts.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Asha Roy\nOwner\nBake India Salt Lake\n"));
    }
}
