/*
 * Lists claims for a chosen day or date range and opens a claim's products when a row is tapped. A
 * date comes either from a single-day CalendarView dialog, opened from the date text, or from a
 * Material range picker, opened from the calendar icon; both paths fill the shared from_date and
 * to_date fields and then call load_claimed. load_claimed posts the two dates with the saved login
 * token and fills the list from the reply. While the request runs, a loader dialog that only the
 * callbacks can close covers the screen. Tapping a row passes that row's claim id to
 * Gvn_grm_products.
 */
package online.weldarel.bakeindia;

import adapter.claimed_gvn_grn_adapter;
import adapter.claimed_gvn_grn_products_adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.pojo.show_claiming_products;
import retrofit.response.show_claiming_products_response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GvnGrnResponse extends AppCompatActivity {
    RelativeLayout open_calender;
    TextView date_choosen;
    /**
     * Both stay null until a day or range is picked. load_claimed sends whatever they hold when it
     * is called, then sets both back to null.
     */
    String from_date = null, to_date = null;
    String TOKEN;
    String token;
    AuthAPI SendData;
    SharedPreferences sharedPreferences;
    String date_default_today = null;
    String range_date = null;
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    private String date;
    private BottomSheetBehavior mbottomSheetBehaviour;
    TextView my_order_header;
    ImageView cal_icon;
    TextView GVN_GRN;
    int click = 0;
    /**
     * The month of the tapped day as 1 to 12, kept after CalendarView's 0-based month is shifted.
     */
    int from_date_month;
    RelativeLayout root_view,helper_container;
    AlertDialog mydialog, loader_dialog;
    View loader_view;
    String TAG = "Gvn_Grn_response";
    TextView No_orders_found;
    /**
     * Rows of the latest reply with status code 1. The item click handler indexes this list by
     * list position, so it must stay the same list given to the adapter on placed_order_list.
     */
    List<show_claiming_products_response.Claim_data.ITEMS> HO_list;
    ListView placed_order_list;
    claimed_gvn_grn_adapter adapter;
    claimed_gvn_grn_products_adapter single_adapter;
    ImageView andl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gvn_grn_response);
        // TOKEN must be loaded before any call to load_claimed, since every request sends it.
        load_token();
        open_calender = findViewById(R.id.open_calender);
        root_view = findViewById(R.id.root_View);
        date_choosen = findViewById(R.id.date_choosen);
        my_order_header = findViewById(R.id.my_order_header);
        placed_order_list = findViewById(R.id.placed_order_list);
        helper_container = findViewById(R.id.helper_container);
        GVN_GRN = findViewById(R.id.gv);
        andl = findViewById(R.id.andl);
        // Binds No_orders_found as well as starting its shake. load_claimed's empty-list branch
        // reads that view, so this has to run before any request is made.
        shaky_animation();
        placed_order_list.setOnItemClickListener((parent, view, position, id) -> {

            Intent intent = new Intent(GvnGrnResponse.this, Gvn_grm_products.class);
            // The receiving screen reads this extra with getStringExtra and parses it as an
            // integer, so the claim id must be a numeric string.
            intent.putExtra("claim_id", HO_list.get(position).getClaim_id());
            Toast.makeText(GvnGrnResponse.this, HO_list.get(position).getClaim_id(), Toast.LENGTH_SHORT).show();
            startActivity(intent);
        });

        getSupportActionBar().hide();

        date_choosen.setOnClickListener(v -> show_calender_dialog());
        cal_icon = findViewById(R.id.cal_icon);
        cal_icon.setOnClickListener(v -> {
            // The range picker's selection is a Pair of start and end times in milliseconds, not
            // the text shown in its header.
            MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker().build();
            picker.show(getSupportFragmentManager(), "Range picker");
            picker.addOnPositiveButtonClickListener(
                    new MaterialPickerOnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick(Object selection) {
                            Log.d(TAG, "onPositiveButtonClick: " + picker.getHeaderText());
                            // The header text is only shown to the user. The dates that are
                            // queried come from the selection below.
                            range_date = picker.getHeaderText().toString();
                            date_choosen.setText(range_date);
                            Log.d(TAG, "onPositiveButtonClick selection: " + picker.getSelection());
                            // selection text looks like "Pair{first second}"
                            String[] selection_parts = picker.getSelection().toString().replace("Pair{", "").replace("}", "").split(" ");
                            // The start and end of the range in milliseconds, taken from the first
                            // and second pieces of the split text.
                            long range_first = Long.parseLong(selection_parts[0]);
                            long range_second = Long.parseLong(selection_parts[1]);
                            String range_fc = getDate(range_first, "yyyy/MM/dd");
                            String range_sc = getDate(range_second, "yyyy/MM/dd");
                            // Formatting as yyyy/MM/dd and then turning slashes into dashes gives
                            // a zero-padded date such as yyyy-03-05.
                            String range_f = range_fc.replace("/", "-");
                            String range_s = range_sc.replace("/", "-");
                            from_date = range_f;
                            to_date = range_s;
                            // Sends the range at once. load_claimed clears from_date and to_date
                            // afterwards, so the next pick starts with both null.
                            load_claimed();
                            Log.d(TAG, "onPositiveButtonClick: range first converted" + range_f);
                            Log.d(TAG, "onPositiveButtonClick: range second converted" + range_s);
                        }

                    }

            );
        });
    }

    /**
     * Formats a millisecond time with the given pattern. The range picker is its only caller here,
     * and it uses the pattern yyyy/MM/dd.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        // The range picker's values are midnights in UTC, so they are formatted in UTC to give the
        // days picked whatever the device's time zone.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Builds a new dialog on every call. Tapping a day only records from_date; the query is sent
     * only when the fetch button is pressed.
     */
    private void show_calender_dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GvnGrnResponse.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_calender, null);
        builder.setView(view);
        mydialog = builder.create();
        // The window attributes are changed in place before show, which pins the dialog to the
        // bottom-left corner with no offset.
        WindowManager.LayoutParams wlp = mydialog.getWindow().getAttributes();
        wlp.gravity = Gravity.LEFT | Gravity.BOTTOM;
        wlp.x = 0;
        wlp.y = 0;
        CalendarView cal = view.findViewById(R.id.cal);
        cal.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int year, int month, int dayOfMonth) {
                click++;
                // CalendarView months are 0-based, so 1 is added. The parts are joined without
                // zero padding, so month index 2 and day 5 give year-3-5, unlike the padded form
                // the range picker produces.
                from_date_month = month + 1;
                Log.d(TAG, "onSelectedDayChange: j value is" + from_date_month);
                from_date = year + "-" + from_date_month + "-" + dayOfMonth;
                Log.d(TAG, "onSelectedDayChange: " + from_date);
            }
        });
        Button fetch = view.findViewById(R.id.fetch_order_for_this_date);
        fetch.setOnClickListener(v -> {
            mydialog.dismiss();
            // A tapped day is queried as a one-day range, with to_date equal to from_date. With no
            // day tapped, today's date fills both fields and is queried.
            if (to_date == null && from_date != null) {
                to_date = from_date;
                load_claimed();
            } else {
                Calendar calendar = Calendar.getInstance();
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int year = calendar.get(Calendar.YEAR);
                // Builds today's date in the same unpadded year-month-day form as a tapped day,
                // using the device's own time zone.
                date_default_today = year + "-" + (month + 1) + "-" + day;
                from_date = date_default_today;
                to_date = date_default_today;
                load_claimed();
            }

            Log.d(TAG, "onClick: calender date choosen:" + from_date + "todate:" + to_date + "date_default_today" + date_default_today);
        });
        mydialog.show();
    }

    void shaky_animation() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shaky);
        No_orders_found = findViewById(R.id.stp1);
        No_orders_found.startAnimation(shake);
    }

    /**
     * Shows the loader, then queues an asynchronous request for the claims between from_date and
     * to_date using the action "LIST_BY_DATES". The reply fills placed_order_list.
     */
    private void load_claimed() {
        loadDialog();
        List<Integer> status = new ArrayList<>();
        status.add(1);
        status.add(2);
        List<Integer> category_type = new ArrayList<Integer>();
        category_type.add(1);
        category_type.add(2);
        category_type.add(3);
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        // from_date and to_date are read here, when the request body is built. Clearing them after
        // enqueue therefore does not change the request that was queued.
        SendData.show_claimed_gvn_grn(TOKEN, new show_claiming_products(
                        from_date,
                        to_date,
                        "LIST_BY_DATES"))
                .enqueue(new Callback<show_claiming_products_response>() {
                    @Override
                    public void onResponse(Call<show_claiming_products_response> call, Response<show_claiming_products_response> response) {
                        Log.d(TAG, "res body show claims: " + new Gson().toJson(response.body()));
                        if (response.isSuccessful()) {
                            // Only status code 1 replaces the list. A successful reply with any
                            // other code leaves the previous rows in place and just closes the
                            // loader.
                            if (response.body().statusCode == 1) {

                                Toast.makeText(GvnGrnResponse.this, "Claim loaded Successfully", Toast.LENGTH_LONG).show();
                                // A new adapter is made over the new HO_list so that list
                                // positions in the click handler match the rows shown.
                                HO_list = response.body().Object_of_claim.getItems_response();
                                Log.d(TAG, "onResponse: received is: " + response.body().Object_of_claim.getItems_response());
                                adapter = new claimed_gvn_grn_adapter(GvnGrnResponse.this, HO_list);
                                placed_order_list.setAdapter(adapter);
                                // An empty result shows the helper container and the no-orders
                                // text over the list instead.
                                if (!HO_list.isEmpty()) {
                                    helper_container.setVisibility(View.INVISIBLE);
                                } else {
                                    helper_container.setVisibility(View.VISIBLE);
                                    No_orders_found.setVisibility(View.VISIBLE);
                                    Toast.makeText(GvnGrnResponse.this, "No Order is there on the selected date", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(GvnGrnResponse.this, " error body response is not successful ", Toast.LENGTH_LONG).show();
                            Log.d(TAG, "error body response is not successful " + new Gson().toJson(response.body()));
                        }
                        // The loader is closed after every response, successful or not. It cannot
                        // be cancelled by the user, so this call and the one in onFailure are the
                        // only ways it closes.
                        loader_dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<show_claiming_products_response> call, Throwable t) {
                        Toast.makeText(GvnGrnResponse.this, "In failure", Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                        loader_dialog.dismiss();
                    }
                });
        // Consumes the chosen dates so the next pick starts afresh.
        to_date = null;
        from_date = null;
    }


    /**
     * Reads the saved login token; TOKEN is null if no token was ever stored under that key.
     */
    void load_token() {
        SharedPreferences sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, Context.MODE_PRIVATE);
        TOKEN = sharedPreferences.getString("token", null);

    }

    /**
     * Each call creates and shows a new loader dialog and stores it in loader_dialog, the field
     * the request callbacks dismiss. Because it is not cancelable, back presses and outside taps
     * do not close it.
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
