/*
 * Lists shop bills by date and total, and filters them by payment method. When a filter result is
 * published, it adds up the totals of the remaining bills and writes the sum into Sales_act's
 * static rup view. The sum is also kept in a static field, so every instance of this adapter
 * shares one total_price, and the latest filter run decides its value.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import online.weldarel.bakeindia.R;
import online.weldarel.bakeindia.Sales_act;

import retrofit.pojo.shop_transaction;

public class bills_adapter extends ArrayAdapter {
    /**
     * Static and shared by every instance. It only holds the sum from the most recent
     * publishResults.
     */
    public static double total_price;
    List<shop_transaction> list, Full_list;
    String TAG = "products_adapter";
    TextView product_name, price, date_only_sales, time_icon_sales;
    Context c;
    boolean includeYear = true;

    public bills_adapter(Context context, List _products) {
        super(context, 0, _products);
        this.c = context;
        list = _products;
        // list is the caller's own list, and Full_list is a copy taken now, which every filter run
        // starts from.
        Full_list = new ArrayList<>(_products);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {


        if (view == null)
            view = LayoutInflater.from(c).inflate(R.layout.custom_bill_item_layout, parent, false);


        product_name = view.findViewById(R.id.bill_id);
        price = view.findViewById(R.id.price);
        date_only_sales = view.findViewById(R.id.date_only_sales);
        time_icon_sales = view.findViewById(R.id.time_icon_sales);


        if (list != null) {
            String date = list.get(position).getDated();
            // getDated must hold at least ten characters. A shorter value throws here, outside the
            // try.
            product_name.setText(date.substring(0, 10));

            try {
                price.setText(String.valueOf((list.get(position).getTotal())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;

    }


    public Filter getFilter() {
        return searchFilter;
    }

    private Filter searchFilter = new Filter() {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            List<shop_transaction> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(Full_list);
            } else {
                // Only the search text is lower-cased. The payment method's text is compared as it
                // is, so a payment method containing upper-case letters will not match lower-case
                // search text.
                String filterPattern = constraint.toString().trim().toLowerCase();
                for (shop_transaction item : Full_list) {
                    // String.valueOf makes this work whether getPaymentMethod returns a number or
                    // a String. A null result becomes the text "null".
                    if (String.valueOf(item.getPaymentMethod()).contains(filterPattern))
                        filteredList.add(item);

                }

            }
            Filter.FilterResults results = new Filter.FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            if (Full_list != null) {
                list.clear();
                list.addAll((List) results.values);
                try {
                    // Each total is text parsed as a double. For example, "120.5" and "80" sum to
                    // 200.5. If one total fails to parse, the loop stops early and rup is not
                    // updated, but total_price keeps the partial sum.
                    total_price = 0;
                    for (int i = 0; i < list.size(); i++) {
                        total_price = total_price + Double.parseDouble((list.get(i).getTotal()));
                    }

                    // Sales_act.rup is a static view, so it must already exist before filtering is
                    // triggered, or this line throws and the catch swallows it.
                    Sales_act.rup.setText(String.valueOf(total_price));

                    Log.d(TAG, "publishResults: is trig" + list.size() + "total:" + total_price);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // This runs even when the summing step failed, so the row list and the shown total
                // can disagree.
                notifyDataSetChanged();
            } else {
                Log.d(TAG, "publishResults: null list ");
            }

        }
    };
}
