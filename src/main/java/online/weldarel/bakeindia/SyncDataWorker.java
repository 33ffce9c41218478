/*
 * Background job that reads every stored shop transaction from the Room database and processes the
 * rows on WorkManager's thread. doWork calls retrieve_value_from_room, which runs the GetTasks
 * query and then calls its onPostExecute directly. That step stores the rows in list and calls
 * sync_data_with_server, which reads the token, records the run time in the "blue" preferences and
 * calls billing_item_decode_from_object. The decoding depends on list having been set by the query
 * first.
 */
package online.weldarel.bakeindia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.response.global_products_container;

import retrofit2.Call;

import room.Database.DatabaseClient;
import room.entity.Shop_transaction;
import room.entity.menu_products;

public class SyncDataWorker extends Worker {

    AuthAPI SendData;
    String TAG="SyncDataWorker";
    SharedPreferences UIDShared_pref,sharedPreferences;
    /**
     * list holds all rows from GetSales. failed_transaction_list gathers those whose synced flag
     * is 0, and it keeps growing across calls on the same worker instance.
     */
    List<Shop_transaction> list,failed_transaction_list;
    String TOKEN;
    SharedPreferences.Editor editor;
    Call<global_products_container> myCall;
    List<menu_products> items_for_billing;


    public SyncDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        retrieve_value_from_room();
        // Success is returned once the database read and processing have finished; an exception
        // in either leaves doWork, and WorkManager records the run as failed.
        return ListenableWorker.Result.success();
    }
    private void retrieve_value_from_room() {

        // Local AsyncTask subclass whose two methods are called directly below rather than through
        // execute.
        class GetTasks extends AsyncTask<Void, Void, List<Shop_transaction>> {
            @Override

            protected List<Shop_transaction> doInBackground(Void... voids) {
                return DatabaseClient
                        .getInstance(getApplicationContext())
                        .getAppDatabase()
                        .allowCommWithDataBase()
                        .GetSales();
            }

            @Override
            protected void onPostExecute(List<Shop_transaction> tasks) {
                super.onPostExecute(tasks);
                list = tasks;
                sync_data_with_server();
            }
        }
        GetTasks gt = new GetTasks();
        // doWork already runs on WorkManager's background thread, so the task's steps run here in
        // turn, and doWork reports only after them.
        gt.onPostExecute(gt.doInBackground());
    }

    int sync_data_with_server(){

        UIDShared_pref = getApplicationContext().getSharedPreferences(names_codes_2.Login_credentials, Context.MODE_PRIVATE);
        TOKEN = UIDShared_pref.getString("token", null);

        sharedPreferences=getApplicationContext().getSharedPreferences("blue",Context.MODE_PRIVATE);

        editor=sharedPreferences.edit();
        //record the sync time
        editor.putString(String.valueOf(System.currentTimeMillis()),String.valueOf(System.currentTimeMillis()));
        editor.commit();

        billing_item_decode_from_object();

        return 7;
    }



    private void billing_item_decode_from_object() {
        if (failed_transaction_list==null)
            failed_transaction_list=new ArrayList<>();


        //  collect non synced transactions
        for (int i = 0; i <list.size() ; i++) {
            if (list.get(i).getSynched()==0)
                failed_transaction_list.add(list.get(i));

        }

        //decode the billing items of the last transaction
        if (!list.isEmpty()) {
            // Only the final row is decoded: String.valueOf turns its stored items into text, and
            // Gson parses that text as a JSON array of menu_products.
            items_for_billing=new Gson().fromJson(String.valueOf(list.get(list.size()-1).getItems_for_billing()), new TypeToken<ArrayList<menu_products>>(){}.getType());
        }
        // When nothing was decoded and there is no earlier value, for example because there are no
        // rows or the stored text is JSON null, the field falls back to an empty list.
        if (items_for_billing==null){
            items_for_billing=new ArrayList<>();
        }
    }

}
