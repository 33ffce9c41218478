/*
 * Lists the menu products chosen for a bill, one row each with name, quantity, unit price, line
 * total and an image that Glide loads from a base location joined to the product id.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import names_codes.names_codes_2;

import online.weldarel.bakeindia.R;

import room.entity.menu_products;

public class item_for_bill_adapter extends ArrayAdapter {


    Context context;
    List<menu_products> item_bill;
    TextView product,quantity,rate,total_rt_val;
    String TAG = "item bill adapter";
    ImageView img_product;

    public item_for_bill_adapter(Context context, List item_bill) {
        super(context, 0, item_bill);
        this.context = context;
        this.item_bill=item_bill;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The layout is inflated only when no recycled row is passed in. All five views are looked
        // up on every call because the fields hold only the most recent row's views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_layout_show_items_before_bill, parent, false);
        }


        product=convertView.findViewById(R.id.pname);
        quantity=convertView.findViewById(R.id.quan);
        img_product=convertView.findViewById(R.id.img_product);
        rate=convertView.findViewById(R.id.rate);
        total_rt_val=convertView.findViewById(R.id.total_rt_val);


        if (item_bill != null)
        {

            product.setText(item_bill.get(position).getName());
            quantity.setText(String.valueOf(item_bill.get(position).getQuantity()));

            // Glide replaces any earlier load on the recycled image view with this product's
            // image.
            Glide.with(context).load(names_codes_2.hard_image_url+item_bill.get(position).getId()).into(img_product);

            rate.setText(String.valueOf(item_bill.get(position).getPrice()));
            // The line total is the quantity times the price's double value, so 3 of a product
            // priced 12.5 shows 37.5.
            total_rt_val.setText(String.valueOf(item_bill.get(position).getQuantity()*item_bill.get(position).getPrice().doubleValue()));

        }


        return convertView;
    }
}
