/*
 * Displays the signed-in user's account details, read from a private shared-preferences store:
 * name, shop name, and a role label chosen from an integer code. It also holds helpers that pick
 * an image from the device and show it in the circular photo view, turn the held bitmap into
 * Base64 JPEG text, and send profile requests through Retrofit. Each network helper first calls
 * loadDialog, which stores a non-cancelable loader in mydialog, and its callbacks then dismiss
 * that loader.
 */
package online.weldarel.bakeindia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.response.Profile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Accounts extends AppCompatActivity {


    /**
     * rig is looked up only when the recharges row is clicked.
     */
    ImageView go_back, rig;
    /**
     * Request code that links onActivityResult back to the picker started in select_image.
     */
    private static final int IMG_REQUEST = 777;
    TextView customer_name, role, shopName, start_date, expiry;
    CircleImageView customer_photo;
    SharedPreferences sharedPreferences;
    String TAG = "Accounts";

    /**
     * Role code from preferences; it is 0 when absent, which falls through to the default label.
     */
    int ROLE;

    /**
     * User id from preferences; it is null when absent and is passed as-is to both requests.
     */
    String from_shared_pref_UID;

    String image_choosen_front;

    RelativeLayout recharges_relative;
    /**
     * loadDialog replaces this on each call, so a callback dismisses whichever loader was created
     * last.
     */
    AlertDialog mydialog;

    /**
     * Set only after a successful pick in onActivityResult; imgToString reads it.
     */
    private Bitmap bitmap;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts);


        customer_name = findViewById(R.id.customer_name);
        // The role label is shown in the view with id custmer_password.
        role = findViewById(R.id.custmer_password);
        shopName = findViewById(R.id.descrip);
        start_date = findViewById(R.id.start_date);
        expiry = findViewById(R.id.expiry);
        go_back = findViewById(R.id.go_back);
        recharges_relative = findViewById(R.id.recharges_relative);
        sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);


        customer_photo = findViewById(R.id.customer_photo);


        // A missing name or shop name shows as empty text rather than null.
        customer_name.setText(sharedPreferences.getString("name", ""));
        from_shared_pref_UID = sharedPreferences.getString("user_id", null);
        ROLE = sharedPreferences.getInt("role", 0);

        // Example: a stored role of 11 gives "Store Manager"; any code other than 1, 11 or 21,
        // including the absent value 0, gives "Default".
        switch (ROLE){
            case 1:
                role.setText("Owner");
                break;
            case 21:
                role.setText("Employee");
                break;
            case 11:
                role.setText("Store Manager");
                break;
            default:
                role.setText("Default");
                break;
        }

        shopName.setText(sharedPreferences.getString("shop_name",""));
        // Both dates are fixed text, not read from preferences.
        start_date.setText("01/10/2020");
        expiry.setText("----");

        recharges_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The view is fetched on every click, and starting the animation again restarts
                // the rotation.
                rig= findViewById(R.id.rig);
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_right);
                rig.startAnimation(animation);
            }
        });


        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }



    private void select_image() {
        //calling an intent
        Intent intent = new Intent();

        //inside an intent we have to enter data for mime type of image to pick up
        intent.setType("image/*");

        //after selecting image we need to get the data back  so we need to put startActivityForResult
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chosen content comes back through onActivityResult under IMG_REQUEST.
        startActivityForResult(intent, IMG_REQUEST);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //only handle a successful result of the image picker
        if (requestCode == IMG_REQUEST && resultCode == RESULT_OK && data != null) {
            Log.d(TAG, "onActivityResult: i am here");

            //getting the uri of the picked image
            Uri path = data.getData();

            // If getBitmap throws IOException, bitmap and the shown photo keep their previous
            // values.
            try {
                //now loading the uri into the bitmap
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), path);

                //showing the picked image as the customer photo
                customer_photo.setImageBitmap(bitmap);


            } catch (IOException e) {
                //if the image can't be read then e.printStackTrace will run
                e.printStackTrace();
            }

        }
    }

    /**
     * JPEG quality runs from 0 to 100, so 35 trades detail for a smaller payload. Base64.DEFAULT
     * breaks the output into lines. Any exception, including a null bitmap, makes this return
     * null.
     */
    private String imgToString() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            //compressing the image as JPEG with quality 35
            bitmap.compress(Bitmap.CompressFormat.JPEG, 35, byteArrayOutputStream);
            byte[] imageBytes = byteArrayOutputStream.toByteArray();
            return Base64.encodeToString(imageBytes, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    //save data to server
    private void SaveDataToServer() {
        // The dialog must exist before the request is queued, because both callbacks dismiss it.
        loadDialog();

        AuthAPI authAPI = RetrofitBuilder.build().create(AuthAPI.class);

        // Sends the stored user id together with image_choosen_front.
        Call<Profile> call = authAPI.update_profile(from_shared_pref_UID, image_choosen_front);

        call.enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                if (response.isSuccessful()) {
                    // Only status code 0 shows a message; any other code in a successful reply
                    // passes silently.
                    if (response.body().getStatusCode() == 0) {
                        Toast.makeText(Accounts.this, "No transactions found", Toast.LENGTH_SHORT).show();
                    }
                }
                // The loader closes after both successful and unsuccessful HTTP replies.
                mydialog.dismiss();
            }


            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                Toast.makeText(Accounts.this, "Network Stub Error Check internet", Toast.LENGTH_SHORT).show();

                t.printStackTrace();
                mydialog.dismiss();
            }
        });
    }


    private void loadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_loader_network_operations, null);
        builder.setView(view);
        mydialog = builder.create();
        // The window's attribute object is edited before show so the loader sits at the
        // bottom-left corner with no offset.
        WindowManager.LayoutParams layoutParams = mydialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // Back presses and outside touches cannot close the loader; only the request callbacks
        // dismiss it.
        mydialog.setCancelable(false);
        mydialog.show();

    }

    private void getProfile_info() {
        loadDialog();

        // Logs the id being requested, which is null when no user id was stored.
        Log.d(TAG, "UID: " + from_shared_pref_UID);

        //creating call object implementing Authapi
        AuthAPI authAPI = RetrofitBuilder.build().create(AuthAPI.class);

        Call<Profile> userCall = authAPI.getUser(from_shared_pref_UID);

        userCall.enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {

                if (response.isSuccessful()) {
                    // A status code of 0 in an otherwise successful reply is treated as a fetch
                    // error.
                    if (response.body().getStatusCode() == 0) {

                        Toast.makeText(Accounts.this, "fetching error occurred", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    // Unsuccessful HTTP replies are only logged, with no message to the user.
                    Log.d(TAG, "onResponse: is not success full");

                }
                mydialog.dismiss();
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {

                // onFailure runs on transport errors such as no connection, not on HTTP error
                // codes.
                Toast.makeText(Accounts.this, "Network Error Check internet", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                mydialog.dismiss();
            }
        });

    }


}
