/*
 * Shows a shop's reservations for one day or a date range, fetched from the server with the saved
 * login token, and opens a bottom sheet with one reservation's details when a row is tapped. Three
 * sources feed the shared from_date and to_date fields: the material range picker, the calendar
 * dialog, and the today fallback inside load_global_list. load_global_list posts the pair and then
 * clears both fields, so any later load without freshly set dates falls back to today. The
 * response callback replaces HO_list and the adapter, and BottomSheet reads HO_list by row
 * position.
 */
package online.weldarel.bakeindia;

import adapter.HO_reservation_posted_adapter;
import adapter.single_ho_order_details;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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

import pl.droidsonroids.gif.GifImageView;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.request.single_ho_order_detail;
import retrofit.response.Show_shop_orders;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import room.entity.all_products_of_HQ;

public class View_reservation extends AppCompatActivity {
    /**
     * Rebound to the complete_details sheet each time a row is tapped.
     */
    private BottomSheetBehavior mbottomSheetBehaviour;
    AuthAPI SendData;
    SharedPreferences sharedPreferences;
    /**
     * Login token from SharedPreferences; it is sent with every reservations request and appended
     * to invoice links, and it is null when no token was saved.
     */
    String token;
    TextView date_choosen, GVN_GRN, show_invoice, my_order_header, invoice_nm, raise_claim, No_orders_found;
    RelativeLayout open_calender, download_order_report, root_view, helper_container;
    private Calendar calendar;
    String TAG = "View_reservation";
    private SimpleDateFormat dateFormat;
    private String date;
    ListView placed_order_list;
    AlertDialog loader_dialog, mydialog;
    View loader_view;
    ImageView andl;
    single_ho_order_details single_adapter;
    List<all_products_of_HQ> product_details;
    HO_reservation_posted_adapter adapter;
    /**
     * Rows behind placed_order_list; only a status-1 response sets it, and BottomSheet indexes it
     * by list position.
     */
    List<Show_shop_orders.orders_result> HO_list;
    // defining calender options
    String from_date = null, to_date = null, date_default_today = null, range_date = null;
    /**
     * from_date_month holds the one-based month of the last tapped calendar day; click counts taps
     * in the calendar dialog.
     */
    int from_date_month, click = 0;
    GifImageView download_invoice;
    ImageView cal_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_reservation);
        open_calender = findViewById(R.id.open_calender);
        root_view = findViewById(R.id.root_View);
        date_choosen = findViewById(R.id.date_choosen);
        my_order_header = findViewById(R.id.my_order_header);
        download_order_report = findViewById(R.id.download_order_report);
        // Must run before load_global_list so that the first request carries the token.
        get_from_shared();
        placed_order_list = findViewById(R.id.placed_order_list);
        helper_container = findViewById(R.id.helper_container);

        GVN_GRN = findViewById(R.id.gv);
        andl = findViewById(R.id.andl);
        // This also binds No_orders_found, which the response callback uses, so it has to happen
        // before the first load.
        shaky_animation();


        // No dates are set yet, so this first request asks for today's reservations.
        load_global_list();
        placed_order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BottomSheet(i);
            }
        });

        getSupportActionBar().hide(); //Hiding the above action bar
        date_choosen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_calender_dialog();
            }
        });
        // Google material Calnder logic
        cal_icon = findViewById(R.id.cal_icon);
        cal_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a range picker, getSelection returns a pair of start and end times in
                // milliseconds.
                MaterialDatePicker picker = MaterialDatePicker.Builder.dateRangePicker().build();

                picker.show(getSupportFragmentManager(), "Range picker");

                picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(Object selection) {
                        Log.d(TAG, "onPositiveButtonClick: " + picker.getHeaderText()); // Range date here
                        range_date = picker.getHeaderText();
                        date_choosen.setText(range_date);
                        Log.d(TAG, "onPositiveButtonClick selection: " + picker.getSelection());

                        // The androidx Pair prints as Pair{first second}, so removing the prefix
                        // and the brace and splitting on the space leaves the two numbers; for
                        // example, Pair{100 200} becomes 100 200 and then the parts 100 and 200.
                        String sel = picker.getSelection().toString();
                        sel = sel.replace("Pair{", "");
                        sel = sel.replace("}", "");
                        String[] time_splt = sel.split(" ");
                        long first = Long.parseLong(time_splt[0]);
                        long second = Long.parseLong(time_splt[1]);
                        // The numbers are midnights in UTC, so they are formatted in UTC as
                        // zero-padded yyyy/MM/dd, and the slashes are then replaced, giving
                        // yyyy-MM-dd.
                        SimpleDateFormat picked = new SimpleDateFormat("yyyy/MM/dd");
                        picked.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String picked_start = picked.format(first);
                        String picked_end = picked.format(second);

                        String to_send_start = picked_start.replace("/", "-");
                        String to_send_end = picked_end.replace("/", "-");

                        from_date = to_send_start;
                        to_date = to_send_end;
                        // load_global_list writes from_date into date_choosen, so the label ends
                        // up showing the start date rather than the picker header set above.
                        load_global_list();
                        Log.d(TAG, "onPositiveButtonClick: range first converted" + to_send_start);
                        Log.d(TAG, "onPositiveButtonClick: range second converted" + to_send_end);
                    }
                });
            }
        });
        download_order_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(View_reservation.this, Sales_Report.class);
                // The static field is set before startActivity so that Sales_Report can read it
                // when it starts.
                Sales_Report.requested_from = 4511;
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a bottom-left dialog of actions for one invoice, each passing OrderId on to the next
     * screen or into the invoice URL.
     */
    private void show_choose_type(String OrderId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mview = getLayoutInflater().inflate(R.layout.dialog_choose_type, null);
        builder.setView(mview);
        mydialog = builder.create();
        WindowManager.LayoutParams param = mydialog.getWindow().getAttributes();
        param.gravity = Gravity.BOTTOM | Gravity.LEFT;
        param.x = 0;
        param.y = 0;

        TextView view_invoice = mview.findViewById(R.id.view_invoice);
        TextView accept_order = mview.findViewById(R.id.accept_order);
        TextView raise_claim = mview.findViewById(R.id.raise_claim);
        TextView raise_grm = mview.findViewById(R.id.raise_grm);
        TextView view_verified_claim = mview.findViewById(R.id.view_verified_claim);

        view_verified_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(View_reservation.this, GvnGrnResponse.class);
                startActivity(intent);
            }
        });
        raise_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(View_reservation.this, Add_new_gvn_grn.class);
                // The static instruction is set before the activity starts, alongside the
                // invoice_id extra.
                Add_new_gvn_grn.instruction = 11210;
                intent.putExtra("invoice_id", OrderId);
                startActivity(intent);
            }
        });


        raise_grm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception while starting Only_GRM is printed, and the dialog stays open.
                try {
                    Intent intent = new Intent(View_reservation.this, Only_GRM.class);
                    Only_GRM.instruction = 11210;
                    intent.putExtra("invoice_id", OrderId);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        view_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Opens the invoice page in an external viewer, with the token passed as the hash
                // parameter.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(names_codes_2.VIEW_INVOICE_LINK + OrderId + "&hash=" + token));
                startActivity(intent);
            }
        });

        accept_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mydialog.show();
    }

    // Formats a time in milliseconds with the given date pattern
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        // The calendar and formatter use the device's default time zone, unlike the UTC formatting
        // applied to range picker selections.
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Shows a single-day calendar dialog: tapping a day only records from_date, and the button
     * decides what is fetched.
     */
    private void show_calender_dialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mview = getLayoutInflater().inflate(R.layout.dialog_calender, null);
        builder.setView(mview);
        mydialog = builder.create();
        WindowManager.LayoutParams param = mydialog.getWindow().getAttributes();
        param.gravity = Gravity.BOTTOM | Gravity.LEFT;
        param.x = 0;
        param.y = 0;
        CalendarView simpleCalendarView = mview.findViewById(R.id.cal); // get the reference of CalendarView
        simpleCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                click++;

                // CalendarView months are zero-based, so 0 becomes 1. The parts are not
                // zero-padded, so month index 2 and day 5 give a -3-5 ending, where the range
                // picker would give -03-05.
                from_date_month = month + 1;
                Log.d(TAG, "onSelectedDayChange: j value is" + from_date_month);
                from_date = year + "-" + from_date_month + "-" + dayOfMonth;
                Log.d(TAG, "onSelectedDayChange: " + from_date);
            }
        });
        // fetching orders for the chosen date, or for today if none was chosen
        Button set_date = mview.findViewById(R.id.fetch_order_for_this_date);
        set_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mydialog.dismiss();
                // load_global_list nulls both dates after every request, so to_date is normally
                // null here, and the branch turns on whether a day was tapped since the last load.
                if (to_date == null && from_date != null) {
                    to_date = from_date;
                    load_global_list();
                } else {
                    Calendar cal = Calendar.getInstance();
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    int year = cal.get(Calendar.YEAR);
                    // Today's date is built in the same unpadded form as tapped days, with the
                    // month moved from zero-based to one-based.
                    date_default_today = year + "-" + (month + 1) + "-" + day;

                    from_date = date_default_today;
                    to_date = date_default_today;
                    load_global_list();
                }
                Log.d(TAG, "onClick: calender date choosen:" + from_date + "todate:" + to_date + "date_default_today" + date_default_today);

            }
        });
        mydialog.show();
    }

    /**
     * Expands the details sheet for the tapped row and fills it from HO_list at that position.
     */
    private void BottomSheet(int position) {
        // The sheet keeps the list it was opened from: a load for other dates while it stays open
        // replaces the field, and its invoice link still opens this reservation's.
        List<Show_shop_orders.orders_result> HO_list = this.HO_list;
        Log.d(TAG, "BottomSheet: is called ho list" + HO_list.get(position).getId());
        final View bottomSheet = findViewById(R.id.complete_details);
        mbottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
        mbottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED); // open the sheet fully on click
        // The peek height is in pixels; hideable lets the user swipe the sheet away.
        mbottomSheetBehaviour.setPeekHeight(600);
        mbottomSheetBehaviour.setHideable(true);
        show_invoice = bottomSheet.findViewById(R.id.show_invoice);
        // setOnClickListener replaces the listener set on any earlier tap, so the link always
        // points at the latest row opened.
        show_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Unlike the dialog link, this one sends the token under the token parameter and
                // adds safe=1.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(names_codes_2.VIEW_INVOICE_LINK + HO_list.get(position).getId() + "&token=" + token + "&safe=1"));
                startActivity(intent);
            }
        });

        mbottomSheetBehaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        TextView name_prd = bottomSheet.findViewById(R.id.name_prd);
        TextView qty_prd = bottomSheet.findViewById(R.id.qty_prd);
        TextView weight_prd = bottomSheet.findViewById(R.id.weight_prd);
        TextView flavour_prd = bottomSheet.findViewById(R.id.flavour_prd);
        // If filling one field throws, the exception is printed, and the fields after it keep the
        // text of the previous row shown.
        try {

            name_prd.setText(HO_list.get(position).getName());
            qty_prd.setText("Quantity: " + HO_list.get(position).getQuantity());
            weight_prd.setText("Weight: " + (HO_list.get(position).weight));
            flavour_prd.setText("Flavour: " + (HO_list.get(position).flavour_name));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches reservations from from_date to to_date, setting both to today when either is
     * missing.
     */
    private void load_global_list() {

        // Even when only one date is set, both are replaced by today's date, formatted as
        // yyyy-MM-dd in local time.
        if (from_date == null || to_date == null) {
            String start_date = getDate(Calendar.getInstance().getTimeInMillis(), "yyyy/MM/dd");
            String end_date = getDate(Calendar.getInstance().getTimeInMillis(), "yyyy/MM/dd");
            // use - as the date separator
            String first_date = start_date.replace("/", "-");
            String last_date = end_date.replace("/", "-");
            from_date = first_date;
            to_date = last_date;
        }
        // The loader cannot be cancelled, so it stays up until a callback dismisses it.
        loadDialog();
        date_choosen.setText(from_date);
        SendData = RetrofitBuilder.build().create(AuthAPI.class); //required top create api
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-mm-dd");
        Log.d(TAG, "load_global_list: is date::" + date);
        Log.d(TAG, "load_global_list: cehcking date: from date:" + from_date + "todate: " + to_date);
        // The body captures the dates now, so clearing the fields after enqueue does not change
        // this request.
        single_ho_order_detail body = new single_ho_order_detail(from_date, to_date, "DATES");
        Call<Show_shop_orders> reservations = SendData.get_reservations(token, body);
        reservations.enqueue(new Callback<Show_shop_orders>() {
            @Override
            public void onResponse(Call<Show_shop_orders> call, Response<Show_shop_orders> response) {

                // A non-2xx response is only logged, and the list on screen is kept.
                if (response.isSuccessful()) {
                    Log.d(TAG, "placed order response " + new Gson().toJson(response.body()));
                    // Only status code 1 replaces the list. Any other code empties it, so no
                    // reservations of other dates stay under these.
                    if (response.body().getStatusCode() == 1) {

                        HO_list = response.body().getOrdersResults();
                        adapter = new HO_reservation_posted_adapter(View_reservation.this, HO_list);
                        placed_order_list.setAdapter(adapter);
                        // helper_container is the empty-state view: it is hidden when rows arrive,
                        // and otherwise shown with the no-orders label and a snackbar.
                        if (!HO_list.isEmpty()) {
                            helper_container.setVisibility(View.INVISIBLE);
                        } else {
                            helper_container.setVisibility(View.VISIBLE);
                            No_orders_found.setVisibility(View.VISIBLE);
                            Snackbar.make(root_view, "No Order is there on the selected date", Snackbar.LENGTH_LONG).show();

                        }
                    } else {
                        placed_order_list.setAdapter(null);
                    }
                } else {
                    Log.d(TAG, "onResponse: placed order error body is here " + response.errorBody());
                }
                // Dismissed on every response path, whether or not the request succeeded.
                loader_dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Show_shop_orders> call, Throwable t) {
                // A network or parsing failure leaves the current list in place but still removes
                // the loader.
                Toast.makeText(View_reservation.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();
            }
        });
        // Both dates are cleared right after enqueue, before the reply arrives, so each picker has
        // to set fresh dates; otherwise the next load uses today.
        to_date = null;
        from_date = null;
    }

    void get_from_shared() { // reads the saved login token
        sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
    }

    /**
     * Starts the shake on the no-orders label once; the label appears only when a load returns no
     * rows.
     */
    void shaky_animation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shaky);
        No_orders_found = findViewById(R.id.stp1);
        No_orders_found.startAnimation(animation);

    }

    /**
     * Each call replaces loader_dialog with a new dialog, which the request callbacks then
     * dismiss.
     */
    private void loadDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        loader_view = getLayoutInflater().inflate(R.layout.dialog_loader_order_network_operations, null);
        builder.setView(loader_view);
        loader_dialog = builder.create();
        WindowManager.LayoutParams param = loader_dialog.getWindow().getAttributes();
        // Anchors the loader dialog at the bottom-left edge of the screen.
        param.gravity = Gravity.BOTTOM | Gravity.LEFT;
        param.x = 0;
        param.y = 0;
        loader_dialog.setCancelable(false);
        loader_dialog.show();
    }
}
