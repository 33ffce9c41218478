/*
 * Fills the rows of a list view from payments_response.product_result records, one record per
 * position. getView reuses a recycled row when one is passed in and inflates
 * custom_single_item_payment only when none is. It then looks up the row's text views and writes
 * the record's bank, opening_flow and amount. The numeric status and penalty_cause codes are
 * mapped to words, and penalty is copied as given.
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

/**
 * The view fields hold only the lookups for the row being filled in the current getView call. Each
 * call overwrites them, so afterwards they refer to no particular row.
 */
public class payment_adapter extends ArrayAdapter
{
    String TAG = "claimed gvn grn products adapter";
    Context c;
    private List<payments_response.product_result> list;
    TextView product_name;
    TextView items;
    TextView amt;
    TextView items_ordered;
    RelativeLayout color_value_for_customer;
    ImageView imageView;
    TextView price;
    TextView penalty;
    TextView penalty_reason;

    public payment_adapter (Context context, List list)
    {
        // Resource id 0 is passed because getView inflates its own layout. ArrayAdapter keeps the
        // list and takes the row count from it.
        super(context,0,list);

        this.c=context;
        this.list=list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_single_item_payment,parent,false);
        }

        product_name = convertView.findViewById(R.id.name);
        price = convertView.findViewById(R.id.price);
        imageView = convertView.findViewById(R.id.img_product);
        items = convertView.findViewById(R.id.items);
        amt = convertView.findViewById(R.id.amt);
        items_ordered = convertView.findViewById(R.id.items_ordered);
        penalty = convertView.findViewById(R.id.items2);
        penalty_reason = convertView.findViewById(R.id.penalty_reason);

        if(list!=null)
        {
            product_name.setText(list.get(position).bank);
            items.setText(String.valueOf(list.get(position).opening_flow));
            items_ordered.setText(String.valueOf(list.get(position).amount));

            // Status 1 reads Valid, 2 reads Revoke, and any other value, such as 0, reads Unknown.
            // Every branch sets the text, so a recycled row never keeps an earlier status.
            if(list.get(position).status==1)
            {
                price.setText("Valid");
            }
            else if(list.get(position).status==2)
            {
                price.setText("Revoke");
            }
            else
            {
                price.setText("Unknown");
            }

            penalty.setText(list.get(position).penalty);
            // penalty_cause follows the same pattern: 1 shows Bounce, 2 shows Return, and anything
            // else shows Unknown, always overwriting the recycled text.
            if(list.get(position).penalty_cause==1)
            {
                penalty_reason.setText("Bounce");
            }
            else if(list.get(position).penalty_cause==2)
            {
                penalty_reason.setText("Return");
            }

            else
            {
                penalty_reason.setText("Unknown");
            }

        }

        return convertView;
    }

}
