/*
 * Shows menu products for a head-office order with name, price, quantity and image, and supports
 * search through a Filter. The constructor keeps the caller's list as the displayed list and
 * copies it into Full_list. Filtering always starts from that copy and then rewrites the displayed
 * list in place. Because the displayed list is the same object handed to ArrayAdapter, the row
 * count follows the filter result once notifyDataSetChanged runs.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import names_codes.names_codes_2;

import online.weldarel.bakeindia.R;

import room.entity.menu_products;

public class HO_place_order_list_adapter extends ArrayAdapter {
    String TAG = "products_adapter";
    TextView product_name, quantity, price, textView;
    Context c;
    ImageView imageView, remove_one;
    RelativeLayout color_value_for_customer;
    int l;
    private List<menu_products> list, Full_list;

    public HO_place_order_list_adapter(Context context, List _products) {
        super(context, 0, _products);
        this.c = context;
        list = _products;
        Full_list = new ArrayList<>(_products);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {


        if (view == null)
            view = LayoutInflater.from(c).inflate(R.layout.custom_place_ho_list, parent, false);

        product_name = view.findViewById(R.id.name);
        price = view.findViewById(R.id.price);
        imageView = view.findViewById(R.id.img_product);
        // quantity and textView both point to the same R.id.quantity view.
        quantity = view.findViewById(R.id.quantity);
        remove_one = view.findViewById(R.id.remove_one);
        textView = view.findViewById(R.id.quantity);
        if (list != null) {
            product_name.setText(list.get(position).getName());

            price.setText(String.valueOf(list.get(position).getPrice()));

            Glide.with(c).load(names_codes_2.hard_image_url + list.get(position).getId()).into(imageView);

            quantity.setText(String.valueOf((list.get(position).getQuantity())));
        }
        return view;

    }


    /**
     * This overrides ArrayAdapter's own filter, so search text is matched against the snapshot
     * taken at construction rather than the current rows.
     */
    public Filter getFilter() {
        return searchFilter;
    }

    private Filter searchFilter = new Filter() {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            List<menu_products> filteredList = new ArrayList<>();
            // An empty or null constraint restores every product from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(Full_list);
            } else {
                // The text is trimmed and lower-cased, and names and categories are lower-cased
                // too, so the match ignores case. For example, " Cake" becomes "cake" and matches
                // a product named "Choco Cake", and also any product whose category contains
                // "cake".
                String filterPattern = constraint.toString().trim().toLowerCase();
                for (menu_products item : Full_list) {
                    if (item.getName().toLowerCase().contains(filterPattern) ||
                            (item.getCategory().toLowerCase().contains(filterPattern))) {
                        filteredList.add(item);
                    }

                }

            }
            Filter.FilterResults results = new Filter.FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Clearing and refilling the displayed list in place, rather than swapping in a new
            // list, keeps ArrayAdapter pointing at the same object. Publishing runs on the UI
            // thread, so the list is not changed while getView reads it.
            if (Full_list != null) {
                list.clear();
                list.addAll((List) results.values);
                notifyDataSetChanged();
            } else {
                Log.d(TAG, "publishResults: null list ");
            }

        }
    };
}
