/*
 * Sets its layout when created and does nothing else in the code shown here. The fields for lists,
 * adapters, text views and a bottom sheet are declared but not assigned in this code.
 */
package online.weldarel.bakeindia;

import adapter.global_list_adapter;
import adapter.recycler_adapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import retrofit.api.AuthAPI;
import retrofit.pojo.global_products;
import retrofit.pojo.save_this_products;

public class Init extends AppCompatActivity {
    RelativeLayout relative_v;
    String token;
    ListView global_products_list;
    List<global_products> global_products;
    AuthAPI SendData;
    SharedPreferences sharedPreferences;
    String TAG = "Init";
    global_list_adapter adapter;
    TextView new_products, all, others, item_1, item_2, item_3, rate_1, rate_2, rate_3;
    List<save_this_products> load_intoStore;
    recycler_adapter adapter_color;
    private BottomSheetBehavior mbottomSheetBehaviour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
    }
}
