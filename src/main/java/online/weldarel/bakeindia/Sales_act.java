/*
 * Shows a shop's sales bills for a chosen date range, fetched from a server through Retrofit, and
 * shows the sum of their totals in a shared static text view. The user can filter the bills by
 * payment type, reverse their order, open one bill's items in a bottom sheet, or list unsynced
 * transactions read from the local Room database. onCreate reads the token from the login
 * preferences, starts the first fetch and a Room observation, then wires the listeners.
 * Show_transaction and getTasks both replace the list's adapter and the adapter field, and the
 * filter buttons and order switch act on that field. The range picker sets from_date and to_date,
 * which every later fetch reuses; a fetch with no dates set falls back to today.
 */
package online.weldarel.bakeindia;

import adapter.bills_adapter;
import adapter.bills_adapter_for_room;
import adapter.single_sale_products_adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.pojo.empty_array;
import retrofit.pojo.shop_transaction;
import retrofit.response.shop_single_transaction_container;
import retrofit.response.shop_transaction_container;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import room.Database.DatabaseClient;
import room.entity.Shop_transaction;
import room.entity.all_products_of_HQ;

/**
 * The bill list comes from one of two sources, the server reply in shop_products or Room rows in
 * shop_products_from_room, and whichever was loaded last owns the list view and the total.
 */
public class Sales_act extends AppCompatActivity {
    String TAG = "Sales_act";
    AuthAPI SendData;
    List<all_products_of_HQ> product_details;
    ListView global_products_list;
    /**
     * Holds the sum of the listed bills' totals, written by calculate_total and getTasks. Because
     * it is static, it can be reached without an instance of this activity.
     */
    public static TextView rup;
    /**
     * Reset to 0 before each summation, so a new load never adds to an older total.
     */
    double total_price = 0;
    String TOKEN;
    ImageView go_back;
    SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor login_editor;
    LinearLayout cash, card, upi, net_bank, all, non_synched;

    ArrayAdapter adapter;
    single_sale_products_adapter arrayAdapter;
    bills_adapter_for_room room_adapter;

    RelativeLayout rel_sales;
    TextView coins_used, coins_reward;

    TextView payment_method;

    /**
     * Preferences that store a sales timestamp under names_codes_2.timing_sale. onCreate reads it
     * into last_time, and save_sales_time writes it.
     */
    SharedPreferences last_sales_fetch_time;
    private BottomSheetBehavior mbottomSheetBehaviour;

    Button re_print, re_textsms;

    /**
     * Rebuilt by every Show_transaction, so it only ever holds the most recent request.
     */
    Call<shop_transaction_container> myCall;
    SharedPreferences.Editor editor;
    long last_time;

    /**
     * Bills from the last successful server reply that carried a status other than 0. The index i
     * passed to show_single_item_details and BottomSheet refers to a position in this list.
     */
    List<shop_transaction> shop_products;
    List<shop_transaction.product_result> product_order_details;
    List<shop_single_transaction_container.products_result> single_item_details;
    List<Shop_transaction> shop_products_from_room;

    /**
     * Created anew by each loadDialog and dismissed by the Show_transaction callbacks.
     */
    AlertDialog network_loader;
    RelativeLayout download_sales_report;

    public static TextView my_income;
    /**
     * Range sent to the server as dash-separated dates. Both are null until the first fetch or the
     * first pick, after which every fetch reuses them.
     */
    String from_date = null, to_date = null;
    String date_default_today = null;
    String range_date = null;
    Switch switch_bill_arrange;

    /**
     * from_date_month is the picked calendar month shifted from zero-based to one-based, so index
     * 0 becomes 1.
     */
    int click = 0,from_date_month;
    AlertDialog mydialog;

    int Role=0;
    View view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_act);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        go_back = findViewById(R.id.go_back);
        sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, Context.MODE_PRIVATE);
        // The token is null when none is stored, and it is sent as-is with every sales request.
        TOKEN = sharedPreferences.getString("token", null);
        Role = sharedPreferences.getInt("role", 0);

        rel_sales = findViewById(R.id.rel_sales);
        last_sales_fetch_time = getSharedPreferences(names_codes_2.Last_sales_fetched_time, Context.MODE_PRIVATE);
        // The value -10 stands in when no timestamp has been saved yet; here it is only logged.
        last_time = last_sales_fetch_time.getLong(names_codes_2.timing_sale, -10);
        editor = last_sales_fetch_time.edit();
        Log.d(TAG, "sales activity::: " + last_time);

        download_sales_report = findViewById(R.id.download_sales_report);
        download_sales_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Sales_act.this,Sales_Report.class);
                Sales_Report.requested_from = 0;
                startActivity(intent);
            }
        });

        login_editor = sharedPreferences.edit();
        getSupportActionBar().hide();
        // The fetch starts before the list and total views are found below. This works because
        // Retrofit delivers its callback on the main thread only after onCreate has returned, and
        // by then both fields are assigned.
        Show_transaction();
        LOAD_Global_FROM_ROOM();


        global_products_list = findViewById(R.id.global_products_list);
        rup = findViewById(R.id.rup);

        // A pull-to-refresh fetches again with the stored range; both Show_transaction callbacks
        // stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Show_transaction();
                    }
                }
        );

        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        global_products_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        date_choosen = findViewById(R.id.date_choosen);
        date_choosen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        cal_icon = findViewById(R.id.cal_icon);
        cal_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A range picker returns the start and end days as a pair of epoch-millisecond
                // values.
                final MaterialDatePicker.Builder<Pair<Long,Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
                final MaterialDatePicker picker = builder.build();
                picker.show(getSupportFragmentManager(), "Range picker");
                picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(Object selection) {
                        Log.d(TAG, "onPositiveButtonClick: "+picker.getHeaderText());
                        // The picker's header text is shown as typed by the picker, while the
                        // request uses the parsed millis below.
                        range_date = picker.getHeaderText().toString();
                        date_choosen.setText(range_date);
                        Log.d(TAG, "onPositiveButtonClick selection: "+picker.getSelection());
                        // The selection prints as "Pair{<from millis> <to millis>}"
                        String selection_text = picker.getSelection().toString();
                        selection_text = selection_text.replace("Pair{","");
                        selection_text = selection_text.replace("}","");


                        // After the wrapper is stripped, splitting on the single space leaves the
                        // start millis at index 0 and the end millis at index 1.
                        String[] from_and_to_date = selection_text.split(" ");
                        long first = Long.parseLong( from_and_to_date[0]);
                        long second = Long.parseLong(from_and_to_date[1]);
                        // The picker gives the days' midnights in UTC, so they are formatted in
                        // UTC. Slashes are then swapped for dashes, giving yyyy-MM-dd with
                        // zero-padded month and day.
                        SimpleDateFormat utc = new SimpleDateFormat("yyyy/MM/dd");
                        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String first_converted = utc.format(first);
                        String second_converted = utc.format(second);
                        first_converted = first_converted.replace("/","-");
                        second_converted = second_converted.replace("/","-");

                        // Storing the range here makes refresh and the All button fetch the same
                        // days again.
                        from_date = first_converted;
                        to_date = second_converted;

                        Show_transaction();

                        Log.d(TAG, "onPositiveButtonClick: range first converted"+first_converted);
                        Log.d(TAG, "onPositiveButtonClick: range second converted"+second_converted);

                    }
                });

            }
        });

        cash = findViewById(R.id.cash);
        card = findViewById(R.id.card);
        upi = findViewById(R.id.upi);
        net_bank = findViewById(R.id.net_bank);
        all = findViewById(R.id.all);
        non_synched = findViewById(R.id.non_synched);

        switch_bill_arrange = findViewById(R.id.switch_bill_arrange);

        try {
            switch_bill_arrange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The switch does nothing until a list is shown and a server list has come.
                    if (adapter != null && shop_products != null) {
                        if (isChecked) {
                            Collections.reverse(shop_products);
                            adapter.notifyDataSetChanged();
                            switch_bill_arrange.setText("Ascending");
                        } else {
                            Collections.reverse(shop_products);
                            adapter.notifyDataSetChanged();
                            switch_bill_arrange.setText("Descending");
                        }
                    }
                }
            });

            // The filter text is a payment code, matching the codes the bottom sheet shows: 1 for
            // Cash, 2 for Credit Card and 4 for UPI. The adapter decides how the code is matched.
            cash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter != null) {
                        adapter.getFilter().filter("1");
                    }
                }
            });

            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter != null) {
                        adapter.getFilter().filter("2");
                    }
                }
            });

            upi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter != null) {
                        adapter.getFilter().filter("4");
                    }
                }
            });

            net_bank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter != null) {
                        Toast.makeText(Sales_act.this, "This Feature is under progress", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Fetches again for the stored range. A successful reply installs a new, unfiltered
            // adapter, which also drops any payment filter.
            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter != null) {
                        Log.d(TAG, "onClick: okay i m here");
                        Show_transaction();
                    }
                }
            });

            // Switches the list to the transactions held in Room that failed to sync.
            non_synched.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getTasks();
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Shows a non-cancelable loader at the bottom-left of the screen. It stays up until a
     * Show_transaction callback dismisses network_loader.
     */
    private void loadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_loader_network_operations, null);
        builder.setView(view);
        network_loader = builder.create();
        // The window attributes are changed before show(), so the dialog first appears at the
        // chosen position.
        WindowManager.LayoutParams wmlp = network_loader.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position
        network_loader.setCancelable(false);
        network_loader.show();
    }

    /**
     * Day-picking dialog: each tap on a day counts in click and rebuilds from_date, and the button
     * then fetches. This dialog keeps only one date, while the range picker sets both.
     */
    private void show_calender_dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_calender, null);
        builder.setView(view);


        mydialog = builder.create();
        WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position

        CalendarView choose_date;
        choose_date = view.findViewById(R.id.cal);
        choose_date.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                click++;
                from_date_month = month+1;
                Log.d(TAG, "onSelectedDayChange: j value is"+from_date_month);
                // Month and day are not zero-padded here, so month index 0 and day 5 give
                // year-1-5. The range picker and Show_transaction, by contrast, produce two-digit
                // parts.
                from_date = year+"-"+from_date_month+"-"+dayOfMonth;
                Log.d(TAG, "onSelectedDayChange: "+from_date);
            }
        });

        Button cal_btn = view.findViewById(R.id.fetch_order_for_this_date);
        cal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mydialog.dismiss();
                // If only a start day was picked, the fetch covers that single day. In every other
                // case both dates become today's date, in device time and unpadded.
                if(to_date==null&&from_date!=null)
                {
                    to_date = from_date;
                    Show_transaction();
                }
                else{
                    Calendar ci = Calendar.getInstance();
                    int month = ci.get(Calendar.MONTH); // Note: zero based!
                    int day = ci.get(Calendar.DAY_OF_MONTH);
                    int year = ci.get(Calendar.YEAR);
                    date_default_today = year+"-"+(month+1)+"-"+day;
                    from_date = date_default_today;
                    to_date = date_default_today;
                    Show_transaction();
                }
                Log.d(TAG, "onClick: calender date chosen:"+from_date+"to date:"+to_date+"date_default_today"+date_default_today);
            }
        });


        mydialog.show();

    }

    TextView date_choosen;
    ImageView cal_icon;

    /**
     * Formats epoch millis with the given pattern in the device's default time zone. This differs
     * from the range picker, which formats in UTC.
     */
    public static String getDate(long milliSeconds, String dateFormat)
    {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Logs the bill's id and opens its bottom sheet. Any exception, such as an index past the end
     * of the list, is caught and printed instead of closing the screen.
     */
    private void show_single_item_details(int i) {
        if (shop_products != null) {
            try {


                Log.d(TAG, "get all products inside this block get all products" + TOKEN);
                String transaction_id = shop_products.get(i).transaction_id;
                Log.d(TAG, "The transaction id is: " + transaction_id);
                BottomSheet(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Sales list is null", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a tax CSV from shop_products and offers it through a share chooser. It needs
     * shop_products to be non-null, and each bill's dated field to have at least 10 characters.
     */
    private void generate_report_sales() {

        StringBuilder sb = new StringBuilder();
        sb.append("Sl No.,Date,Bill No.,Net Amount,HSN,Quantity,Taxable Amount,CGST %, CGST Amount,SGST %, SGST Amount");

        for (int j = 0; j < shop_products.size(); j++) {
            // Count restarts for each bill, so only a bill's first item row carries the bill-level
            // columns.
            int Count = 0;

            for (int k = 0; k < shop_products.get(j).getOrdersResults().size(); k++) {
                Count = Count + 1;
                // Backs tax out of a tax-inclusive line: taxable = price × quantity / (1 +
                // cgst/100 + sgst/100). For example, price 118, quantity 1 and 9% each gives 118 /
                // 1.18 = 100 taxable, then 9 CGST and 9 SGST.
                Double exempt_igst = (((shop_products.get(j).getOrdersResults().get(k).getPrice() * shop_products.get(j).getOrdersResults().get(k).getQuantity()) / ((1 + ((shop_products.get(j).getOrdersResults().get(k).getCgst() / 100.0)) + (shop_products.get(j).getOrdersResults().get(k).getSgst() / 100.0)))));
                Double cgst_amt = exempt_igst * (shop_products.get(j).getOrdersResults().get(k).getCgst()) / 100.0;
                Double sgst_amt = exempt_igst * (shop_products.get(j).getOrdersResults().get(k).getSgst()) / 100.0;



                // Later items of the same bill leave serial, date and bill number blank, and put 0
                // as net amount, so the bill's total is counted once.
                if(Count > 1){
                    sb.append("\n" + "" + "," + "" + "," + "" + "," + String.valueOf(0) + "," + shop_products.get(j).getOrdersResults().get(k).getHsn() + "," +
                            shop_products.get(j).getOrdersResults().get(k).getQuantity() + "," +
                            exempt_igst + "," + shop_products.get(j).getOrdersResults().get(k).getCgst() + "," +
                            cgst_amt + "," + shop_products.get(j).getOrdersResults().get(k).getSgst() + "," +
                            sgst_amt
                    );
                }
                else{
                    // The first item row gives the one-based serial j+1, the date part of dated
                    // (its first 10 characters), the bill number and the bill total.
                    sb.append("\n" + (j+1) + "," + shop_products.get(j).dated.substring(0,10) + "," + shop_products.get(j).bill_num + "," + shop_products.get(j).getTotal() + "," + shop_products.get(j).getOrdersResults().get(k).getHsn() + "," +
                            shop_products.get(j).getOrdersResults().get(k).getQuantity() + "," +
                            exempt_igst + "," + shop_products.get(j).getOrdersResults().get(k).getCgst() + "," +
                            cgst_amt + "," + shop_products.get(j).getOrdersResults().get(k).getSgst() + "," +
                            sgst_amt
                    );
                }

            }

        }


        try {
            // In private mode an existing data.csv is overwritten, so each export holds only the
            // current list.
            FileOutputStream out = openFileOutput("data.csv", Context.MODE_PRIVATE);
            out.write((sb.toString()).getBytes());
            out.close();

            Context context = getApplicationContext();
            File filelocation = new File(getFilesDir(), "data.csv");

            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws, which the catch below prints.
            Uri path = FileProvider.getUriForFile(context, "online.weldarel.cherry_production.fileprovider", filelocation);
            Intent fileIntent = new Intent(Intent.ACTION_SEND);
            fileIntent.setType("text/csv");
            fileIntent.putExtra(Intent.EXTRA_SUBJECT, "Data");
            // The read grant lets the receiving app open the content URI without access to the
            // app's private files.
            fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileIntent.putExtra(Intent.EXTRA_STREAM, path);
            startActivity(Intent.createChooser(fileIntent, "Send mail"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Fills and expands the details sheet for bill i of shop_products. Views and listeners are
     * looked up and set again on every call, so each opening reflects only the bill passed in.
     */
    private void BottomSheet(int i) {
        List<String> product_order_details_arraylist = new ArrayList<>();

        View nestedScrollView = findViewById(R.id.complete_details);
        mbottomSheetBehaviour = BottomSheetBehavior.from(nestedScrollView);
        mbottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        // With a peek height of 0, a collapsed sheet is fully hidden rather than showing a strip.
        mbottomSheetBehaviour.setPeekHeight(0);
        mbottomSheetBehaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        ListView sales_order_list;
        sales_order_list = nestedScrollView.findViewById(R.id.sales_order_list);
        payment_method = nestedScrollView.findViewById(R.id.payment_method);
        coins_used = nestedScrollView.findViewById(R.id.coins_used);
        coins_reward = nestedScrollView.findViewById(R.id.coins_reward);
        re_print = nestedScrollView.findViewById(R.id.re_print);
        re_textsms = nestedScrollView.findViewById(R.id.re_textsms);
        re_textsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text is names_codes_2.PUBLIC_SHAREABLE_LINK followed by the
                // transaction id of the bill this sheet was opened for.
                String shareBody = names_codes_2.PUBLIC_SHAREABLE_LINK+shop_products.get(i).getTransaction_id();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Shop");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
            }
        });
        if (shop_products != null) {

            // Codes 1 to 5 map to named methods, and any other code is shown as Paid.
            switch (shop_products.get(i).getPaymentMethod()) {
                case 1:
                    payment_method.setText("Cash");
                    break;
                case 2:
                    payment_method.setText("Credit Card");
                    break;
                case 3:
                    payment_method.setText("Debit Card");
                    break;
                case 4:
                    payment_method.setText("UPI");
                    break;
                case 5:
                    payment_method.setText("Wallet");
                    break;
                default:
                    payment_method.setText("Paid");
            }

            coins_reward.setText(shop_products.get(i).getCoin_reward());
            coins_used.setText(shop_products.get(i).getCoin_used());

            if(product_order_details == null)
            {
                product_order_details = new ArrayList<>();
            }
            product_order_details = shop_products.get(i).getOrdersResults();
            // The item list shows the chosen bill's own order lines, read from its order results.
            arrayAdapter = new single_sale_products_adapter(this, product_order_details);

            if (!arrayAdapter.isEmpty()) {
                arrayAdapter.notifyDataSetChanged();
                sales_order_list.setAdapter(arrayAdapter);
            } else {
                sales_order_list.setAdapter(arrayAdapter);
            }

        } else {
            Toast.makeText(this, "Sync started", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Observes all HQ products in Room, tied to this activity's lifecycle, so product_details is
     * replaced on the main thread after each change to the table until the activity is destroyed.
     */
    void LOAD_Global_FROM_ROOM() {

        DatabaseClient.getInstance(Sales_act.this).getAppDatabase().allowCommWithDataBase().Get_all_hq_products().observe(this, new Observer<List<all_products_of_HQ>>() {
            @Override
            public void onChanged(List<all_products_of_HQ> get_all_hq_products) {
                product_details = get_all_hq_products;
            }
        });
    }

    /**
     * Shows the loader, then requests the bills for from_date to to_date asynchronously. It always
     * returns true, whatever the outcome of the request.
     */
    private boolean Show_transaction() {
        loadDialog();
        Log.d(TAG, "get all products inside this block get all products" + TOKEN);
        SendData = RetrofitBuilder.build().create(AuthAPI.class);

        // When either date is missing, both become today's date and are stored, so later fetches
        // keep asking for that same day.
        if(from_date !=null && to_date !=null)
        {
            Log.d(TAG, "Show_transaction: dates:: "+from_date+"to date: "+to_date);
            // The request body pairs the "DATES" label with the start and end dates.
            myCall = SendData.load_shop_transaction(TOKEN, new empty_array("DATES",from_date,to_date));
        }
        else{
            // The slash pattern pads month and day, so after the swap, March and the 5th become 03
            // and 05 in a yyyy-MM-dd string.
            String first_converted = getDate(Calendar.getInstance().getTimeInMillis(), "yyyy/MM/dd");
            String second_converted =getDate(Calendar.getInstance().getTimeInMillis(), "yyyy/MM/dd");
            first_converted = first_converted.replace("/","-");
            second_converted = second_converted.replace("/","-");

            from_date = first_converted;
            to_date = second_converted;
            Log.d(TAG, "Show_transaction: dates before sending def:: "+from_date+"to date: "+to_date);

            myCall = SendData.load_shop_transaction(TOKEN, new empty_array("DATES",from_date,to_date));
        }
        myCall.enqueue(new Callback<shop_transaction_container>() {
            @Override
            public void onResponse(Call<shop_transaction_container> call, Response<shop_transaction_container> response) {
                if (response.isSuccessful()) {
                    // Every reply replaces the bills and total on screen, also one with no bills.
                    adapter = new bills_adapter(Sales_act.this, new ArrayList<>());
                    global_products_list.setAdapter(adapter);
                    rup.setText(String.valueOf(0.0));
                    // A status code of 0 means the server found nothing. The list and total have
                    // already been cleared above in that case.
                    if (response.body().getStatusCode() != 0) {
                        Log.d(TAG, "sales response: " + new Gson().toJson(response.body()));
                        shop_products = response.body().getTransactionList();
                        if (shop_products != null) {
                            // An empty list leaves the list and total cleared above. Only a
                            // non-empty result recomputes the total and sets an adapter.
                            if (shop_products.size() != 0) {
                                // The total is summed before the adapter is set, from the same
                                // shop_products list.
                                calculate_total();
                                adapter = new bills_adapter(Sales_act.this,shop_products);
                                global_products_list.setAdapter(adapter);
                                Snackbar.make(rel_sales, "Null end moment", Snackbar.LENGTH_SHORT).show();
                            }
                            Snackbar.make(rel_sales, "Sales loaded successfully", Snackbar.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(Sales_act.this, "No transaction list is found", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(Sales_act.this, "No transactions found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // A 401 reply clears the stored login, closes this screen and opens
                        // MainActivity. Other error codes only stop the spinner and the loader
                        // below.
                        if (response.code() == 401) {
                            Toast.makeText(Sales_act.this, "Token expired as second device login is encountered", Toast.LENGTH_SHORT).show();
                            logout(null,0, null, null, null, null, null);
                            finish();
                            Intent mainIntent = new Intent(Sales_act.this, MainActivity.class);
                            startActivity(mainIntent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // These two run after every response, successful or not, so the loader and the
                // refresh spinner never stay up after a reply.
                swipeRefreshLayout.setRefreshing(false);
                network_loader.dismiss();
            }

            @Override
            public void onFailure(Call<shop_transaction_container> call, Throwable t) {
                Toast.makeText(Sales_act.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                network_loader.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        return true;
    }

    /**
     * Per SharedPreferences, clear() is applied before the puts at commit time, whatever the call
     * order. The null-valued puts remove their keys, so the file ends up holding only role, set to
     * the role passed in.
     */
    public void logout(String token, int role, String user_id, String name, String phone, String shop_id, String shop_name) {
        login_editor.putString(TOKEN, null);
        login_editor.putInt("role", role);
        login_editor.putString("user_id", user_id);
        login_editor.putString("name", name);
        login_editor.putString("phone", phone);
        login_editor.putString("shop_id", shop_id);
        login_editor.putString("shop_name", shop_name);
        login_editor.clear();
        login_editor.commit();

    }


    /**
     * Server totals arrive as text and are parsed one by one; totals "120.5" and "80" give 200.5.
     * A non-numeric total throws NumberFormatException out of this method.
     */
    private void calculate_total() {
        total_price = 0;
        if (shop_products != null) {
            for (int k = 0; k < shop_products.size(); k++) {
                total_price = total_price + Double.parseDouble(shop_products.get(k).getTotal());
            }

            rup.setText(String.valueOf(total_price));
            Log.d(TAG, "calculate_total: is val::" + total_price);
        }
    }

    /**
     * commit() writes synchronously, so the value is stored before this method returns.
     */
    public void save_sales_time(long timing_sale_var) {
        editor.putLong(names_codes_2.timing_sale, timing_sale_var);
        editor.commit();
    }

    /**
     * Loads unsynced transactions from Room in a background thread and shows them on the main
     * thread with their summed total.
     */
    private void getTasks() {
        class GetTasks extends AsyncTask<Void, Void, List<Shop_transaction>> {
            @Override
            protected List<Shop_transaction> doInBackground(Void... voids) {
                // The query runs in doInBackground because Room by default refuses queries on the
                // main thread.
                return DatabaseClient
                        .getInstance(getApplicationContext())
                        .getAppDatabase()
                        .allowCommWithDataBase()
                        .get_failed_transactions();
            }

            @Override
            protected void onPostExecute(List<Shop_transaction> tasks) {
                super.onPostExecute(tasks);

                shop_products_from_room = tasks;
                room_adapter = new bills_adapter_for_room(Sales_act.this,shop_products_from_room);
                // The payment filters act on the adapter field, so it follows the list's adapter.
                adapter = room_adapter;
                global_products_list.setAdapter(room_adapter);
                // The total shown is the sum of the room rows just listed.
                total_price = 0;
                for (int k = 0; k < shop_products_from_room.size(); k++) {
                    total_price = total_price + shop_products_from_room.get(k).getTotal();
                }
                rup.setText(String.valueOf(total_price));
            }
        }
        new GetTasks().execute();
    }

}
