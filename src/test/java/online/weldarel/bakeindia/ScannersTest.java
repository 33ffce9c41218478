package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScannersTest {

    @Rule
    public Hq hq = new Hq();

    @Test
    public void customerOrderLoads() {
        Hq.home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Customer_checkout.class).putExtra("trn_id", "trn-5001");
        Customer_checkout checkout = Robolectric.buildActivity(Customer_checkout.class, intent).setup().get();
        ListView list = checkout.findViewById(R.id.items_for_billinglist);
        Hq.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("250.0", ((TextView) checkout.findViewById(R.id.total_item_count)).getText().toString());
        assertFalse(checkout.mydialog.isShowing());
    }
}
