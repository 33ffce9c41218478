package online.weldarel.bakeindia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.request.LoginRequest;
import retrofit.response.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher and login gate. With no saved token it shows the login form; after log in, or with a
 * saved token, it shows the home: the navigation drawer that opens every screen.
 */
public class MainActivity extends AppCompatActivity {

    SharedPreferences sharedPreferences;

    EditText phone, password;
    Button login;

    DrawerLayout drawer;

    /** The screen that each navigation entry opens. */
    final Map<Integer, Intent> screens = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);

        if (sharedPreferences.getString("token", null) == null) {
            show_login();
        } else {
            show_home();
        }
    }

    private void show_login() {
        setContentView(R.layout.activity_login);
        phone = findViewById(R.id.phone);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String PHONE = phone.getText().toString().trim();
                String PASSWORD = password.getText().toString();
                if (PHONE.isEmpty() || PASSWORD.isEmpty()) {
                    Toast.makeText(MainActivity.this, "Enter phone and password", Toast.LENGTH_SHORT).show();
                    return;
                }
                perform_login(PHONE, PASSWORD);
            }
        });
    }

    private void perform_login(String PHONE, String PASSWORD) {
        login.setEnabled(false);
        RetrofitBuilder.build().create(AuthAPI.class).performLogin(new LoginRequest(PHONE, PASSWORD)).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                login.setEnabled(true);
                LoginResponse body = response.body();
                if (response.isSuccessful() && body != null && body.statusCode == 1 && body.data != null) {
                    save_login(body);
                    show_home();
                } else {
                    String msg = body != null && body.msg != null ? body.msg : "Login failed";
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                login.setEnabled(true);
                Toast.makeText(MainActivity.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void save_login(LoginResponse body) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("token", body.token);
        editor.putInt("role", body.data.user.role);
        editor.putString("user_id", body.data.user.id);
        editor.putString("name", body.data.user.name);
        editor.putString("phone", body.data.user.phone);
        editor.putString("shop_id", body.data.shop.id);
        editor.putString("shop_name", body.data.shop.name);
        editor.putString("gstin", body.data.shop.gst);
        editor.putString("city", body.data.shop.city);
        editor.putString("locality", body.data.shop.locality);
        editor.putString("pincode", body.data.shop.pincode);
        editor.putString("address", body.data.shop.address);
        editor.putString("lat", body.data.shop.lat);
        editor.putString("lng", body.data.shop.lng);
        editor.commit();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home && drawer != null) {
            drawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void show_home() {
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer_layout);
        TextView shop_name = findViewById(R.id.shop_name);
        shop_name.setText(sharedPreferences.getString("shop_name", ""));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new Fragments.Menu()).commit();

        // Final_bill_generated reads every value from the extras, so it needs them present.
        screens.put(R.id.nav_final_bill_generated, new Intent(this, Final_bill_generated.class).putExtras(new Bundle()));
        screens.put(R.id.nav_settings, new Intent(this, Settings.class));
        screens.put(R.id.nav_printer_setup, new Intent(this, Printer_setup.class));
        screens.put(R.id.nav_all_custom_orders, new Intent(this, all_custom_orders.class));
        screens.put(R.id.nav_load_hq_menu, new Intent(this, Load_HQ_menu.class));
        screens.put(R.id.nav_init, new Intent(this, Init.class));
        screens.put(R.id.nav_outstanding, new Intent(this, Outstanding.class));
        screens.put(R.id.nav_payment, new Intent(this, Payment.class));
        screens.put(R.id.nav_adjustments, new Intent(this, Adjustments.class));
        screens.put(R.id.nav_merged_order_claim, new Intent(this, Merged_order_claim.class));
        screens.put(R.id.nav_accounts, new Intent(this, Accounts.class));
        screens.put(R.id.nav_sales, new Intent(this, Sales_act.class));
        screens.put(R.id.nav_reports, new Intent(this, Reports.class));
        screens.put(R.id.nav_stock, new Intent(this, Stock_act.class));
        screens.put(R.id.nav_additional_items, new Intent(this, SB2_others.class));
        screens.put(R.id.nav_opening_stock, new Intent(this, Opening_stock.class));
        screens.put(R.id.nav_rate_chart, new Intent(this, Rate_chart.class));
        screens.put(R.id.nav_saved_bills, new Intent(this, Room_saved_shop_transactions.class));

        screens.put(R.id.nav_add_new_gvn_grn, new Intent(this, Add_new_gvn_grn.class));
        screens.put(R.id.nav_only_grm, new Intent(this, Only_GRM.class));
        screens.put(R.id.nav_gvn_grn_response, new Intent(this, GvnGrnResponse.class));
        // HO_order and PlacedOrd: extra "type" 2 for SB2, 3 for drinks, none for the standard order
        screens.put(R.id.nav_ho_order, new Intent(this, HO_order.class));
        screens.put(R.id.nav_ho_order_sb2, new Intent(this, HO_order.class).putExtra("type", 2));
        screens.put(R.id.nav_ho_order_drinks, new Intent(this, HO_order.class).putExtra("type", 3));
        screens.put(R.id.nav_placed_ord, new Intent(this, PlacedOrd.class));
        screens.put(R.id.nav_placed_ord_sb2, new Intent(this, PlacedOrd.class).putExtra("type", 2));
        screens.put(R.id.nav_placed_ord_drinks, new Intent(this, PlacedOrd.class).putExtra("type", 3));
        screens.put(R.id.nav_view_reservation, new Intent(this, View_reservation.class));
        screens.put(R.id.nav_barcode_budiyev, new Intent(this, barCode_budiyev.class));
        screens.put(R.id.nav_readbarcode, new Intent(this, readbarcode.class));

        // the sync workers: nothing else starts them
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("SyncDataWorker", ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(SyncDataWorker.class, 15, TimeUnit.MINUTES).build());
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("Contacts_SyncDataWorker", ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(Contacts_SyncDataWorker.class, 15, TimeUnit.MINUTES).build());

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawer.closeDrawers();
                Intent intent = screens.get(item.getItemId());
                if (intent != null) {
                    startActivity(intent);
                }
                return intent != null;
            }
        });
    }
}
