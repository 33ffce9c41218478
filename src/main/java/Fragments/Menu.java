package Fragments;

import adapter.item_for_bill_adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import names_codes.names_codes_2;

import online.weldarel.bakeindia.Final_bill_generated_v2;
import online.weldarel.bakeindia.MainActivity;
import online.weldarel.bakeindia.R;

import recycler_adapters.ContentAdapter;
import recycler_adapters.Menu_ContentAdapter;

import retrofit.api.AuthAPI;
import retrofit.builders.Cust_RetrofitBuilder;
import retrofit.builders.Local_retrofit_builder;
import retrofit.builders.RetrofitBuilder;
import retrofit.request.check_coins_and_user;
import retrofit.request.check_promo;
import retrofit.request.cust_app_single_trn_details;
import retrofit.response.apply_coin_response;
import retrofit.response.apply_promo_code_response;
import retrofit.response.global_products_container;
import retrofit.response.initiate_transaction;
import retrofit.response.load_all_transaction_of_a_user;
import retrofit.response.ordering_HQ;
import retrofit.response.store_transaction_details;
import retrofit.response.trn_details;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import room.Database.DatabaseClient;
import room.entity.Shop_transaction;
import room.entity.Shop_transaction_product_map;
import room.entity.menu_products;

public class Menu extends Fragment implements AdapterView.OnItemSelectedListener, ContentAdapter.OnItemClickListener {
    /**
     * Static, and assigned only in LOAD_MENU_FROM_ROOM's observer. The category click listeners
     * call adapter.getFilter(), so they depend on that observer having run at least once.
     */
    public static Menu_ContentAdapter adapter;
    ListView item_for_bill_list;
    public static int Call_made_by;
    String TAG = "Menu Adapter";
    int q;
    EditText quan;
    SharedPreferences UIDShared_pref;
    List<menu_products> product_details;
    LiveData<List<menu_products>> menu_from_room;
    View fragment_view, view;
    String TOKEN;
    AuthAPI SendData;
    LinearLayoutManager layoutManager;
    Call<global_products_container> myCall;
    RecyclerView listView;
    TextView bag, ketchup, tissue, box;
    AlertDialog mydialog, preview_dialog;
    String u_val_quantity;
    Button save;
    EditText user_entered_val;
    TextInputEditText c_name, c_phone, gst_val;
    TextView Save_customer, Cancel,
            itemPiece, num_itms, price_per_item, total_amount, total_amount_2,
            pay_meth2, promo_apply, discount_amount_applied, total_item_count, shopping_cart_time;
    ImageButton clear_menu;
    LinearLayout discount_row;
    RelativeLayout generate_bill;
    RelativeLayout rel;
    String UID;
    List<Double> price_for_the_item;
    String product_names = "";
    double amount_to_send_db = 0;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageButton go_back;
    LinearLayout controller, instagram, facebook, youtube;
    String customer_name,
            customer_phone,
            gst_value;
    Spinner payment_mode, user_mode;
    TextView cart;
    TextView total_menu_value_bottomSheet;
    int payment_mode_value;
    RelativeLayout sav_chicken, sav_veg, cream_cake, gateaux, biscuit,
            trading, bread, b_cream, chocolate, dry_cake,
            checkout, tp_cnt;
    //Bottom Sheet
    private BottomSheetBehavior mbottomSheetBehaviour;
    View create_menu_preview_dialog_view;
    AlertDialog enter_user_information_alert_dialog;
    AlertDialog inapp_dialog;

    //CREATE ATTRIBS TO GENERATE BILL
    double price = 0.0, tsp = 0.0, copy_of_tsp = 0.0;
    String product_id_compiled,
            product_name_compilation,
            quantity_compiled,
            rate_compiled,
            cgst_compiled,
            sgst_compiled;
    int count = 0;
    int count_generate_bill_button_click;
    AlertDialog split_payment_dialog;
    View split_payment_view;
    String shop_id, shop_name;
    String GSTIN;

    // VAR FOR APPLY PROMO CODE
    TextInputEditText promo_code_value;
    String promo_code_entered, coins_received_cust_id, PHONE_c;
    Double DISCOUNT_APPLIED = 0.0;
    Double disc_amt = 0.0;
    String TYPE = "CUSTOMER";
    List<store_transaction_details.prd_data> prods;
    List<store_transaction_details.paym> payms;
    List<initiate_transaction.transaction_details> Transaction_details;
    TextView apply, allowed_coins, balance_coins,
            balance_coins_message;
    String allow, bal, COINS_Received;
    String Transaction_id, coupon_token, URL = "http://franchise.example/video.html";
    String trn_time;
    int wel;
    ImageView preview_menu;
    WebView webView;
    WebSettings settings;
    int visibility_controller = 1;
    List<menu_products> items_for_billing;
    private static List<String> payment_category;
    private static List<String> color_category;
    private static List<String> user_mode_category;
    SharedPreferences sharedPreferences;
    List<Integer> count_items_and_values;
    SharedPreferences.Editor editor;
    int remains;
    String META = null;
    String Monginis_HQ = "Monginis_kolkata_all_channel";
    int sync_with_server = -5;
    Spinner pay_meth1_dropdown, pay_meth2_dropdown;
    TextInputEditText pay_meth1;

    /**
     * Static, so it must be set before this fragment's view is created for the fetch at the end of
     * onCreateView to use it.
     */
    public static String transaction_ID_Customer = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragment_view = inflater.inflate(R.layout.fragment_menu, container, false);
        generate_bill = fragment_view.findViewById(R.id.generate_bill);
        payms = new ArrayList<>();

        sav_chicken = fragment_view.findViewById(R.id.cat_3);
        sav_veg = fragment_view.findViewById(R.id.cat_1);
        cream_cake = fragment_view.findViewById(R.id.cat_2);
        gateaux = fragment_view.findViewById(R.id.cat_5);
        biscuit = fragment_view.findViewById(R.id.cat_4);
        trading = fragment_view.findViewById(R.id.cat_6);
        bread = fragment_view.findViewById(R.id.cat_7);
        b_cream = fragment_view.findViewById(R.id.cat_8);
        chocolate = fragment_view.findViewById(R.id.cat_9);
        dry_cake = fragment_view.findViewById(R.id.cat_10);

        bag = fragment_view.findViewById(R.id.bag);
        ketchup = fragment_view.findViewById(R.id.ketch);
        tissue = fragment_view.findViewById(R.id.tissue);
        box = fragment_view.findViewById(R.id.box);
        tissue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Snackbar.make(
                        view
                        , "This item is under review with HQ"
                        , Snackbar.LENGTH_LONG)
                        .show();

            }
        });
        ketchup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(
                        view
                        , "This item is under review with HQ"
                        , Snackbar.LENGTH_LONG)
                        .show();

            }
        });
        bag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.getFilter().filter("Bag");
            }
        });
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.getFilter().filter("Cake Box");
            }
        });
        sav_chicken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.getFilter().filter("savories(chicken)");
            }
        });
        sav_veg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.getFilter().filter("savories(veg)");
            }
        });
        cream_cake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.getFilter().filter("Cream Cakes");
            }
        });
        gateaux.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.getFilter().filter("Gateaux");
            }
        });
        biscuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.getFilter().filter("Biscuit");
            }
        });
        trading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.getFilter().filter("Trading");
            }
        });
        bread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.getFilter().filter("Bread");
            }
        });
        b_cream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.getFilter().filter("B-Cream Cakes");
            }
        });
        chocolate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.getFilter().filter("Chocolate");
            }
        });
        dry_cake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.getFilter().filter("Dry cake");
            }
        });
        listView = fragment_view.findViewById(R.id.recycler_menu);
        swipeRefreshLayout = fragment_view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAll_products();
            }
        });
        count_items_and_values = new ArrayList<>();
        // TOKEN is null when no login was stored. shop_name and shop_id fall back to "Empty".
        UIDShared_pref = getContext().getSharedPreferences(names_codes_2.Login_credentials, Context.MODE_PRIVATE);
        TOKEN = UIDShared_pref.getString("token", null);
        shop_name = UIDShared_pref.getString("shop_name", "Empty");
        shop_id = UIDShared_pref.getString("shop_id", "Empty");
        editor = UIDShared_pref.edit();
        // The result of the topic subscription is only logged. Billing does not wait for it.
        FirebaseMessaging.getInstance().subscribeToTopic(Monginis_HQ).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + "the notification respo: " + "is success subscribed: " + Monginis_HQ);
                } else {
                    Log.d(TAG, "onResponse: " + "the notification respo: " + "has failed damn");
                }
            }
        });
        if (shop_id != null) {
            try {
                // Also subscribes to a topic named after this shop's id, so messages can target
                // one shop.
                FirebaseMessaging.getInstance().subscribeToTopic(shop_id).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "shop id is success subscribed: " + shop_id);
                        } else {
                            Log.d(TAG, "shop id has failed to subscribe damn");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        LOAD_MENU_FROM_ROOM();
        items_for_billing = new ArrayList<>();
        create_menu_preview_dialog();
        generate_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // The list is emptied before every rebuild so that pressing the button twice
                    // does not bill the same items twice.
                    if (!items_for_billing.isEmpty() || items_for_billing != null) {
                        items_for_billing.clear();
                        Log.d(TAG, "onClick: " + "items for billing is clear damn: " + items_for_billing.size());
                    }

                    for (int i = 0; i < product_details.size(); i++) {
                        Log.d(TAG, "onClick: " + "gen bil insode for");

                        // Only items with a quantity above zero are billed. The same objects are
                        // added, not copies, so quantities read later in the bill are the ones set
                        // in the menu list.
                        if (product_details.get(i).getQuantity() > 0) {
                            items_for_billing.add(product_details.get(i));
                            Log.d(TAG, "onClick: " + "gen bill inside for inside if");
                        }
                    }

                    Log.d(TAG, "outer cick items for billing is clear damn: " + items_for_billing.size());
                    menu_preview(items_for_billing);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // When the static Call_made_by holds this value, the order identified by
        // transaction_ID_Customer is fetched from the customer service.
        if (Call_made_by == 86775) {
            get_this_menu_details_from_customer_app(transaction_ID_Customer);
        }

        return fragment_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //GetToday's Menu
    private boolean getAll_products() {
        Log.d(TAG, "today's menu " + "get all menu network is called");
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        SendData.load_shop_product_list(TOKEN, new ordering_HQ("MENU")).enqueue(new Callback<global_products_container>() {
            @Override
            public void onResponse(Call<global_products_container> call, Response<global_products_container> response) {

                if (response.isSuccessful()) {
                    // Products are not shown from the response directly. They go through Room, and
                    // the Room observer refreshes the list.
                    if (response.body().getStatusCode() != 0) {

                        product_details = response.body().getProducts_list();

                        Log.d(TAG, "main menu response::" + new Gson().toJson(product_details));

                        new Save_menu_to_room().execute();


                    } else
                        Toast.makeText(getContext(), "No products found", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // A 401 means the token no longer works, so stored credentials are wiped
                        // and the user goes back to MainActivity.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "Token expired as second device login is encountered", Toast.LENGTH_SHORT).show();
                            logout(null, 0, null, null, null, null, null);
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Reached on every response branch, so the pull-to-refresh spinner always stops.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<global_products_container> call, Throwable t) {
                try {
                    Toast.makeText(getContext(), "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                t.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: is called just");
    }

    public void logout(String token, int Role, String UID,
                       String email, String phoneNumber,
                       String GSTIN, String shop_id) {
        editor.putString(TOKEN, null);
        editor.putInt("role", Role);
        editor.putString("user_id", UID);
        editor.putString("name", email);
        editor.putString("phone", phoneNumber);
        editor.putString("shop_id", GSTIN);
        editor.putString("shop_name", shop_id);
        // clear() drops every key, including the edits queued above it, and commit() writes
        // synchronously. The login preferences end up empty before MainActivity starts.
        editor.clear();
        editor.commit();
    }

    @Override
    public void onPause() {
        super.onPause();


    }


    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: is called");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The menu is fetched from the server each time the fragment resumes, not only on first
        // load.
        getAll_products();
    }

    void clear_menu_del() {
        // Same reset as go_back, followed by a fresh server load. The preview list is also emptied
        // on screen.
        tsp = 0.0;
        count_generate_bill_button_click = 0;
        items_for_billing.clear();
        items_for_billing.clear();
        product_name_compilation = null;
        product_id_compiled = null;
        quantity_compiled = null;
        rate_compiled = null;
        cgst_compiled = null;
        sgst_compiled = null;
        getAll_products();
        Log.d(TAG, "after clearing list " + "items for billing: " + items_for_billing.size() + "changed pos: " + items_for_billing.size());
        item_for_bill_adapter adpt = new item_for_bill_adapter(getContext(), items_for_billing);
        item_for_bill_list.setAdapter(adpt);
        total_item_count.setText(String.valueOf(items_for_billing.size()));
    }

    public void create_menu_preview_dialog() {

        AlertDialog.Builder dbuilder = new AlertDialog.Builder(getContext(), R.style.mydialog);
        create_menu_preview_dialog_view = getLayoutInflater().inflate(R.layout.dialog_menu_preview, null);
        dbuilder.setView(create_menu_preview_dialog_view);


        clear_menu = create_menu_preview_dialog_view.findViewById(R.id.clear_menu);
        rel = create_menu_preview_dialog_view.findViewById(R.id.expand_relative);
        cart = create_menu_preview_dialog_view.findViewById(R.id.cart);
        cart.setText(shop_name);
        //time
        shopping_cart_time = create_menu_preview_dialog_view.findViewById(R.id.time);

        // The time is set when the dialog is built, and the dialog is built once, so it keeps the
        // time at which the fragment view was created.
        String timeStamp = new SimpleDateFormat("HH:mm").format(new Date());
        shopping_cart_time.setText(timeStamp);


        Animation connect_load = AnimationUtils.loadAnimation(getContext(), R.anim.expand);
        rel.setVisibility(View.VISIBLE);
        connect_load.setDuration(500);
        rel.setAnimation(connect_load);
        rel.animate();
        connect_load.start();


        // Built once in onCreateView and shown again by every menu_preview. It is not cancelable,
        // so go_back is the way out.
        preview_dialog = dbuilder.create();
        preview_dialog.setCancelable(false);
    }

    /**
     * Sums the cart into tsp, builds the compilation strings sent to the bill screen, and shows
     * the preview dialog.
     */
    public void menu_preview(final List<menu_products> items_for_billing) {

        Log.d(TAG, "Menu preview is called" + items_for_billing.size());
        for (int i = 0; i < items_for_billing.size(); i++) {
            Log.d(TAG, "items for bill:" + items_for_billing.get(i).getName());

        }
        if (create_menu_preview_dialog_view != null) {
            total_menu_value_bottomSheet = create_menu_preview_dialog_view.findViewById(R.id.menu_total_amount);
            checkout = create_menu_preview_dialog_view.findViewById(R.id.checkout);
            go_back = create_menu_preview_dialog_view.findViewById(R.id.go_back);
            item_for_bill_list = create_menu_preview_dialog_view.findViewById(R.id.items_for_billinglist);
            total_item_count = create_menu_preview_dialog_view.findViewById(R.id.total_item_count);
        } else {
            Toast.makeText(getContext(), "menu_preview function dialog view is null", Toast.LENGTH_SHORT).show();
        }
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also resets the totals and compilations, so the next preview starts from 0.0 and
                // null. The list cleared is the items_for_billing field that generate_bill passes
                // in.
                preview_dialog.dismiss();
                tsp = 0.0;
                count_generate_bill_button_click = 0;
                items_for_billing.clear();
                product_name_compilation = null;
                product_id_compiled = null;
                quantity_compiled = null;
                rate_compiled = null;
                cgst_compiled = null;
                sgst_compiled = null;
                Log.d(TAG, "onClick: " + "items for billing is cleared while going back");
            }
        });

        clear_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear_menu_del();

            }
        });

        for (int i = 0; i < items_for_billing.size(); i++) {
            Log.d(TAG, "dialog changes happened in positions::-> " + items_for_billing.get(i).getName());
            Log.d(TAG, "dialog get values::-> " + items_for_billing.get(i).getId());
            // The sum starts from whatever tsp already holds. Only go_back and clear_menu_del set
            // it back to 0.0 before the next preview. For example, 2 × 45.0 plus 1 × 120.0 adds
            // 210.0.
            tsp = tsp + (items_for_billing.get(i).getQuantity() * items_for_billing.get(i).getPrice());
            //ORDERRING
            if (product_name_compilation != null) {
                product_name_compilation = product_name_compilation + "-" + items_for_billing.get(i).getName();
                product_id_compiled = product_id_compiled + "-" + items_for_billing.get(i).getId();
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

        final item_for_bill_adapter adapter = new item_for_bill_adapter(getContext(), items_for_billing);
        item_for_bill_list.setAdapter(adapter);
        total_item_count.setText(String.valueOf(items_for_billing.size()));
        total_menu_value_bottomSheet.setText(String.valueOf(tsp));


        TextView bbView = create_menu_preview_dialog_view.findViewById(R.id.chk);
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkout.animate().scaleX(0.9f);
                // Checkout only proceeds with a positive cart total.
                if (tsp <= 0.0) {
                    Toast.makeText(getContext(), "Please choose valid menu", Toast.LENGTH_SHORT).show();
                } else {
                    enter_user_information();
                }
            }
        });


        Window window = preview_dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Full screen with the background dim flag removed.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        preview_dialog.show();

    }

    @Override
    public void onItemClick(menu_products product_details, int action) {
        Toast.makeText(getContext(), "Menu main clicked", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLongClicked(menu_products product_details, int position) {

    }


    /**
     * Collects customer details, coupon and payment mode, then generates the bill on Save.
     */
    public void enter_user_information() {

        // Snapshot of the cart total. get_user_details and save_trn_to_cust_db restore tsp from it
        // before sending.
        copy_of_tsp = tsp;
        // Each bill starts with no payments and no coupon: a split or a coupon applied in this
        // dialog is the bill's own.
        payms = new ArrayList<>();
        DISCOUNT_APPLIED = 0.0;
        promo_code_entered = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.mydialog);
        view = getLayoutInflater().inflate(R.layout.enter_customer_details, null);
        builder.setView(view);
        enter_user_information_alert_dialog = builder.create();

        c_name = view.findViewById(R.id.customer_NAME);
        c_phone = view.findViewById(R.id.customer_PHONE);
        Save_customer = view.findViewById(R.id.Save_customer);
        go_back = view.findViewById(R.id.go_back);
        payment_mode = view.findViewById(R.id.payment_mode);
        user_mode = view.findViewById(R.id.user_mode);
        total_amount_2 = view.findViewById(R.id.total_amount_2);
        total_amount_2.setText(String.valueOf(tsp));
        discount_amount_applied = view.findViewById(R.id.applied_disc);
        discount_row = view.findViewById(R.id.ddd);
        gst_val = view.findViewById(R.id.gst_val);
        promo_code_value = view.findViewById(R.id.promo_code_value);
        promo_apply = view.findViewById(R.id.apply_promo_code);
        promo_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promo_code_entered = promo_code_value.getText().toString();
                // The server is asked only when a code was typed.
                if (promo_code_entered != null && !promo_code_entered.isEmpty())
                    check_promo_code(promo_code_entered);


            }
        });
        balance_coins = view.findViewById(R.id.balance_coins);

        balance_coins_message = view.findViewById(R.id.balance_coins_message);
        allowed_coins = view.findViewById(R.id.allowed_coins);

        TextView customer_name_get = view.findViewById(R.id.name_customer);
        customer_name_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String customer_mob = c_phone.getText().toString();
                if (customer_mob == null || customer_mob.isEmpty())
                    Toast.makeText(getContext(), "Please enter customer phone to get information", Toast.LENGTH_SHORT).show();
            }
        });
        //Spinner for payment
        payment_category = new ArrayList<>();
        payment_category.add("-------");
        payment_category.add("Cash");
        payment_category.add("Credit Card");
        payment_category.add("Debit Card");
        payment_category.add("UPI");
        payment_category.add("Wallet");
        payment_category.add("Net Banking");
        payment_category.add("Split-Payment");

        //TYPES OF CUSTOMER

        user_mode_category = new ArrayList<>();
        user_mode_category.add("CUSTOMER");
        user_mode_category.add("SWIGGY");
        user_mode_category.add("ZOMATO");
        user_mode_category.add("DOTPE");
        user_mode_category.add("TEST");


        //Calling Spinner Adapter
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, user_mode_category);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        user_mode.setAdapter(spinnerArrayAdapter);
        user_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // TYPE starts as "CUSTOMER" and follows this spinner. It is sent as the bill's
                // customer type.
                TYPE = (String) user_mode.getSelectedItem();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Calling Spinner Adapter
        ArrayAdapter<String> spinnerArrayAdapter_payment = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, payment_category);
        spinnerArrayAdapter_payment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payment_mode.setAdapter(spinnerArrayAdapter_payment);
        payment_mode.setOnItemSelectedListener(this);


        Window window = enter_user_information_alert_dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        enter_user_information_alert_dialog.show();
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enter_user_information_alert_dialog.dismiss();
            }
        });
        Save_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                customer_name = c_name.getText().toString();
                customer_phone = c_phone.getText().toString();
                gst_value = gst_val.getText().toString();
                // The method sent is the spinner position, so "Cash" at position 1 goes to the
                // server as "1", the code the sales list reads as Cash.
                payment_mode_value = payment_mode.getSelectedItemPosition();
                // A blank name or a blank phone turns both into the walk-in placeholders. A bill
                // never goes out with only one of them filled.
                if (customer_name.isEmpty() || customer_phone.isEmpty()) {
                    customer_name = "Walk-in Customer";
                    customer_phone = "-";
                    generate_bill_saveTo_server(customer_name, customer_phone);
                } else {
                    generate_bill_saveTo_server(customer_name, customer_phone);

                }

                enter_user_information_alert_dialog.dismiss();

            }

        });
    }


    private void get_user_details() {
        loadDialog();
        tsp = copy_of_tsp;
        Log.d(TAG, "get all products inside this block get all products");
        SendData = Local_retrofit_builder.build().create(AuthAPI.class);
        SendData.check_user_and_apply_coin(TOKEN, new check_coins_and_user(PHONE_c, String.valueOf(tsp))).enqueue(new Callback<apply_coin_response>() {
            @Override
            public void onResponse(Call<apply_coin_response> call, Response<apply_coin_response> response) {

                if (response.isSuccessful()) {
                   Log.d(TAG, "onResponse: "+"from custoner check: "+new Gson().toJson(response.body()));
                   // Status 1 means the phone belongs to a registered customer. Only the first
                   // entries of mobj_detailinfo and obj_detailinfo are read, so both lists must be
                   // non-empty.
                   if(response.body().getStatusCode()==1){
                   allow=response.body().mobj_detailinfo.get(0).getCoins_applied();
                   bal=response.body().mobj_detailinfo.get(0).getBalance();
                   Log.d(TAG, "onResponse: "+"in get deya"+allow+"bal: "+bal);
                   if(allow!=null || bal!=null){
                   allowed_coins.setText(response.body().mobj_detailinfo.get(0).getCoins_applied());
                   balance_coins.setText(response.body().mobj_detailinfo.get(0).getBalance());
                   COINS_Received=response.body().mobj_detailinfo.get(0).getCoins_received();
                   String order_id=response.body().obj_detailinfo.get(0).getId();
                   mydialog.dismiss();
                   coins_received_cust_id=response.body().obj_detailinfo.get(0).getId();
                   // Fills Transaction_details, which save_trn_to_cust_db sends as the order
                   // lines.
                   copy_items_to_bill_for_server();
                   Log.d(TAG, "server response user id: "+response.body().obj_detailinfo.get(0).getId());
                   if(COINS_Received==null){
                   Toast.makeText(getContext(), response.body().mobj_detailinfo.get(0).getMessage(), Toast.LENGTH_SHORT).show();
                   }
                   }
                   }
                   else{
                       Toast.makeText(getContext(), "User is Not Registered", Toast.LENGTH_SHORT).show();
                   }

                } else {
                    Toast.makeText(getContext(), "Response is not successful while getting user details", Toast.LENGTH_SHORT).show();
                }
                swipeRefreshLayout.setRefreshing(false);
                mydialog.dismiss();
            }

            @Override
            public void onFailure(Call<apply_coin_response> call, Throwable t) {

                Toast.makeText(getContext(), "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                mydialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Builds Transaction_details from the cart, one entry per item in the same order, carrying id,
     * name, quantity and price.
     */
    private void copy_items_to_bill_for_server() {
        Transaction_details = new ArrayList<>();
        for (int i = 0; i < items_for_billing.size(); i++) {
            Transaction_details.add(new initiate_transaction.transaction_details(items_for_billing.get(i).getId(), items_for_billing.get(i).getName(), items_for_billing.get(i).getQuantity(), items_for_billing.get(i).getPrice()));
        }
        for (int j = 0; j < items_for_billing.size(); j++) {
            Log.d(TAG, "copy_items_to_bill_for_server: " + "id: " + Transaction_details.get(j).getId() + "name:" + Transaction_details.get(j).getName()+"price"+Transaction_details.get(j).getRate()+"quantity: "+Transaction_details.get(j).getQuantity());
        }
    }

    /**
     * Sends the cart to the customer service with the shop id, the total restored from
     * copy_of_tsp, the customer id and mobile. It also sends the current time in epoch
     * milliseconds and today's date as yyyy-MM-dd.
     */
    private void save_trn_to_cust_db(String billTotal,String custId,String custMobile) {
        loadDialog();
        tsp = copy_of_tsp;
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = df.format(c);
        Log.d(TAG, "get all products inside this block get all products");
        Log.d(TAG, "save_trn_to_cust_db: " + shop_id + "customer id: " + custId + "moment: " + timeStamp + "formated date " + formattedDate);
        SendData = Local_retrofit_builder.build().create(AuthAPI.class);
        SendData.init_transaction(TOKEN, new initiate_transaction(shop_id, timeStamp, tsp, custId, formattedDate,custMobile, Transaction_details)).enqueue(new Callback<global_products_container>() {
            @Override
            public void onResponse(Call<global_products_container> call, Response<global_products_container> response) {

                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: "+"from save server check: "+new Gson().toJson(response.body()));
                    if(response.body().getStatusCode()==1){
                        Toast.makeText(getContext(), "Saved to cust db", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(getContext(), "User is Not Registered", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), "Response is not successful while saving cust db", Toast.LENGTH_SHORT).show();
                }
                swipeRefreshLayout.setRefreshing(false);
                mydialog.dismiss();
            }

            @Override
            public void onFailure(Call<global_products_container> call, Throwable t) {

                Toast.makeText(getContext(), "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                mydialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Validates a coupon. A valid, enabled coupon sets DISCOUNT_APPLIED and shows the reduced
     * total. Until then, DISCOUNT_APPLIED stays at the 0.0 that enter_user_information set.
     */
    private void check_promo_code(String coupon_code) {
        loadDialog();
        Log.d(TAG, "check_promo_code: " + tsp + " code: " + coupon_code);
        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        SendData.check_promo_code(TOKEN, new check_promo("VALIDATE_COUPON", coupon_code)).enqueue(new Callback<apply_promo_code_response>() {
            @Override
            public void onResponse(Call<apply_promo_code_response> call, Response<apply_promo_code_response> response) {
                Log.d(TAG, "promo code response " + new Gson().toJson(response.body()));
                Log.d(TAG, "promo code response raw " + response.raw());
                if (response.isSuccessful()) {
                    if (response.body().getStatusCode() == 1) {
                        if (response.body().coupon_info_object.getEnabled() == 1) {
                            // disc_amt is the amount left to pay after the discount, and
                            // DISCOUNT_APPLIED is the amount taken off. For example, tsp 200.0
                            // with discount_ptg "10" gives disc_amt 180.0 and DISCOUNT_APPLIED
                            // 20.0. discount_ptg must parse as a number for Double.valueOf.
                            disc_amt = tsp - (tsp * Double.valueOf(response.body().coupon_info_object.getDiscount_ptg()) / 100);
                            DISCOUNT_APPLIED = tsp * Double.valueOf(response.body().coupon_info_object.getDiscount_ptg()) / 100;
                            discount_amount_applied.setText(String.valueOf(disc_amt));
                            discount_row.setVisibility(View.VISIBLE);
                            total_amount_2.setText(String.valueOf(disc_amt));
                            Toast.makeText(getContext(), "Discount Applied Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "Invalid Coupon", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Status code is not 1", Toast.LENGTH_SHORT).show();
                    }

                } else
                    Toast.makeText(getContext(), "Response is not successful while getting user details", Toast.LENGTH_SHORT).show();
                mydialog.dismiss();
            }

            @Override
            public void onFailure(Call<apply_promo_code_response> call, Throwable t) {

                Toast.makeText(getContext(), "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                mydialog.dismiss();
            }
        });

    }

    /**
     * Full-screen dialog for an app payment by phone number.
     */
    private void create_app_payment_dialog() {

        AlertDialog.Builder dbuilder = new AlertDialog.Builder(getContext(), R.style.mydialog);
        View app_payment_view = getLayoutInflater().inflate(R.layout.dialog_app_payment, null);
        dbuilder.setView(app_payment_view);

        TextInputEditText app_phone = app_payment_view.findViewById(R.id.app_phone);
        RelativeLayout get_details = app_payment_view.findViewById(R.id.get_details);
        get_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String val = app_phone.getText().toString();


            }
        });
        inapp_dialog = dbuilder.create();


        Window window = inapp_dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        inapp_dialog.show();

    }

    /**
     * Order matters. form_other_list builds prods from the cart, payms gets its fallback entry,
     * then the request is sent. trn_time is set before the call because every outcome uses it.
     */
    private void generate_bill_saveTo_server(String C_Name, String C_phone) {
        form_other_list();


        store_transaction_details.cust customer = new store_transaction_details.cust(C_Name, C_phone, gst_value);

        if (payms.isEmpty()) {
            // When the split dialog added nothing, one payment line is made here for the whole
            // amount after discount. For example, tsp 210.0 with DISCOUNT_APPLIED 21.0 gives a
            // single entry of "189.0". If payms already holds entries from the split dialog, they
            // are sent as they are.
            payms.add(new store_transaction_details.paym(String.valueOf(payment_mode_value), String.valueOf(tsp - DISCOUNT_APPLIED)));
        }


        loadDialog();
        final Calendar calendar = Calendar.getInstance();
        int mm = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, hence the + 1. Fields are not zero-padded and are joined
        // day-month-year.
        final String complete_date = calendar.get(Calendar.DAY_OF_MONTH) + "-" + (mm + 1) + "-" + calendar.get(Calendar.YEAR);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        trn_time = simpleDateFormat.format(new Date());
        String timeStamp = String.valueOf(System.currentTimeMillis());
        SendData = RetrofitBuilder.build().create(AuthAPI.class);

        if (META != null) {
            Log.d(TAG, "generate_bill_saveTo_server: " + "meta is in if: " + META + "COPY OF tsp: " + copy_of_tsp);
            myCall = SendData.generate_bill(TOKEN, new store_transaction_details("ADD", TYPE, promo_code_entered, prods, payms, customer));

        } else {
            Log.d(TAG, "generate_bill_saveTo_server: ba meta is in else: " + META);
            myCall = SendData.generate_bill(TOKEN, new store_transaction_details("ADD", TYPE, promo_code_entered, prods, payms, customer));
        }

        myCall.enqueue(new Callback<global_products_container>() {
            @Override
            public void onResponse(Call<global_products_container> call, Response<global_products_container> response) {

                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + "after bill generated: " + new Gson().toJson(response.body()));

                    // Any status code other than 0 counts as a generated bill here, unlike the
                    // customer-service calls, which require exactly 1.
                    if (response.body().getStatusCode() != 0) {
                        sync_with_server = 1;
                        Log.d(TAG, "Bill generating response " + response.body().getTransactionId());
                        Transaction_id = response.body().getTransactionId();
                        Intent intent = new Intent(getContext(), Final_bill_generated_v2.class);
                        intent.putExtra("transaction_id", Transaction_id);
                        intent.putExtra("complete_date", complete_date);
                        intent.putExtra("current_time", trn_time);
                        // The same discounted total as the payment line, tsp - DISCOUNT_APPLIED.
                        intent.putExtra("total_amount", tsp - DISCOUNT_APPLIED);
                        intent.putExtra("customer_name", C_Name);
                        intent.putExtra("customer_phone", C_phone);
                        intent.putExtra("product_name_compilation", product_name_compilation);
                        intent.putExtra("quantity_compiled", quantity_compiled);
                        intent.putExtra("price_compiled", rate_compiled);
                        intent.putExtra("sgst_compiled", sgst_compiled);
                        intent.putExtra("cgst_compiled", cgst_compiled);
                        intent.putExtra("url_bill", response.body().transaction_details.url);

                        Log.d(TAG, "menu " + sgst_compiled + "cgst: " + cgst_compiled);

                        // The hosting activity is finished before the bill screen starts.
                        // Everything that screen needs is copied into the intent extras above.
                        getActivity().finish();
                        startActivity(intent);
                        Toast.makeText(getContext(), "Bill generated", Toast.LENGTH_SHORT).show();
                    } else {
                        sync_with_server = 0;

                        // Without a server id, the local record uses the HH:mm:ss time as its
                        // transaction id, for example "14:05:09".
                        Transaction_id = trn_time;

                        Log.d(TAG, "onResponse: " + "now error generating bill" + response.body().getStatusCode() + "Message: " + response.body().getMessage());
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    sync_with_server = 0;

                    Transaction_id = trn_time;

                    Log.d(TAG, "onResponse: " + "error generating bill");
                    Toast.makeText(getContext(), "Please check your internet ", Toast.LENGTH_SHORT).show();
                }
                mydialog.dismiss();
                Log.d(TAG, "sync status: " + sync_with_server);
                // SaveTask runs after every outcome: success, rejection, HTTP error and network
                // failure. The bill is always cached locally, with sync_with_server recording 1
                // for accepted and 0 otherwise.
                new SaveTask().execute();
            }

            @Override
            public void onFailure(Call<global_products_container> call, Throwable t) {

                sync_with_server = 0;

                Transaction_id = trn_time;

                Toast.makeText(getContext(), "Network Error in generating bill", Toast.LENGTH_SHORT).show();
                t.printStackTrace();

                mydialog.dismiss();
                Toast.makeText(getContext(), "sync status: " + sync_with_server, Toast.LENGTH_SHORT).show();
                Log.d(TAG, "sync status: " + sync_with_server);
                new SaveTask().execute();
            }
        });


    }

    private void loadDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // view is shared with enter_user_information and the quantity dialog. Each of them
        // replaces what it held.
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_loader_network_operations, null);
        builder.setView(view);
        mydialog = builder.create();
        WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();

        // A new loader is made on every call and stored in mydialog, pinned to the bottom-left and
        // not cancelable. The callbacks close it through mydialog, which the quantity dialog in
        // LOAD_MENU_FROM_ROOM also assigns, so dismiss acts on whichever was created last.
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position
        mydialog.setCancelable(false);
        mydialog.show();

    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 7 of payment_category is "Split-Payment" (0 is the "-------" placeholder, 1 is
        // Cash, up to 6 for Net Banking). Reordering or inserting entries in that list moves the
        // trigger for the split dialog.
        payment_mode_value = payment_mode.getSelectedItemPosition();
        if (payment_mode.getSelectedItemPosition() == 7) {
            show_split_payment_dialog();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Copies the server product list into Room off the main thread, then reloads the menu from
     * Room.
     */
    class Save_menu_to_room extends AsyncTask<Void, Void, Void> {
        // The reply's list, taken on the main thread as the task is made: a Room emission reaching
        // the observer before doInBackground runs would replace the field with Room's old rows.
        final List<menu_products> product_details = Menu.this.product_details;

        @Override
        protected Void doInBackground(Void... voids) {
            List<menu_products> food_db_data = new ArrayList<>();
            Log.d(TAG, "doInBackground: " + "for menu save" + product_details.size());
            for (int i = 0; i < product_details.size(); i++) {

                menu_products food = new menu_products();
                food.setId(product_details.get(i).getId());
                food.setName(product_details.get(i).getName());
                food.setVeg(product_details.get(i).getVeg());
                food.setCategory(product_details.get(i).getCategory());
                // The server's quantity is stored as the stock left. That is the cap the add
                // action checks against, not the cart quantity.
                food.setQuantity_remains_in_stock(product_details.get(i).getQuantity());
                food.setPrice(product_details.get(i).getPrice());
                food.setWeight(product_details.get(i).getWeight());
                food.setType(product_details.get(i).getType());
                food.setCgst_ptg(product_details.get(i).getCgst_ptg());
                food.setSgst_ptg(product_details.get(i).getSgst_ptg());
                food.setFlavour_name(product_details.get(i).getFlavour_name());
                food.setFlavour_id(product_details.get(i).getFlavour_id());
                food.setHsn(product_details.get(i).getHsn());
                food_db_data.add(food);
                Log.d(TAG, "doInBackground: " + "loop is executed:" + i);
            }

            // The insert runs in doInBackground because Room rejects queries on the main thread by
            // default. onPostExecute then runs on the main thread and registers the observer
            // again.
            DatabaseClient.getInstance(getContext()).getAppDatabase()
                    .allowCommWithDataBase()
                    .insert_shop_menu(food_db_data);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            //reload the menu from room
            LOAD_MENU_FROM_ROOM();

        }
    }

    /**
     * Caches the finished or failed bill in Room with its sync flag.
     */
    class SaveTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Shop_transaction shop_transaction = new Shop_transaction();

                // The whole cart is stored as JSON on the transaction row. One product-map row per
                // item is also written, all sharing Transaction_id and trn_time.
                shop_transaction.setItems_for_billing(new Gson().toJson(items_for_billing));
                // 1 when the server accepted the bill and 0 otherwise, so a row with 0 is one the
                // server did not confirm.
                shop_transaction.setSynched(sync_with_server);
                shop_transaction.setPayment_method(payment_mode_value);
                shop_transaction.setTotal(tsp - DISCOUNT_APPLIED);
                shop_transaction.setStart_moment(trn_time);
                shop_transaction.setCached_time(trn_time);
                shop_transaction.setTransaction_id(Transaction_id);


                DatabaseClient.getInstance(getContext()).getAppDatabase()
                        .allowCommWithDataBase()
                        .insertData(shop_transaction);

                // One map object is refilled and inserted on every pass of the loop. Every field
                // it carries is set again for each item.
                Shop_transaction_product_map shop_transaction_product_map = new Shop_transaction_product_map();
                for (int i = 0; i < items_for_billing.size(); i++) {

                    Log.d(TAG, "doInBackground: shop product map-" + items_for_billing.size() + "Name: " + items_for_billing.get(i).getName());
                    shop_transaction_product_map.setCached_time(trn_time);
                    shop_transaction_product_map.setProduct_id(items_for_billing.get(i).getId());

                    shop_transaction_product_map.setCgst_ptg(items_for_billing.get(i).getCgst_ptg());
                    shop_transaction_product_map.setSgst_ptg(items_for_billing.get(i).getSgst_ptg());
                    shop_transaction_product_map.setPrice(items_for_billing.get(i).getPrice());
                    shop_transaction_product_map.setQuantity(items_for_billing.get(i).getQuantity());
                    shop_transaction_product_map.setHsn(items_for_billing.get(i).getHsn());
                    shop_transaction_product_map.setName(items_for_billing.get(i).getName());
                    shop_transaction_product_map.setTransaction_id(Transaction_id);


                    DatabaseClient.getInstance(getContext()).getAppDatabase()
                            .allowCommWithDataBase()
                            .insert_shop_transaction_product_map(shop_transaction_product_map);

                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    void LOAD_MENU_FROM_ROOM() {
        try {

            // The LiveData from GetMenu is observed with the fragment's view as owner, and the one
            // an earlier load observed is let go, so one observer serves the menu. Each change
            // replaces product_details and builds a new Menu_ContentAdapter, which also replaces
            // the static adapter the category buttons filter on.
            if (menu_from_room != null) {
                menu_from_room.removeObservers(getViewLifecycleOwner());
            }
            menu_from_room = DatabaseClient.getInstance(getContext()).getAppDatabase()
                    .allowCommWithDataBase()
                    .GetMenu();
            menu_from_room
                    .observe(getViewLifecycleOwner(), new Observer<List<menu_products>>() {
                        @Override
                        public void onChanged(List<menu_products> formList) {
                            product_details = formList;

                            layoutManager = new LinearLayoutManager(getContext());
                            listView.setLayoutManager(layoutManager);
                            adapter = new Menu_ContentAdapter(formList, getContext());
                            adapter.onclickList(new Menu_ContentAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(menu_products data, int action) {
                                    //Menu State Communicator from today's menu

                                    q = data.getQuantity();
                                    remains = data.getQuantity_remains_in_stock();
                                    // Action 1 adds one and 2 removes one. Adding stops at
                                    // quantity_remains_in_stock, and removing stops at 0, so q
                                    // stays within 0..remains.
                                    if (action == 1) {
                                        if (q < remains) {

                                            q = q + 1;
                                        } else
                                            Toast.makeText(getContext(), "You do not have this item in stock left:" + remains, Toast.LENGTH_LONG).show();
                                    } else if (action == 2) {

                                        if (q == 0) {
                                            Toast.makeText(getContext(), "Quantity cannot be negative", Toast.LENGTH_SHORT).show();
                                        } else {
                                            q = q - 1;
                                        }
                                    } else
                                        Toast.makeText(getContext(), "Confused in today's menu add or sub", Toast.LENGTH_SHORT).show();
                                    Log.d(TAG, "onItemClick: " + "recycelr main menu:" + "q:" + q + "remains" + remains);

                                    // The change is written into the shared menu_products object.
                                    // generate_bill later picks items from product_details by this
                                    // quantity.
                                    data.setQuantity(q);
                                    adapter.notifyDataSetChanged();


                                }

                                @Override
                                public void onLongClicked(menu_products data, int pos) {
                                    q = data.getQuantity();
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                                    view = getActivity().getLayoutInflater().inflate(R.layout.dialog_user_input, null);
                                    dialog.setView(view);
                                    mydialog = dialog.create();
                                    WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();

                                    wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                                    wmlp.x = 0;   //x position
                                    wmlp.y = 0;   //y position
                                    user_entered_val = view.findViewById(R.id.user_quatity_entered);
                                    save = view.findViewById(R.id.save);

                                    save.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            u_val_quantity = user_entered_val.getText().toString().trim();
                                            if (u_val_quantity != null && !u_val_quantity.isEmpty()) {
                                                remains = data.getQuantity_remains_in_stock();

                                                // The typed text must be a whole number for
                                                // Integer.parseInt. The value replaces the quantity
                                                // outright.
                                                data.setQuantity(Integer.parseInt(u_val_quantity));
                                                adapter.notifyDataSetChanged();

                                                mydialog.dismiss();
                                            } else
                                                Toast.makeText(getContext(), "Please enter value", Toast.LENGTH_SHORT).show();


                                        }
                                    });

                                    mydialog.show();


                                }
                            });
                            listView.setAdapter(adapter);
                            Log.d(TAG, "onChanged: " + "i am called order");


                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads an order made in the customer app, identified by uuid. Only the first shop entry's
     * items are read.
     */
    private void get_this_menu_details_from_customer_app(String uuid) {
        loadDialog();
        SendData = Cust_RetrofitBuilder.build().create(AuthAPI.class);
        SendData.fetch_created_menu(TOKEN, new cust_app_single_trn_details(uuid)).enqueue(new Callback<load_all_transaction_of_a_user>() {
            @Override
            public void onResponse(Call<load_all_transaction_of_a_user> call, Response<load_all_transaction_of_a_user> response) {

                if (response.isSuccessful()) {
                    Log.d(TAG, "placed order response " + new Gson().toJson(response.body()));
                    if (response.body().getStatusCode() == 1) {
                        List<trn_details.product_result> all_prods_updated = response.body().getShop_details().get(0).getItems();
                        Toast.makeText(getContext(), "Successfully loaded", Toast.LENGTH_SHORT).show();
                        List<menu_products> to_update = new ArrayList<>();
                        for (int i = 0; i < all_prods_updated.size(); i++) {
                            Log.d(TAG, "to update: " + all_prods_updated.get(i).getProduct_id() + "index: " + product_details.indexOf(all_prods_updated.get(i).getProduct_id()));

                        }
                    } else {
                        Toast.makeText(getContext(), "No Data Found" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Log.d(TAG, "Error " + response.errorBody());
                }
                mydialog.dismiss();

            }

            @Override
            public void onFailure(Call<load_all_transaction_of_a_user> call, Throwable t) {
                Toast.makeText(getContext(), "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                mydialog.dismiss();

            }
        });

    }

    /**
     * One prd_data per cart item in cart order, carrying id, weight, quantity and flavour id. The
     * local q shadows the field q.
     */
    void form_other_list() {
        prods = new ArrayList<>();
        for (int i = 0; i < items_for_billing.size(); i++) {
            String id = items_for_billing.get(i).getId();
            int q = items_for_billing.get(i).getQuantity();
            Float weight = items_for_billing.get(i).getWeight();
            int flavour_id = items_for_billing.get(i).getFlavour_id();
            store_transaction_details.prd_data prd = new store_transaction_details.prd_data(id, weight, q, flavour_id);
            prods.add(prd);
        }
    }


    /**
     * Lets the total be split across two methods. payms holds at most one entry per dropdown, at
     * index 0 and 1.
     */
    public void show_split_payment_dialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.mydialog);
        split_payment_view = getLayoutInflater().inflate(R.layout.dialog_split_payment, null);
        builder.setView(split_payment_view);


        pay_meth2 = split_payment_view.findViewById(R.id.pay_meth2);
        pay_meth1 = split_payment_view.findViewById(R.id.pay_meth1);


        RelativeLayout save_details = split_payment_view.findViewById(R.id.save_details_payment);
        save_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs at least two payment entries, one per method. With fewer, the
                // dialog stays open.
                if (payms.size() < 2) {
                    Toast.makeText(getContext(), "Please choose payment method or value correctly", Toast.LENGTH_SHORT).show();
                } else {

                    split_payment_dialog.dismiss();

                }

            }
        });


        pay_meth1_dropdown = split_payment_view.findViewById(R.id.pay_meth1_dropdown);

        pay_meth2_dropdown = split_payment_view.findViewById(R.id.pay_meth2_dropdown);


        //Calling Spinner Adapter
        ArrayAdapter<String> spinnerArrayAdapter_payment = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, payment_category);
        spinnerArrayAdapter_payment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pay_meth1_dropdown.setAdapter(spinnerArrayAdapter_payment);
        pay_meth1_dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(getContext(), "selected item" + pay_meth1_dropdown.getSelectedItem(), Toast.LENGTH_SHORT).show();
                int i_single_payment = pay_meth1_dropdown.getSelectedItemPosition();
                String amount = pay_meth1.getText().toString();
                if (amount != null && !amount.isEmpty()) {

                    store_transaction_details.paym main_method = new store_transaction_details.paym(String.valueOf(i_single_payment), amount);
                    // Slot 0 always holds the first method, so choosing again replaces it in place
                    // instead of adding a second entry.
                    if (!payms.isEmpty()) {
                        payms.remove(0);
                        payms.add(0, main_method);
                    } else payms.add(main_method);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //Calling Spinner Adapter
        ArrayAdapter<String> spinnerArrayAdapter_payments = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, payment_category);
        spinnerArrayAdapter_payments.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pay_meth2_dropdown.setAdapter(spinnerArrayAdapter_payments);
        pay_meth2_dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(getContext(), "selected item" + pay_meth2_dropdown.getSelectedItem(), Toast.LENGTH_SHORT).show();
                int i_single_payment = pay_meth2_dropdown.getSelectedItemPosition();
                String amount = pay_meth2.getText().toString();
                if (amount != null && !amount.isEmpty()) {
                    store_transaction_details.paym main_method = new store_transaction_details.paym(String.valueOf(i_single_payment), amount);
                    // Slot 1 is replaced only when two entries already exist. Otherwise the entry
                    // is appended. If the first method has not been set yet, this one ends up in
                    // slot 0.
                    if (!payms.isEmpty() && payms.size() == 2) {
                        payms.remove(1);
                        payms.add(1, main_method);
                    } else payms.add(main_method);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        pay_meth1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    double amount = Double.valueOf(editable.toString());
                    if (amount <= tsp) {
                        // The second method gets whatever the first leaves of the discounted
                        // total. For example, tsp 500.0 with discount 50.0 and a first amount of
                        // 300.0 writes "150.0". Amounts above tsp leave pay_meth2 unchanged. Empty
                        // or non-numeric text throws inside the try and is only printed.
                        Double result = tsp - DISCOUNT_APPLIED - amount;
                        Log.d(TAG, "afterTextChanged: " + "value is " + result);
                        pay_meth2.setText(String.valueOf(result));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        split_payment_dialog = builder.create();
        split_payment_dialog.show();
    }


}
