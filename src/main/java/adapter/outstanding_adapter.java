/*
 * Shows payment entries from a payments response as rows of date, time, flow and unsigned amount,
 * reusing recycled row views.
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

import java.util.List;

import online.weldarel.bakeindia.R;

import retrofit.pojo.payments_response;

public class outstanding_adapter extends ArrayAdapter {

    String TAG = "claimed gvn grn products adapter";
    Context c;
    TextView product_name,penalty,penalty_reason, price,items,amt, items_ordered;
    RelativeLayout color_value_for_customer;
    private List<payments_response.product_result> list;
    ImageView imageView;



    public outstanding_adapter(Context c, List list) {
        super(c, 0, list);
        this.c = c;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_single_item_outstanding, parent, false);
        }

        product_name = convertView.findViewById(R.id.name);
        price = convertView.findViewById(R.id.price);
        imageView = convertView.findViewById(R.id.img_product);
        items = convertView.findViewById(R.id.items);
        amt = convertView.findViewById(R.id.amt);
        items_ordered = convertView.findViewById(R.id.items_ordered);
        penalty = convertView.findViewById(R.id.items2);


        // Only the name, items, items_ordered and price views get text; the image, amount and
        // penalty views are looked up but left unchanged.
        if (list != null) {

            // moment holds date (first 10 chars) followed by time
            product_name.setText(String.valueOf(list.get(position).moment).substring(0,10));
            items.setText(String.valueOf(list.get(position).flow));
            // Math.abs drops the sign of the amount's double value, so -150.5 shows as 150.5.
            items_ordered.setText(String.valueOf(Math.abs(list.get(position).amount.doubleValue())));
            // Characters 11 up to 19 give an eight-character time part and skip the character at
            // index 10; a moment shorter than 19 characters makes substring throw.
            price.setText(list.get(position).moment.substring(11,19));

        }

        return convertView;
    }

}
