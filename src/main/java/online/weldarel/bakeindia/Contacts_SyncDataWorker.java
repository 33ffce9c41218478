package online.weldarel.bakeindia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.response.global_products_container;

import retrofit2.Call;

import room.Database.DatabaseClient;
import room.entity.Shop_transaction;
import room.entity.menu_products;

/**
 * Background job that loads stored shop transactions from Room and collects those still marked
 * unsynced.
 */
public class Contacts_SyncDataWorker extends Worker {
    SharedPreferences UIDShared_pref;
    String TOKEN;
    AuthAPI SendData;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String TAG = "SyncDataWorker";
    List<Shop_transaction> list;
    List<Shop_transaction> failed_transaction_list;
    Call<global_products_container> myCall;
    List<menu_products> items_for_billing;


    public Contacts_SyncDataWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The task runs to its end within this call, so the success result comes after the load
        // and its processing; an exception in either leaves doWork as a failed run.
        retrieve_value_from_room();

        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }

    //////start of retrieve value from room//////////////////////////////////////////////
    private void retrieve_value_from_room() {
        class GetTasks extends AsyncTask<Void, Void, List<Shop_transaction>> {
            @Override
            protected List<Shop_transaction> doInBackground(Void... voids) {
                return DatabaseClient.getInstance(getApplicationContext()).getAppDatabase().allowCommWithDataBase().GetSales();
            }

            @Override
            protected void onPostExecute(List<Shop_transaction> tasks) {
                super.onPostExecute(tasks);

                list = tasks;
                // This runs after the query finishes, so list is assigned before
                // sync_data_with_server reads it.
                sync_data_with_server();


            }
        }

        GetTasks gt = new GetTasks();
        // doWork already runs on WorkManager's background thread, so the task's steps run here in
        // turn, and doWork reports only after them.
        gt.onPostExecute(gt.doInBackground());
    }

    ///////end of retrieve_value_from_room///////////////////////////////////////

    int sync_data_with_server() {
        UIDShared_pref = getApplicationContext().getSharedPreferences(names_codes_2.Login_credentials,
                Context.MODE_PRIVATE);

        TOKEN = UIDShared_pref.getString("token", null);

        sharedPreferences = getApplicationContext().getSharedPreferences("blue", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Key and value are both the current time in milliseconds, so each run adds a new entry to
        // "blue" instead of overwriting one.
        editor.putString(String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()));
        editor.commit();
        billing_item_decode_from_object();
        SendData = RetrofitBuilder.build().create(AuthAPI.class);

        return 7;

    }

    ////////Collects unsynced transactions and decodes the billing items of the latest one//////////////////////////////
    private void billing_item_decode_from_object() {
        // The list is created once and not cleared here, so running this again on the same
        // instance appends the same unsynced rows a second time.
        if (failed_transaction_list == null) {
            failed_transaction_list = new ArrayList<>();

        }
        for (int i = 0; i < list.size(); i++) {
            // A synched value of 0 marks a transaction as not yet sent.
            if (list.get(i).getSynched() == 0) {
                failed_transaction_list.add(list.get(i));
            }
        }

        Gson gson = new Gson();
        if (!list.isEmpty()) {
            // Only the last transaction's items are decoded. A null field becomes the text "null",
            // which Gson parses to null.
            items_for_billing = gson.fromJson(String.valueOf(list.get(list.size() - 1).getItems_for_billing()), new TypeToken<ArrayList<menu_products>>() {
            }.getType());
        }

        // This keeps items_for_billing non-null, for example when there are no transactions or the
        // stored items were null.
        if (items_for_billing == null) {
            items_for_billing = new ArrayList<>();

        }
    }
}
