/*
 * Fetches all adjustments for the logged-in user and lists them through adjustment_adapter.
 * onCreate loads the token, then load_adjustments shows a loader and queues the request. The
 * callback fills the list on status 1 and closes the loader. The call is kept in a field so
 * onDestroy can cancel it.
 */
package online.weldarel.bakeindia;

import adapter.adjustment_adapter;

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

public class Adjustments extends AppCompatActivity {
    ListView placed_order_list;
    String TAG="Adjustments";
    List<payments_response.product_result> HO_list;
    adjustment_adapter adapter;
    AuthAPI SendData;
    View loader_view;
    AlertDialog loader_dialog;
    String TOKEN;
    TextView my_order_header;
    int claim_id;
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    Call<payments_response> adjustments_call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjustments);
        placed_order_list = findViewById(R.id.placed_order_list);
        getSupportActionBar().setTitle("Adjustments");
        // Must run first, since load_adjustments sends TOKEN.
        load_token();
        load_adjustments();
    }
    private void load_adjustments() {
        loadDialog();
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        adjustments_call = SendData.get_adjustments(TOKEN, new payments_request("ALL"));
        adjustments_call.enqueue(new Callback<payments_response>() {

            @Override
            public void onResponse(Call<payments_response> call, Response<payments_response> response) {
                Log.d(TAG, "res body show claims: " + new Gson().toJson(response.body()));

                if (response.isSuccessful()) {
                    // Any other status code leaves the list empty with no message; the loader
                    // still closes below.
                    if ((response.body().statusCode == 1)) {
                        HO_list = response.body().getOrdersResults();
                        adapter = new adjustment_adapter(Adjustments.this, HO_list);
                        placed_order_list.setAdapter(adapter);
                    }

                } else {
                    Toast.makeText(Adjustments.this, " error body response is not successful ", Toast.LENGTH_LONG).show();
                    Log.d(TAG, "error body response is not successful " + new Gson().toJson(response.body()));

                }
                loader_dialog.dismiss();

            }

            @Override
            public void onFailure(Call<payments_response> call, Throwable t) {
                // A call cancelled as the screen closed is no failure to show.
                if (call.isCanceled()) return;
                Toast.makeText(Adjustments.this, "In failure", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();
            }
        });


    }

    /**
     * A reply still pending when the screen goes has nowhere to show: the call is cancelled and
     * its loader closed.
     */
    @Override
    protected void onDestroy() {
        adjustments_call.cancel();
        loader_dialog.dismiss();
        super.onDestroy();
    }

    /**
     * TOKEN is null when no token is stored under the login preferences.
     */
    void load_token() {
        SharedPreferences sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        TOKEN = sharedPreferences.getString("token", null);
    }

    /**
     * Non-cancelable loader that the request callbacks dismiss.
     */
    private void loadDialog() {
        AlertDialog.Builder dialog_loader = new AlertDialog.Builder(Adjustments.this);
        loader_view = getLayoutInflater().inflate(R.layout.dialog_loader_network_operations, null);
        dialog_loader.setView(loader_view);
        loader_dialog = dialog_loader.create();
        WindowManager.LayoutParams wmlp = loader_dialog.getWindow().getAttributes();

        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position
        loader_dialog.setCancelable(false);

        loader_dialog.show();
    }
}
