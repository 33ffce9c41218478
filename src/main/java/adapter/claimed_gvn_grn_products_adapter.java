/*
 * Shows each product of a claim as a row with its name, allocated quantity and quantity, reusing a
 * recycled row view when one is given.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import online.weldarel.bakeindia.R;

import retrofit.pojo.claim_products_response;

public class claimed_gvn_grn_products_adapter extends ArrayAdapter {

    String TAG = "claimed gvn grn products adapter";
    Context c;
    TextView product_name, price,items,amt;
    RelativeLayout color_value_for_customer;
    private List<claim_products_response.Claim_data.product_result> list;
    ImageView imageView;



    public claimed_gvn_grn_products_adapter(Context c, List list) {
        super(c, 0, list);
        this.c = c;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A view is inflated only when the list view offers none to recycle, so any field not set
        // below keeps the previous row's content.
        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_single_item_ho_order_preview, parent, false);
        }

        product_name = convertView.findViewById(R.id.name);
        price = convertView.findViewById(R.id.price);
        imageView = convertView.findViewById(R.id.img_product);
        items = convertView.findViewById(R.id.items);
        amt = convertView.findViewById(R.id.amt);


        // The view with id price shows the allocated quantity and the items view shows the plain
        // quantity; the image and amount views are looked up but left as the layout or an earlier
        // row set them.
        if (list != null) {

            product_name.setText(list.get(position).name);
            price.setText(String.valueOf(list.get(position).allocated_quantity));
            items.setText(String.valueOf(list.get(position).quantity));
            Log.d(TAG, "getView: thename"+list.get(position).name);

        }

        return convertView;
    }


}
