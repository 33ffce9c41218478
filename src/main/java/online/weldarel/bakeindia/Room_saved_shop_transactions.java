/*
 * Lists shop transactions saved in the local Room database and shows the billed items of one on
 * tap. getTasks reads every row on a background AsyncTask. Back on the main thread, it binds the
 * adapter and stores the same rows in list. A tap parses that row's items_for_billing JSON into
 * global_products and opens a dialog listing them.
 */
package online.weldarel.bakeindia;

import adapter.room_single_transactions_adapter;
import adapter.room_transactions_adapter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit.pojo.global_products;

import room.Database.DatabaseClient;
import room.entity.Shop_transaction;

public class Room_saved_shop_transactions extends AppCompatActivity {

    ListView listView, single_transaction_data;
    String TAG = "Room_saved_shop_transactions";
    private BottomSheetBehavior mbottomSheetBehaviour;
    /**
     * Null until the background load finishes, so taps before then are ignored. Positions match
     * the adapter because both use the same rows.
     */
    List<Shop_transaction> list;
    List<global_products> items_for_billing;
    AlertDialog mydialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_saved_shop_transactions);
        listView = findViewById(R.id.room_list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (list != null) {
                    // the billed items are stored as a JSON string
                    Gson gson = new Gson();
                    // String.valueOf turns a null field into the text null, which Gson parses to a
                    // null list. Such a row opens no dialog and leaves items_for_billing empty.
                    String json = String.valueOf(list.get(i).getItems_for_billing());
                    Type type = new TypeToken<ArrayList<global_products>>() {
                    }.getType();

                    items_for_billing = gson.fromJson(json, type);
                    if (items_for_billing ==null){
                        items_for_billing = new ArrayList<>();
                    }else {
                        order_created_dialog(i);
                    }
                }

            }
        });

        getTasks();
    }

    private void getTasks() {
        // doInBackground runs the query off the main thread. onPostExecute runs on the main
        // thread, which is why the views are touched only there.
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
                room_transactions_adapter adapter = new room_transactions_adapter(Room_saved_shop_transactions.this, tasks);
                list = tasks;
                listView.setAdapter(adapter);
            }
        }

        new GetTasks().execute();
    }

    /**
     * Reads items_for_billing from the field set by the tap handler, so it must be called after
     * that parse.
     */
    void order_created_dialog(int i) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_shop_transaction_room, null);
        builder.setView(view);
        mydialog = builder.create();

        WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //Y position
        single_transaction_data = view.findViewById(R.id.shop_trans);

        // list is non-null whenever this is reached from a tap, since the tap handler checks it
        // first.
        if (list != null){
            room_single_transactions_adapter adapter = new room_single_transactions_adapter(this, items_for_billing);
            single_transaction_data.setAdapter(adapter);


        }
        mydialog.show();
    }
}
