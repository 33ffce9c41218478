/*
 * Shows the shop's placed orders for one day or a date range, fetched from the server, and lets
 * the user open one order's products in a bottom sheet, view its invoice and confirm that it was
 * received. onCreate reads the token and starts observing Room's product table, then loads today's
 * orders. The calendar dialog and the range picker set from_date and to_date and call
 * load_global_list again. That method sends both dates with the token to one of three endpoints,
 * picked by the "type" intent extra, and clears the dates right after sending. A successful load
 * replaces HO_list and the list adapter, then queues a background task that inserts the products
 * last observed from Room through the DAO. Tapping a row opens the bottom sheet for that index of
 * HO_list.
 */
package online.weldarel.bakeindia;

import adapter.HO_order_posted_adapter;
import adapter.single_ho_order_details;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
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
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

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
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import names_codes.names_codes_2;

import pl.droidsonroids.gif.GifImageView;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.request.single_ho_order_detail;
import retrofit.response.Show_shop_orders;
import retrofit.response.shop_single_transaction_container;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import room.Database.DatabaseClient;
import room.entity.all_products_of_HQ;

/**
 * All screen state lives in fields: views found in onCreate, the current order list, the token and
 * the pending date range. Retrofit's Android callbacks and the dialog listeners read and overwrite
 * these fields on the main thread.
 */
public class PlacedOrd extends AppCompatActivity {
    String TAG = "Placed_Ho_orders";
    ListView placed_order_list;
    ImageView andl;
    TextView GVN_GRN,show_invoice,invoice_nm;
    GifImageView download_invoice;
    /**
     * Holds the orders from the last load whose status code was 1 and is null until then, so
     * BottomSheet and the report builder need such a load to have happened first.
     */
    List<Show_shop_orders.orders_result> HO_list;
    /**
     * Starts empty and is replaced by each Room emission; the save task walks whatever list this
     * field holds when the task runs.
     */
    List<all_products_of_HQ> product_details = new ArrayList<>();
    HO_order_posted_adapter adapter;
    single_ho_order_details single_adapter;
    RelativeLayout helper_container;
    TextView No_orders_found;
    AuthAPI SendData;
    /**
     * The choose-type and calendar dialogs both store themselves in mydialog, so it refers to
     * whichever was created last. Each loadDialog call recreates loader_dialog.
     */
    AlertDialog loader_dialog,mydialog;
    View loader_view;
    RelativeLayout root_view,download_order_report;
    SharedPreferences sharedPreferences;
    /**
     * Passed as the first argument of every API call and appended to both invoice URLs; it is null
     * if no token was stored.
     */
    String token;
    ImageView cal_icon;
    /**
     * Read once from the intent in onCreate and consulted only by load_global_list to pick the
     * endpoint.
     */
    int TYPE_order;
    //calender
    RelativeLayout open_calender;
    private String date;
    TextView date_choosen;
    /**
     * from_date and to_date hold the range for the next load as year-month-day text joined by
     * dashes. The range picker writes zero-padded months and days, the calendar dialog unpadded
     * ones.
     */
    String from_date = null,to_date = null,date_default_today=null,range_date = null;
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    /**
     * click counts day selections in the calendar dialog. from_date_month keeps the last selected
     * month, converted from CalendarView's 0-based month to 1-12.
     */
    int click = 0,from_date_month;
    TextView my_order_header,raise_claim;
    //bottom slide
    private BottomSheetBehavior mbottomSheetBehaviour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placed_ord);
        open_calender = findViewById(R.id.open_calender);
        root_view = findViewById(R.id.root_View);
        date_choosen = findViewById(R.id.date_choosen);
        my_order_header = findViewById(R.id.my_order_header);
        download_order_report = findViewById(R.id.download_order_report);
        // The token has to be read before load_global_list below, because the first request sends
        // it.
        get_from_shared();
        // Only registers the observer, so product_details can still be empty when the first order
        // load succeeds and queues the save task.
        LOAD_Global_FROM_ROOM();
        TYPE_order = getIntent().getIntExtra("type",0);
        placed_order_list = findViewById(R.id.placed_order_list);
        //helper
        helper_container = findViewById(R.id.helper_container);
        //GVN layout and GRN
        GVN_GRN = findViewById(R.id.gv);
        andl = findViewById(R.id.andl);
        // Besides starting the shake, this is where No_orders_found is looked up, and the
        // empty-result branch of the load callback uses that field.
        shaky_animation();
        // Both dates are still null at this point, so this first load fetches today's orders.
        load_global_list();
        //list events

        placed_order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The row position indexes HO_list directly. That matches the rows because the adapter
            // and HO_list are set from the same list in load_global_list.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //bottom sheet list click
                BottomSheet(i);
            }
        });

        getSupportActionBar().hide();

        //calender dialog

        date_choosen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a day here only sets from_date; the dialog's Okay button starts the
                // load.
                show_calender_dialog();
            }
        });

        //material calender here dialog
        cal_icon = findViewById(R.id.cal_icon);
        cal_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //open calender method here
                MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker().build();
                // The listener is added after show, which still works because it only runs when
                // the positive button is pressed.
                picker.show(getSupportFragmentManager(), "Range picker");
                picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
                    @Override
                    public void onPositiveButtonClick(Pair<Long, Long> selection) {
                        // The header text is the picker's formatted range label. load_global_list
                        // later overwrites the label with from_date.
                        Log.d(TAG, "onPositiveButtonClick: " + picker.getHeaderText());
                        range_date = picker.getHeaderText();
                        date_choosen.setText(range_date);
                        Log.d(TAG, "onPositiveButtonClick selection: " + picker.getSelection());
                        // selection prints as "Pair{start end}"
                        String data = picker.getSelection().toString().replace("Pair{", "").replace("}", "");
                        String[] data_1 = data.split(" ");
                        // The start and end are the two space-separated numbers, both epoch
                        // milliseconds.
                        long PairStartDate = Long.parseLong(data_1[0]);
                        long PairEndDate = Long.parseLong(data_1[1]);
                        // The picker's values are midnights in UTC, so they are formatted in UTC
                        // and then "/" is swapped for "-", e.g. "2024/03/01" becomes "2024-03-01".
                        SimpleDateFormat picked = new SimpleDateFormat("yyyy/MM/dd");
                        picked.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String StartDate = picked.format(PairStartDate);
                        String EndDate = picked.format(PairEndDate);
                        String dateStartconverted = StartDate.replace("/","-");
                        String dateEndconverted = EndDate.replace("/","-");
                        // The padded dates become the range for the next load, which sends them
                        // and then clears them.
                        from_date = dateStartconverted;
                        to_date = dateEndconverted;
                        load_global_list();
                        Log.d(TAG, "onPositiveButtonClick: range first converted"+dateStartconverted);
                        Log.d(TAG, "onPositiveButtonClick: range second converted"+dateEndconverted);

                    }
                });
            }
        });

        //download order report
        download_order_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sales_report = new Intent(PlacedOrd.this, Sales_Report.class);
                // The value goes into a static field of Sales_Report, set before the start, rather
                // than into an intent extra.
                Sales_Report.requested_from = 4511;
                startActivity(sales_report);

            }
        });

    }

    /**
     * Builds a bottom-left dialog of five actions for one order id: view verified claims, raise a
     * claim, mark GRM, open the invoice and confirm receipt. The claim and GRM screens get the id
     * as the "invoice_id" extra, plus a static instruction field set on their class before the
     * start. None of the actions dismisses the dialog.
     */
    private void show_choose_type(String OrderId){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_choose_type,null);
        dialog.setView(dialog_view);
        mydialog = dialog.create();
        //to place dialog at bottom input layout
        WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();
        // With x and y at 0 the dialog sits in the bottom-left corner.
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position
        //end step

        TextView view_invoice,accept_order,verified_claims,raise_claim,mark_grm;
        view_invoice = dialog_view.findViewById(R.id.view_invoice);
        accept_order = dialog_view.findViewById(R.id.accept_order);
        verified_claims = dialog_view.findViewById(R.id.view_verified_claim);
        raise_claim = dialog_view.findViewById(R.id.raise_claim);
        mark_grm = dialog_view.findViewById(R.id.raise_grm);
        verified_claims.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PlacedOrd.this, GvnGrnResponse.class));
            }
        });
        //raise complaint
        raise_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlacedOrd.this, Add_new_gvn_grn.class);
                Add_new_gvn_grn.instruction = 11210;
                intent.putExtra("invoice_id",OrderId);
                startActivity(intent);
            }
        });

        //mark GRM
        mark_grm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failure to start the GRM screen is caught and printed, and the dialog stays
                // open.
                try {
                    Intent intent = new Intent(PlacedOrd.this, Only_GRM.class);
                    Only_GRM.instruction = 11210;
                    intent.putExtra("invoice_id",OrderId);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        //view invoice
        view_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The invoice URL is VIEW_INVOICE_LINK followed by the order id and the token as a
                // hash parameter. It is opened by whichever app handles ACTION_VIEW for it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(names_codes_2.VIEW_INVOICE_LINK+OrderId+"&hash="+token));
                startActivity(i);
            }
        });

        //order accept
        accept_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loader, posts the id and reports the result as a toast.
                confirm_this_order(OrderId);
            }
        });
        mydialog.show();
    }

    /**
     * Builds a CSV of HO_list with one row per product of each order and shares it through a
     * chooser. An order's first product carries the serial number, invoice number, placed date,
     * party name and order total; its later products leave those five columns empty. An order with
     * no products adds no row, so its serial number does not appear.
     */
    private void generate_report_sales(){
        StringBuilder data = new StringBuilder();
        // The header has twelve columns. First-product rows write twelve values; later rows write
        // five empty fields and seven values.
        data.append("Sl No.,Invoice No.,Invoice Date,Party Name,Net Amount,Product,Quantity,Taxable Amount,CGST %, CGST Amount,SGST %, SGST Amount");
        for ( int i = 0; i < HO_list.size(); i++) {
            // Reset for each order so that only its first product gets the full row.
            int product_index = 0;
            for(int j=0;j<HO_list.get(i).getProduct_result().size();j++) {
                product_index++;
                //date format
                Date getdate = new Date(Long.parseLong(HO_list.get(i).getPlaced_moment()));
                // The pattern gives a two-digit day, a short month name in the default locale and
                // the year, followed by a trailing space.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM" + " yyyy ", Locale.getDefault());

                //get only taxable amount
                Double taxable_amount = (HO_list.get(i).getProduct_result().get(j).getPrice()  * HO_list.get(i).getProduct_result().get(j).getAllocated())/((HO_list.get(i).getProduct_result().get(j).getCgstP()/100.0)+(HO_list.get(i).getProduct_result().get(j).getSgstP()/100.0)+1.0);
                Double only_per_cgst = (taxable_amount*HO_list.get(i).getProduct_result().get(j).getCgstP())/100.0;
                Double only_per_sgst = (taxable_amount*HO_list.get(i).getProduct_result().get(j).getSgstP())/100.0;
                // A product_index above 1 means a later product of the same order.
                if(product_index > 1){
                    data.append("\n,,,,,"+HO_list.get(i).getProduct_result().get(j).getName()+","
                            +HO_list.get(i).getProduct_result().get(j).getAllocated()+","
                            +taxable_amount+","+HO_list.get(i).getProduct_result().get(j).getCgstP()+","+only_per_cgst+","
                            +HO_list.get(i).getProduct_result().get(j).getSgstP()+","+only_per_sgst);
                }else {
                    // The party name column is a fixed text, not a value from the order.
                    data.append("\n"+(i+1)+","+HO_list.get(i).getInvoice_num()+","+sdf.format(getdate)+","
                            +"EXFD - Example Foods Partners,"
                            +HO_list.get(i).getTotal()+","+HO_list.get(i).getProduct_result().get(j).getName()+","
                            +HO_list.get(i).getProduct_result().get(j).getAllocated()+","
                            +(taxable_amount)+","+HO_list.get(i).getProduct_result().get(j).getCgstP()+","+only_per_cgst+","
                            +HO_list.get(i).getProduct_result().get(j).getSgstP()+","+only_per_sgst);

                }

            }
        }
        try {
            // MODE_PRIVATE overwrites any earlier data.csv in the app's files directory, so each
            // export replaces the previous one.
            FileOutputStream out = openFileOutput("data.csv", Context.MODE_PRIVATE);
            out.write((data.toString()).getBytes());
            out.close();
            Context context = getApplicationContext();
            File filelocation = new File(getFilesDir(), "data.csv");
            // The private file is shared as a FileProvider content URI with a temporary read
            // grant. The authority string must match a provider the app declares, or getUriForFile
            // throws.
            Uri path  = FileProvider.getUriForFile(context,"online.weldarel.cherry_production.fileprovider",filelocation);
            Intent fileIntent = new Intent(Intent.ACTION_SEND);
            fileIntent.setType("text/csv");
            fileIntent.putExtra(Intent.EXTRA_SUBJECT, "Data");
            fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileIntent.putExtra(Intent.EXTRA_STREAM, path);
            // Any write or share failure is caught and only printed, and no message reaches the
            // user.
            startActivity(Intent.createChooser(fileIntent, "Send mail"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Formats a millisecond timestamp with the given pattern in the default time zone and locale.
     * load_global_list calls it with a slash pattern and then swaps the slashes for dashes.
     */
    public static String getDate(long milliSeconds, String dateFormat){
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Shows a bottom-left dialog with a CalendarView. Selecting a day only records it in
     * from_date. Okay dismisses the dialog and loads that day, or today if no day was selected
     * since the last load.
     */
    private void show_calender_dialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_calender,null);
        dialog.setView(dialog_view);
        mydialog = dialog.create();
        //to place dialog at bottom input layout
        WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position
        //end step
        CalendarView calendar;
        Button Okay;
        calendar = dialog_view.findViewById(R.id.cal);
        Okay = dialog_view.findViewById(R.id.fetch_order_for_this_date);
        //loading order for choosen date
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int Year, int Month, int dayofmonth) {
                click++;
                // CalendarView months are 0-based, so adding 1 gives 1-12. Month and day are
                // joined without zero padding, so single-digit values stay one digit, unlike the
                // range picker's output.
                from_date_month = Month + 1;
                Log.d(TAG, "onSelectedDayChange: j value is"+from_date_month);
                from_date = Year+"-"+(from_date_month)+"-"+dayofmonth;
                Log.d(TAG, "onSelectedDayChange: "+from_date);
            }
        });

        //load orders for the chosen date, or for today if none was chosen
        Okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mydialog.dismiss();
                // to_date is normally null here because load_global_list clears it, so a selected
                // day becomes a one-day range. If from_date is also null, the else branch loads
                // today.
                if (to_date == null && from_date != null){
                    to_date = from_date;
                    load_global_list();
                }else {
                    Calendar calendar = Calendar.getInstance();
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is 0-based as well, hence the +1, and this builds the same
                    // unpadded form as the day picker.
                    date_default_today = year+"-"+(month+1)+"-"+day;
                    from_date = date_default_today;
                    to_date = date_default_today;
                    load_global_list();
                }
                Log.d(TAG, "onClick: calender date choosen:"+from_date+"todate:"+to_date+"date_default_today"+date_default_today);
            }
        });
        mydialog.show();
    }

    /**
     * Expands the details sheet for the order at position and binds its product list, invoice link
     * and confirm button. Each call rebinds the same sheet views and replaces both click
     * listeners, so the sheet acts on the most recently tapped order.
     */
    private void BottomSheet(int position){
        // The sheet keeps the list it was opened from: a load for other dates while it stays open
        // replaces the field, and the sheet's buttons still act on this order.
        List<Show_shop_orders.orders_result> HO_list = this.HO_list;
        Log.d(TAG, "BottomSheet: is called ho list"+HO_list.get(position).getId());
        View complete_details = findViewById(R.id.complete_details);
        mbottomSheetBehaviour = BottomSheetBehavior.from(complete_details);
        mbottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The peek height is in pixels. The sheet opens expanded and can be swiped down to hidden
        // because it is hideable.
        mbottomSheetBehaviour.setPeekHeight(600);
        mbottomSheetBehaviour.setHideable(true);
        ListView single_order_list = findViewById(R.id.ho_order_list);
        show_invoice = complete_details.findViewById(R.id.show_invoice);
        //click listener for opening the invoice
        show_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This link passes the token under a token parameter with safe=1, unlike the hash
                // parameter used by the choose-type dialog.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(names_codes_2.VIEW_INVOICE_LINK+HO_list.get(position).getId()+"&token="+token+"&safe=1"));
                startActivity(i);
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
        try {
            // The adapter wraps this order's product list. If building it throws, the exception is
            // printed and the list keeps its previous adapter.
            single_adapter = new single_ho_order_details(this, HO_list.get(position).getProduct_result());
            // Both branches attach the adapter, so an order without products shows an empty list.
            if (!single_adapter.isEmpty()){
                single_adapter.notifyDataSetChanged();
                single_order_list.setAdapter(single_adapter);
            }else {
                single_order_list.setAdapter(single_adapter);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //confirm order received button
        TextView confirm_dialog_box = complete_details.findViewById(R.id.confirm_accept);

        //set invoice no
        if (HO_list != null){
            // A failure while setting the invoice number is caught, so the confirm button below
            // still gets its listener.
            try {
                invoice_nm.setText(HO_list.get(position).getInvoice_num());
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        confirm_dialog_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirms the order the sheet was opened for.
                confirm_this_order(HO_list.get(position).getId());
            }
        });

    }

    /**
     * Observes all HQ products in Room for the lifetime of this activity and keeps the latest
     * emitted list in product_details.
     */
    void LOAD_Global_FROM_ROOM(){
        DatabaseClient.getInstance(this).getAppDatabase()
                .allowCommWithDataBase()
                .Get_all_hq_products().observe(this, new Observer<List<all_products_of_HQ>>() {
            @Override
            public void onChanged(List<all_products_of_HQ> all_products_of_hqs) {
                product_details = all_products_of_hqs;
            }
        });
    }

    /**
     * Sends the from_date/to_date range, the token and the marker "DATES" to the endpoint picked
     * by TYPE_order, with a blocking loader until a callback closes it. Missing dates default to
     * today. The dates are cleared before the response arrives, so a caller that wants other dates
     * must set them before each call.
     */
    private void load_global_list(){
        if(from_date == null || to_date == null){
            // getDate gives slashes, which are swapped for dashes to match the zero-padded form
            // the range picker produces.
            String date = getDate(Calendar.getInstance().getTimeInMillis(), "yyyy/MM/dd");
            String EndDate = getDate(Calendar.getInstance().getTimeInMillis(), "yyyy/MM/dd");
            String dateStartconverted = date.replace("/","-");
            String dateEndconverted = EndDate.replace("/","-");
            from_date = dateStartconverted;
            to_date = dateEndconverted;
        }
        loadDialog();
        // The label shows only the start date, replacing any range header the picker set just
        // before this call.
        date_choosen.setText(from_date);
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-mm-dd");
        Log.d(TAG, "load_global_list: is date::"+date);
        Log.d(TAG, "load_global_list: cehcking date: from date:"+from_date+"todate: "+to_date);
        single_ho_order_detail r = new single_ho_order_detail(from_date,to_date,"DATES");//send data to retrofit
        Call<Show_shop_orders> placed_orders;
        // Types 3 and 2 have their own endpoints. Every other value, including the default 0 when
        // the extra is missing, loads HO orders.
        if(TYPE_order == 3) {
            placed_orders = SendData.placed_drinks_orders(token, r);
        }else if(TYPE_order == 2){
            placed_orders = SendData.placed_sb2_orders(token, r);
        }else{
            placed_orders = SendData.placed_ho_orders(token, r);
        }
        placed_orders.enqueue(new Callback<Show_shop_orders>() {
            @Override
            public void onResponse(Call<Show_shop_orders> call, Response<Show_shop_orders> response) {
                // A non-2xx response only logs the error body, and the list keeps what it showed.
                if (response.isSuccessful()){
                    Log.d(TAG, "placed order response "+new Gson().toJson(response.body()));
                    // The list and adapter are only replaced when the status code is 1; other
                    // codes empty the list, so no orders of other dates stay under these.
                    if (response.body().getStatusCode() == 1){
                        HO_list = response.body().getOrdersResults();
                        adapter = new HO_order_posted_adapter(PlacedOrd.this,HO_list);
                        placed_order_list.setAdapter(adapter);
                        //running in background
                        new Save_global_products_to_room().execute();
                        // An empty result keeps the new empty adapter and shows the helper, the
                        // no-orders text and a snackbar.
                        if(!HO_list.isEmpty()){
                            helper_container.setVisibility(View.INVISIBLE);
                        }else {
                            helper_container.setVisibility(View.VISIBLE);
                            No_orders_found.setVisibility(View.VISIBLE);
                            Snackbar.make(root_view,"No Order is there on the selected date",Snackbar.LENGTH_LONG).show();
                        }
                    }else {
                        placed_order_list.setAdapter(null);
                    }
                }else {
                    Log.d(TAG, "onResponse: placed order error body is here "+response.errorBody());
                }
                // Dismissed after a success, a non-1 status and a non-2xx response alike;
                // onFailure dismisses it separately.
                loader_dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Show_shop_orders> call, Throwable t) {
                Toast.makeText(PlacedOrd.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();
            }
        });
        // The request object already holds the date strings, so clearing the fields here does not
        // change what is sent. The next call falls back to today unless a picker sets the dates
        // again.
        to_date = null;
        from_date = null;
    }

    /**
     * Reads the token from the login-credentials preference file; it stays null if nothing was
     * saved under "token".
     */
    void get_from_shared(){
        sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials,Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token",null);
    }


    /**
     * Posts one order id to the cancel endpoint and reports status 1 or any other status as a
     * toast. Unlike the confirm flow it shows no loader, and a non-2xx response is only logged.
     */
    private void cancel_single_order(String send_order_id) {
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        single_ho_order_detail r = new single_ho_order_detail(send_order_id);//send data to retrofit
        SendData.cancel_single_order(token, r)
                .enqueue(new Callback<shop_single_transaction_container>() {
                    @Override
                    public void onResponse(Call<shop_single_transaction_container> call, Response<shop_single_transaction_container> response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, "onResponse: from new login " + response.body().getStatusCode());
                            if (response.body().getStatusCode() == 1) {
                                Toast.makeText(PlacedOrd.this, "cancelled order", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(PlacedOrd.this, "failed to cancel order", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Log.d(TAG, "onResponse: error body is here " + response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<shop_single_transaction_container> call, Throwable t) {
                        Toast.makeText(PlacedOrd.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                        t.printStackTrace();
                    }
                });
    }

    //shaky animation

    void shaky_animation(){
        // The shake starts once at creation on the no-orders text, whether or not that text is
        // visible.
        Animation animShake = AnimationUtils.loadAnimation(this,R.anim.shaky);
        No_orders_found = findViewById(R.id.stp1);
        No_orders_found.startAnimation(animShake);
    }

    //loader dialog
    private void loadDialog()  {
        // Each call creates and shows a new loader in the bottom-left corner and stores it in
        // loader_dialog, which the network callbacks dismiss. Because the loader cannot be
        // cancelled, a back press does not close it while a request is running.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        loader_view = getLayoutInflater().inflate(R.layout.dialog_loader_order_network_operations,null);
        dialog.setView(loader_view);
        loader_dialog = dialog.create();

        //to place dialog at bottom input layout
        WindowManager.LayoutParams wmlp = loader_dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position
        //end step
        loader_dialog.setCancelable(false);
        loader_dialog.show();
    }

    //confirm order received
    private void confirm_this_order(String id) {
        // Shows the loader and posts one order id. It toasts success, or the server's message for
        // any status other than 1, and dismisses the loader on every outcome. The order list is
        // not reloaded afterwards.
        loadDialog();
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        single_ho_order_detail r = new single_ho_order_detail(id);//send data to retrofit
        Call<Show_shop_orders> to_confirm_order;
        to_confirm_order = SendData.confirm_order_received(token,r);

        to_confirm_order.enqueue(new Callback<Show_shop_orders>() {
            @Override
            public void onResponse(Call<Show_shop_orders> call, Response<Show_shop_orders> response) {
                if (response.isSuccessful()){
                    Log.d(TAG, "placed order response "+new Gson().toJson(response.body()));
                    if (response.body().getStatusCode() == 1){
                        Toast.makeText(PlacedOrd.this, "Successfully accepted", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(PlacedOrd.this, "Failed to accepted:"+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Log.d(TAG, "Error "+response.errorBody());
                }
                loader_dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Show_shop_orders> call, Throwable t) {
                Toast.makeText(PlacedOrd.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();
            }
        });
    }

    /**
     * Writes every entry of product_details into Room on a background thread; before Room's first
     * emission the list is still empty and nothing is written.
     */
    class Save_global_products_to_room extends AsyncTask<Void,Void,Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // One entity object is reused: each pass overwrites its five fields and inserts it, so
            // only id, name, veg, category and price are copied.
            all_products_of_HQ hq_product = new all_products_of_HQ();
            for (int i= 0;i<product_details.size();i++){
                hq_product.setId(product_details.get(i).getId());
                hq_product.setName(product_details.get(i).getName());
                hq_product.setVeg(product_details.get(i).getVeg());
                hq_product.setCategory(product_details.get(i).getCategory());
                hq_product.setPrice(product_details.get(i).getPrice());
                // Each product is its own insert call on this background thread, not one batch.
                DatabaseClient.getInstance(PlacedOrd.this).getAppDatabase()
                        .allowCommWithDataBase()
                        .insert_all_hq_products(hq_product);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

}
