/*
 * Shows the HQ menu layout when created and does no other work.
 */
package online.weldarel.bakeindia;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Load_HQ_menu extends AppCompatActivity {
    TextView new_items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load__hq_menu);

    }
}
