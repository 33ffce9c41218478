/*
 * Tests of the Room DAO reached through the DatabaseClient singleton. One test checks which fields
 * make a menu row unique when a list is inserted; the other checks which bills the
 * failed-transactions query returns. Writes and blocking queries run through off_main on a
 * separate thread. The menu is read through LiveData observed from the test thread.
 */
package room;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import online.weldarel.bakeindia.Hq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import room.DAO.DataBase_Access;
import room.Database.DatabaseClient;
import room.entity.Shop_transaction;
import room.entity.menu_products;

@RunWith(RobolectricTestRunner.class)
public class DatabaseClientTest {

    static DataBase_Access dao() {
        return DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().allowCommWithDataBase();
    }

    /** Room refuses the main thread, where a test runs. */
    static <T> T off_main(Callable<T> work) throws Exception {
        // A new single-thread executor is used for each call. get() rethrows a failure inside the
        // work as an ExecutionException, which fails the test.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    static menu_products product(String id, float weight, int flavour_id, double price) {
        menu_products p = new menu_products();
        p.setId(id);
        p.setWeight(weight);
        p.setFlavour_id(flavour_id);
        p.setPrice(price);
        return p;
    }

    @Test
    public void insertShopMenuReplacesOnlyWhenIdWeightAndFlavourAllMatch() throws Exception {
        off_main(() -> {
            // The four rows each differ from one another in one of id, weight or flavour, so all
            // four are kept.
            dao().insert_shop_menu(Arrays.asList(product("P1", 0.5f, 1, 10), product("P1", 1f, 1, 20),
                    product("P1", 0.5f, 2, 30), product("P2", 0.5f, 1, 40)));
            // This row matches P1/0.5/1 on all three fields, so it replaces that row's price 10
            // with 11, and the row count stays at 4.
            dao().insert_shop_menu(Arrays.asList(product("P1", 0.5f, 1, 11)));
            return null;
        });
        LiveData<List<menu_products>> menu = dao().GetMenu();
        Map<String, Double> prices = new HashMap<>();
        // Rows are keyed as id/weight/flavour; the float weight 1f prints as "1.0", hence the key
        // "P1/1.0/1".
        Observer<List<menu_products>> observer = rows -> {
            for (menu_products p : rows) prices.put(p.getId() + "/" + p.getWeight() + "/" + p.getFlavour_id(), p.getPrice());
        };
        menu.observeForever(observer);
        // The first emission of the LiveData arrives asynchronously, so the test waits for it
        // before checking.
        Hq.await(() -> !prices.isEmpty());
        assertEquals(4, prices.size());
        assertEquals(11, prices.get("P1/0.5/1"), 0);
        assertEquals(20, prices.get("P1/1.0/1"), 0);
        assertEquals(30, prices.get("P1/0.5/2"), 0);
    }

    @Test
    public void billSavedUnsynchedComesBackAsFailed() throws Exception {
        List<Shop_transaction> failed = off_main(() -> {
            Shop_transaction sent = new Shop_transaction();
            sent.setTransaction_id("T-sent");
            sent.setSynched(1);
            dao().insertData(sent);
            Shop_transaction not_sent = new Shop_transaction();
            not_sent.setTransaction_id("T-not-sent");
            // This bill never has setSynched called, unlike T-sent, which is marked 1; only this
            // one comes back as failed.
            dao().insertData(not_sent);
            return dao().get_failed_transactions();
        });
        assertEquals(1, failed.size());
        assertEquals("T-not-sent", failed.get(0).getTransaction_id());
    }
}
