/*
 * Reads the login token and the "trn_id" extra, then fetches that transaction from the
 * customer-app backend behind a loader. When the response has statusCode 1, the fetch callback
 * fills the list, the total and several fields: the product list, the amount and the dash-joined
 * name, id, quantity, rate and tax strings. A later checkout tap reads those fields to post an
 * ADD/CUSTOMER bill to the main backend. On success it opens Final_bill_generated_v2 with the
 * joined strings. Both requests share the SendData field, which each call reassigns to the service
 * it needs.
 */
package online.weldarel.bakeindia;

import adapter.customer_item_for_bill_adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.builders.Cust_RetrofitBuilder;
import retrofit.builders.RetrofitBuilder;
import retrofit.request.cust_app_single_trn_details;
import retrofit.response.global_products_container;
import retrofit.response.load_all_transaction_of_a_user;
import retrofit.response.store_transaction_details;
import retrofit.response.trn_details;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import room.entity.menu_products;

/**
 * Loads one customer-app transaction by its trn_id, lists its items, and generates its bill when
 * checkout is tapped.
 */
public class Customer_checkout extends AppCompatActivity {
    /**
     * Holds the most recently built loader; loadDialog replaces it on every call, and each
     * callback dismisses whichever dialog it refers to when it runs.
     */
    AlertDialog mydialog;
    RelativeLayout checkout;
    customer_item_for_bill_adapter adapter;
    ListView items_for_billinglist;
    String transaction_id;
    TextView total_item_count;
    List<menu_products> items_for_billing;
    String TAG;
    AuthAPI SendData;
    SharedPreferences sharedPreferences;

    /**
     * Filled by the fetch callback, one entry per fetched item, and sent as the bill's products.
     */
    List<store_transaction_details.prd_data> prods;

    List<store_transaction_details.paym> payms;
    /**
     * These joined strings start with the first item's value and append "-" plus each later item's
     * value in list order.
     */
    String product_id_compiled;
    String cgst_compiled;
    String sgst_compiled;
    String rate_compiled;
    String quantity_compiled;
    String product_name_compilation;
    SharedPreferences UIDShared_pref;
    String TOKEN;
    /**
     * Total text from the fetched shop entry; it is sent as the payment amount and passed on as
     * total_amount.
     */
    String tsp;
    String Transaction_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_checkout);

        UIDShared_pref = getSharedPreferences(names_codes_2.Login_credentials,
                MODE_PRIVATE);

        TOKEN = UIDShared_pref.getString("token", null);
       // The same id is sent to the fetch request below.
       transaction_id= getIntent().getStringExtra("trn_id");

        // Retrofit delivers callbacks on the main thread, which is busy in onCreate, so the views
        // looked up below are assigned before the fetch callback can use them.
        get_this_menu_details_from_customer_app(transaction_id);



        items_for_billinglist = findViewById(R.id.items_for_billinglist);
        checkout = findViewById(R.id.checkout);
        total_item_count = findViewById(R.id.total_item_count);
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generate_bill_saveTo_server();


            }
        });

    }

    ////////beginning of private method to generate bill and save to server //////////////////////////////////////////////
    private void generate_bill_saveTo_server() {
        // The customer's fields are empty strings, matching the empty customer_name and
        // customer_phone extras passed on success.
        store_transaction_details.cust customer = new store_transaction_details.cust("", "", "");
        // One payment entry of type "1" carrying the fetched total as its amount.
        store_transaction_details.paym payment = new store_transaction_details.paym("1", String.valueOf(tsp));
        // Each tap starts a new list, so a tap after a refused bill sends this one payment entry.
        payms = new ArrayList<>();
        payms.add(payment);
        loadDialog();
//////preparing to create a transaction by generating them built in method////////////////////////////////////

        Calendar calendar = Calendar.getInstance();
        int datemonth = calendar.get(Calendar.MONTH);
        int dateyear = calendar.get(Calendar.YEAR);
        int dateday = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH counts from zero, so month index 2 becomes 3.
        datemonth = datemonth + 1;


        // No zero padding: day 5 of month index 2 gives "5-3-" followed by the year.
        String date = dateday + "-" + datemonth + "-" + dateyear;


        // 24-hour clock, so 2:05:09 pm formats as "14:05:09".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

        Date dateobj = new Date();

        String currentTime = dateFormat.format(dateobj);

        String timestamp = String.valueOf(System.currentTimeMillis());
        /////////////////////////////////////////////////////////////////////////////////////////


        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        // This request goes to the RetrofitBuilder service, not the customer-app service that
        // served the fetch.
        SendData.generate_bill(TOKEN, new store_transaction_details("ADD", "CUSTOMER", null, prods, payms, customer)).enqueue(new Callback<global_products_container>() {
            @Override
            public void onResponse(Call<global_products_container> call, Response<global_products_container> response) {
                // A bill counts as generated only when the HTTP call succeeds and the body's
                // statusCode is nonzero.
                if (response.isSuccessful() && response.body().getStatusCode() != 0) {
                    Transaction_id = response.body().getTransactionId();
                    Intent intent = new Intent(Customer_checkout.this, Final_bill_generated_v2.class);
                    intent.putExtra("transaction_id", Transaction_id);
                    intent.putExtra("complete_date", date);
                    intent.putExtra("current_time", currentTime);
                    intent.putExtra("total_amount", tsp);
                    intent.putExtra("customer_name", "");
                    intent.putExtra("customer_phone", "");
                    intent.putExtra("product_name_compilation", product_name_compilation);
                    intent.putExtra("quantity_compiled", quantity_compiled);
                    intent.putExtra("price_compiled", rate_compiled);
                    intent.putExtra("sgst_compiled", sgst_compiled);
                    intent.putExtra("cgst_compiled", cgst_compiled);
                    // The bill's URL comes from the response's transaction_details.
                    intent.putExtra("url_bill", response.body().transaction_details.url);
                    startActivity(intent);
                    Toast.makeText(Customer_checkout.this, "Bill generated", Toast.LENGTH_SHORT).show();
                } else {
                    // An HTTP success with statusCode 0 shows the server's message; an HTTP error
                    // shows the generic internet message.
                    Toast.makeText(Customer_checkout.this, response.isSuccessful() ? response.body().getMessage() : "Please check your internet ", Toast.LENGTH_SHORT).show();
                }
                // Runs after either branch, so the loader closes whether or not a bill was made.
                mydialog.dismiss();
            }

            @Override
            public void onFailure(Call<global_products_container> call, Throwable t) {
                Toast.makeText(Customer_checkout.this, "Network Error in generating bill", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                mydialog.dismiss();
            }
        });
    }
///////beginning of AlertBox///////////////////////////////////////////////////////////

    private void loadDialog() {

        //inflate the custom alert dialog xml that we created
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_loader_network_operations, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(Customer_checkout.this);
        //Now we need an AlertDialog.Builder object
        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);

        //finally creating the alert dialog and displaying it
        mydialog = builder.create();

        // The window exists once create() has run, so its position can be set before show().
        WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();

        // Places the loader at the bottom-left corner with no offset.
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position
        // The loader cannot be cancelled by the user, so it closes only through the dismiss calls
        // in the fetch and checkout callbacks.
        mydialog.setCancelable(false);
        mydialog.show();

    }
    //////////end of loaderbox///////////////////////////////////////////////////////////////////////////////////////////////////


    //////////////////Method to fetch the menu details from the customer app///////////////////////////////////////////
    private void get_this_menu_details_from_customer_app(String trn_id) {
        // The loader stays up until one of the two callbacks below dismisses it.
        loadDialog();

        // The fetch uses the customer-app builder, unlike the bill request.
        SendData = Cust_RetrofitBuilder.build().create(AuthAPI.class);



        SendData.fetch_created_menu(TOKEN, new cust_app_single_trn_details(trn_id)).enqueue(new Callback<load_all_transaction_of_a_user>() {
            @Override
            public void onResponse(Call<load_all_transaction_of_a_user> call, Response<load_all_transaction_of_a_user> response) {

                // Only an HTTP success reads the body; other responses go to the error log below.
                if (response.isSuccessful()) {
                    Log.d(TAG, "placed order response " + new Gson().toJson(response.body()));

                    Toast.makeText(Customer_checkout.this, "the stat" + new Gson().toJson(response.body()), Toast.LENGTH_LONG).show();

                    // Only statusCode 1 fills the screen and the checkout fields; any other code
                    // leaves them as they were.
                    if (response.body().getStatusCode() == 1) {
                        Log.d(TAG, "placed order response jhdvc " + new Gson().toJson(response.body()));
//////storing  data from the received object///////////////////
                        trn_details shop = response.body().getShop_details().get(0);


                        // The items of the first shop_details entry feed the adapter and the
                        // product list built below.
                        List<trn_details.product_result> current_menu = shop.getItems();
                        /////delarate and assign a class reference to the adapter
                        adapter = new customer_item_for_bill_adapter(Customer_checkout.this, current_menu);
                        items_for_billinglist.setAdapter(adapter);

                        // The list footer shows the total exactly as the server sent it.
                        total_item_count.setText(shop.getTotal());

                        tsp = shop.getTotal();


                        /////declarations of the object to hold each cart details
                        items_for_billing = new ArrayList<>();
                        prods = new ArrayList<>();
                        for (int i = 0; i < current_menu.size(); i++) {
                            menu_products products = new menu_products();
                            products.setId(current_menu.get(i).getProduct_id());
                            products.setName(current_menu.get(i).getName());
                            products.setPrice(current_menu.get(i).getRate());
                            // The weight text is parsed as a float; non-numeric text throws
                            // NumberFormatException inside this callback.
                            products.setWeight(Float.valueOf(current_menu.get(i).getWeight()));
                            products.setSgst_ptg(current_menu.get(i).getSgst_ptg());
                            products.setCgst_ptg(current_menu.get(i).getCgst_ptg());
                            products.setQuantity(current_menu.get(i).getQty());

                            items_for_billing.add(products);
                            // Each bill product takes the item's id, weight and quantity, plus
                            // whatever flavour id menu_products holds, since no flavour is set
                            // above.
                            prods.add(new store_transaction_details.prd_data(products.getId(), products.getWeight(), products.getQuantity(), products.getFlavour_id()));

                            // While the name string is still null, each string takes the item's
                            // own value; later items append. Names "Cake" then "Bun" give
                            // "Cake-Bun".
                            if (product_name_compilation != null) {
                                product_name_compilation = product_name_compilation + "-" + items_for_billing.get(i).getName();
                                product_id_compiled = product_id_compiled + "-" +items_for_billing.get(i).getId();
                                quantity_compiled = quantity_compiled + "-" + items_for_billing.get(i).getQuantity();
                                rate_compiled = rate_compiled + "-" + items_for_billing.get(i).getPrice();
                                cgst_compiled = cgst_compiled + "-" + items_for_billing.get(i).getCgst_ptg();
                                sgst_compiled = sgst_compiled + "-" + items_for_billing.get(i).getSgst_ptg();


                            } else {
                                product_name_compilation = items_for_billing.get(i).getName();
                                product_id_compiled = items_for_billing.get(i).getId();
                                quantity_compiled = String.valueOf(items_for_billing.get(i).getQuantity());
                                rate_compiled = String.valueOf(items_for_billing.get(i).getPrice());
                                cgst_compiled = items_for_billing.get(i).getCgst_ptg();
                                sgst_compiled = items_for_billing.get(i).getSgst_ptg();

                            }


                        }


                    } else {

                        // The toast shows the statusCode that was not 1.
                        Toast.makeText(Customer_checkout.this, "No Data Found here" + response.body().getStatusCode(), Toast.LENGTH_SHORT).show();

                    }

                } else {
                    // An unsuccessful HTTP response only logs its error body; the loader is still
                    // closed below.
                    Log.d(TAG, "Error " + response.errorBody());

                }
                /////////////////closing branch////////////////////////////////





//Closing the loader dialog
                mydialog.dismiss();

            }

            @Override
            public void onFailure(Call<load_all_transaction_of_a_user> call, Throwable t) {
                // A transport failure leaves the list empty and the checkout fields unset.
                Toast.makeText(Customer_checkout.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            mydialog.dismiss();

            }
        });
    }

}
