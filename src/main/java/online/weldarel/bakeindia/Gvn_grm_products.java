/*
 * Shows the products of one claim, whose id arrives as a string extra named claim_id from the
 * claims list. onCreate loads the login token, parses the id, and requests that claim's products
 * with the action "PRODUCTS"; a reply with status code 1 fills the list. Tapping the header opens
 * the claim in an outside viewer through an ACTION_VIEW intent whose URI carries the claim id and
 * the token. A loader dialog that the user cannot cancel covers the screen until the request's
 * callback runs.
 */
package online.weldarel.bakeindia;

import adapter.claimed_gvn_grn_products_adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import retrofit.pojo.claim_products_response;
import retrofit.pojo.show_claiming_products;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Gvn_grm_products extends AppCompatActivity {
    String TOKEN;
    List<claim_products_response.Claim_data.product_result> HO_list;
    ListView placed_order_list;
    AlertDialog loader_dialog;
    View loader_view;
    String TAG = "Gvn_grm_products";
    AuthAPI SendData;
    claimed_gvn_grn_products_adapter adapter;
    /**
     * The claim whose products are listed, parsed once in onCreate from the launching intent.
     */
    int claim_id;
    TextView my_order_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gvn_grm_products);
        placed_order_list = findViewById(R.id.placed_order_list);
        // The token has to be loaded before the header click handler and load_claimed_products use
        // it.
        load_token();

// intialising parms needed to load details related to specific claims like, claims list etc.
        claim_id = Integer.parseInt(getIntent().getStringExtra("claim_id"));
        my_order_header = findViewById(R.id.my_order_header);
        my_order_header.setOnClickListener(v -> {
            // The claim id and the token are joined straight into the URI text, so the viewer
            // receives the same token the API requests use.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(names_codes_2.VIEW_CLAIM_LINK+claim_id+"&token="+TOKEN+"&safe=1"));
            startActivity(intent);
        });
        load_claimed_products(claim_id);
    }

    /**
     * Shows the loader, then queues an asynchronous request for the products of claim_id. The
     * two-argument form of show_claiming_products carries the action text and the id.
     */
    private void load_claimed_products(int claim_id) {
        loadDialog();
        SendData = RetrofitBuilder.build().create(AuthAPI.class);

        SendData.claim_prd(TOKEN, new show_claiming_products(
                        "PRODUCTS",
                        claim_id
                ))
                .enqueue(new Callback<claim_products_response>() {
                    @Override
                    public void onResponse(Call<claim_products_response> call, Response<claim_products_response> response) {
                        Log.d(TAG, "res body show claims: " + new Gson().toJson(response.body()));
                        if (response.isSuccessful()) {
                            // Only status code 1 fills the list. A successful reply with any other
                            // code leaves the list as it was and just closes the loader.
                            if (response.body().statusCode == 1) {
                                HO_list = response.body().Object_of_claim.getOrdersResults();
                                adapter = new claimed_gvn_grn_products_adapter(Gvn_grm_products.this, HO_list);
                                placed_order_list.setAdapter(adapter);

                            }
                        } else {
                            Toast.makeText(Gvn_grm_products.this, " error body response is not successful ", Toast.LENGTH_LONG).show();
                            Log.d(TAG, "error body response is not successful " + new Gson().toJson(response.body()));
                        }
                        // Both callbacks close the loader, because the user cannot dismiss it.
                        loader_dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<claim_products_response> call, Throwable t) {
                        Toast.makeText(Gvn_grm_products.this, "In failure", Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                        loader_dialog.dismiss();
                    }

                });
    }


    void load_token() {
        SharedPreferences sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, Context.MODE_PRIVATE);
        TOKEN = sharedPreferences.getString("token", null);

    }

    /**
     * Same bottom-left, non-cancelable loader used by the claims list screen; each call replaces
     * loader_dialog with a new dialog.
     */
    private void loadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        loader_view = getLayoutInflater().inflate(R.layout.dialog_loader_network_operations, null);
        builder.setView(loader_view);
        loader_dialog = builder.create();
        WindowManager.LayoutParams wlp = loader_dialog.getWindow().getAttributes();
        wlp.gravity = Gravity.LEFT | Gravity.BOTTOM;
        wlp.x = 0;
        wlp.y = 0;
        loader_dialog.setCancelable(false);
        loader_dialog.show();
    }
}
