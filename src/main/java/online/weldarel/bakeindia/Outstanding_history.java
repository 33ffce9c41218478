/*
 * Shows the shop's outstanding history, reached by tapping a row on the Outstanding screen.
 * onCreate loads the stored token and then calls load_outstanding_history. That method shows a
 * loader and posts a payments_request of "HISTORY" through the same get_outstandings call. Replies
 * with status code 1 are bound to the list through outstanding_history_adapter.
 */
package online.weldarel.bakeindia;

import adapter.outstanding_history_adapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public class Outstanding_history extends AppCompatActivity {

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
    outstanding_history_adapter adapter;
    /**
     * Filled only from a reply with status code 1; it stays null if no such reply has arrived.
     */
    List<payments_response.product_result> HO_list;
    int claim_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outstanding_history);
        placed_order_list = findViewById(R.id.placed_order_list);

        // SETUP TOOLBAR.
        getSupportActionBar().setTitle("Outstanding History");

        // CALL LOAD TOKEN
        load_token();

        // The request needs TOKEN, so it must come after load_token.
        load_outstanding_history();

    }


    private void load_outstanding_history() {
        loadDialog();
        SendData = RetrofitBuilder.build().create(AuthAPI.class);

        // "HISTORY" selects the history entries instead of the "ALL" list that the Outstanding
        // screen requests.
        SendData.get_outstandings(TOKEN,new payments_request("HISTORY")).enqueue(new Callback<payments_response>() {
            @Override
            public void onResponse(Call<payments_response> call, Response<payments_response> response) {
                Log.d(TAG, "res body show claims: " + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    // Any status code other than 1 leaves the list empty without a message, though
                    // the loader is still dismissed.
                    switch (response.body().statusCode) {
                        case 1:
                            HO_list = response.body().getOrdersResults();
                            adapter = new outstanding_history_adapter(Outstanding_history.this, HO_list);
                            placed_order_list.setAdapter(adapter);
                            break;
                    }
                } else {
                    Toast.makeText(Outstanding_history.this, " error body response is not successful ", Toast.LENGTH_LONG).show();
                    Log.d(TAG, "error body response is not successful " + new Gson().toJson(response.body()));
                }
                loader_dialog.dismiss();
            }

            @Override
            public void onFailure(Call<payments_response> call, Throwable t) {
                Toast.makeText(Outstanding_history.this, "In failure", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                // On a transport failure the user only sees the toast, and the list stays as it
                // was.
                loader_dialog.dismiss();
            }
        });
    }

    // SHARED PREFERENCES
    void load_token() {
        SharedPreferences sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        // getString yields null when no token is stored, and that null is then sent with the
        // request.
        TOKEN = sharedPreferences.getString("token", null);
    }


    // LOADER METHODS.

    private void loadDialog() {
        // Each call builds a new non-cancelable loader at the bottom-left corner and stores it in
        // loader_dialog for the callbacks to dismiss.
        AlertDialog.Builder builder = new AlertDialog.Builder(Outstanding_history.this);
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
