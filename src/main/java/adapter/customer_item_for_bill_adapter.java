/*
 * Shows each product line of a transaction's details as a row with its name, quantity and a rate
 * prefixed with Rs, inflating a row layout only when no recycled view is offered.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import online.weldarel.bakeindia.R;

import retrofit.response.trn_details;

public class customer_item_for_bill_adapter extends ArrayAdapter {


    Context context;
    List<trn_details.product_result> item_bill;
    TextView product,quantity,rate,total_rt_val;
    String TAG = "item bill adapter";

    public customer_item_for_bill_adapter(Context context, List item_bill) {
        super(context, 0, item_bill);
        this.context = context;
        this.item_bill=item_bill;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.d_customer_layout_show_items_before_bill, parent, false);
        }


        product=convertView.findViewById(R.id.pname);
        quantity=convertView.findViewById(R.id.quan);
        rate=convertView.findViewById(R.id.rate);


        // Rows get text only when the list is present; otherwise the returned view keeps its
        // layout or recycled content.
        if (item_bill != null)
        {

            product.setText(item_bill.get(position).getName());
            quantity.setText(String.valueOf(item_bill.get(position).getQty()));

            // The rate is joined to the Rs prefix by string concatenation, so it appears in the
            // value's own text form.
            rate.setText("Rs "+item_bill.get(position).getRate());

        }


        return convertView;
    }
}
