/*
 * Shows one order to the shop: a map centred on the customer's location, and a list of the order's
 * items with its total. onCreate reads the saved token and stored coordinates from shared
 * preferences, then takes the customer's coordinates and the transaction id from the launching
 * intent. It starts the item request at once, while the map loads asynchronously and calls
 * onMapReady later. The request and the map run independently, so either may finish first, and the
 * non-cancelable loader dialog stays up until the request's callback dismisses it.
 */
package online.weldarel.bakeindia;

import adapter.customer_item_for_bill_adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.builders.Cust_RetrofitBuilder;
import retrofit.request.cust_app_single_trn_details;
import retrofit.response.load_all_transaction_of_a_user;
import retrofit.response.trn_details;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    String TAG = "MapsActivity";
    private GoogleMap mMap;
    Location currentLocation;
    private static final int REQUEST_CODE = 101;
    Double lati;
    Double longi;
    String address;
    LinearLayout confirm_location;
    FusedLocationProviderClient fusedLocationProviderClient;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    AlertDialog mydialog;
    Double user_lat;
    String TOKEN;
    AuthAPI SendData;
    ListView list;
    TextView order_total;
    Double user_address;
    Double user_long;
    String trn_id;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        sharedPreferences=getSharedPreferences(names_codes_2.Login_credentials,MODE_PRIVATE);
        editor=sharedPreferences.edit();
        list=findViewById(R.id.listview);
        order_total=findViewById(R.id.order_total);
        // "lat" and "lng" are stored as strings, the same form save_lat writes them in. Before any
        // are saved (no login yet) they read as 0.0, as the customer's marker does without extras.
        lati=Double.valueOf(sharedPreferences.getString("lat","0.0"));
      longi=Double.valueOf(sharedPreferences.getString("lng","0.0"));
        address=sharedPreferences.getString("address",null);
        TOKEN =sharedPreferences.getString("token",null);
        user_lat = getIntent().getDoubleExtra("user_lat",0.0);
        user_long = getIntent().getDoubleExtra("user_lng",0.0);

        // trn_id is null when the launching intent carries no such extra; it is passed unchanged
        // into the request body.
        trn_id = getIntent().getStringExtra("trn_id");
        Log.d(TAG, "trn id from noti maps: "+trn_id);

        // Called before the map fragment is looked up, so the loader dialog appears while the map
        // is still loading.
        get_this_menu_details_from_customer_app(trn_id);

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // The map fragment comes from the layout; getMapAsync calls onMapReady on this activity
        // once the map can be used.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
        confirm_location = findViewById(R.id.confirm_location);

        confirm_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The marker and camera move happen only if fine location is already granted when the map
        // is ready; otherwise the prompt is shown with REQUEST_CODE 101 and this method returns
        // before adding the marker.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
            return;
        }
        LatLng customer = new LatLng(user_lat, user_long);
        // Calling showInfoWindow right away opens the title without the user having to tap the
        // pink marker.
        mMap.addMarker(new MarkerOptions().position(new LatLng(user_lat,user_long))
                .title("User location(Tap icon to see in Map)")
                .snippet("")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pink_marker))).showInfoWindow();
           // The camera animates rather than jumps to the customer's position, at zoom level 16.
           mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(customer, 16));

        // Traffic is drawn as a live layer on top of the map.
        mMap.setTrafficEnabled(true);


    }


    /**
     * Reverse-geocodes the stored lati/longi into the address field, asking for at most one match
     * and reading only the first. Only address is kept in a field; the city and the other parts
     * are read just for the log line.
     */
    void location_name() {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lati, longi, 1);
            address = addresses.get(0).getAddressLine(0);
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String knownName = addresses.get(0).getFeatureName();

            Log.d(TAG, "location_name: " + address+ "City:"+city);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes the coordinates as strings, the form onCreate reads back, together with the current
     * address field. commit writes synchronously, so the values are stored when it returns.
     */
    private void save_lat(String lat, String lng){
        editor.putString("lat",lat);
        editor.putString("lng",lng);
        editor.putString("users_last_known_address",address);
        editor.commit();
    }

    /**
     * Shows the loader, then asks the customer-side service for this transaction's details using
     * the saved token. On Android, Retrofit delivers the callbacks on the main thread, so they can
     * update the views directly.
     */
    private void get_this_menu_details_from_customer_app(String trn_id) { // these data will show customer whether the order is placed or not
        // and also the the quantity
        loadDialog();
        SendData = Cust_RetrofitBuilder.build().create(AuthAPI.class);

        cust_app_single_trn_details data = new cust_app_single_trn_details(trn_id);

         SendData.fetch_created_menu(TOKEN,data).enqueue(new Callback<load_all_transaction_of_a_user>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onResponse(Call<load_all_transaction_of_a_user> call, Response<load_all_transaction_of_a_user> response) {

                if (response.isSuccessful()) {
                    Log.d(TAG, "placed order response " + new Gson().toJson(response.body()));

                    // Status code 1 marks found data. Only the first shop entry is used, and it
                    // supplies both the total text and the item rows for the list adapter.
                    if (response.body().getStatusCode() == 1) {
                        List<trn_details.product_result> items = response.body().getShop_details().get(0).getItems();
                        Toast.makeText(MapsActivity.this, "Successfully loaded", Toast.LENGTH_SHORT).show();
                        order_total.setText(response.body().getShop_details().get(0).getTotal());
                        list.setAdapter(new customer_item_for_bill_adapter(MapsActivity.this,items));

                    } else {
                        // Any other status leaves the list empty and appends the server's message
                        // to the toast.
                        Toast.makeText(MapsActivity.this, "No Data Found" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Log.d(TAG, "Error " + response.errorBody());
                }
                // Dismissed after every HTTP outcome in onResponse, including an unsuccessful
                // status, just as onFailure does, so the blocking loader closes once any reply
                // arrives.
                mydialog.dismiss();
            }

            @Override
            public void onFailure(Call<load_all_transaction_of_a_user> call, Throwable t) {
                Toast.makeText(MapsActivity.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                mydialog.dismiss();

            }
        });
    }

    /**
     * Builds and shows a non-cancelable dialog with the network loader layout, pinned to the
     * bottom-left corner with no offset. It is stored in mydialog so the request callbacks can
     * dismiss it; it must run before enqueue so that field is set.
     */
    private void loadDialog()
    {
        AlertDialog.Builder mybuilder = new AlertDialog.Builder(this);
        mybuilder.setView(getLayoutInflater().inflate(R.layout.dialog_loader_network_operations,null));
        mydialog = mybuilder.create();
        WindowManager.LayoutParams layoutParams = mydialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 0;

        mydialog.setCancelable(false);
        mydialog.show();
    }



}
