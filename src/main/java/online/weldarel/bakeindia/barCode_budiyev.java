/*
 * Scans barcodes with the CodeScanner library and acts on the decoded text. onCreate loads the
 * stored token, creates the scanner over the scanner view and asks for camera permission when it
 * is denied. Each decoded text plays a beep and goes to act_accordingly. Text starting with "trn-"
 * opens Customer_checkout, and any other text is parsed as JSON whose "genre" picks an order
 * dialog or a claim dialog. Order actions open other screens with the invoice id, open an invoice
 * URL carrying the token, or confirm the order through Retrofit behind a loader dialog.
 */
package online.weldarel.bakeindia;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.gson.Gson;
import com.google.zxing.Result;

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

public class barCode_budiyev extends AppCompatActivity {
    /**
     * Created in onCreate over the scanner view; onResume starts its preview and onPause releases
     * the camera, so it must exist before the first onResume.
     */
    private CodeScanner mCodeScanner;
    int requestCode=100;
    SharedPreferences sharedPreferences;
    /**
     * loader_dialog is the blocking spinner made by loadDialog and dismissed by the confirm
     * callbacks; mydialog holds whichever order or claim dialog was built last.
     */
    AlertDialog loader_dialog,mydialog;
    /**
     * Read once in onCreate and null when no token is stored; sent as the first argument of
     * confirm_order_received and appended as the hash parameter of invoice URLs.
     */
    String token;
    View loader_view;
    AuthAPI SendData;
    String TAG="bar code budiyev activity";
    TextView start_Scanner_View;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code_budiyev);
        // Runs first so token is loaded before any scan can open a dialog or send a request.
        get_from_shared();
        CodeScannerView codeScannerView=findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(this, codeScannerView);
            try {
                // requestPermissions returns at once without waiting for the user's answer, so on
                // a first run the check below still sees the permission as denied.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, "Please give camera permission", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
                    Log.d(TAG, "onCreate: request code" + requestCode);
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    start_Scanner();
                    mCodeScanner.releaseResources();
                    mCodeScanner.startPreview();
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, "Please give camera permission", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
                    Log.d(TAG, "onCreate: request code" + requestCode);
                }
                // Tapping the scanner surface or the start text below releases and restarts the
                // camera and re-arms decoding, which is how another code is scanned without
                // leaving the screen.
                codeScannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCodeScanner.releaseResources();
                        mCodeScanner.startPreview();
                        start_Scanner();
                    }
                });
                start_Scanner_View=findViewById(R.id.start_scannerView);
                start_Scanner_View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCodeScanner.releaseResources();
                        mCodeScanner.startPreview();
                        start_Scanner();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(this, "Please give camera permission", Toast.LENGTH_SHORT).show();
            }
    }
    /**
     * Starts the preview and installs the decode callback; calling it again replaces the callback
     * with an identical one.
     */
    private void start_Scanner(){
        mCodeScanner.startPreview();
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                // The beep, toasts, dialogs and activity launches that follow touch the UI, so the
                // decoded text is handed to the UI thread first.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                                startSound("beep.mp3");
                                Log.d("The bar code value is: ", result.getText());
                                act_accordingly(result.getText());
                    }
                });
            }
        });
    }
    /**
     * Plays an asset clip with a new MediaPlayer on each call. The asset descriptor supplies a
     * file descriptor plus start offset and length, because an asset is a region inside a larger
     * file, and prepare() loads the clip synchronously before start(). Each IOException is
     * printed, and the next step still runs.
     */
    private void startSound(String filename) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        AssetFileDescriptor afd = null;
        try {
            afd = getResources().getAssets().openFd(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // No field keeps the player, so releasing it when the clip ends is the only place it is
        // freed.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mCodeScanner.startPreview();
    }
    @Override
    protected void onPause() {
        mCodeScanner.releaseResources();
        super.onPause();
    }
    /**
     * Routes decoded text. Text starting with "trn-", such as "trn-42", is passed whole to
     * Customer_checkout, and anything else must be a JSON object. For
     * {"genre":"ORDER","invoice":"A/1"} the order dialog opens, and any other genre value opens
     * the claim dialog. Invalid JSON or a missing genre key throws JSONException, which is only
     * printed, so nothing is shown.
     */
    void act_accordingly(String json){
        Log.d(TAG, "act_accordingly in json full: "+json);
        if(json.startsWith("trn-")){
            Toast.makeText(this, "Its a trn", Toast.LENGTH_SHORT).show();
            get_this_menu_details_from_customer_app(json);
        }
        else
            try {
                JSONObject jsonBody = new JSONObject(json);
                Log.d(TAG, "act_accordingly in json id: genre: "+jsonBody.get("genre"));
                // get returns an Object, so this matches only a JSON string equal to "ORDER"
                // exactly; "order" or a number goes to the claim dialog.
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

    private void get_this_menu_details_from_customer_app(String trn) {
        Intent intent=new Intent(this, Customer_checkout.class);
        // The extra keeps the "trn-" prefix; nothing is stripped from the scanned text.
        intent.putExtra("trn_id", trn);
        startActivity(intent);
    }

    void get_from_shared()
    {
        // Private preferences file named by names_codes_2.Login_credentials; getString returns
        // null when the token key is absent.
        sharedPreferences =getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        token=sharedPreferences.getString("token",null);
    }
    /**
     * Builds the order dialog from dialog_choose_type, pinned to the bottom-left corner with zero
     * offsets, and wires its five actions. Each listener reads "invoice" only at click time. A
     * missing key therefore throws JSONException inside that click, where it is printed and
     * nothing else happens.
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
        TextView view_verified_claim=view.findViewById(R.id.view_verified_claim);
        TextView raise_grm=view.findViewById(R.id.raise_grm);
        view_verified_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(barCode_budiyev.this,GvnGrnResponse.class));
            }
        });
        raise_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String invoice_id=object.getString("invoice");
                    // Slashes become hyphens, so "A/12/3" is passed as "A-12-3"; the invoice URL
                    // below uses the unmodified value instead.
                    invoice_id=invoice_id.replace("/","-");
                    Intent intent=new Intent(barCode_budiyev.this, Add_new_gvn_grn.class);
                    // A static field on the target class is set before launch alongside the
                    // invoice_id extra; raise_grm sets the same value on Only_GRM.
                    Add_new_gvn_grn.instruction=11210;
                    intent.putExtra("invoice_id",invoice_id);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        raise_grm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String invoice_id=object.getString("invoice");
                    invoice_id=invoice_id.replace("/","-");
                    Intent intent=new Intent(barCode_budiyev.this, Only_GRM.class);
                    Only_GRM.instruction=11210;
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
                    // Uri.encode escapes the slash as well, so invoice "A/1" becomes "A%2F1" in
                    // the URL; the token follows "&hash=" without encoding.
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
                    // Same slash-to-hyphen rewrite as the claim actions, so the server receives
                    // "A-1" for a code holding "A/1".
                    invoice_to_be_confirmed=invoice_to_be_confirmed.replace("/","-");
                    Log.d(TAG, "read order id: "+invoice_to_be_confirmed);
                    confirm_this_order(invoice_to_be_confirmed);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mydialog.show();
    }
    /**
     * Claim dialog with a single action that opens the invoice URL, built the same way as in the
     * order dialog.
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
     * Each call inflates and shows a new loader and overwrites loader_dialog. setCancelable(false)
     * blocks back presses, so it closes only through the confirm callbacks.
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
     * Shows the loader first, then sends the token and a single_ho_order_detail holding the
     * hyphenated invoice id. On Android, Retrofit's enqueue runs the call off the main thread and
     * delivers callbacks on it, so they can show toasts and dismiss the loader directly.
     */
    private void confirm_this_order(String invoice_id) {
        loadDialog();
        SendData= RetrofitBuilder.build().create(AuthAPI.class);
        single_ho_order_detail details=new single_ho_order_detail(invoice_id);
        SendData.confirm_order_received(token,details).enqueue(new Callback<Show_shop_orders>()
        {
            @Override
            public void onResponse(Call<Show_shop_orders> call, Response<Show_shop_orders> response) {
                // An HTTP success code alone is not enough: the body's status code must be 1 for
                // the success toast, and any other value shows the server's message. A non-success
                // HTTP code is only logged, with no toast.
                if (response.isSuccessful()) {
                    Log.d(TAG, "placed order response " +new Gson().toJson(response.body()));
                        if(response.body().getStatusCode()==1) {
                            Toast.makeText(barCode_budiyev.this, "Successfully accepted", Toast.LENGTH_SHORT).show();
                        }
                        else
                            Toast.makeText(barCode_budiyev.this, "Failed to accepted:"+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                else {
                    Log.d(TAG, "Error " +response.errorBody());
                }
                // Dismissed after both response branches so the non-cancelable loader does not
                // stay on screen.
                loader_dialog.dismiss();
            }
            @Override
            public void onFailure(Call<Show_shop_orders> call, Throwable error)
            {
                // Covers transport and conversion errors where no usable response arrived; the
                // loader is dismissed here as well.
                Toast.makeText(barCode_budiyev.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
                loader_dialog.dismiss();
            }
        }
        );
    }
}
