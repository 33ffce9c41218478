/*
 * Tests of SyncDataWorker, run in two ways. The first logs in through the home with WorkManager
 * set up so that workers run on a background thread, checks that both periodic unique works are
 * enqueued, and starts the contacts one by hand. The second saves bills in Room and calls doWork
 * on a worker built directly. Both check the entries in the "blue" SharedPreferences file as the
 * run's visible result.
 */
package online.weldarel.bakeindia;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncDataWorkerTest {

    @Rule
    public Hq hq = new Hq();

    /**
     * The test counts the entries of this preferences file to tell that a worker run has finished
     * its work.
     */
    static SharedPreferences blue() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("blue", Context.MODE_PRIVATE);
    }

    /** WorkManager as on a device, where a worker's doWork runs on a background thread. */
    static void work_in_the_background() {
        // doWork runs on a single background thread, while WorkManager's own bookkeeping runs
        // inline on the caller. This replaces the inline-only delegate that TestHost sets up.
        Configuration work = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), work, new WorkManagerTaskExecutor(work.getTaskExecutor()), true));
    }

    @Test
    public void loginEnqueuesBothWorkersAndWorkManagerRunsThem() throws Exception {
        // This has to run before Hq.home, because logging in is what enqueues the workers.
        work_in_the_background();
        MainActivity main = Hq.home();
        WorkManagerImpl work = WorkManagerImpl.getInstance(main);
        // Each unique work name has a single entry, and .get() blocks until WorkManager's query
        // answers.
        WorkInfo sync = work.getWorkInfosForUniqueWork("SyncDataWorker").get().get(0);
        WorkInfo contacts = work.getWorkInfosForUniqueWork("Contacts_SyncDataWorker").get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, sync.getState());
        assertEquals(WorkInfo.State.ENQUEUED, contacts.getState());

        // as the JobScheduler does when the period comes
        work.startWork(contacts.getId().toString());
        Hq.await(() -> blue().getAll().size() == 1);
    }

    @Test
    public void aRunCollectsTheUnsyncedBillAndDecodesTheLastBillsItems() throws Exception {
        // T1 is the bill that is meant to come back as unsynced, and T2 is the last bill, whose
        // items are decoded.
        Room_saved_shop_transactionsTest.save_bill("T1", 25, 0, Room_saved_shop_transactionsTest.item("P2", "Veg puff", 25, 1));
        Room_saved_shop_transactionsTest.save_bill("T2", 200, 1, Room_saved_shop_transactionsTest.item("P1", "Plum cake", 200, 1));
        // The parameters are built by hand with inline executors and empty input data, so the
        // worker runs outside WorkManager entirely.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, new WorkManagerTaskExecutor(Runnable::run),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        SyncDataWorker worker = new SyncDataWorker(RuntimeEnvironment.getApplication(), params);
        // as WorkManager calls it, on a background thread: the run has done its work when it reports
        assertEquals(ListenableWorker.Result.success(), Executors.newSingleThreadExecutor().submit(worker::doWork).get());
        assertEquals(1, blue().getAll().size());
        // Only the unsynced bill T1 is collected for sending again.
        assertEquals(1, worker.failed_transaction_list.size());
        assertEquals("T1", worker.failed_transaction_list.get(0).getTransaction_id());
        // The items come from T2's saved bill, the last one saved.
        assertEquals("Plum cake", worker.items_for_billing.get(0).getName());
    }
}
