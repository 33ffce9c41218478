/*
 * Lists passbook entries for a chosen day or date range. The user picks either one day from a
 * calendar dialog or a range from a Material range picker. Both paths put dashed year-month-day
 * strings in from_date and to_date and call load_global_list, which sends them with the saved
 * token and fills the list from the reply. from_date and to_date act as a hand-off between the
 * pickers and the loader: load_global_list substitutes today when either is missing and clears
 * both right after queuing the request, so each new load needs a fresh selection. Nothing is
 * loaded when the screen opens; the first request follows a picker action.
 */
package online.weldarel.bakeindia;

import adapter.Ho_passbook_adapter;
import adapter.single_ho_order_details;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.request.single_ho_invoice_merged;
import retrofit.response.Show_passbook;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import room.entity.all_products_of_HQ;

public class Merged_order_claim extends AppCompatActivity {
    String TAG="Placed_Ho_orders";
    int TYPE_order;
    Ho_passbook_adapter adapter;
    String token;
    SharedPreferences sharedPreferences;
    RelativeLayout open_calender;
    RelativeLayout root_view;
    TextView date_choosen;
    AlertDialog mydialog;
    TextView my_order_header;
    ListView placed_order_list;
    single_ho_order_details single_adapter;
    AuthAPI SendData;
    List<all_products_of_HQ> product_details;
    private Calendar calendar;
    int from_date_month;
    private SimpleDateFormat dateFormat;
    private String date;
    String from_date=null;
    String to_date=null;
    String date_default_today=null;
    String range_date=null;
    ImageView andl;
    TextView GVN_GRN;
    View loader_view;
    RelativeLayout helper_container;
    int click=0;
    AlertDialog loader_dialog;
    RelativeLayout download_order_report;
    List<Show_passbook.passbook> HO_list;
    TextView invoice_nm;
    ImageView cal_icon;
    TextView No_orders_found;
    private BottomSheetBehavior mbottomSheetBehaviour;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merged_order_claim);
        // Reads the token first, so it is in place before any picker can trigger a request.
        get_from_shared();
        open_calender = findViewById(R.id.open_calender);
        root_view = findViewById(R.id.root_View);
        date_choosen = findViewById(R.id.date_choosen);
        my_order_header = findViewById(R.id.my_order_header);
        placed_order_list = findViewById(R.id.placed_order_list);
        helper_container = findViewById(R.id.helper_container);
        GVN_GRN = findViewById(R.id.gv);
        andl = findViewById(R.id.andl);

        getSupportActionBar().hide();
        date_choosen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_calender_dialog();

            }
        });
          cal_icon=findViewById(R.id.cal_icon);
        cal_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh range picker is built on each tap of the icon; its selection holds the
                // start and end of the range as milliseconds.
                MaterialDatePicker picker = MaterialDatePicker.Builder.dateRangePicker().build();
                picker.show(getSupportFragmentManager(), "Range picker");
                picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(Object selection) {
                        Log.d(TAG, "onPositiveButtonClick: "+picker.getHeaderText());
                        range_date=picker.getHeaderText().toString();
                        date_choosen.setText(range_date);

                        Log.d(TAG, "onPositiveButtonClick selection: "+picker.getSelection());
                        // The selection's text form is Pair{start end}. Stripping the wrapper and
                        // splitting on the space gives the two millisecond values; for example,
                        // Pair{1000 2000} becomes the array [1000, 2000], and index 0 is the
                        // start.
                        String[] separate=picker.getSelection().toString().replace("Pair{","").replace("}","").split(" ");


                        long date = Long.parseLong(separate[0]);// original date in ms
                        long date_two=Long.parseLong(separate[1]);
                        String dateFormat = "yyyy/MM/dd";
                        // The picker's values are midnights in UTC, so they are formatted in UTC
                        // to give the days picked whatever the device's time zone.
                        SimpleDateFormat utc_format = new SimpleDateFormat(dateFormat);
                        utc_format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String first_date = utc_format.format(date);
                        String second_date=utc_format.format(date_two);
                        // The pattern uses slashes, and they are swapped for dashes, so yyyy/MM/dd
                        // output becomes yyyy-MM-dd.
                        String first_date_converted = first_date.replace("/","-");
                        String Second_date_converted = second_date.replace("/","-");
                        // Both ends are set before load_global_list runs, so its today fallback is
                        // skipped and the picked range is the one sent.
                        from_date=first_date_converted;
                        to_date=Second_date_converted;
                        load_global_list();
                        Log.d(TAG, "onPositiveButtonClick: range first converted"+first_date_converted);
                        Log.d(TAG, "onPositiveButtonClick: range second converted"+Second_date_converted);

                    }
                });
            }
        });


    }
    /**
     * Queues one passbook request for the from_date to to_date span and shows the loader until a
     * reply or failure arrives. The list, the empty-state helper and a snackbar are updated from
     * the callback, not here.
     */
    private void load_global_list() {
        // without a chosen range, today is used for both ends

        if (from_date == null || to_date == null) {

            // Both ends come from the same instant, so they are the same day. getDate formats them
            // in the device's default time zone, and the slashes are then swapped for dashes to
            // match the range picker's output.
            Calendar calendar = Calendar.getInstance();
            long milliseconds = calendar.getTimeInMillis();
            long milliseconds_for_todate = calendar.getTimeInMillis();
            String pattern = "yyyy/MM/dd";
            String first_date_converted =  getDate(milliseconds,pattern);
            String to_converted = getDate(milliseconds_for_todate,pattern);

            String first_date = first_date_converted.replace("/","-");
            String to_string = to_converted.replace("/","-");
            from_date = first_date;
            to_date = to_string;
        }
        loadDialog();
        // Only the start date is shown, so a range label the picker just put here is replaced by
        // its first day.
        date_choosen.setText(from_date);
        SendData = RetrofitBuilder.build().create(AuthAPI.class);

        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-mm-dd");
        Log.d(TAG, "load_global_list: is date::"+date);
        Log.d(TAG, "load_global_list: cehcking date: from date:"+from_date+"todate: "+ to_date);
        // The request body names the PASSBOOK_TEMP type and the two ends. Their values are read
        // now, so clearing the fields below does not affect this call.
        SendData.INVOICE(token,new single_ho_invoice_merged("PASSBOOK_TEMP",from_date,to_date)).enqueue(new Callback<Show_passbook>() {
            @Override
            public void onResponse(Call<Show_passbook> call, Response<Show_passbook> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "merged order order response " + new Gson().toJson(response.body()));

                    // Status code 1 replaces the adapter with the returned entries; any other
                    // status leaves the previous list on screen.
                    if(response.body().getStatusCode()==1){
                        HO_list=response.body().getPassbookTemp();
                        adapter = new Ho_passbook_adapter(Merged_order_claim.this,HO_list);
                        placed_order_list.setAdapter(adapter);

                            // An empty list shows the helper view and a snackbar. A non-empty one
                            // hides the helper with INVISIBLE, which still keeps its layout space.
                            if (!HO_list.isEmpty()) {
                                helper_container.setVisibility(View.INVISIBLE);
                            } else {
                                helper_container.setVisibility(View.VISIBLE);
                                Snackbar.make(root_view, "No entries found selected date", Snackbar.LENGTH_LONG).show();
                        }
                    }

                } else {
                    Log.d(TAG, "onResponse: placed order error body is here " + response.errorBody());
                }
                // The loader is dismissed after every HTTP outcome, matching the onFailure path
                // below.
                loader_dialog.dismiss();

            }

            @Override
            public void onFailure(Call<Show_passbook> call, Throwable t) {

                Toast.makeText(Merged_order_claim.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();


            }
        });
        // Cleared right after queuing, because enqueue returns at once. The next load falls back
        // to today unless a picker sets new dates first.
        to_date=null;
        from_date=null;
    }
    void get_from_shared(){
        sharedPreferences=getSharedPreferences(names_codes_2.Login_credentials,MODE_PRIVATE);
        token=sharedPreferences.getString("token",null);
    }

    /**
     * Creates a new non-cancelable loader for each request, anchored bottom-left with no offset.
     * It is kept in loader_dialog, the field that load_global_list's callbacks dismiss, so it must
     * be shown before the request is queued.
     */
    private void loadDialog()
    {
        AlertDialog.Builder mybuilder = new AlertDialog.Builder(this);
        loader_view=getLayoutInflater().inflate(R.layout.dialog_loader_order_network_operations,null);

        mybuilder.setView(loader_view);
        loader_dialog = mybuilder.create();
        WindowManager.LayoutParams layoutParams = loader_dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 0;

        loader_dialog.setCancelable(false);
        loader_dialog.show();
    }
    /**
     * Formats a millisecond instant with the given pattern in the device's default time zone. It
     * is static and touches no activity state.
     */
    public static String getDate(long milliSeconds, String dateFormat)
    {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }
    /**
     * Shows a bottom-left calendar dialog. Tapping a day only records it; the button below closes
     * the dialog and starts the load.
     */
    private void show_calender_dialog() {
        AlertDialog.Builder mybuilder = new AlertDialog.Builder(this);
        View calender_view = getLayoutInflater().inflate(R.layout.dialog_calender, null);
        mybuilder.setView(calender_view);

        mydialog = mybuilder.create();
        WindowManager.LayoutParams layoutParams = mydialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        final CalendarView calendarView = calender_view.findViewById(R.id.cal);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int year, int month, int dayOfMonth) {
                click++;
                // CalendarView months run from 0, so January (0) is stored as 1. Month and day are
                // not zero-padded, so single-digit values stay one digit, unlike the two-digit
                // fields the range picker produces.
                from_date_month=month+1;
                Log.d(TAG, "onSelectedDayChange: j value is"+from_date_month);
                from_date=year+"-"+from_date_month+"-"+dayOfMonth;
                Log.d(TAG, "onSelectedDayChange: "+from_date);
            }
        });

        Button fetch_order_for_this_date=calender_view.findViewById(R.id.fetch_order_for_this_date);
        fetch_order_for_this_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mydialog.dismiss();

                // Both pickers call load_global_list, which clears the two ends after each
                // request, so to_date is null at this point. The first branch runs when a day was
                // tapped and sends that single day as both ends.
                if (to_date == null && from_date != null) {
                    to_date = from_date;
                    load_global_list();
                }
                else
                {
                    // Without a tapped day, today's date is built by hand in the same unpadded
                    // form as the calendar's and used for both ends.
                    Calendar calendar = Calendar.getInstance();
                    int month = calendar.get(Calendar.MONTH); // Note: zero based!
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int year = calendar.get(Calendar.YEAR);

                    date_default_today = year +"-"+ (month+1) +"-"+ day;

                    from_date = date_default_today;
                    to_date = date_default_today;
                    load_global_list();
                }

                Log.d(TAG, "onClick: calender date choosen:"+from_date+"todate:"+to_date+"date_default_today"+date_default_today);
            }
        });

        mydialog.show();
    }

}
