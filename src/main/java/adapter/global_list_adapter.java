/*
 * Shows global products as rows with name, price and an image loaded by Glide from a fixed base
 * location joined to the product id. The constructor keeps the given list as the live rows and
 * also copies it into a separate full list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import names_codes.names_codes_2;

import online.weldarel.bakeindia.R;

import retrofit.pojo.global_products;

public class global_list_adapter extends ArrayAdapter {

    String TAG = "products_adapter";
    Context c;
    TextView product_name, price,total_sale;
    RelativeLayout color_value_for_customer;
    ImageView imageView;
    private List<global_products> list,Full_list;

    public global_list_adapter(Context c, List list) {
        super(c, 0, list);
        this.c = c;
        this.list = list;
        Full_list = new ArrayList<>(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_global_product_list_item, parent, false);
        }

        product_name = convertView.findViewById(R.id.name);
        price = convertView.findViewById(R.id.price);
        imageView = convertView.findViewById(R.id.img_product);

        if (list != null) {

            product_name.setText(list.get(position).getName());
            price.setText(String.valueOf(list.get(position).getPrice()));



            // Glide loads asynchronously into the recycled image view; a new into() call on the
            // same view replaces its earlier request, so a reused row does not end up with the
            // previous product's image.
            Glide.with(c)
                    .load(names_codes_2.hard_image_url+list.get(position).id)
                    .into(imageView);

        }

        return convertView;
    }

}
