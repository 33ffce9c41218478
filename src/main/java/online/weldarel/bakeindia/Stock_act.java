/*
 * Lets a shop view its product list, type new stock quantities for chosen items, and send them to
 * the server as one batch. onCreate reads the saved token and starts load_global_list, which fills
 * the ListView and the total. It also wires two handlers: tapping a row opens an input dialog that
 * queues a product_desc into stocks_to_update, and the save_changes button posts that queue
 * through initiate_manual_update. The queue is shared by those handlers and the network callbacks,
 * and is cleared only when the server answers with status code 1. Network calls show a
 * non-cancelable loader dialog that their callbacks dismiss.
 */
package online.weldarel.bakeindia;

import adapter.stock_list_adapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.request.manual_stock_update;
import retrofit.response.global_products_container;
import retrofit.response.ordering_HQ;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import room.entity.menu_products;

public class Stock_act extends AppCompatActivity {
    AuthAPI SendData;
    String token,Shop_id;
    SharedPreferences sharedPreferences;
    ListView global_products_list;
    stock_list_adapter adapter;
    /**
     * Filled by load_global_list. Row positions from the ListView index into it, and dialog edits
     * change its entries in place.
     */
    List<menu_products> global_products;
    /**
     * Replaced on every loadDialog call, so a callback dismisses whichever loader was shown last.
     */
    AlertDialog loader_dialog;
    String TAG="Stock_act";
    View loader_view;
    Button save;
    TextView total;
    /**
     * Sum of getPrice over the loaded products, reset before each summation.
     */
    Double total_stock_value=0.0;

    RelativeLayout save_changes;
    /**
     * Pending edits awaiting upload. An entry is appended for each confirmed dialog and entries
     * are not merged, so editing one product twice queues two entries, each holding the quantity
     * current when it was added.
     */
    List<manual_stock_update.product_desc> stocks_to_update;
    EditText user_entered_val; String u_val_quantity;
    TextView sb2_stuffs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_act);
       total=findViewById(R.id.total);

        //actionbar title setting
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        AppCompatTextView titleTextView = getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
        titleTextView.setText("Standard Items");

        //get user token from share pref
        sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        Shop_id = sharedPreferences.getString("shop_id", null);


        //load data
        global_products_list = findViewById(R.id.global_products_list);
        // The request runs asynchronously, so the list and total appear only after the callback.
        // Until then, adapter and global_products are null.
        load_global_list("MENU");
        save_changes=findViewById(R.id.save_changes);

        stocks_to_update = new ArrayList<>();

        global_products_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Copied to a final local so the save handler inside the dialog can refer to the
                // tapped row.
                final int position=i;
                AlertDialog.Builder builder = new AlertDialog.Builder(Stock_act.this);
                View dialog_view = getLayoutInflater().inflate(R.layout.dialog_user_input, null);
                builder.setView(dialog_view);
                AlertDialog mydialog = builder.create();
                // Anchors the input dialog to the bottom-left corner with no offset.
                WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                wmlp.x = 0;
                wmlp.y = 0;
                user_entered_val=dialog_view.findViewById(R.id.user_quatity_entered);
                save=dialog_view.findViewById(R.id.save);
                TextView header=dialog_view.findViewById(R.id.header);
                header.setText("Enter new stock value");
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
u_val_quantity=user_entered_val.getText().toString().trim();
                        // Blank input leaves the dialog open and queues nothing. Any other text
                        // closes the dialog before parsing.
                        if (!u_val_quantity.isEmpty()){
                            mydialog.dismiss();
                            // Text that is not a plain integer, or too large for one, queues
                            // nothing.
                            try {
                                global_products.get(position).setQuantity(Integer.parseInt(u_val_quantity));
                            } catch (NumberFormatException e) {
                                Toast.makeText(Stock_act.this, "Enter a valid quantity", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Reads the id, the weight and the quantity just set on the product,
                            // so the queued entry matches what the row now holds.
                            stocks_to_update.add(new manual_stock_update.product_desc(global_products.get(position).getId(),global_products.get(position).getWeight(),global_products.get(position).getQuantity()));
                        }
                    }
                });
                mydialog.show();
            }
        });
        save_changes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logs only the queued ids and does not change the queue.
                for (int i = 0; i <stocks_to_update.size() ; i++) {
                    Log.d(TAG, "on stock save show items:"+stocks_to_update.get(i).getId());
                }
                // An empty queue sends no request and only prompts the user.
                if (stocks_to_update.size()>0){



            initiate_manual_update();}else
                {
                    Toast.makeText(Stock_act.this, "Select items to update", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    private void initiate_manual_update() {
        loadDialog();

        // A fresh AuthAPI is built for each call. The whole pending queue is wrapped, together
        // with the token, into one manual_stock_update body.
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        Call<global_products_container> myCall = SendData.initiate_manual_stock_update(token, new manual_stock_update(stocks_to_update));

        myCall.enqueue(new Callback<global_products_container>() {
            @Override
            public void onResponse(Call<global_products_container> call, Response<global_products_container> response) {
                // The outer try stops an exception from reading the body before it reaches the
                // dismissal after it, so the loader closes for any response.
                try {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "Update stock list " + response.body().getStatusCode());
                        // Status code 1 means the batch was accepted, and only then is the queue
                        // cleared. On any other code, an HTTP error or a network failure, the same
                        // edits are sent again on the next save.
                        if (response.body().getStatusCode() == 1) {
                            try {
                                Toast.makeText(Stock_act.this, "Stock updated successfully", Toast.LENGTH_SHORT).show();
                                stocks_to_update.clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            // Shows the server's own message for a rejected batch.
                            Toast.makeText(Stock_act.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.d(TAG, "onResponse: error body is here " + response.errorBody());
                    }
                }catch (Exception e){e.printStackTrace();}
                loader_dialog.dismiss();
            }

            @Override
            public void onFailure(Call<global_products_container> call, Throwable t) {

                Toast.makeText(Stock_act.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stock_menu, menu);

        // The filter action hosts a SearchView whose text filters the adapter.
        MenuItem searchViewItem = menu.findItem(R.id.action_filter_search);
        SearchView searchView = (SearchView) searchViewItem.getActionView();
        searchView.setQueryHint("Explore Stock...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Filters on every keystroke. Before the list has loaded, the adapter is null and
                // typing has no effect.
                if (adapter != null) adapter.getFilter().filter(s);
                Log.d("cfreated", "onQueryTextChange: ");
                return false;
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }


    private void load_global_list(String requestType) {
        loadDialog();

        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        // requestType is sent inside an ordering_HQ body; onCreate passes "MENU".
        Call<global_products_container> myCall = SendData.load_shop_product_list(token, new ordering_HQ(requestType));

        myCall.enqueue(new Callback<global_products_container>() {
            @Override
            public void onResponse(Call<global_products_container> call, Response<global_products_container> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: from new login " + response.body().getStatusCode());
                    // Any status code other than 1 leaves the previous list, adapter and total as
                    // they were.
                    if (response.body().getStatusCode() == 1) {
                        global_products = response.body().getProducts_list();
                        adapter = new stock_list_adapter(Stock_act.this, global_products);
                        global_products_list.setAdapter(adapter);
                        // Reset so that a reload sums from zero instead of adding to the last
                        // total.
                        total_stock_value=0.0;

                        //calculate total stock value

                        if (global_products!=null){
                            for (int i = 0; i <global_products.size() ; i++) {

                                    // Each product's price is added once: prices of 40.0 and 25.5
                                    // give a total of 65.5.
                                    total_stock_value+=global_products.get(i).getPrice();
                                Log.d(TAG, "Total stock value: "+total_stock_value);
                            }
                            // Runs only when the product list is non-null, so a null list leaves
                            // the total text unchanged.
                            total.setText(String.valueOf(total_stock_value));
                        }



                    }

                } else {
                    Log.d(TAG, "onResponse: error body is here " + response.errorBody());
                }
                loader_dialog.dismiss();
            }

            @Override
            public void onFailure(Call<global_products_container> call, Throwable t) {

                Toast.makeText(Stock_act.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();

            }
        });
    }
    /**
     * Builds and shows a bottom-left loader that is not cancelable. The back button cannot close
     * it, so each callback path that ends a wait has to call dismiss.
     */
    private void loadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        loader_view = getLayoutInflater().inflate(R.layout.dialog_loader_network_operations, null);
        builder.setView(loader_view);
        loader_dialog = builder.create();
        WindowManager.LayoutParams wmlp = loader_dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;
        wmlp.y = 0;
        loader_dialog.setCancelable(false);
        loader_dialog.show();
    }

    /**
     * Sends the description with the current queue in a manual_stock_update body. Unlike
     * initiate_manual_update, it shows no loader and leaves the queue untouched after success.
     */
    private void save_sb2_stuffs(final String description) {
        Toast.makeText(this, description, Toast.LENGTH_SHORT).show();

        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        Call<global_products_container> myCall = SendData.save_sb2_stuffs(token, new manual_stock_update(description, stocks_to_update));

        myCall.enqueue(new Callback<global_products_container>() {
            @Override
            public void onResponse(Call<global_products_container> call, Response<global_products_container> response) {

                if (response.isSuccessful()) {
                    Log.d(TAG, "sb2 response " + new Gson().toJson(response.body()));
                    if (response.body().getStatusCode() == 1) {
                        Toast.makeText(Stock_act.this, "Success", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(Stock_act.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d(TAG, "sb2 is not successful " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<global_products_container> call, Throwable t) {

                Toast.makeText(Stock_act.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();

            }
        });
    }
}
