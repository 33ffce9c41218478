/*
 * Shows adjustment records as ListView rows, with the placed date, the flow, the absolute amount,
 * a status label and a reason. getView reuses any recycled row view and looks up its child views
 * on each call. All shown data comes from the list the caller passed in.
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

public class adjustment_adapter extends ArrayAdapter {

    TextView product_name, price, items, amt, items_ordered, penalty, penalty_reason;
    Context c;
    String TAG = "claimed gvn grn products adapter";
    ImageView imageView;
    RelativeLayout color_value_for_customer;
    private List<payments_response.product_result> list;

    public adjustment_adapter(Context context, List _products) {
        super(context, 0, _products);
        this.c = context;
        list = _products;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null)
            view = LayoutInflater.from(c).inflate(R.layout.custom_single_item_adjustment, parent, false);

        product_name = view.findViewById(R.id.name);
        price = view.findViewById(R.id.price);
        imageView = view.findViewById(R.id.img_product);


        items = view.findViewById(R.id.items);
        amt = view.findViewById(R.id.amt);
        items_ordered = view.findViewById(R.id.items_ordered);
        // penalty points to the R.id.items2 view. penalty_reason and amt are never filled in.
        penalty = view.findViewById(R.id.items2);
        if (list != null) {

            // String.valueOf turns a null date into "null", which has only four characters, so
            // substring(0, 10) would throw. Any date must therefore render to at least ten
            // characters.
            product_name.setText(String.valueOf(list.get(position).placed_date).substring(0, 10));
            items.setText(String.valueOf(list.get(position).flow));
            // Math.abs drops the sign, so amounts of -50 and 50 are shown the same way.
            items_ordered.setText(String.valueOf(Math.abs(list.get(position).amount)));
            // Status 1 shows "Valid" and 2 shows "Revoke". Any other code, including 0, shows
            // "Unknown".
            if (list.get(position).status == 1)
                price.setText("Valid");

            else if (list.get(position).status == 2)
                price.setText("Revoke");

            else
                price.setText("Unknown");

            penalty.setText(list.get(position).reason);
        }
        return view;

    }

}
