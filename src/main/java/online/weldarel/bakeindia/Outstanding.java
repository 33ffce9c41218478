/*
 * Lists the shop's outstanding entries as soon as the screen opens. onCreate first loads the
 * stored token, then calls load_outstandings, which shows a loader and posts a payments_request of
 * "ALL" with that token. When the reply has status code 1, its entries are bound to the list
 * through outstanding_adapter. Tapping any row opens Outstanding_history without passing which row
 * was tapped.
 */
package online.weldarel.bakeindia;

import adapter.outstanding_adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.List;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.pojo.payments_request;
import retrofit.pojo.payments_response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Outstanding extends AppCompatActivity {

    // TOOLBAR
    TextView my_order_header;

    // LOADER AGAIN
    AuthAPI SendData;
    AlertDialog loader_dialog;
    View loader_view;

    // LOG TAG
    String TAG = "Outstanding";

    // TOKEN
    String TOKEN;

    // OUTSTANDING ENTRIES...
    ListView placed_order_list;
    outstanding_adapter adapter;
    /**
     * Holds the entries from the last reply with status code 1, and the adapter is built on this
     * list.
     */
    List<payments_response.product_result> HO_list;
    int claim_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outstanding);

        placed_order_list = findViewById(R.id.placed_order_list);

        // SETUP TOOLBAR.
        getSupportActionBar().setTitle("Outstanding");


        // CALL LOAD TOKEN
        load_token();

        // load_token runs first because this request sends TOKEN, which stays null until the token
        // is loaded.
        load_outstandings();

        placed_order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked position isn't used, so every row opens the same history screen.
                Intent intent = new Intent(Outstanding.this, Outstanding_history.class);
                startActivity(intent);
            }
        });

    }


    private void load_outstandings() {
        loadDialog();
        SendData = RetrofitBuilder.build().create(AuthAPI.class);

        // The token goes as the first argument, and "ALL" selects the outstanding entries, as
        // opposed to "HISTORY", which the history screen sends.
        SendData.get_outstandings(TOKEN,new payments_request("ALL")).enqueue(new Callback<payments_response>() {
            @Override
            public void onResponse(Call<payments_response> call, Response<payments_response> response) {
                // Retrofit leaves body() null on an unsuccessful response, so this log then prints
                // "null".
                Log.d(TAG, "res body show claims: " + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    // Only status code 1 fills the list; any other code leaves the list as it was,
                    // while the loader is still dismissed below.
                    switch (response.body().statusCode) {
                        case 1:
                            HO_list = response.body().getOrdersResults();
                            adapter = new outstanding_adapter(Outstanding.this, HO_list);
                            placed_order_list.setAdapter(adapter);
                            break;
                    }
                } else {
                    Toast.makeText(Outstanding.this, " error body response is not successful ", Toast.LENGTH_LONG).show();
                    Log.d(TAG, "error body response is not successful " + new Gson().toJson(response.body()));
                }
                loader_dialog.dismiss();
            }

            @Override
            public void onFailure(Call<payments_response> call, Throwable t) {
                Toast.makeText(Outstanding.this, "In failure", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();
            }
        });
    }

    // SHARED PREFERENCES
    void load_token() {
        SharedPreferences sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        // TOKEN is null if no token was saved under this key.
        TOKEN = sharedPreferences.getString("token", null);
    }


    // LOADER METHODS.

    private void loadDialog() {
        // Creates and shows a non-cancelable loader at the bottom-left corner; only the request
        // callbacks dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(Outstanding.this);
        loader_view = getLayoutInflater().inflate(R.layout.dialog_loader_network_operations, null);
        builder.setView(loader_view);

        loader_dialog = builder.create();

        Window window = loader_dialog.getWindow();
        WindowManager.LayoutParams dialog_loader_params = window.getAttributes();

        dialog_loader_params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        dialog_loader_params.x = 0;
        dialog_loader_params.y = 0;
        loader_dialog.setCancelable(false);
        loader_dialog.show();
    }
}
