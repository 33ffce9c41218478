/*
 * Loads a head-office product catalogue from the server into a filterable list, lets the user set
 * a quantity per product, and sends the chosen items as one order. The "type" intent extra decides
 * which endpoints are used for both loading and ordering. Quantity changes are written onto the
 * shared menu_products objects in global_products. A cart tap in the bottom sheet copies every
 * product with a positive quantity into create_HO_Order and sums Total_order_place_value. The
 * place-order button sends that list, and a successful reply resets the list, the total and every
 * quantity. The list must load before quantities can change, and the cart must be tapped before
 * anything can be sent.
 */
package online.weldarel.bakeindia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import names_codes.names_codes_2;

import pl.droidsonroids.gif.GifImageView;

import recycler_adapters.ContentAdapter;
import recycler_adapters.order_preview_ContentAdapter;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.pojo.HO_new_order_products;
import retrofit.request.add_new_order_HO;
import retrofit.response.HO_new_order;
import retrofit.response.global_products_container;
import retrofit.response.ordering_HQ;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import room.Database.DatabaseClient;
import room.entity.all_products_of_HQ;
import room.entity.menu_products;

/**
 * Only the menu list's callbacks (onItemClick and onLongClicked taking menu_products) do any work.
 * The order preview adapter's two callbacks are empty, because the preview is edited by swiping
 * instead.
 */
public class HO_order extends AppCompatActivity implements
        ContentAdapter.OnItemClickListener, order_preview_ContentAdapter.OnItemClickListener
{


    String TAG = "HO order ";
    ContentAdapter adapter;
    RecyclerView global_products_list;
    /**
     * Stays null until the load callback succeeds. The same objects are shown by the menu adapter,
     * changed by the quantity handlers, read by the cart tap and copied into Room.
     */
    List<menu_products> global_products;
    /**
     * Its rows are new objects built on each cart tap, so editing a row never changes the menu
     * product it came from.
     */
    List<HO_new_order_products> create_HO_Order;
    EditText user_entered_val;
    Button save ,place_order;
    int quantity;
    String u_val_quantity;
    /**
     * In this code it is only ever cleared, together with the order, in clear_everything.
     */
    HashMap<String,Boolean> inc_map;
    AuthAPI SendData;

    TextView  b_cream,dry_cake,
            gateaux,biscuit,bread,trading
            ,cream_cake,chocolate;
    TextView sav_chicken,sav_veg;
    /**
     * Passed as the first argument of every API call. It reads null after a 401 logout.
     */
    String token;
    private BottomSheetBehavior mbottomSheetBehaviour;
    GifImageView cart;
    AlertDialog mydialog,loader_dialog;
    View root_lay;
    View loader_view;
    LinearLayout linear_main;
    private Context mContext;
    RecyclerView ho_order_list;
    order_preview_ContentAdapter ord_previewadapter;
    ItemTouchHelper itemTouchHelper;
    //for accompanying the type of orders
    int TYPE_order;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor login_editor ;
    /**
     * Rebuilt from scratch on each cart tap, reduced by swipes in the preview, and set to zero
     * after a successful order.
     */
    float Total_order_place_value=0;
    int remove_position=0;
    String shop_name,shop_id,user_id;

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_ho_order);

            // DISPLAY_SHOW_CUSTOM on its own hides the default title, so the title shown is the
            // tvTitle of abs_layout, set just below.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.abs_layout);

            AppCompatTextView textview = findViewById(R.id.tvTitle);
            textview.setText("Headquarter Order Console");

        // Missing entries read as "Empty", and a missing token reads as null.
        sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        token = sharedPreferences.getString("token",null);

        login_editor = sharedPreferences.edit();

        shop_name = sharedPreferences.getString("shop_name", "Empty");
        shop_id = sharedPreferences.getString("shop_id", "Empty");
        user_id = sharedPreferences.getString("user_id", "Empty");

        // With 2 or 3 the load and the order use the alternate endpoints. Any other value,
        // including the default 0 when the extra is absent, uses the standard ones.
        TYPE_order = getIntent().getIntExtra("type",0);
       // The request is enqueued here, but Retrofit delivers its callback on the main thread after
       // onCreate returns. So the list view and popular-item views found below are ready before
       // the callback touches them.
       load_global_list();

        global_products_list = findViewById(R.id.global_products_list);


        // These three slots are filled with the first three loaded products by the load callback.
        item_1 = findViewById(R.id.item_1);
        item_2 = findViewById(R.id.item_2);
        item_3 = findViewById(R.id.item_3);
        rate_1 = findViewById(R.id.rate_1);
        rate_2 = findViewById(R.id.rate_2);
        rate_3 = findViewById(R.id.rate_3);
        img_1 = findViewById(R.id.img_1);
        img_2 = findViewById(R.id.img_2);
        img_3 = findViewById(R.id.img_3);



        // The cat_N ids do not follow the order of the fields. Each category view passes a fixed
        // category string to the menu adapter's filter.
        sav_chicken = findViewById(R.id.cat_3);
        sav_veg = findViewById(R.id.cat_1);
        cream_cake = findViewById(R.id.cat_2);
        gateaux =findViewById(R.id.cat_5);
        biscuit = findViewById(R.id.cat_4);
        trading = findViewById(R.id.cat_6);
        bread = findViewById(R.id.cat_7);
        b_cream = findViewById(R.id.cat_8);
        chocolate = findViewById(R.id.cat_9);
        dry_cake = findViewById(R.id.cat_10);

        sav_chicken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The adapter stays null until the list loads, so taps made earlier do
                    // nothing.
                    if (adapter!=null)
                    {
                        adapter.getFilter().filter("savories(chicken)");
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });
        sav_veg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (adapter!=null)
                    {
                        adapter.getFilter().filter("savories(veg)");
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }



            }
        });
        cream_cake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (adapter!=null)
                    {
                        adapter.getFilter().filter("Cream Cakes");
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }



            }
        });
        gateaux.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (adapter!=null)
                    {
                        adapter.getFilter().filter("Gateaux");
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


            }
        });
        biscuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (adapter!=null)
                    {
                        adapter.getFilter().filter("Biscuit");
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


            }
        });
        trading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (adapter!=null)
                    {
                        adapter.getFilter().filter("Trading");
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


            }
        });

        bread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (adapter!=null)
                    {
                        adapter.getFilter().filter("Bread");
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


            }
        });

        b_cream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (adapter!=null)
                    {
                        adapter.getFilter().filter("B-Cream Cakes");
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


            }
        });
        chocolate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (adapter!=null)
                    {
                        adapter.getFilter().filter("Chocolate");
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });

        dry_cake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (adapter!=null)
                    {
                        adapter.getFilter().filter("Dry cake");
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });

        root_lay = findViewById(R.id.root_view_rela);
        show_hide_popular = findViewById(R.id.show_hide_popular);
        recycler = findViewById(R.id.recycler);
        isshown_or_not = findViewById(R.id.isshown_or_not);

        // The flag is kept as "1" or "0" text in a TextView, starting from the layout's text, and
        // parseInt throws if it is anything else. For example, "1" hides the popular strip and
        // stores "0", and the next tap reads 0, shows the strip and stores "1".
        show_val = Integer.parseInt(isshown_or_not.getText().toString());
        if (show_val==1)
        {
            recycler.setVisibility(View.GONE);
            isshown_or_not.setText("0");
        }else
        {
            recycler.setVisibility(View.VISIBLE);
            isshown_or_not.setText("1");
        }

        show_hide_popular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                show_val = Integer.parseInt(isshown_or_not.getText().toString());
               if (show_val==1)
               {
                   recycler.setVisibility(View.GONE);
                   isshown_or_not.setText("0");
               }else
               {
                   recycler.setVisibility(View.VISIBLE);
                   isshown_or_not.setText("1");
               }

                // Logs the value read before the flip, not the new state.
                Log.d(TAG, "onClick: is shown: "+show_val);
            }
        });
        rate_1.setSelected(true);
        // Created here, after the load has started but before its callback can run, because that
        // callback only runs once onCreate has finished.
        create_HO_Order = new ArrayList<>();
        inc_map = new HashMap<>();
        place_order = findViewById(R.id.place_order);
        place_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list fills only on a cart tap. Changing quantities without opening the cart
                // therefore still shows this snackbar. Rows zeroed by a swipe stay in the list and
                // are sent.
                if (create_HO_Order!=null && !create_HO_Order.isEmpty()){
                    send_ho_order();
                }else
                {
                    Snackbar.make(v,"Please choose items to place order",Snackbar.LENGTH_SHORT).show();
                }

            }
        });




    }


    //checking if the order dialog should pump or not
    //defining time for pumping up the order
    public static final String inputFormat = "HH:mm";
    //time setup
    int morning_8am = 8;
    int noon_12pm = 12;
    int eve_4pm = 16;
    int night_8pm =20;
    int current_hour;

    /**
     * Used only to format the current time, never to parse it.
     */
    SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat, Locale.getDefault());


    /**
     * Takes the first two characters of the "HH:mm" text as the hour. 12:45 gives 12, which passes
     * the inclusive noon bound. 19:59 gives 19, which passes. 20:05 gives 20, which fails the
     * strict night bound and shows the snackbar. The snackbar is the only effect, so nothing is
     * blocked.
     */
    private void compareDates() {
        /*
        (8am to 12pm) or (4pm to 8pm)
         */
        String currentDateString = inputParser.format(new Date());
        String hour = currentDateString.substring(0,2);


        Log.d(TAG, "compareDates: "+hour);
        current_hour = Integer.parseInt(hour);
        if ( current_hour>= morning_8am && current_hour<=noon_12pm)
        {
            //8am to 12 noon we can allow ordering
        }
        else if (current_hour>= eve_4pm && current_hour<night_8pm)
        {
            //4pm to 8pm we can allow
        }
        else
        {

            Snackbar.make(root_lay,"Now is not the time for order",Snackbar.LENGTH_SHORT).show();


        }
    }

    //set bottom sheet for viewing the order
    ImageView img_1,img_2,img_3;
    TextView item_1,item_2,item_3;
    TextView rate_1,rate_2,rate_3;
    HorizontalScrollView recycler;
    TextView isshown_or_not;
    RelativeLayout show_hide_popular;
    int show_val;
    /**
     * Runs after every quantity change. Each run registers the state callback and the cart
     * listener again on the same views. setPeekHeight takes pixels, and because the sheet is not
     * hideable, the peeked strip with the cart always stays on screen.
     */
    private void BottomSheet() {
        Log.d(TAG, "BottomSheet: is called");

        View bottomSheet = findViewById( R.id.complete_details);
        mbottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
        mbottomSheetBehaviour.setPeekHeight(138);
        mbottomSheetBehaviour.setHideable(false);

        ho_order_list = findViewById(R.id.ho_order_list);


        //every state of bottom sheet will have its result

        mbottomSheetBehaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Every state change, including dragging and settling, builds a new preview
                // adapter over create_HO_Order and a new swipe helper. The preview therefore shows
                // the list as it stood at the last cart tap.
                ho_order_list.setLayoutManager(new LinearLayoutManager(HO_order.this));
                ord_previewadapter = new order_preview_ContentAdapter(create_HO_Order,HO_order.this);
                ho_order_list.setAdapter(ord_previewadapter);
                attach_del_to_order_preview();
                ord_previewadapter.notifyDataSetChanged();



            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {



            }


        });



        TextView total_order = bottomSheet.findViewById(R.id.total_order);
        cart = bottomSheet.findViewById(R.id.cart);
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The order list is rebuilt further down in this same handler.
                mbottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);


                //here create new object from the global list
                if (create_HO_Order!=null || !create_HO_Order.isEmpty())
                {
                    // Clearing and rebuilding from global_products means each tap reflects the
                    // current menu quantities. Quantities zeroed by swiping in the preview come
                    // back from the menu values.
                    create_HO_Order.clear();
                    Total_order_place_value=0;
                }
                // global_products cannot be null here, because this listener is only set by
                // BottomSheet, which runs after a quantity change on an already loaded list.
                for (int i = 0; i < global_products.size(); i++) {

                    if (global_products.get(i).getQuantity()>0)
                    {
                        // Only products with a quantity above zero become rows. The price is
                        // passed through its string form into a Float, so a price of 45.5 with
                        // quantity 3 becomes the row (name, id, 45.5f, 3).
                        create_HO_Order.add(new HO_new_order_products(global_products.get(i).getName(),
                                global_products.get(i).getId(),
                                Float.valueOf(global_products.get(i).getPrice().toString()),
                                global_products.get(i).getQuantity()));
                    }
                    else
                    {
                        Log.d(TAG, "else part just");
                        if (global_products.get(i).getQuantity()>0)
                        {
                            remove_position = i;
                            Log.d(TAG, "else part in global:"+remove_position);

                        }else
                        {
                            Log.d(TAG, "else part onClick: is trig");
                        }


                    }

                }

                //here value of total order comes in
                for (int i = 0; i < create_HO_Order.size(); i++) {

                    // Sums price times quantity in float arithmetic. For example, rows of 45.5×2
                    // and 20×1 give 91.0 + 20.0 = 111.0, which is shown in total_order.
                    Total_order_place_value += (create_HO_Order.get(i).getPrice())*(create_HO_Order.get(i).getQuantity());
                    Log.d(TAG, "onClick: normal rate :"+create_HO_Order.get(i).getPrice());
                }
                Log.d(TAG, "onClick: Value of total:: "+Total_order_place_value);
                total_order.setText(String.valueOf(Total_order_place_value));
            }
        });
    }



    /**
     * Shows the modal loader, picks the catalogue call from TYPE_order and enqueues it. Both
     * callbacks end by dismissing the loader.
     */
    private void load_global_list() {



        loadDialog();

        SendData = RetrofitBuilder.build().create(AuthAPI.class);
        Call<global_products_container>global_products_container_call;
        if (TYPE_order==2)
        {
           global_products_container_call = SendData.load_sb2(token);
        }
        else if (TYPE_order==3)
        {
            global_products_container_call = SendData.load_drinks(token);
        }
        else
        {
            // The standard catalogue is requested with a request body built from "CURRENT" and
            // "1".
            global_products_container_call = SendData.load_global_product_list(token,new ordering_HQ("CURRENT","1"));
        }
         global_products_container_call.enqueue(new Callback<global_products_container>() {
                @Override
                public void onResponse(Call<global_products_container> call, Response<global_products_container> response) {

                    if (response.isSuccessful())
                    {
                        Log.d(TAG, "onResponse: Order loading status code zero "+response.body().getStatusCode()+response.body().getMessage());

                       // An HTTP success can still be refused by the body's status code. Only 1
                       // loads the list, and any other code shows the server's message.
                       if (response.body().getStatusCode()==1)
                       {
                           global_products = response.body().getProducts_list();
                           global_products_list.setLayoutManager(new LinearLayoutManager(HO_order.this));
                           adapter = new ContentAdapter(global_products,HO_order.this);
                           global_products_list.setAdapter(adapter);

                           // The Room copy is made on a background thread after the adapter has
                           // been set.
                           new Save_global_products_to_room().execute();

                           //popular items: item_1 rate_1

                           try {
                               // With fewer than three products the index error is caught partway
                               // through. For example, with two products the first two names are
                               // set, item_3 throws, and no rates or images are set.
                               item_1.setText(global_products.get(0).getName());
                               item_2.setText(global_products.get(1).getName());
                               item_3.setText(global_products.get(2).getName());
                               rate_1.setText(String.valueOf(global_products.get(0).getPrice()));
                               rate_2.setText(String.valueOf(global_products.get(1).getPrice()));
                               rate_3.setText(String.valueOf(global_products.get(2).getPrice()));

                               // Each image is loaded from the fixed base URL with the product id
                               // appended.
                               Glide.with(HO_order.this).load(names_codes_2.hard_image_url + global_products.get(0).getId()).into(img_1);

                               Glide.with(HO_order.this).load(names_codes_2.hard_image_url + global_products.get(1).getId()).into(img_2);
                               Glide.with(HO_order.this).load(names_codes_2.hard_image_url + global_products.get(2).getId()).into(img_3);

                           }catch (Exception e)
                           {
                               e.printStackTrace();
                           }

                       }else
                       {
                           Toast.makeText(HO_order.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                       }


                    }else
                    {
                        Log.d(TAG, "onResponse: error body is here "+response.errorBody());
                        try {
                            // A 401 counts as a lost session. The stored login is cleared, this
                            // screen closes and MainActivity is opened.
                            if (response.code()==401)
                            {
                                //invalid token
                                Toast.makeText(HO_order.this, "Token expired as second device login is encountered", Toast.LENGTH_SHORT).show();
                                logout(null, 0, null, null, null, null, null);
                                finish();
                                Intent intent = new Intent(HO_order.this, MainActivity.class);
                                startActivity(intent);
                            }else
                            {
                                Toast.makeText(HO_order.this, "Ho order response code:"+response.code(), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }

                    loader_dialog.dismiss();
                }

                @Override
                public void onFailure(Call<global_products_container> call, Throwable t) {
                    Toast.makeText(HO_order.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                    loader_dialog.dismiss();


                }
            });

    }
    /**
     * Swipe-only helper: dragDirs is 0 and only LEFT swipes are allowed, so rows can neither be
     * reordered nor swiped right.
     */
    private void attach_del_to_order_preview() {
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0,ItemTouchHelper.LEFT) {
            private final ColorDrawable background = new ColorDrawable(getResources().getColor(R.color.pink));
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Returning false rejects any move, although no drag direction is enabled anyway.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // Only the preview row is zeroed, and its amount leaves the total. Rows are
                // separate HO_new_order_products built from the menu products, so the row stays in
                // create_HO_Order with quantity 0. The next cart tap rebuilds it from the menu
                // quantity.
                Total_order_place_value -= create_HO_Order.get(viewHolder.getAdapterPosition()).getPrice()*create_HO_Order.get(viewHolder.getAdapterPosition()).getQuantity();
                ((TextView) findViewById(R.id.total_order)).setText(String.valueOf(Total_order_place_value));
                create_HO_Order.get(viewHolder.getAdapterPosition()).setQuantity(0);
                Log.d(TAG, "adapter position: "+viewHolder.getAdapterPosition());
                // The full refresh redraws the swiped row in place with quantity 0 instead of
                // removing it.
                ord_previewadapter.notifyDataSetChanged();


            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // The helper calls this from its decoration drawing, which runs before the
                // children draw. So the pink strip appears in the gap left by the moving row.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);



                View itemView = viewHolder.itemView;

                if (dX > 0) {

                    background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int)dX), itemView.getBottom());
                } else if (dX < 0) {
                    // For a left swipe the strip runs from the right edge plus dX to the right
                    // edge. With a right edge of 1080 and dX = -200, it spans 880 to 1080.
                    background.setBounds(itemView.getRight() + ((int) dX) , itemView.getTop(), itemView.getRight(), itemView.getBottom());

                } else {
                    // Empty bounds when the row is at rest, so no strip is drawn.
                    background.setBounds(0, 0, 0, 0);
                }

               background.draw(c);

            }


        };
        // The helper of the previous state change is detached first, so one helper handles swipes.
        if (itemTouchHelper != null)
        {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(ho_order_list);
    }




    /**
     * SharedPreferences.Editor applies clear before the puts when committing, whatever the call
     * order. Null strings then remove their keys. With the 401 call's arguments, the file ends up
     * holding only role as 0. commit writes synchronously.
     */
    public void logout( String token,  int role, String user_id,
               String name,  String phone, String shop_id,  String shop_name)
    {
        login_editor.putString("token",null);
        login_editor.putInt("role",role);
        login_editor.putString("user_id",user_id);
        login_editor.putString("name",name);
        login_editor.putString("phone",phone);
        login_editor.putString("shop_id",shop_id);
        login_editor.putString("shop_name",shop_name);
        login_editor.clear();
        login_editor.commit();
    }
    /**
     * Logs every row, then shows the loader and sends create_HO_Order as it is, including rows
     * zeroed by a swipe.
     */
    private void send_ho_order() {


        for (int i = 0; i <create_HO_Order.size() ; i++) {
            Log.d(TAG, "send_ho_order: list of items to order name:"+create_HO_Order.get(i).getName()+"Quantity:"+create_HO_Order.get(i).getQuantity());
        }

        loadDialog();
         SendData = RetrofitBuilder.build().create(AuthAPI.class);
        Call<HO_new_order> ho_new_orderCall;
        if (TYPE_order==2)
        {
            // Types 2 and 3 send the computed total with the rows.
            ho_new_orderCall= SendData.add_new_HO_order_sb2(token,new add_new_order_HO(Total_order_place_value,create_HO_Order));
        }
        else if (TYPE_order==3)
        {
            ho_new_orderCall= SendData.add_new_HO_order_cold_drinks(token,new add_new_order_HO(Total_order_place_value,create_HO_Order));
        }
        else
        {
            // The standard order sends the label "STANDARD" with the rows instead of a total.
            ho_new_orderCall = SendData.add_new_HO_order(token,new add_new_order_HO("STANDARD",create_HO_Order));
        }
        ho_new_orderCall.enqueue(new Callback<HO_new_order>() {
            @Override
            public void onResponse(Call<HO_new_order> call, Response<HO_new_order> response) {
                try {
                    if (response.isSuccessful())
                    {
                        Log.d(TAG, "order id returned: "+response.body().getOrderId());
                        // Only status 1 counts as a placed order. The screen is reset first, then
                        // the confirmation dialog shows the returned order id and ETA.
                        if (response.body().getStatusCode()==1)
                        {
                            clear_everything();
                            order_created_dialog(response.body().orderId,response.body().getEtaDate());
                            Toast.makeText(HO_order.this, "Order Created Successfully"+response.body().getOrderId(), Toast.LENGTH_SHORT).show();

                        }else
                        {
                            Toast.makeText(HO_order.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }



                    }else
                    {
                        Log.d(TAG, "onResponse: error body is here "+response.raw());
                        // The error body can be read only once. It is recorded as a Crashlytics
                        // custom key next to the user id, and an IOException from reading it lands
                        // in the catch below.
                        String err = response.errorBody().string();
                        FirebaseCrashlytics.getInstance().setUserId(user_id);
                        FirebaseCrashlytics.getInstance().setCustomKey("error reason for ho order", err);




                        Toast.makeText(HO_order.this, "Ho order response code:"+response.code(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Runs on every onResponse path, because the exceptions above are caught first.
                loader_dialog.dismiss();
            }

            @Override
            public void onFailure(Call<HO_new_order> call, Throwable t) {
                Toast.makeText(HO_order.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                loader_dialog.dismiss();


            }
        });
    }
    void clear_everything()
    {
        // Clears the preview list, the map, the menu's quantities and the total, then redraws the
        // menu list, so a later cart tap does not build the placed order again.
        if (create_HO_Order!=null)
        {
            inc_map.clear();
            create_HO_Order.clear();
            for (int i = 0; i < global_products.size(); i++) {
                global_products.get(i).setQuantity(0);
            }
            Total_order_place_value=0;
            // The adapter exists here, because an order can only be built from a loaded list.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Bottom-left dialog showing the new order id and ETA. Its back arrow only dismisses it, and
     * the manage link opens PlacedOrd without dismissing it.
     */
    void order_created_dialog(String orderID,String etaDate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.mydialog);


        View view = getLayoutInflater().inflate(R.layout.dialog_ho_order_created, null);
        builder.setView(view);
        mydialog = builder.create();
        WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();

        // x and y are offsets from the bottom-left corner set by the gravity, so 0 and 0 place the
        // dialog flush in that corner.
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position



        TextView order_id = view.findViewById(R.id.order_id);
        TextView est_date = view.findViewById(R.id.est_date);
        order_id.setText(orderID);
        est_date.setText(etaDate);
        ImageView go_back = view.findViewById(R.id.go_back);
        TextView manage_ordr = view.findViewById(R.id.manage_ordr);

        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Toast.makeText(HO_order.this, "go back", Toast.LENGTH_SHORT).show();
                 mydialog.dismiss();

            }
        });
        manage_ordr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HO_order.this,PlacedOrd.class);
                startActivity(intent);
            }
        });


        mydialog.show();



    }

    //order clicked through here


    @Override
    public void onItemClick(menu_products my_p, int type_of_order) {
        // 1 increments the quantity, 2 decrements it
         quantity  = my_p.getQuantity();
        if (type_of_order==1)
        {
            quantity +=1;

        }
        else if ( type_of_order==2)
        {
            if (quantity==0)
            {
                Toast.makeText(this, "Quantity cannot be negative", Toast.LENGTH_SHORT).show();
            }else
            {
              quantity-=1;
            }

        }
        else
        {
            Toast.makeText(this, "Confused in ho order add or sub", Toast.LENGTH_SHORT).show();
        }

        my_p.setQuantity(quantity);

        Log.d(TAG, "onItemClick: recycler new quantity is "+quantity);

        // The whole list is redrawn, so active filtering and the changed row both show the new
        // quantity.
        adapter.notifyDataSetChanged();

        //each time we refresh the bottom sheet with the new quantities
        BottomSheet();

    }

    @Override
    public void onLongClicked(menu_products my_p, int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        View view = getLayoutInflater().inflate(R.layout.dialog_user_input, null);
        builder.setView(view);
        mydialog = builder.create();
        WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();

        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;

        user_entered_val = view.findViewById(R.id.user_quatity_entered);
        save = view.findViewById(R.id.save);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                u_val_quantity = user_entered_val.getText().toString().trim();
                if (u_val_quantity!=null && !u_val_quantity.isEmpty())
                {
                    my_p.setQuantity(Integer.parseInt(u_val_quantity));
                    mydialog.dismiss();
                }
                // Runs even for empty input, so the list and bottom sheet are refreshed either
                // way.
                adapter.notifyDataSetChanged();
                BottomSheet();
            }
        });

        mydialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stock_menu,menu);

        MenuItem searchitem = menu.findItem(R.id.action_filter_search);
        SearchView search_view = (SearchView) searchitem.getActionView();
        search_view.setQueryHint("Search Items...");
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView default.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String filtered_Text) {

                try {
                    adapter.getFilter().filter(filtered_Text);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                Log.d("created", "onQueryTextChange: ");
                return false;
            }
        });


        return true;
    }
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Activity")
                .setMessage("Going back will remove all the items selected by you are you sure?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Each call inflates a new dialog and stores it in loader_dialog, which the network callbacks
     * later dismiss. It cannot be cancelled, so the user waits for the callback.
     */
    private void loadDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        loader_view = getLayoutInflater().inflate(R.layout.dialog_loader_network_operations, null);
        builder.setView(loader_view);
        loader_dialog = builder.create();
        WindowManager.LayoutParams wmlp = loader_dialog.getWindow().getAttributes();

        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position

        loader_dialog.setCancelable(false);

        loader_dialog.show();

    }


    /**
     * A second close confirmation: cancel only dismisses it, and confirm finishes the activity.
     */
    private void backpressed_for_order()
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        scroll_down_view = getLayoutInflater().inflate(R.layout.dialog_show_scroll_down, null);
        builder.setView(scroll_down_view);
        scroll_down_alert_dialog = builder.create();
        WindowManager.LayoutParams wmlp = scroll_down_alert_dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;   //y position



        TextView cancl = scroll_down_view.findViewById(R.id.cancl);
        TextView confirm = scroll_down_view.findViewById(R.id.confirm);

        cancl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                scroll_down_alert_dialog.dismiss();

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });


        scroll_down_alert_dialog.show();


    }


    View scroll_down_view;
    AlertDialog scroll_down_alert_dialog;
    /**
     * Request code that onRequestPermissionsResult matches. Other codes fall through the switch.
     */
    private static final int REQUEST = 112;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST: {

                // The first entry of grantResults decides the outcome. An empty array, which can
                // happen when the request is interrupted, counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(mContext, "Please give contacts permission", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Returns true below API 23, where permissions are granted at install, and also when context
     * or permissions is null or empty. Otherwise it returns false at the first permission not
     * granted.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onItemClick(HO_new_order_products my_p, int type_of_action_done) {

    }

    @Override
    public void onLongClicked(HO_new_order_products my_p, int position) {

    }

    /**
     * Copies the loaded catalogue into Room on a background thread. It only reads the id, name,
     * veg flag, category and price, not the quantities the UI changes.
     */
    class Save_global_products_to_room extends AsyncTask<Void,Void,Void>
    {
        //saves the loaded HQ products into the local Room database

        @Override
        protected Void doInBackground(Void... voids) {
            // One entity object is reused for every product. Each insert call runs synchronously
            // before the setters overwrite it for the next product.
            all_products_of_HQ hq_product = new all_products_of_HQ();

            for (int i = 0; i < global_products.size(); i++) {

                hq_product.setId(global_products.get(i).getId());
                hq_product.setName(global_products.get(i).getName());
                hq_product.setVeg(global_products.get(i).getVeg());
                hq_product.setCategory(global_products.get(i).getCategory());
                // The price is converted to a double for the entity.
                hq_product.setPrice(global_products.get(i).getPrice().doubleValue());

                DatabaseClient
                        .getInstance(HO_order.this)
                        .getAppDatabase()
                        .allowCommWithDataBase()
                        .insert_all_hq_products(hq_product);
            }



            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread once every insert has finished.
            Toast.makeText(HO_order.this, "All products of HQ saved to room", Toast.LENGTH_LONG).show();
        }
    }


    } //END Class
