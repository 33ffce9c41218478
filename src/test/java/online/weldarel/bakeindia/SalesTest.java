package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.Date;

import adapter.bills_adapter_for_room;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import room.Database.DatabaseClient;
import room.entity.Shop_transaction;

@RunWith(RobolectricTestRunner.class)
public class SalesTest {

    @Rule
    public Hq hq = new Hq();

    @Test
    public void todaysBillsAreListedWithTheirTotalAndFilteredByPaymentMode() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonElement bill : hq.server.data.getAsJsonArray("transactions")) {
            bill.getAsJsonObject().addProperty("dated", today + " 10:00:00");
        }
        Sales_act sales = StockTest.open(R.id.nav_sales, Sales_act.class);
        ListView list = sales.findViewById(R.id.global_products_list);
        Hq.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("715.0", Sales_act.rup.getText().toString());
        sales.findViewById(R.id.upi).performClick();
        Hq.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("240.0", Sales_act.rup.getText().toString());
        sales.findViewById(R.id.download_sales_report).performClick();
        assertEquals(Sales_Report.class.getName(), shadowOf(sales).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unsyncedLocalBillsAreShown() throws InterruptedException {
        Thread saving = new Thread(() -> {
            for (int synched = 0; synched < 2; synched++) {
                Shop_transaction bill = new Shop_transaction();
                bill.setTotal(99.5 + synched);
                bill.setStart_moment("12:0" + synched + ":00");
                bill.setSynched(synched);
                DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().allowCommWithDataBase().insertData(bill);
            }
        });
        saving.start();
        saving.join();
        Sales_act sales = StockTest.open(R.id.nav_sales, Sales_act.class);
        sales.findViewById(R.id.non_synched).performClick();
        ListView list = sales.findViewById(R.id.global_products_list);
        Hq.await(() -> list.getAdapter() instanceof bills_adapter_for_room);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(Hq.texts(list.getAdapter().getView(0, null, list)).contains("12:00:00\n12:00:00\n99.5\n"));
    }
}
