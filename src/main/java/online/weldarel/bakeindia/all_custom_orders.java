/*
 * Screen that only shows the activity_all_custom_orders layout, with no logic or state of its own.
 */
package online.weldarel.bakeindia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class all_custom_orders extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_custom_orders);
    }
}
