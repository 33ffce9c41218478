/*
 * Lets a user look up an invoice, set per-product claim quantities and reasons, and submit them as
 * a claim under a reference number. search_orders sends the invoice with mode "CLAIM". On status 1
 * it stores ORDER_ID and the product list, shows the list and reveals the claim button. Tapping a
 * row opens show_reason, which edits that product inside list directly. The claim button opens
 * get_reference_number_dialog, which copies rows with a positive quantity into prods and calls
 * claim_get. A search must therefore succeed before a claim can be sent, since list, ORDER_ID and
 * the visible button all come from it.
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
 * The four interface methods at the bottom have empty bodies; row clicks are handled by the
 * anonymous listener passed to onclickList in search_orders.
 */
public class Add_new_gvn_grn extends AppCompatActivity implements  AdapterView.OnItemSelectedListener, Claim_GVN_adapter.OnItemClickListener {
SharedPreferences sharedPreferences;
String TAG = "Add_new_gvn_grn";
String Token;
AlertDialog loader_dialog;
View loader_view;
AlertDialog show_why;
RelativeLayout root_view;
AlertDialog reference_number;
AlertDialog mydialog;
AuthAPI SendData;
Spinner select_reason;
RecyclerView lv;
TextInputEditText invoice;
List<String> reason;
ImageView search_invoice;
String invoice_num;
int selected_mode_val;
/**
 * Products from the last successful search; show_reason changes quant and reason on these objects,
 * and the submit handler reads them back from here.
 */
List<show_claim_data.orders_result.product_result> list;
LinearLayoutManager layoutManager;
Claim_GVN_adapter adapter;
/**
 * Request lines built from list on each submit and then sent by claim_get.
 */
List<claim_order.prd_data> prods;

String INV_NUM;
/**
 * Being static, it keeps its value across instances of this screen; the value 11210 makes onCreate
 * search the "invoice_id" extra at once.
 */
public static int instruction;
/**
 * Shown as the note type in the reference dialog; set to "GVN" before every search.
 */
public static String ORDER_MODE = "GVN";
public static String rsnn;
 RelativeLayout search_orders;
 private BottomSheetBehavior mbottomSheetBehaviour;
 String ORDER_ID;
 /**
  * Working quantity shared by the row click handler and the plus and minus buttons in show_reason.
  */
 int q;
 /**
  * Mode sent with every invoice search.
  */
 String MOD = "CLAIM";
 String REFERENCE_NUM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_gvn_grn);
        invoice= findViewById(R.id.invoice);
        search_invoice = findViewById(R.id.search_invoice);
        search_orders = findViewById(R.id.search_orders);
        // Hidden until a search returns status 1, so a claim cannot start before ORDER_ID and list
        // are set.
        search_orders.setVisibility(View.GONE);
        sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        // Null when no token is stored; it is passed to every request as read.
        Token = sharedPreferences.getString("token", null);
        root_view = findViewById(R.id.root_View);
        // Auto-search path: the invoice number comes from the intent and is shown in the field as
        // if typed.
        if (instruction==11210){
            INV_NUM=getIntent().getStringExtra("invoice_id");
            invoice.setText(INV_NUM);
            ORDER_MODE="GVN";
            search_orders(INV_NUM);
        }
        
        

        search_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoice_num=invoice.getText().toString();
                // An empty field shows a toast and sends nothing.
                if (invoice_num!=null && !invoice_num.isEmpty()){
                    ORDER_MODE="GVN";
                    search_orders(invoice_num);
                    // The search runs asynchronously, so INV_NUM is already updated when the reply
                    // arrives.
                    INV_NUM=invoice_num;
                }

                else {
                    Toast.makeText(Add_new_gvn_grn.this, "Please enter invoice number to search", Toast.LENGTH_SHORT).show();
                }
            }
        });

        lv=findViewById(R.id.ml);

        // A spinner position maps to a reason code as position + 1: Excess is 1, Short is 2,
        // Damaged is 3.
        reason = new ArrayList<>();
        reason.add("Excess (Dr)");
        reason.add("Short (Cr)");
        reason.add("Damaged (Cr)");
        // Created here so the submit handler can clear and fill it without a null check on first
        // use.
        prods = new ArrayList<>();


        search_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_reference_number_dialog();

            }
        });
    }


    /**
     * Opens a dialog anchored at the bottom-left corner that asks for a reference number. A
     * non-empty value rebuilds prods from list and posts the claim. The dialog closes even when
     * list is null, in which case nothing is sent. An empty value keeps the dialog open and shows
     * a toast.
     */
    private void get_reference_number_dialog() {
        AlertDialog.Builder dialog_server_error = new AlertDialog.Builder(Add_new_gvn_grn.this);
        View view_ERROR = getLayoutInflater().inflate(R.layout.dialog_reference_number, null);
        dialog_server_error.setView(view_ERROR);
        reference_number = dialog_server_error.create();
        // Gravity BOTTOM | LEFT with x and y at 0 puts the dialog flush against that corner of the
        // window.
        WindowManager.LayoutParams wmlp = reference_number.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position
        final TextInputEditText new_reference_number = view_ERROR.findViewById(R.id.new_reference_number);
        Button submit = view_ERROR.findViewById(R.id.submit);
        TextView type = view_ERROR.findViewById(R.id.note_type);
        type.setText(ORDER_MODE);


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                REFERENCE_NUM = new_reference_number.getText().toString();
                if (REFERENCE_NUM!=null && !REFERENCE_NUM.isEmpty()){
                    // list stays null until a search succeeds; with no products to send, claim_get
                    // is not called.
                    if (list!=null) {
                        // Cleared so a second submit does not append to the lines of the first.
                        if (!(prods==null || prods.isEmpty())) prods.clear();
                        for (int i = 0; i < list.size(); i++) {

                            // Only rows with a positive count are sent; quants 0, 2, 0 give one
                            // line. If every row is 0, prods is empty and claim_get still sends
                            // it.
                            if (list.get(i).quant > 0) {
                                prods.add(new claim_order.prd_data(list.get(i).id, list.get(i).weight, list.get(i).quant, list.get(i).getReason(), list.get(i).flavour_id));
                            }
                        }


                        claim_get();
                    }
                    reference_number.dismiss();
                }

                else Toast.makeText(Add_new_gvn_grn.this, "Please enter reference number to continue"+REFERENCE_NUM, Toast.LENGTH_LONG).show();
            }
        });

        reference_number.show();
    }
    /**
     * Shows the loader and posts the query with MOD; the outcome is handled later in the callback,
     * so the true returned here only means the call was queued.
     */
    private boolean search_orders(String query) {
        loadDialog();
        Log.d(TAG, "search_orders: "+query);
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        Call<show_claim_data> repos = SendData.search_order(Token, new claim_request_order(query,MOD));
        repos.enqueue(new Callback<show_claim_data>() {

            @Override
            public void onResponse(Call<show_claim_data> call, Response<show_claim_data> response) {
                if (response.isSuccessful()) {
                    try {
                        // Status 1 means products were found; any other status shows the server's
                        // message and leaves the screen unchanged.
                        if (response.body().getStatusCode()==1) {
                            // The order id is taken from the first product, before anything is
                            // shown. An empty product list throws here, the catch below swallows
                            // it, and the screen keeps what it showed, so the claim button never
                            // appears without an order id.
                            ORDER_ID = response.body().getOrdersResults().getProduct_result().get(0).order_id;
                            search_orders.setVisibility(View.VISIBLE);
                            Log.d(TAG, "onResponse: respo claim:" + new Gson().toJson(response.body()));
                            list = response.body().getOrdersResults().getProduct_result();
                            // Each successful search builds a new layout manager and adapter,
                            // replacing any earlier list.
                            layoutManager = new LinearLayoutManager(Add_new_gvn_grn.this);
                            lv.setLayoutManager(layoutManager);

                            adapter = new Claim_GVN_adapter(list, Add_new_gvn_grn.this);
                            adapter.onclickList(new Claim_GVN_adapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(show_claim_data.orders_result.product_result item, int source) {
                                    // q starts from item.quantity. Source 6 opens the quantity and
                                    // reason dialog, and 121 explains why the row is blocked. Any
                                    // other value only shows a toast.
                                    q = item.quantity;
                                    if (source == 6) {
                                        show_reason(item);
                                    } else if (source == 121) {

                                        show_why_not_allowed();

                                    } else Toast.makeText(Add_new_gvn_grn.this, "Confused in show dialog or add new gvn", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onLongClicked(show_claim_data.orders_result.product_result item, int position) {
                                    Toast.makeText(Add_new_gvn_grn.this, "logn okay is tested", Toast.LENGTH_SHORT).show();

                                }
                            });

                            lv.setAdapter(adapter);
                        } else {
                            Toast.makeText(Add_new_gvn_grn.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception e) {
                        // Any exception in the success path lands here; the loader is still
                        // dismissed because the dismiss follows the try.
                        e.printStackTrace();

                    }

                } else {
                    Toast.makeText(Add_new_gvn_grn.this, "Response is not successful" + response.raw(), Toast.LENGTH_LONG).show();
                    Log.d(TAG, "onResponse: error body is here response is not successful "+response.raw());


                }
                // Reached after both the successful and the unsuccessful branch, so the loader
                // closes in either case.
                loader_dialog.dismiss();


            }

            @Override
            public void onFailure(Call<show_claim_data> call, Throwable t) {
                // Called when no HTTP response arrived at all; the loader is closed here too.
                Toast.makeText(Add_new_gvn_grn.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();
            }
        });
        return true;

    }

    /**
     * Shows a fixed explanation for rows the adapter reports with source 121.
     */
    private void show_why_not_allowed() {
        AlertDialog.Builder dialog_server_error = new AlertDialog.Builder(Add_new_gvn_grn.this);
        View view_ERROR = getLayoutInflater().inflate(R.layout.dialog_show_why, null);
        dialog_server_error.setView(view_ERROR);
        show_why = dialog_server_error.create();
        WindowManager.LayoutParams wmlp = show_why.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position

        TextView why_text=view_ERROR.findViewById(R.id.grgv);
        why_text.setText("Either date range is exceeded or product quota is exceeded");

        show_why.show();
    }

    /**
     * Posts prods with REFERENCE_NUM, the action "ADD" and ORDER_ID as an int. It relies on the
     * submit handler having rebuilt prods just before. ORDER_ID must be numeric text for
     * Integer.parseInt.
     */
    private void claim_get() {
        //claim order
        loadDialog();
        // numb stays 1; it is only appended to each log line.
        int numb = 1;
        for (int i=0;i<prods.size();i++){
            Log.d(TAG, "claim_new:id "+prods.get(i).getId()+"quan:"+prods.get(i).getQuantity()+"weight:"+prods.get(i).getWeight()+"reason:"+prods.get(i).getReason()+numb);

        }
        Log.d(TAG, "claim_get: order number: "+ORDER_ID);
        Log.d(TAG, "claim_get: invoice grn "+selected_mode_val+"ord: "+ORDER_MODE);


        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        Call<Show_shop_orders> repos = SendData.add_gvn_claim(Token, new claim_order(REFERENCE_NUM,"ADD", Integer.parseInt(ORDER_ID),1, prods));
        repos.enqueue(new Callback<Show_shop_orders>() {

            @Override
            public void onResponse(Call<Show_shop_orders> call, Response<Show_shop_orders> response) {
                if (response.isSuccessful()) {

                    // Status 1 shows a success snackbar on root_view; any other status shows the
                    // server's message there.
                    if (response.body().getStatusCode() == 1) {

                        Log.d(TAG, "onResponse: from new claim " + new Gson().toJson(response.body()));
                          Snackbar.make(root_view,"Successfully Submitted",Snackbar.LENGTH_LONG).show();

                        }
                    else {
                        Snackbar.make(root_view, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                    } else {
                    Snackbar.make(root_view, "Response is not successful", Snackbar.LENGTH_LONG).show();
                    Log.d(TAG, "new gvn response is not successful " +new Gson().toJson(response.errorBody()) );
                    }

                        // Runs after every response branch, so the loader opened at the start of
                        // claim_get closes.
                        loader_dialog.dismiss();
                }

            @Override
            public void onFailure(Call<Show_shop_orders> call, Throwable t) {
                Toast.makeText(Add_new_gvn_grn.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();

            }
        });


    }

    /**
     * Each call builds a new loader and stores it in loader_dialog, which the network callbacks
     * dismiss. It is not cancelable, so the back key cannot hide it while a request is pending.
     */
    private void loadDialog() {
        AlertDialog.Builder dialog_loader = new AlertDialog.Builder(Add_new_gvn_grn.this);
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

    private void BottomSheet() {
        Log.d(TAG, "BottomSheet: is called");
        View llBottomSheet = findViewById(R.id.complete_details);
        mbottomSheetBehaviour = BottomSheetBehavior.from(llBottomSheet);
        // Peek height is in pixels; with hideable off, the sheet can collapse to this strip but
        // not leave the screen.
        mbottomSheetBehaviour.setPeekHeight(138);
        mbottomSheetBehaviour.setHideable(false);

        // set up the bottom sheet callback
        mbottomSheetBehaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        TextView tt = llBottomSheet.findViewById(R.id.total_order);

    }


    /**
     * Edits one product in place. The spinner writes the reason code into the item, and plus and
     * minus keep its quant between 0 and its allowance. Confirm redraws the list. Changes take
     * effect on the item immediately, before confirm is pressed.
     */
    private void show_reason(show_claim_data.orders_result.product_result item) {
        AlertDialog.Builder dialog_server_error = new AlertDialog.Builder(Add_new_gvn_grn.this, R.style.mydialog);
        View view_ERROR = getLayoutInflater().inflate(R.layout.dialog_reason, null);
        dialog_server_error.setView(view_ERROR);
        mydialog = dialog_server_error.create();
        WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position

        select_reason = view_ERROR.findViewById(R.id.select_re);
        RelativeLayout confirm = view_ERROR.findViewById(R.id.confirm);
        // Built from the reason field, the list of strings; the local TextView of the same name
        // declared below shadows it only from there on.
        ArrayAdapter<String> adapter_rea = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, reason);
        adapter_rea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        select_reason.setAdapter(adapter_rea);
        select_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                 // For example, choosing "Short (Cr)" at position 1 stores reason code 2 on the
                 // item.
                 selected_mode_val = select_reason.getSelectedItemPosition()+1;
                item.setReason(selected_mode_val);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        TextView price = view_ERROR.findViewById(R.id.price);
        TextView gvn = view_ERROR.findViewById(R.id.gvn);
        TextView quan = view_ERROR.findViewById(R.id.quantity);
        TextView strt = view_ERROR.findViewById(R.id.strt);
        TextView end = view_ERROR.findViewById(R.id.end);
        TextView reason = view_ERROR.findViewById(R.id.reason);
        ImageView add = view_ERROR.findViewById(R.id.add_one);
        ImageView remove = view_ERROR.findViewById(R.id.remove_one);


        try {
            // Both the price and gvn labels show the item's allowance.
            price.setText(String.valueOf(item.getAllowance()));
            gvn.setText(String.valueOf(item.getAllowance()));
            quan.setText(String.valueOf(item.getQuant()));
            // Keeps at most the first 10 characters, the date part of a "yyyy-MM-dd..." value.
            strt.setText(String.format("%.10s", item.getGvn_start()));
            end.setText(String.format("%.10s", item.getGvn_end()));
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read from the item on every tap, so the count follows the item rather than
                    // the q set when the row was tapped.
                    q = item.quant;
                        // The upper bound is the allowance. With
                        // allowance 5 and quant 5, the count stays 5 and a toast is shown.
                        if (q < item.getAllowance()) {
                            q++;
                        } else
                            Toast.makeText(Add_new_gvn_grn.this, "Cannot add more than allowed", Toast.LENGTH_SHORT).show();
                    item.setQuant(q);
                    quan.setText(String.valueOf(q));

                }
            });


            remove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The lower bound is 0: at quant 0 the count stays 0 and a toast is shown; at
                    // 3 it becomes 2.
                    q = item.quant;
                    if (q == 0) {

                        Toast.makeText(Add_new_gvn_grn.this, "Quantity cannot be negative", Toast.LENGTH_SHORT).show();
                    } else q--;
                    item.setQuant(q);
                    quan.setText(String.valueOf(q));

                }
            });

        } catch (Exception e) {
            // If filling a view fails, the dialog still opens with the fields set so far; confirm
            // is wired after the try and keeps working.
            e.printStackTrace();

        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
                // Redraws the rows so they show the quant and reason just written into the items.
                adapter.notifyDataSetChanged();
            }
        });

        mydialog.show();
    }


    @Override
    public void onItemClick(show_claim_data.orders_result.product_result item, int source) {


    }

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
