/*
 * Tests the two QR scanner screens, barCode_budiyev and readbarcode, by what each scanned text
 * leads to. A JSON code of genre ORDER opens mydialog, whose entries accept the order on the
 * server or start the claim screens with the invoice; a CLAIM code opens a dialog whose entry
 * views the invoice; the text trn-5002 starts Customer_checkout for that order; plain text is only
 * logged. scan shows a code to barCode_budiyev's CodeScannerView after starting it, while detect
 * hands frames straight to the processor of readbarcode's detector. Camera permission and
 * MediaPlayer info are set up before each test, and the claim screens' static instruction values
 * are reset after it.
 */
package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.ListView;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import names_codes.names_codes_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The QR code scanners, and the customer-app order a scanned "trn-" code checks out. */
@RunWith(RobolectricTestRunner.class)
public class ScannersTest {

    @Rule
    public Hq hq = new Hq();

    @Before
    public void camera_and_speaker() {
        // Granted up front so the scanners find the camera permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric's MediaPlayer shadow rejects data sources it has no media info for; this
        // gives every source a default one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** The claim screens keep a scanner's search order in a static; later tests open them from the home. */
    @After
    public void no_search_order() {
        Add_new_gvn_grn.instruction = 0;
        Only_GRM.instruction = 0;
    }

    /** Opens a screen from the home's navigation, keeping its controller to pause and resume it. */
    private static <T extends Activity> ActivityController<T> start(int item, Class<T> screen) {
        MainActivity main = Hq.home();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Returns the controller after setup() rather than the activity, so a test can pause and
        // resume the screen.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Opens the scanner from the home, starts it and holds a code to its camera. */
    private static barCode_budiyev scan(String code) {
        barCode_budiyev scanner = Hq.open(Hq.home(), R.id.nav_barcode_budiyev, barCode_budiyev.class);
        scanner.findViewById(R.id.start_scannerView).performClick();
        ((CodeScannerView) scanner.findViewById(R.id.scanner_view)).show_code(code);
        return scanner;
    }

    private JsonObject order(String invoice) {
        return hq.server.find("orders", "invoiceNumber", invoice);
    }

    @Test
    public void scannedOrderIsAccepted() {
        order("INV-1001").addProperty("status", 1); // on its way from HQ, not received yet
        barCode_budiyev scanner = scan("{\"genre\":\"ORDER\",\"invoice\":\"INV-1001\"}");
        assertTrue(scanner.mydialog.isShowing());
        scanner.mydialog.findViewById(R.id.accept_order).performClick();
        // The result toast is read only once loader_dialog has closed.
        Hq.await(() -> !scanner.loader_dialog.isShowing());
        assertEquals("Successfully accepted", ShadowToast.getTextOfLatestToast());
        // Read back through hq.server, the order's status_meaning is now Delivered.
        assertEquals("Delivered", order("INV-1001").get("status_meaning").getAsString());

        // a received order is not accepted again
        scanner.mydialog.findViewById(R.id.accept_order).performClick();
        Hq.await(() -> !scanner.loader_dialog.isShowing());
        // The same dialog is clicked again, and the server's refusal reason follows the fixed
        // prefix in the toast.
        assertEquals("Failed to accepted:This order is received already", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void slashedInvoiceGoesToTheClaimScreensAsTheServerWritesIt() {
        barCode_budiyev scanner = scan("{\"genre\":\"ORDER\",\"invoice\":\"INV/1001\"}");
        scanner.mydialog.findViewById(R.id.raise_claim).performClick();
        // The slash in INV/1001 becomes a hyphen, giving INV-1001, in the invoice_id extra of both
        // claim screens.
        assertEquals("INV-1001", shadowOf(scanner).getNextStartedActivity().getStringExtra("invoice_id"));
        scanner.mydialog.findViewById(R.id.raise_grm).performClick();
        assertEquals("INV-1001", shadowOf(scanner).getNextStartedActivity().getStringExtra("invoice_id"));
    }

    @Test
    public void scannerLetsGoOfTheCameraWhilePausedAndTakesItBack() {
        ActivityController<barCode_budiyev> screen = start(R.id.nav_barcode_budiyev, barCode_budiyev.class);
        screen.get().findViewById(R.id.start_scannerView).performClick();
        CodeScannerView camera = screen.get().findViewById(R.id.scanner_view);
        String code = "{\"genre\":\"ORDER\",\"invoice\":\"INV-1001\"}";
        // While paused a shown code opens nothing and mydialog stays null; after resume the same
        // code opens it, so the scanner acts on codes only while resumed.
        screen.pause();
        camera.show_code(code);
        assertNull(screen.get().mydialog);
        screen.resume();
        camera.show_code(code);
        assertTrue(screen.get().mydialog.isShowing());
    }

    @Test
    public void scannedCustomerOrderIsCheckedOut() {
        barCode_budiyev scanner = scan("trn-5002");
        // The next started activity carries the whole scanned text as trn_id.
        Intent intent = shadowOf(scanner).getNextStartedActivity();
        assertEquals("trn-5002", intent.getStringExtra("trn_id"));
        Customer_checkout checkout = Robolectric.buildActivity(Customer_checkout.class, intent).setup().get();
        ListView list = checkout.findViewById(R.id.items_for_billinglist);
        Hq.await(() -> list.getAdapter() != null);
        assertEquals("Veg Puff\n2\nRs 25.0\n", Hq.texts(list.getAdapter().getView(0, null, list)));
        assertEquals("Butter Cookies\n1\nRs 120.0\n", Hq.texts(list.getAdapter().getView(1, null, list)));
        // 170.0 is 2 × 25.0 for Veg Puff plus 1 × 120.0 for Butter Cookies.
        assertEquals("170.0", ((TextView) checkout.findViewById(R.id.total_item_count)).getText().toString());

        // the shop's Veg Puff runs short: the bill is refused; once restocked, checkout again
        JsonObject veg_puff = hq.server.data.getAsJsonObject("menus").getAsJsonArray("S1").get(0).getAsJsonObject();
        // Confirms index 0 of S1 is product P1 before its quantity is changed.
        assertEquals("P1", veg_puff.get("id").getAsString());
        // 1 is less than the 2 Veg Puff on the order, so checkout is refused and no bill screen
        // starts.
        veg_puff.addProperty("quantity", 1);
        checkout.findViewById(R.id.checkout).performClick();
        Hq.await(() -> !checkout.mydialog.isShowing());
        assertEquals("Only 1 of Veg Puff left in stock", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(checkout).getNextStartedActivity());
        // 20 covers the 2 ordered, so the next checkout goes through.
        veg_puff.addProperty("quantity", 20);

        checkout.findViewById(R.id.checkout).performClick();
        Hq.await(() -> !checkout.mydialog.isShowing());
        Intent bill = shadowOf(checkout).getNextStartedActivity();
        assertEquals(Final_bill_generated_v2.class.getName(), bill.getComponent().getClassName());
        // The transaction is looked up on the server by the id the bill screen receives.
        JsonObject stored = hq.server.find("transactions", "transaction_id", bill.getStringExtra("transaction_id"));
        assertEquals("170.0", stored.get("total").getAsString());
        // Quantities are joined with hyphens in row order, 2 for Veg Puff then 1 for Butter
        // Cookies, the same order as the joined product names sent to the bill screen.
        assertEquals("2-1", stored.get("quantities").getAsString());
        assertEquals(1, stored.getAsJsonArray("payments").size());
        assertEquals("Veg Puff-Butter Cookies", bill.getStringExtra("product_name_compilation"));
    }

    @Test
    public void claimCodeOpensTheClaimDialogWhoseEntryShowsTheInvoice() {
        barCode_budiyev scanner = scan("{\"genre\":\"CLAIM\",\"invoice\":\"INV-1001\"}");
        assertTrue(scanner.mydialog.isShowing());
        scanner.mydialog.findViewById(R.id.view_inv).performClick();
        assertEquals(names_codes_2.VIEW_INVOICE_LINK + "INV-1001&hash=" + scanner.token,
                shadowOf(scanner).getNextStartedActivity().getDataString());
        // Viewing the invoice did not create loader_dialog, unlike accepting an order.
        assertNull(scanner.loader_dialog);
    }

    @Test
    public void plainTextIsLoggedAndOpensNothing() {
        barCode_budiyev scanner = scan("hello");
        // The first log line under the scanner's TAG holds the raw text after a fixed prefix.
        assertEquals("act_accordingly in json full: hello", ShadowLog.getLogsForTag(scanner.TAG).get(0).msg);
        assertNull(scanner.mydialog);
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void readbarcodeOpensTheChoiceOnceForAnOrderInViewAndClaimsItsInvoice() throws Exception {
        ActivityController<readbarcode> screen = start(R.id.nav_readbarcode, readbarcode.class);
        readbarcode reader = screen.get();
        // The token is not shown as a toast when the screen opens.
        assertFalse(ShadowToast.showedToast(reader.token));
        String order = "{\"genre\":\"ORDER\",\"invoice\":\"INV/1001\"}";
        // Two frames hold the same code; the count below shows the choice dialog is opened once,
        // not once per frame.
        detect(reader, order, 2);
        assertEquals(order, ((TextView) reader.findViewById(R.id.txtBarcodeValue)).getText().toString());
        assertTrue(reader.mydialog.isShowing());
        // Counts every dialog shown so far that has a raise_claim entry.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.raise_claim) != null).count());
        reader.mydialog.findViewById(R.id.raise_claim).performClick();
        assertEquals("INV-1001", shadowOf(reader).getNextStartedActivity().getStringExtra("invoice_id"));
        screen.pause(); // under the claim screen
    }

    @Test
    public void readbarcodeClaimCodesEntryShowsTheInvoice() throws Exception {
        readbarcode reader = Hq.open(Hq.home(), R.id.nav_readbarcode, readbarcode.class);
        // One frame is enough for a CLAIM code to set mydialog.
        detect(reader, "{\"genre\":\"CLAIM\",\"invoice\":\"INV-1001\"}", 1);
        reader.mydialog.findViewById(R.id.view_inv).performClick();
        assertEquals(names_codes_2.VIEW_INVOICE_LINK + "INV-1001&hash=" + reader.token,
                shadowOf(reader).getNextStartedActivity().getDataString());
        assertNull(reader.loader_dialog);
    }

    /** Holds a code in front of the reader's camera for the given number of frames. */
    private static void detect(readbarcode reader, String value, int frames) throws Exception {
        // Reads the screen's barcodeDetector field by reflection.
        Detector<Barcode> detector = ReflectionHelpers.getField(reader, "barcodeDetector");
        Barcode code = new Barcode();
        code.displayValue = value;
        SparseArray<Barcode> seen = new SparseArray<>();
        seen.put(0, code);
        for (int i = 0; i < frames; i++) {
            // Each frame delivers the same one-code array, with null frame metadata and the
            // detector marked operational.
            processor(detector).receiveDetections(new Detector.Detections<>(seen, null, true));
        }
        // The condition is that the screen has set mydialog.
        Hq.await(() -> reader.mydialog != null);
    }

    /** The processor the screen gave the detector (the camera's detections go to it). */
    @SuppressWarnings("unchecked")
    private static Detector.Processor<Barcode> processor(Detector<Barcode> detector) throws Exception {
        // The processor is found by its type among Detector's declared fields and opened with
        // setAccessible; the first field of that type is used.
        for (Field f : Detector.class.getDeclaredFields()) {
            if (f.getType() == Detector.Processor.class) {
                f.setAccessible(true);
                return (Detector.Processor<Barcode>) f.get(detector);
            }
        }
        // Reached only when no declared field has the processor type, and fails the test.
        throw new AssertionError("no processor");
    }
}
