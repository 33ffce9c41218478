package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.ListView;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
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
        Hq.await(() -> !scanner.loader_dialog.isShowing());
        assertEquals("Successfully accepted", ShadowToast.getTextOfLatestToast());
        assertEquals("Delivered", order("INV-1001").get("status_meaning").getAsString());
    }

    @Test
    public void scannedCustomerOrderIsCheckedOut() {
        barCode_budiyev scanner = scan("trn-5002");
        Intent intent = shadowOf(scanner).getNextStartedActivity();
        assertEquals("trn-5002", intent.getStringExtra("trn_id"));
        Customer_checkout checkout = Robolectric.buildActivity(Customer_checkout.class, intent).setup().get();
        ListView list = checkout.findViewById(R.id.items_for_billinglist);
        Hq.await(() -> list.getAdapter() != null);
        assertEquals("Veg Puff\n2\nRs 25.0\n", Hq.texts(list.getAdapter().getView(0, null, list)));
        assertEquals("Butter Cookies\n1\nRs 120.0\n", Hq.texts(list.getAdapter().getView(1, null, list)));
        assertEquals("170.0", ((TextView) checkout.findViewById(R.id.total_item_count)).getText().toString());

        // the shop's Veg Puff runs short: the bill is refused; once restocked, checkout again
        JsonObject veg_puff = hq.server.data.getAsJsonObject("menus").getAsJsonArray("S1").get(0).getAsJsonObject();
        assertEquals("P1", veg_puff.get("id").getAsString());
        veg_puff.addProperty("quantity", 1);
        checkout.findViewById(R.id.checkout).performClick();
        Hq.await(() -> !checkout.mydialog.isShowing());
        assertEquals("Only 1 of Veg Puff left in stock", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(checkout).getNextStartedActivity());
        veg_puff.addProperty("quantity", 20);

        checkout.findViewById(R.id.checkout).performClick();
        Hq.await(() -> !checkout.mydialog.isShowing());
        Intent bill = shadowOf(checkout).getNextStartedActivity();
        assertEquals(Final_bill_generated_v2.class.getName(), bill.getComponent().getClassName());
        JsonObject stored = hq.server.find("transactions", "transaction_id", bill.getStringExtra("transaction_id"));
        assertEquals("170.0", stored.get("total").getAsString());
        assertEquals("2-1", stored.get("quantities").getAsString());
        assertEquals(1, stored.getAsJsonArray("payments").size());
        assertEquals("Veg Puff-Butter Cookies", bill.getStringExtra("product_name_compilation"));
    }

    @Test
    public void claimCodeOpensTheClaimDialogAndAReceivedOrderIsNotAcceptedAgain() {
        barCode_budiyev scanner = scan("{\"genre\":\"CLAIM\",\"invoice\":\"INV-1001\"}");
        assertTrue(scanner.mydialog.isShowing());
        scanner.mydialog.findViewById(R.id.view_inv).performClick();
        Hq.await(() -> !scanner.loader_dialog.isShowing());
        assertEquals("Failed to accepted:This order is received already", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plainTextIsLoggedAndOpensNothing() {
        barCode_budiyev scanner = scan("hello");
        assertEquals("act_accordingly in json full: hello", ShadowLog.getLogsForTag(scanner.TAG).get(0).msg);
        assertNull(scanner.mydialog);
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void readbarcodeOpensTheChoiceForADetectedOrder() throws Exception {
        readbarcode reader = Hq.open(Hq.home(), R.id.nav_readbarcode, readbarcode.class);
        Detector<Barcode> detector = ReflectionHelpers.getField(reader, "barcodeDetector");
        Barcode code = new Barcode();
        code.displayValue = "{\"genre\":\"ORDER\",\"invoice\":\"INV-1001\"}";
        SparseArray<Barcode> seen = new SparseArray<>();
        seen.put(0, code);
        processor(detector).receiveDetections(new Detector.Detections<>(seen, null, true));
        Hq.await(() -> reader.mydialog != null);
        assertEquals(code.displayValue, ((TextView) reader.findViewById(R.id.txtBarcodeValue)).getText().toString());
        assertTrue(reader.mydialog.isShowing());
    }

    /** The processor the screen gave the detector (the camera's detections go to it). */
    @SuppressWarnings("unchecked")
    private static Detector.Processor<Barcode> processor(Detector<Barcode> detector) throws Exception {
        for (Field f : Detector.class.getDeclaredFields()) {
            if (f.getType() == Detector.Processor.class) {
                f.setAccessible(true);
                return (Detector.Processor<Barcode>) f.get(detector);
            }
        }
        throw new AssertionError("no processor");
    }
}
