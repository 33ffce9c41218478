/*
 * Fetches the full payments list from the server and shows it in a ListView. onCreate reads the
 * saved login token and then calls load_payments, which opens a blocking loader dialog and
 * enqueues a Retrofit call with a request of type "ALL". When the server reports status 1, the
 * callback binds a payment_adapter over the returned rows. It dismisses the loader on every path:
 * success, error response or network failure.
 */
package online.weldarel.bakeindia;

import adapter.payment_adapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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

public class Payment extends AppCompatActivity {
    String TOKEN, TAG ="Payment";
    AuthAPI SendData;
    payment_adapter adapter;
    AlertDialog loader_dialog;
    View loader_view;
    TextView my_order_header;
    /**
     * Rows from the last response with status 1; the adapter is built directly over this list.
     */
    List<payments_response.product_result> HO_list;
    ListView placed_order_list;

    int claim_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        placed_order_list = findViewById(R.id.placed_order_list);
        getSupportActionBar().setTitle("Payments");

        // load_token must run before load_payments, because the request sends TOKEN as its
        // auth value. A missing "token" preference leaves it null.
        load_token();
        load_payments();
    }

    /**
     * Each call builds a fresh API instance and loader dialog. The Retrofit callbacks run on the
     * main thread, so they can touch views and dismiss loader_dialog directly.
     */
    private void load_payments() {
        loadDialog();
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        SendData.get_payments(TOKEN,new payments_request("ALL")).enqueue(new Callback<payments_response>() {
            @Override
            public void onResponse(Call<payments_response> call, Response<payments_response> response) {

                    // Logged before the success check; on an error response body() is null, and
                    // Gson writes it as the text null.
                    Log.d(TAG,"res body show claims: "+new Gson().toJson(response.body()));
                if (response.isSuccessful()){
                    // Any status other than 1 leaves the list as it was and shows nothing to the
                    // user.
                    if (response.body().statusCode == 1){
                        HO_list = response.body().getOrdersResults();
                        adapter = new payment_adapter(Payment.this,HO_list);
                        placed_order_list.setAdapter(adapter);
                    }
                }else {
                    Toast.makeText(Payment.this, " error body response is not successful ", Toast.LENGTH_LONG).show();
                    Log.d(TAG, "error body response is not successful " + new Gson().toJson(response.body()));
                }

                // Reached from both branches, so the non-cancelable loader never stays up after a
                // response.
                loader_dialog.dismiss();

            }

            @Override
            public void onFailure(Call<payments_response> call, Throwable t) {
                Toast.makeText(Payment.this, "In failure", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();
            }
        });
    }

    void load_token(){
        SharedPreferences sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        TOKEN = sharedPreferences.getString("token", null);
    }

    /**
     * Assigns a new dialog to loader_dialog on every call. Because of setCancelable(false), only
     * the network callbacks can close it, so each caller must dismiss it on all paths.
     */
    private void loadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        loader_view = getLayoutInflater().inflate(R.layout.dialog_loader_network_operations, null);
        builder.setView(loader_view);
        loader_dialog = builder.create();

        WindowManager.LayoutParams wmlp = loader_dialog.getWindow().getAttributes();
        // Bottom-left gravity with zero offsets pins the loader to the lower-left corner of the
        // window.
        wmlp.gravity = Gravity.BOTTOM| Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;

        loader_dialog.setCancelable(false);
        loader_dialog.show();
    }
}
