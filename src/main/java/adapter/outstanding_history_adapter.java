/*
 * Shows payment history entries as rows with a label for the source kind, the flow, the unsigned
 * source amount and the source date. Each call looks up the recycled row's views again and
 * overwrites the label, flow, amount and date, so no text from a previous row survives in those
 * fields.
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

public class outstanding_history_adapter extends ArrayAdapter {

    String TAG = "claimed gvn grn products adapter";
    Context c;
    TextView product_name,penalty,penalty_reason, price,items,amt, items_ordered;
    RelativeLayout color_value_for_customer;
    private List<payments_response.product_result> list;
    ImageView imageView;



    public outstanding_history_adapter(Context c, List list) {
        super(c, 0, list);
        this.c = c;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_history_single_item_outstanding, parent, false);
        }

        product_name = convertView.findViewById(R.id.name);
        price = convertView.findViewById(R.id.price);
        imageView = convertView.findViewById(R.id.img_product);
        items = convertView.findViewById(R.id.items);
        amt = convertView.findViewById(R.id.amt);
        items_ordered = convertView.findViewById(R.id.items_ordered);
        penalty = convertView.findViewById(R.id.items2);


        if (list != null) {

            // Source codes 1 to 6 map to fixed labels, and any other code, including 0 or negative
            // ones, shows Unknown, so the label is always set.
            if(list.get(position).source==1)
            {
                product_name.setText("Placed or Processing");
            }else if(list.get(position).source==2)
            {
                product_name.setText("Dispatched/Delivered");
            }else if(list.get(position).source==3)
            {
                product_name.setText("Claim Verified");
            }else if(list.get(position).source==4)
            {
                product_name.setText("Claim Cancelled");
            }else if(list.get(position).source==5)
            {
                product_name.setText("Payment Revoke");
            }else if(list.get(position).source==6)
            {
                product_name.setText("Payment Added");
            }else
            {
                product_name.setText("Unknown");
            }
            items.setText(String.valueOf(list.get(position).flow));
            // Math.abs shows the source amount without its sign, e.g. -300 becomes 300.
            items_ordered.setText(String.valueOf(Math.abs(list.get(position).source_amount)));
            // Only the first ten characters of source_dated, the date part, are shown; fewer than
            // ten characters makes substring throw StringIndexOutOfBoundsException.
            price.setText(list.get(position).source_dated.substring(0,10));

        }

        return convertView;
    }

}
