/*
 * Screen for a rate chart that, in its shown code, only reads the saved login token, prepares a
 * preferences editor and finds its RecyclerView. Item click and long-click callbacks from
 * Rate_chart_ContentAdapter are accepted but do nothing. loadDialog builds the same bottom-left,
 * non-cancelable loader as the other screens.
 */
package online.weldarel.bakeindia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import names_codes.names_codes_2;

import recycler_adapters.Rate_chart_ContentAdapter;

import retrofit.api.AuthAPI;

import room.entity.menu_products;

public class Rate_chart extends AppCompatActivity implements Rate_chart_ContentAdapter.OnItemClickListener {

    String TAG = "Rate Chart";
    AuthAPI SendData;
    RecyclerView global_products_list;
    Rate_chart_ContentAdapter adapter;
    List<menu_products> global_products;
    String token;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor login_editor;
    AlertDialog loader_dialog;
    View loader_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_chart);
        sharedPreferences = getSharedPreferences(names_codes_2.Login_credentials, MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        // The editor is kept in a field so logout can write to the same preferences file later.
        login_editor = sharedPreferences.edit();

        global_products_list = findViewById(R.id.global_products_list);
    }

    private void loadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        loader_view = getLayoutInflater().inflate(R.layout.dialog_loader_network_operations, null);
        builder.setView(loader_view);
        loader_dialog = builder.create();

        WindowManager.LayoutParams wmlp = loader_dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM| Gravity.LEFT;
        wmlp.x = 0;   //x position
        wmlp.y = 0;

        loader_dialog.setCancelable(false);
        loader_dialog.show();
    }

    /**
     * By the SharedPreferences.Editor contract, clear() is applied before the put calls at commit
     * time, whatever the call order. So after commit the file holds only role, user_id, name,
     * phone, shop_id and shop_name from the arguments, and putString with null removes the token
     * key.
     */
    public void logout(String token, int role, String id, String name, String phone, String shop_id, String shop_name) {
        login_editor.putString("token", null);
        login_editor.putInt("role", role);
        login_editor.putString("user_id", id);
        login_editor.putString("name", name);
        login_editor.putString("phone", phone);
        login_editor.putString("shop_id", shop_id);
        login_editor.putString("shop_name", shop_name);

        login_editor.clear();
        // commit writes synchronously on the calling thread, unlike apply.
        login_editor.commit();

    }

    @Override
    public void onItemClick(menu_products menu_products, int position) {

    }

    @Override
    public void onLongClicked(menu_products menu_products, int position) {

    }
}
