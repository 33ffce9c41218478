/*
 * Screen for adding extra shop items: it loads the shop's custom products, lets the user edit
 * quantity and price per item, queues each edit, and sends the queue in one request. onCreate
 * reads the token, requests the list with "VIEW_CUSTOM_PRODUCTS" and wires item taps to an input
 * dialog. That dialog updates the product in global_products and appends a product_desc to
 * stocks_to_update. The save_changes button sends the queue through save_sb2_stuffs with status
 * "ADD_CUSTOM", and the search box filters the adapter once it exists.
 */
package online.weldarel.bakeindia;

import adapter.other_sb2_list_adapter;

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

public class SB2_others extends AppCompatActivity {
    ListView global_products_list;
    /**
     * Replaced by each successful list load; item positions from the tap handler index into it
     * directly.
     */
    List<menu_products> global_products;
    /**
     * Edits waiting to be sent. Entries are appended, never merged, so editing the same item twice
     * queues two entries with the same id.
     */
    List<manual_stock_update.product_desc> stocks_to_update;
    String TAG = "SB2 others activity";
    AuthAPI SendData;
    EditText user_entered_val, user_quatity_entered2;
    String token, Shop_id;
    SharedPreferences sharedPreferences;
    Button save;
    RelativeLayout save_changes;
    TextView sb2_stuffs, total;
    AlertDialog loader_dialog;
    View loader_view;
    String u_val_quantity, u_val_price;
    Double total_stock_value = 0d;
   other_sb2_list_adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sb2_others);
        // Uses a custom action bar view, so the title is set on its tvTitle text view rather than
        // through setTitle.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        AppCompatTextView textviewTitle = getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
        textviewTitle.setText("Additional Items");
        sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        Shop_id = sharedPreferences.getString("shop_id", null);

        global_products_list = findViewById(R.id.global_products_list);
        // The list gets no adapter until this response arrives, so the tap handler below only runs
        // once global_products has been set.
        load_global_list("VIEW_CUSTOM_PRODUCTS");
        save_changes = findViewById(R.id.save_changes);
        stocks_to_update = new ArrayList<>();

        global_products_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SB2_others.this);
                View dialog_view = getLayoutInflater().inflate(R.layout.dialog_user_input2, null);
                builder.setView(dialog_view);
                AlertDialog mydialog = builder.create();

                WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                wmlp.x = 0;   //x position
                wmlp.y = 0;   //y position

                user_entered_val = dialog_view.findViewById(R.id.user_quatity_entered);
                user_quatity_entered2 = dialog_view.findViewById(R.id.user_quatity_entered2);
                save = dialog_view.findViewById(R.id.save);
                TextView dialog_txt_view = dialog_view.findViewById(R.id.header);
                dialog_txt_view.setText("Enter new stock value");
                // Prefilled with the current price, so a save without touching it resends the same
                // price.
                user_quatity_entered2.setText(String.valueOf(global_products.get(position).getPrice()));

                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Trimmed, so a quantity of spaces alone counts as empty.
                        u_val_quantity = user_entered_val.getText().toString().trim();
                        u_val_price = user_quatity_entered2.getText().toString().trim();

                        // Only a non-empty quantity is saved. Non-numeric text, including an
                        // emptied price field, queues nothing.
                        if (u_val_quantity != null && !u_val_quantity.isEmpty()) {
                            // The dialog closes before parsing, so after bad input the user must
                            // tap the item again.
                            mydialog.dismiss();
                            try {
                                // Quantity is set before price is parsed. With quantity 12 and
                                // price abc, the product already holds 12 when the exception
                                // fires, but nothing is queued.
                                global_products.get(position).setQuantity(Integer.parseInt(u_val_quantity));
                                global_products.get(position).setPrice(Double.valueOf(u_val_price));
                            } catch (NumberFormatException e) {
                                Toast.makeText(SB2_others.this, "Enter a valid quantity and price", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The price is sent as text from the stored number: entering 40 stores
                            // 40.0 and queues "40.0" with the product id and quantity.
                            stocks_to_update.add(new manual_stock_update.product_desc(global_products.get(position).getId(), String.valueOf(global_products.get(position).getPrice()), global_products.get(position).getQuantity()));
                        }
                    }
                });
                mydialog.show();
            }

        });

        save_changes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs only each queued id before the send.
                for (int i = 0; i < stocks_to_update.size(); i++) {
                    Log.d(TAG, "on stock save show items:" + stocks_to_update.get(i).getId());
                }

                // An empty queue sends nothing. Entries stay queued after a send, since
                // save_sb2_stuffs does not clear them.
                if (stocks_to_update.size() > 0) {
                    save_sb2_stuffs("ADD_CUSTOM");
                } else {
                    Toast.makeText(SB2_others.this, "Select items to update", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sends the queue without a status. The outer try catches any exception from handling the
     * body, and the loader is dismissed after it on every response.
     */
    private void initiate_manual_update() {
        loadDialog();
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        SendData.initiate_manual_stock_update(token, new manual_stock_update(stocks_to_update)).enqueue(new Callback<global_products_container>() {
            @Override
            public void onResponse(Call<global_products_container> call, Response<global_products_container> response) {
                try {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "Update stock list " + response.body().getStatusCode());
                        if (response.body().getStatusCode() == 1) {
                            try {
                                Toast.makeText(SB2_others.this, "Stock updated successfully", Toast.LENGTH_SHORT).show();
                                // The queue is cleared only after status 1, so a rejected or
                                // failed send keeps the entries for another attempt.
                                stocks_to_update.clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(SB2_others.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        Log.d(TAG, "onResponse: error body is here " + response.errorBody());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loader_dialog.dismiss();
            }

            @Override
            public void onFailure(Call<global_products_container> call, Throwable t) {
                Toast.makeText(SB2_others.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.stock_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_filter_search);
        // The menu item's action view must be the androidx SearchView, or this cast throws.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Explore Stock...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Filtering is delegated to the adapter's Filter, once the list has loaded.
                // Returning false lets SearchView keep its default handling.
                if (adapter != null) adapter.getFilter().filter(text);
                Log.d("cfreated", "onQueryTextChange: ");
                return false;
            }
        });

        // Returning true makes the inflated menu visible.
        return true;
    }


    /**
     * Shows the loader, then fetches the shop product list of the given type. Status 1 replaces
     * global_products and builds a new adapter, which the search box then filters. Other statuses
     * keep the old list, and every callback path dismisses the loader.
     */
    private void load_global_list(String requestType) {
        loadDialog();
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        SendData.load_shop_product_list(token, new ordering_HQ(requestType)).enqueue(new Callback<global_products_container>() {
            @Override
            public void onResponse(Call<global_products_container> call, Response<global_products_container> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: from new login " + response.body().getStatusCode());
                    if (response.body().getStatusCode() == 1) {
                        global_products = response.body().getProducts_list();
                       adapter = new other_sb2_list_adapter(SB2_others.this, global_products);
                        global_products_list.setAdapter(adapter);
                    }

                } else {

                    Log.d(TAG, "onResponse: error body is here " + response.errorBody());

                }
                loader_dialog.dismiss();

            }

            @Override
            public void onFailure(Call<global_products_container> call, Throwable t) {
                Toast.makeText(SB2_others.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();
            }
        });
    }


    /**
     * Overwrites loader_dialog on each call. Since it cannot be cancelled, every request that
     * opens it must dismiss it in both callbacks.
     */
    private void loadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        loader_view = getLayoutInflater().inflate(R.layout.dialog_loader_network_operations, null);
        builder.setView(loader_view);
        loader_dialog = builder.create();

        WindowManager.LayoutParams wmlp = loader_dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;

        loader_dialog.setCancelable(false);
        loader_dialog.show();
    }

    /**
     * Unlike the other requests, this one shows no loader, and both callbacks only report the
     * result, leaving the queue as it is.
     */
    private void save_sb2_stuffs(String status) {

        // The status string is shown as a toast before sending.
        Toast.makeText(this, status, Toast.LENGTH_SHORT).show();
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        SendData.save_sb2_stuffs(token, new manual_stock_update(status, stocks_to_update)).enqueue(new Callback<global_products_container>() {
            @Override
            public void onResponse(Call<global_products_container> call, Response<global_products_container> response) {

                if (response.isSuccessful()) {
                    Log.d(TAG, "sb2 response " + new Gson().toJson(response.body()));
                    // Status 1 shows Success; any other code shows the server's message text.
                    if (response.body().getStatusCode() == 1) {
                        Toast.makeText(SB2_others.this, "Success", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SB2_others.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d(TAG, "sb2 is not successful " + response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<global_products_container> call, Throwable t) {
                Toast.makeText(SB2_others.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }
}
