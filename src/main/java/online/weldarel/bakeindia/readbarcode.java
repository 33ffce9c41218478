/*
 * Scans barcodes through the Google Play Services Vision detector and a CameraSource drawing into
 * a SurfaceView. onResume builds the detector and camera, and onPause releases them. Detections
 * are posted to the UI thread. An email code fills the text and the button for showing its
 * address. Any other value is parsed as JSON by act_accordingly, which opens an order dialog for
 * genre "ORDER" and a claim dialog otherwise. Order actions launch Add_new_gvn_grn, open an
 * invoice URL carrying the stored token, or confirm the order through Retrofit behind a
 * non-cancelable loader.
 */
package online.weldarel.bakeindia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.Gson;

import java.io.IOException;

import names_codes.names_codes_2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.request.single_ho_order_detail;
import retrofit.response.Show_shop_orders;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class readbarcode extends AppCompatActivity {
    SurfaceView surfaceView;
    TextView txtBarcodeValue;
    /**
     * Passed with the permission request made from surfaceCreated.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    /**
     * Starts empty, so the button does nothing until a detection fills it.
     */
    String intentData = "";
    Button btnAction;
    String TAG="readbarcode activity";
    /**
     * Chooses, in the first button listener, between toasting the email address and opening
     * intentData as a URI.
     */
    boolean isEmail = false;
    SharedPreferences sharedPreferences;
    String token;
    AuthAPI SendData;
    /**
     * loader_dialog is made by loadDialog and dismissed by the confirm callbacks; mydialog holds
     * the last order or claim dialog built.
     */
    AlertDialog loader_dialog,mydialog;
    View loader_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readbarcode);
        // Loads the token before any scan can need it; the detector and camera are built later, in
        // onResume.
        get_from_shared();
        initViews();
    }

    private void initViews() {
        txtBarcodeValue = findViewById(R.id.txtBarcodeValue);
        surfaceView = findViewById(R.id.surfaceView);
        btnAction = findViewById(R.id.btnAction);

        // With data present, an email code shows its address in a toast and any other value is
        // opened with ACTION_VIEW. After a non-email detection, this listener is replaced by one
        // that reopens the dialog.
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (intentData.length() > 0) {
                    if (isEmail)
                        Toast.makeText(readbarcode.this, ""+intentData, Toast.LENGTH_SHORT).show();
                    else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intentData)));
                    }
                }
            }
        });
    }

    /**
     * Runs from every onResume and builds a new detector and camera source each time, since
     * onPause released the previous ones; the surface callback is added to the holder again on
     * each run.
     */
    private void initialiseDetectorsAndSources() {

        Toast.makeText(getApplicationContext(), "Barcode scanner started", Toast.LENGTH_SHORT).show();

        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // Asks for 1920x1080 preview frames with autofocus, fed into the detector built just
        // above.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {

                    // The camera starts only once the surface exists and permission is granted;
                    // otherwise permission is requested, and this call leaves the camera off.
                    if (ActivityCompat.checkSelfPermission(readbarcode.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(readbarcode.this, new
                                String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Stops the camera when its preview surface goes away.
                cameraSource.stop();
            }
        });


        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
                Toast.makeText(getApplicationContext(), "To prevent memory leaks barcode scanner has been stopped", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Frames with no barcode are ignored; when a frame holds several codes, only the
                // one at index 0 is used.
                if (barcodes.size() != 0) {

                    txtBarcodeValue.post(new Runnable() {
                        @Override
                        public void run() {
                            // A code held in view posts a run for each frame until the camera
                            // stops; only the first one opens a dialog.
                            if (mydialog != null && mydialog.isShowing()) return;

                            // Email codes only update the text and button; the camera keeps
                            // running and no dialog opens.
                            if (barcodes.valueAt(0).email != null) {
                                txtBarcodeValue.removeCallbacks(null);
                                intentData = barcodes.valueAt(0).email.address;
                                txtBarcodeValue.setText(intentData);
                                isEmail = true;
                                btnAction.setText("ADD CONTENT TO THE MAIL");
                            } else {
                                isEmail = false;
                                btnAction.setText("Open dialog");
                                // Re-targets the button so the same scanned value can reopen its
                                // dialog after that dialog is dismissed.
                                btnAction.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        act_accordingly(barcodes.valueAt(0).displayValue);
                                    }
                                });
                                intentData = barcodes.valueAt(0).displayValue;
                                Toast.makeText(readbarcode.this, ""+barcodes.valueAt(0).displayValue, Toast.LENGTH_SHORT).show();
                                txtBarcodeValue.setText(intentData);
                                // The dialog opens at once for this value without waiting for the
                                // button.
                                act_accordingly(barcodes.valueAt(0).displayValue);
                                // Stopped, not released: onPause releases it, and a second release
                                // throws.
                                cameraSource.stop();

                            }
                        }
                    });

                }
            }
        });

    }

    @Override
    protected void onPause() {
        // Releases the camera whenever the activity leaves the foreground; onResume builds new
        // objects.
        super.onPause();
        cameraSource.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initialiseDetectorsAndSources();
    }
    /**
     * Every value reaching here is parsed as a JSON object; there is no "trn-" branch. For
     * {"genre":"ORDER","invoice":"A/1"} the order dialog opens, and any other genre opens the
     * claim dialog. Invalid JSON or a missing genre key is printed and ignored.
     */
    void act_accordingly(String json){
        Log.d(TAG, "act_accordingly in json full: "+json);
            try {
                JSONObject jsonBody = new JSONObject(json);
                Log.d(TAG, "act_accordingly in json id: genre: "+jsonBody.get("genre"));
                // get returns an Object, so only the JSON string "ORDER", matched exactly and case
                // included, picks the order dialog.
                if(jsonBody.get("genre").equals("ORDER")){
                    Log.d(TAG, "act_accordingly: trying to be here");
                    show_choose_type(jsonBody);
                }
                else{
                    Log.d(TAG, "act_accordingly: but here");
                    show_claim_dialog(jsonBody);
                }
            } catch (JSONException err) {
                err.printStackTrace();
            }
    }
    void get_from_shared()
    {
        // Private preferences file named by names_codes_2.Login_credentials; token is null when no
        // token key is stored.
        sharedPreferences =getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        token=sharedPreferences.getString("token",null);
    }
    /**
     * Order dialog with three actions, pinned bottom-left with zero offsets. Each action reads
     * "invoice" at click time, so a missing key only prints a JSONException.
     */
    private  void show_choose_type(final JSONObject object){
        androidx.appcompat.app.AlertDialog.Builder builder=new androidx.appcompat.app.AlertDialog.Builder(this);
        View view=getLayoutInflater().inflate(R.layout.dialog_choose_type,null);
        builder.setView(view);
        mydialog=builder.create();
        WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;
        TextView view_invoice=view.findViewById(R.id.view_invoice);
        TextView accept_order=view.findViewById(R.id.accept_order);
        TextView raise_claim=view.findViewById(R.id.raise_claim);
        raise_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String invoice_id=object.getString("invoice");
                    // Slashes become hyphens, so "A/12/3" is sent as "A-12-3"; the invoice URL
                    // below keeps the raw value.
                    invoice_id=invoice_id.replace("/","-");
                    Intent intent=new Intent(readbarcode.this, Add_new_gvn_grn.class);
                    // A static field on the target class is set before launch, next to the
                    // invoice_id extra.
                    Add_new_gvn_grn.instruction=11210;
                    intent.putExtra("invoice_id",invoice_id);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        view_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = null;
                try {
                    // Uri.encode escapes the slash, so "A/1" appears as "A%2F1"; the token follows
                    // "&hash=" unencoded.
                    myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(names_codes_2.VIEW_INVOICE_LINK+Uri.encode(object.getString("invoice"))+"&hash="+token));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(myIntent);
            }
        });
        accept_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String invoice_to_be_confirmed=object.getString("invoice");
                    // Same slash-to-hyphen rewrite as raise_claim, so "A/1" is confirmed as "A-1".
                    invoice_to_be_confirmed=invoice_to_be_confirmed.replace("/","-");
                    Log.d(TAG, "read order id: "+invoice_to_be_confirmed);
                    confirm_this_order(invoice_to_be_confirmed);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // mydialog is assigned before show, and the isShowing check in the detection runnable
        // reads that field.
        mydialog.show();
    }
    /**
     * Claim dialog with one action that opens the invoice URL built as in the order dialog.
     */
    private  void show_claim_dialog(final JSONObject object){
        androidx.appcompat.app.AlertDialog.Builder builder=new androidx.appcompat.app.AlertDialog.Builder(this);
        View view=getLayoutInflater().inflate(R.layout.dialog_claim,null);
        builder.setView(view);
        mydialog=builder.create();
        WindowManager.LayoutParams wmlp = mydialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;
        TextView view_inv=view.findViewById(R.id.view_inv);
        view_inv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(names_codes_2.VIEW_INVOICE_LINK+Uri.encode(object.getString("invoice"))+"&hash="+token)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mydialog.show();
    }
    /**
     * Each call shows a new loader and overwrites loader_dialog; setCancelable(false) means only
     * the confirm callbacks close it.
     */
    private void loadDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        loader_view = getLayoutInflater().inflate(R.layout.dialog_loader_order_network_operations, null);
        builder.setView(loader_view);
        loader_dialog = builder.create();
        WindowManager.LayoutParams wmlp = loader_dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;
        loader_dialog.setCancelable(false);
        loader_dialog.show();
    }
    /**
     * Shows the loader, then sends the token and the hyphenated invoice id; Retrofit delivers the
     * callbacks on the main thread, so they can touch the UI.
     */
    private void confirm_this_order(String invoice_id) {
        loadDialog();
        SendData= RetrofitBuilder.build().create(AuthAPI.class);
        single_ho_order_detail details=new single_ho_order_detail(invoice_id);
        SendData.confirm_order_received(token,details).enqueue(new Callback<Show_shop_orders>()
            {
                @Override
                public void onResponse(Call<Show_shop_orders> call, Response<Show_shop_orders> response) {
                    // HTTP success still needs a body status code of 1 for the success toast;
                    // other codes show the server's message, and a non-success HTTP code is only
                    // logged.
                    if (response.isSuccessful()) {
                        Log.d(TAG, "placed order response " +new Gson().toJson(response.body()));
                            if(response.body().getStatusCode()==1) {
                                Toast.makeText(readbarcode.this, "Successfully accepted", Toast.LENGTH_SHORT).show();
                            }
                            else
                                Toast.makeText(readbarcode.this, "Failed to accepted:"+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Log.d(TAG, "Error " +response.errorBody());
                    }
                    // Dismissed after both response branches so the loader does not stay up.
                    loader_dialog.dismiss();
                }
                @Override
                public void onFailure(Call<Show_shop_orders> call, Throwable error)
                {
                    // No usable response arrived; the loader is dismissed here too.
                    Toast.makeText(readbarcode.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                    error.printStackTrace();
                    loader_dialog.dismiss();
                }
            }
        );
    }
}
