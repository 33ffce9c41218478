/*
 * Looks up an invoice on the server, lists its products, lets the user set a return quantity and
 * reason on each one, then submits the chosen rows under a reference number as a claim. onCreate
 * wires the search icon to search_orders. When the static instruction flag is set, it also
 * searches an invoice id taken from the intent. search_orders fills the shared list field and
 * reveals the submit area, and each row tap opens show_reason, which edits quant and reason
 * directly on the row object held in list. The submit area opens get_reference_number_dialog,
 * which copies rows with a positive quant into prods and calls claim_get to post them, with each
 * request showing loadDialog until its callback dismisses it.
 */
package online.weldarel.bakeindia;

import adapter.Claim_GVN_adapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.request.claim_order;
import retrofit.request.claim_request_order;
import retrofit.response.Show_shop_orders;
import retrofit.response.show_claim_data;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The listener methods this class implements at the bottom have empty bodies; row clicks are
 * handled by the anonymous listener set in search_orders, and reason picks by the spinner's own
 * listener in show_reason.
 */
public class Only_GRM extends AppCompatActivity implements AdapterView.OnItemSelectedListener, Claim_GVN_adapter.OnItemClickListener
{
    String TAG = "Add_new_gvn_grn";
    TextInputEditText invoice;
    String INV_NUM;
    ImageView search_invoice;
    RelativeLayout search_orders;
    Spinner select_reason;
    LinearLayoutManager layoutManager;
    RelativeLayout root_view;
    SharedPreferences sharedPreferences;
    String Token;
    String ORDER_ID;
    /**
     * Sent as the second field of every search request.
     */
    String MOD = "CLAIM";
    AlertDialog show_why;
    List<claim_order.prd_data>prods;
    AlertDialog loader_dialog;
    String invoice_num;
    View loader_view;
    Claim_GVN_adapter adapter;
    public static String rsnn;
    /**
     * Rows from the latest successful search, held by reference: show_reason changes their quant
     * and reason, and the submit dialog reads them back.
     */
    List<show_claim_data.orders_result.product_result> list;
    /**
     * Scratch quantity shared by the row click listener and the plus/minus buttons; each button
     * reloads it from item.quant before changing it.
     */
    int q;
    RecyclerView lv;
    List<String> reason;
    private BottomSheetBehavior mbottomSheetBehaviour;
    AuthAPI SendData;
    AlertDialog mydialog;
    /**
     * Last reason code picked in the spinner, equal to its position plus 4; claim_get only logs
     * it, since the code that is sent travels inside each row.
     */
    int selected_mode_val;
    /**
     * Static, so it is set from outside before the activity starts; onCreate compares it against
     * 11210 to decide whether to search at once.
     */
    public static int instruction;
    String REFERENCE_NUM;
    AlertDialog reference_number;
/**
 * Static and shown as the note type label in the reference dialog; every search resets it to
 * "GRM".
 */
public static  String ORDER_MODE="GRM";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only__grm);
        invoice = findViewById(R.id.invoice);
        search_invoice = findViewById(R.id.search_invoice);
        search_orders = findViewById(R.id.search_orders);
        search_orders.setVisibility(View.GONE);
        sharedPreferences=getSharedPreferences(names_codes_2.Login_credentials,MODE_PRIVATE);
        // Null when no token was stored; it is passed unchanged as the first argument of every API
        // call.
        Token=sharedPreferences.getString("token",null);
        root_view = findViewById(R.id.root_View);
        // With the flag set, the invoice id from the intent is put into the field and searched
        // before any listener is attached, so the user sees results without tapping search.
        if(instruction == 11210)
        {
            INV_NUM = getIntent().getStringExtra("invoice_id");
            invoice.setText(INV_NUM);
            ORDER_MODE="GRM";
            search_orders(INV_NUM);
        }



        search_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoice_num = invoice.getText().toString();
                // An empty field gives a toast and no request; the search uses the local value,
                // and INV_NUM is updated only after the request is queued.
                if (invoice_num != null && !invoice_num.isEmpty()) {
                   ORDER_MODE="GRM";
search_orders(invoice_num);
                   INV_NUM = invoice_num;

                }
                else
                    Toast.makeText(Only_GRM.this, "Please enter invoice number to search", Toast.LENGTH_SHORT).show();


            }
        });
        lv = findViewById(R.id.ml);
        // The spinner gets its entries from this list, and it holds one entry, so its only
        // position is 0.
        reason = new ArrayList<>();
        reason.add("Return (Cr)");
        prods = new ArrayList<>();
        // This area stays hidden from onCreate until a search succeeds, so a reference number can
        // only be asked for after rows exist.
        search_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_reference_number_dialog();

            }
        });
    }


    /**
     * Builds a new dialog on every tap and keeps only the latest in reference_number.
     */
    private void get_reference_number_dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Only_GRM.this);
        View view1 = getLayoutInflater().inflate(R.layout.dialog_reference_number, null);
        builder.setView(view1);
        reference_number = builder.create();
        WindowManager.LayoutParams wmlp = reference_number.getWindow().getAttributes();
        // Anchors the dialog at the bottom-left corner with no offset, the same placement the
        // other dialogs here use.
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position

        TextInputEditText new_reference_number = view1.findViewById(R.id.new_reference_number);
        Button submit = view1.findViewById(R.id.submit);
        TextView note_type = view1.findViewById(R.id.note_type);
        note_type.setText(ORDER_MODE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                REFERENCE_NUM = new_reference_number.getText().toString();
                // A blank reference number leaves the dialog open and shows a toast instead.
                if(REFERENCE_NUM != null && !REFERENCE_NUM.isEmpty()){
                // If no search has loaded rows yet, the dialog just closes and nothing is
                // submitted.
                if (list != null) {
                    if (prods != null || !prods.isEmpty()) {

                        // Emptied first so that entries from an earlier submit are not sent again.
                        prods.clear();

                    }
                    // Only rows with a positive quantity become entries; rows with quant 0, 2 and
                    // 1 give two entries. If every row is 0, claim_get still runs with an empty
                    // list.
                    for (int i = 0; i < list.size(); i++) {

                        if (list.get(i).quant > 0) {
                            prods.add(new claim_order.prd_data(list.get(i).id,
                                    list.get(i).weight, list.get(i).quant,
                                    list.get(i).getReason(), list.get(i).flavour_id));

                        }
                    }
                    claim_get();
                }
                // Closes this dialog while the claim request runs under its own loader.
                reference_number.dismiss();


            } else {
                    Toast.makeText(Only_GRM.this, "Please enter reference number to continue"+(REFERENCE_NUM), Toast.LENGTH_LONG).show();
                }

            }
        });




        reference_number.show();
    }

    /**
     * Shows the loader, posts the invoice number with MOD and returns true straight away, before
     * any response arrives.
     */
    private boolean search_orders(String ord_num) {
        loadDialog();
        Log.d(TAG, "search_orders: " + ord_num);
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        SendData.search_order(Token,new claim_request_order(ord_num, MOD)).enqueue(new Callback<show_claim_data>() {
            @Override
            public void onResponse(Call<show_claim_data> call, Response<show_claim_data> response) {
                // A non-2xx reply shows the raw response in a toast and leaves the current rows in
                // place.
                if (response.isSuccessful()) {
                    try {
                        // Status code 1 means the invoice was found; any other code shows the
                        // server's message instead.
                        if (response.body().getStatusCode() == 1) {
                            // The order id is taken from the first product, before anything is
                            // shown. An empty product list throws here, and the catch below leaves
                            // the screen as it was, so the submit button never appears without an
                            // order id, while the loader is still dismissed.
                            ORDER_ID = response.body().getOrdersResults().getProduct_result().get(0).order_id;
                            search_orders.setVisibility(View.VISIBLE);
                            Log.d(TAG, "onResponse: respo claim:" + new Gson().toJson(response.body()));
                            list = response.body().getOrdersResults().getProduct_result();
                            layoutManager = new LinearLayoutManager(Only_GRM.this);
                            lv.setLayoutManager(layoutManager);
                            // The adapter gets the same list object, so edits made in show_reason
                            // appear once notifyDataSetChanged is called.
                            adapter = new Claim_GVN_adapter(list, Only_GRM.this);

                            adapter.onclickList(new Claim_GVN_adapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(show_claim_data.orders_result.product_result item, int source) {
                                    // Takes item.quantity here, while the plus/minus buttons work
                                    // on item.quant.
                                    q = item.quantity;
                                    // The adapter passes a source code: 6 opens the quantity and
                                    // reason editor, 121 opens the explanation, and any other
                                    // value only shows a toast.
                                    if (source == 6)
                                        show_reason(item);
                                    else if (source == 121) {
                                        show_why_not_allowed();
                                    } else {
                                        Toast.makeText(Only_GRM.this, "Confused in show dialog or add new gvn", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onLongClicked(show_claim_data.orders_result.product_result item, int position) {
                                    Toast.makeText(Only_GRM.this, "logn okay is tested", Toast.LENGTH_SHORT).show();

                                }
                            });
                            lv.setAdapter(adapter);
                        } else {
                            Toast.makeText(Only_GRM.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(Only_GRM.this, "Response is not successful" + response.raw(), Toast.LENGTH_LONG).show();
                    Log.d(TAG, "onResponse: error body is here response is not successful " + response.raw());
                }
                // Reached on every non-failure path, including after a caught exception, so the
                // loader never stays up after a reply.
                loader_dialog.dismiss();
            }

            @Override
            public void onFailure(Call<show_claim_data> call, Throwable t) {
                Toast.makeText(Only_GRM.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();
            }
        });
        return true;
    }
    @Override
    public void onItemClick(show_claim_data.orders_result.product_result item, int source) {

    }
    /**
     * Shows a fixed explanation with no buttons; as a default AlertDialog it is closed by back or
     * an outside tap.
     */
    private void show_why_not_allowed()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(Only_GRM.this);
        View view1 = getLayoutInflater().inflate(R.layout.dialog_show_why, null);
        builder.setView(view1);
        show_why = builder.create();
        WindowManager.LayoutParams wmlp = show_why.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position
        TextView grgv = view1.findViewById(R.id.grgv);
        grgv.setText("Either date range is exceeded or product quota is exceeded");
        show_why.show();

    }
    /**
     * Needs ORDER_ID to hold digits, because it is parsed to an int. Sends REFERENCE_NUM, the
     * action "ADD", that id, the constant 2 and the prods built by the submit dialog.
     */
    private void claim_get() {

        loadDialog();
        for (int i = 0; i < prods.size(); i++) {
            Log.d(TAG, "claim_new:id " + prods.get(i).getId() + "quan:" + prods.get(i).getQuantity() + "weight:" + prods.get(i).getWeight() + "reason:" + prods.get(i).getReason());
        }
        Log.d(TAG, "claim_get: order number: " + ORDER_ID);

        Log.d(TAG, "claim_get: invoice grn " + selected_mode_val + "ord: " + ORDER_MODE);
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        SendData.add_gvn_claim(Token, new claim_order(REFERENCE_NUM, "ADD", Integer.parseInt(ORDER_ID), 2, prods)).enqueue(new Callback<Show_shop_orders>() {
            @Override
            public void onResponse(Call<Show_shop_orders> call, Response<Show_shop_orders> response) {
                if (response.isSuccessful()) {
                    // Success is reported in a snackbar on root_view, and the rows stay on screen.
                    if (response.body().getStatusCode() == 1) {
                        Log.d(TAG, "onResponse: from new claim " + new Gson().toJson(response.body()));
                        Snackbar.make(root_view, "Successfully Submitted", Snackbar.LENGTH_LONG).show();
                    } else {
                        Snackbar.make(root_view, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(root_view, "Response is not successful", Snackbar.LENGTH_LONG).show();
                    // The error body is serialised with Gson only for the log.
                    Log.d(TAG, "new gvn response is not successful " + new Gson().toJson(response.errorBody()));
                }
                loader_dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Show_shop_orders> call, Throwable t) {
                Toast.makeText(Only_GRM.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();

            }
        });

    }

    /**
     * Creates a new loader on each call and stores it in loader_dialog, which the network
     * callbacks dismiss.
     */
    private void loadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Only_GRM.this);
        loader_view = getLayoutInflater().inflate(R.layout.dialog_loader_network_operations, null);
        builder.setView(loader_view);
        loader_dialog = builder.create();
        WindowManager.LayoutParams wmlp = loader_dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position
        // Not cancelable, so back or an outside tap cannot close it; only a callback's dismiss
        // does.
        loader_dialog.setCancelable(false);
        loader_dialog.show();

    }


    /**
     * Peek height is in pixels, and with hiding turned off the sheet stays at least 138 px
     * visible.
     */
    private void BottomSheet() {
        Log.d(TAG, "BottomSheet: is called");
        View bottomSheet = findViewById(R.id.complete_details);

        mbottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
        mbottomSheetBehaviour.setPeekHeight(138);
        mbottomSheetBehaviour.setHideable(false);
        mbottomSheetBehaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        TextView total_order = bottomSheet.findViewById(R.id.total_order);
    }
    /**
     * Opens an editor bound to one row: the spinner sets its reason, and the plus/minus buttons
     * set its quant, both written straight into the item.
     */
    private void show_reason(show_claim_data.orders_result.product_result item) {
        final AlertDialog.Builder builder1 = new AlertDialog.Builder(Only_GRM.this, R.style.mydialog);
        View view1 = getLayoutInflater().inflate(R.layout.dialog_reason, null);
        builder1.setView(view1);
        mydialog = builder1.create();
        WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position
        select_reason = view1.findViewById(R.id.select_re);
        RelativeLayout confirm = view1.findViewById(R.id.confirm);
        // Uses the reason list field, since the local TextView with the same name is declared
        // further down.
        ArrayAdapter reas_adapt = new ArrayAdapter
                (this, android.R.layout.simple_spinner_item, reason);

        // choose layout
        reas_adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // connect adapter to spinner
        select_reason.setAdapter(reas_adapt);
        select_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With the single entry at position 0, the row gets reason 0 + 4 = 4. Android also
                // calls this for the initial selection, so the row gets a reason even if the
                // spinner is never touched.
                selected_mode_val = select_reason.getSelectedItemPosition() + 4;
                item.setReason(selected_mode_val);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        TextView allowance = view1.findViewById(R.id.price);
        TextView allowed = view1.findViewById(R.id.gvn);
        TextView quantity = view1.findViewById(R.id.quantity);
        TextView gvn_start = view1.findViewById(R.id.strt);
        TextView gvn_end = view1.findViewById(R.id.end);
        TextView reason = view1.findViewById(R.id.reason);

        ImageView add = view1.findViewById(R.id.add_one);
        ImageView remove = view1.findViewById(R.id.remove_one);
        try {
             // The allowance value is shown in both the price and gvn views.
             allowance.setText(String.valueOf(item.getAllowance()));
            allowed.setText(String.valueOf(item.getAllowance()));
            quantity.setText(String.valueOf(item.getQuant()));
            // Shows at most the first ten characters of each date, the yyyy-MM-dd part.
            gvn_start.setText(String.format("%.10s", item.getGrm_start()));
            gvn_end.setText(String.format("%.10s", item.getGrm_end()));
            add.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    q = item.quant;
                    // Caps the quantity at the allowance: with allowance 3 and quant 3, a tap
                    // shows a toast and quant stays 3.
                    if (q >= item.getAllowance())
                        Toast.makeText(Only_GRM.this, "Cannot add more than allowed", Toast.LENGTH_SHORT).show();
                    else {
                        q++;
                    }
                    // Written back even when unchanged, so the item and the label always match q.
                    item.setQuant(q);
                    quantity.setText(String.valueOf(q));
                }
            });
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    q = item.quant;
                    // Keeps the quantity from going below 0: at 0 a tap only shows a toast.
                    if (q == 0) {
                        Toast.makeText(Only_GRM.this, "Quantity cannot be negative", Toast.LENGTH_SHORT).show();
                    } else {
                        q--;
                    }
                    item.setQuant(q);
                    quantity.setText(String.valueOf(q));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Redraws every row so the edited quant and reason appear in the list.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
                adapter.notifyDataSetChanged();
            }
        });
        mydialog.show();
    }

    /**
     * Required by the implemented interface; the reason spinner uses its own listener instead.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onLongClicked(show_claim_data.orders_result.product_result item, int position) {

    }

}
