/*
 * Shows the opening stock of the logged-in shop for a day the user picks. Tapping the date label
 * in the action bar opens a calendar dialog, and its listener builds the chosen day as a
 * year/MM/dd string. The dialog's button then calls show_opening_stock. That method shows a
 * loader, fetches the stock for that shop and day, and binds the rows to the list. It also sums
 * their prices into the total shown below the list. The shop id is read from shared preferences in
 * onCreate and is used later to build the request URL, so onCreate must run before any fetch.
 */
package online.weldarel.bakeindia;

import adapter.stock_list_adapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.response.opening_products_container;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import room.entity.menu_products;

/**
 * The activity keeps the chosen date and the fetched rows in fields, so the dialog listeners and
 * the network callbacks all act on the same state.
 */
public class Opening_stock extends AppCompatActivity {

    String TAG = "Opening stock";

    AlertDialog mydialog;
    /**
     * The calendar listener builds this as year, then zero-padded month, then zero-padded day,
     * joined by slashes. It keeps the last day the user picked until another day is picked.
     */
    String from_date;
    /**
     * Year stays 0 until a day is tapped in the calendar, and the fetch button reads 0 as "no date
     * chosen". The value carries over to later dialogs, so an earlier pick is reused if the user
     * doesn't tap a new day.
     */
    int month, year, day;

    CardView goback;
    TextView choose_date;
    RelativeLayout helper;

    // SHARED PREFERENCES.
    SharedPreferences sharedPreferences;
    /**
     * Both are null if the keys were never stored; Shop_id becomes a path segment of the request
     * URL.
     */
    String token, Shop_id;

    // LOADER AGAIN
    AuthAPI SendData;
    AlertDialog loader_dialog;
    View loader_view;

    /**
     * This list backs the adapter, so the unsuccessful-response branch clears it in place and then
     * notifies the adapter instead of building a new one.
     */
    List<menu_products> global_products;
    ListView global_products_list;
    stock_list_adapter adapter;

    RelativeLayout total_container,no_data;
    TextView total, des;
    /**
     * This is reset to 0 before each sum, so the total from one date never carries into the next.
     */
    Double total_stock_value = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening_stock);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.opening_stock_abs_layout);

        // The date label lives in the custom action bar layout, so it can be found only after
        // setCustomView has installed that layout.
        choose_date = getSupportActionBar().getCustomView().findViewById(R.id.choose_date);
        choose_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_calender_dialog();
            }
        });

        // CHECK SHARED PREFERENCES FOR CREDENTIALS
        sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        Shop_id = sharedPreferences.getString("shop_id", null);

        global_products_list = findViewById(R.id.global_products_list);
        total = findViewById(R.id.total);
        total_container = findViewById(R.id.total_container);
        des = findViewById(R.id.des);
        no_data = findViewById(R.id.no_data);

        // SETUP TOOLBAR.
        goback = findViewById(R.id.goback);
        helper = findViewById(R.id.helper);
        goback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }


    // LOADER METHODS.

    private void loadDialog() {
        // Each call builds and shows a new dialog and overwrites loader_dialog, and the network
        // callbacks dismiss whichever dialog the field holds when they run.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        loader_view = getLayoutInflater().inflate(R.layout.dialog_loader_order_network_operations, null);
        builder.setView(loader_view);

        loader_dialog = builder.create();

        Window window = loader_dialog.getWindow();
        WindowManager.LayoutParams dialog_loader_params = window.getAttributes();

        // Left and bottom gravity with zero x and y offsets pins the loader to the bottom-left
        // corner of the window.
        dialog_loader_params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        dialog_loader_params.x = 0;
        dialog_loader_params.y = 0;
        // Because the loader can't be cancelled, the user can't close it; only the response or
        // failure callback takes it off the screen.
        loader_dialog.setCancelable(false);
        loader_dialog.show();
    }


    /**
     * Formats the current device time as yyyy/MM/dd with the default locale, which is the same
     * form the calendar listener builds, and shows that string in a toast before returning it.
     */
    private String get_date() {
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        String formattedDate = df.format(c);
        // TODAYS DATE IN YYYY/MM/dd format stored in above variable.
        Toast.makeText(Opening_stock.this, "Date is: " + formattedDate, Toast.LENGTH_SHORT).show();
        return formattedDate;
    }


    /**
     * Builds a new calendar dialog on each tap, pinned to the bottom-left corner. The day picked
     * in it is written to the activity's fields, and its button starts the fetch.
     */
    private void show_calender_dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_calender, null);
        builder.setView(view);
        mydialog = builder.create();

        Window window = mydialog.getWindow();
        WindowManager.LayoutParams dialog_params = window.getAttributes();

        dialog_params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        dialog_params.x = 0;
        dialog_params.y = 0;

        CalendarView cal = view.findViewById(R.id.cal);
        cal.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year_selected, int month_selected, int dayOfMonth) {
                // The helper view is hidden as soon as any day is picked.
                helper.setVisibility(View.INVISIBLE);
                year = year_selected;
                from_date = year + "/";

                // CalendarView months are zero-based, hence the +1, and %02d pads to two digits.
                // For example, month_selected 2 and dayOfMonth 7 add "03/07" after the year.
                from_date += String.format("%02d", month_selected + 1) + "/";
                from_date += String.format("%02d",dayOfMonth);

                choose_date.setText(from_date);
            }
        });

        Button fetch_order_for_this_date = view.findViewById(R.id.fetch_order_for_this_date);
        fetch_order_for_this_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
                // This check only asks whether a day was ever picked; the date picked is not
                // compared with today.
                if (year == 0) {
                    Toast.makeText(Opening_stock.this, "Please choose previous day (same day stock will not be available)", Toast.LENGTH_LONG).show();
                } else {
                    show_opening_stock(from_date);
                }
            }
        });


        mydialog.show();
    }

    private void show_opening_stock(String from_date) {


        loadDialog();
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        // The date keeps its slashes, so the year, month and day each become a path segment before
        // the ".json" suffix.
        String url = names_codes_2.VIEW_OPENING_STOCK + Shop_id + "/" + from_date + ".json";
        Log.d(TAG, "load_global_list: url is: " + url);
        SendData.load_stock(url).enqueue(new Callback<opening_products_container>() {
            @Override
            public void onResponse(Call<opening_products_container> call, Response<opening_products_container> response) {
                if (response.isSuccessful()) {
                    no_data.setVisibility(View.INVISIBLE);
                    total_container.setVisibility(View.VISIBLE);
                    Log.d(TAG, "opening stock response " + new Gson().toJson(response.body()));
                    // A successful response is expected to carry a body; getProducts_list may
                    // still return null, which counts as a day with no rows.
                    global_products = response.body().getProducts_list();
                    // A null product list becomes an empty list, so the adapter and the summing
                    // loop always get a list and the total shows zero.
                    if (null == global_products) global_products = new ArrayList<>();
                    adapter = new stock_list_adapter(Opening_stock.this, global_products);
                    global_products_list.setAdapter(adapter);
                    if (null != global_products) {
                        total_stock_value = 0.0;
                        for (int i = 0; i < global_products.size(); i++) {
                            // The total is the plain sum of each row's price; for example, prices
                            // 10.5 and 4 give 14.5.
                            total_stock_value += global_products.get(i).getPrice();
                            Log.d(TAG, "Total stock value: " + total_stock_value);
                        }

                        // The pattern "00.00" forces at least two integer digits and exactly two
                        // decimals, so 14.5 shows as "14.50" and 3.2 as "03.20".
                        DecimalFormat decimalFormat = new DecimalFormat("00.00");
                        total.setText(decimalFormat.format(total_stock_value));
                    }

                } else {
                    des.setText("you can select a different date to see the snapshot of opening stock");
                    Log.d(TAG, "response is not successful opening stock" + response.errorBody());
                    no_data.setVisibility(View.VISIBLE);
                    // A null adapter means no list was ever shown, so there is nothing to clear.
                    // Otherwise the shared list is emptied so the previous date's rows and total
                    // vanish.
                    if(null!=adapter){
                        global_products.clear();
                        adapter.notifyDataSetChanged();
                        total_container.setVisibility(View.INVISIBLE);
                    }

                }
                // The loader is dismissed after both the successful and the unsuccessful branch.
                loader_dialog.dismiss();
            }

            @Override
            public void onFailure(Call<opening_products_container> call, Throwable t) {
                // On a transport failure the no-data view is shown, but any list and total from an
                // earlier date stay on screen.
                Toast.makeText(Opening_stock.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();
                no_data.setVisibility(View.VISIBLE);

            }
        });

    }
}
