/*
 * Lists the products of a head-office order in a ListView, one row per product, showing name,
 * price, quantity and an image. getView reuses the recycled row view when one is passed in and
 * fetches its child views again on every call. The image is loaded by Glide from a fixed base URL
 * followed by the product id.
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

import java.util.List;

import names_codes.names_codes_2;

import online.weldarel.bakeindia.R;

import retrofit.pojo.HO_new_order_products;

public class HO_order_item_list_adapter extends ArrayAdapter {
    String TAG = "products_adapter";
    TextView product_name, items, price;
    Context c;
    ImageView imageView;
    RelativeLayout color_value_for_customer;
    TextView total_sale;
    private  List<HO_new_order_products> list;

    /**
     * The raw List is stored unchecked as a list of HO_new_order_products, so its items must
     * really be of that type, or reading name or price throws ClassCastException.
     */
    public HO_order_item_list_adapter(Context context, List _products) {
        super(context, 0, _products);
        this.c = context;
        list = _products;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {


        if (view == null)
            view = LayoutInflater.from(c).inflate(R.layout.custom_ho_order_preview, parent, false);


        // These view fields are shared across all rows and reassigned on each call, so they only
        // hold the row most recently drawn.
        product_name = view.findViewById(R.id.name);
        price = view.findViewById(R.id.price);
        imageView = view.findViewById(R.id.img_product);
        items = view.findViewById(R.id.items);


        if (list != null) {
            product_name.setText(list.get(position).name);

            price.setText(String.valueOf(list.get(position).price));

            // Glide cancels any earlier load into the same ImageView, so a recycled row does not
            // keep showing the previous product's picture.
            Glide.with(c).load(names_codes_2.hard_image_url + list.get(position).id).into(imageView);

            items.setText(String.valueOf((list.get(position).quantity)));
        }
        return view;

    }
}
