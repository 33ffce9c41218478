/*
 * Forwards the coordinates and transaction id carried by the launching intent to MapsActivity
 * unchanged. Missing coordinates arrive as 0.
 */
package online.weldarel.bakeindia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class After_notification extends AppCompatActivity {
    Double user_lat,user_long,user_address;
    String trn_id;
    String TAG="After_notification";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_notification);


        user_lat=getIntent().getDoubleExtra("user_lat",0);
        user_long=getIntent().getDoubleExtra("user_lng",0);
        trn_id=getIntent().getStringExtra("trn_id");

        Log.d(TAG, "trn id from noti: "+trn_id);
        Intent i = new Intent(After_notification.this, MapsActivity.class);
        i.putExtra("user_lat",user_lat);
        i.putExtra("user_lng",user_long);
        i.putExtra("trn_id",trn_id);
        startActivity(i);
    }
}
