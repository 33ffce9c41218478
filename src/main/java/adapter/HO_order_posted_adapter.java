/*
 * Builds one ListView row per posted shop order. Each row shows the day, month and year cut from
 * the placed time, the status and type labels, the net total, the slot label, and the first ten
 * characters of the delivery ETA. getView reuses the recycled row view when one is given and looks
 * up its child views on each call.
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

import java.util.ArrayList;
import java.util.List;

import online.weldarel.bakeindia.R;

import retrofit.response.Show_shop_orders;

public class HO_order_posted_adapter extends ArrayAdapter {
    String TAG = "products_adapter";
    TextView product_name, typem, price, quantity, total, msg;
    RelativeLayout ord_background;
    Context c;
    ImageView imageView;
    RelativeLayout color_value_for_customer;
    boolean includeYear = true;

    TextView dt_day, dt_year, dt_month,slot_time_header;

    private  List<Show_shop_orders.orders_result> list, Full_list;

    public HO_order_posted_adapter(Context context, List _products) {
        super(context, 0, _products);
        this.c = context;
        // list is the caller's list itself, while Full_list is a copy taken at construction, so
        // later changes to the caller's list do not reach Full_list.
        list = _products;
        Full_list = new ArrayList<>(_products);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {


        if (view == null)
            view = LayoutInflater.from(c).inflate(R.layout.custom_order_posted_ho, parent, false);


        product_name = view.findViewById(R.id.name);
        price = view.findViewById(R.id.price);
        quantity = view.findViewById(R.id.quantity);
        total = view.findViewById(R.id.total);
        msg = view.findViewById(R.id.msg);
        ord_background = view.findViewById(R.id.ord_background);
        typem = view.findViewById(R.id.type);

        dt_day = view.findViewById(R.id.dt_day);
        dt_year = view.findViewById(R.id.dt_year);
        dt_month = view.findViewById(R.id.dt_month);
        slot_time_header = view.findViewById(R.id.slot_time_header);

        if (list != null) {
            // Fixed offsets assume the text starts with a YYYY-MM-DD form: characters 0–3 are the
            // year, 5–6 the month and 8–9 the day. Text shorter than 10 characters throws
            // StringIndexOutOfBoundsException here, and nothing in this method catches it.
            String year = list.get(position).getPlaced_moment().substring(0, 4);
            String month = list.get(position).getPlaced_moment().substring(5, 7);
            String day = list.get(position).getPlaced_moment().substring(8, 10);

            dt_month.setText(month);
            dt_year.setText(year);
            dt_day.setText(day);

            // The view with id price shows the status label, not an amount.
            price.setText(list.get(position).getStatus_meaning());
            try {
                // The result of getByHQ is discarded. If that call throws, the catch skips setting
                // the type label, and the row keeps whatever text it had before.
                list.get(position).getByHQ();

                typem.setText(list.get(position).getType_meaning());


            } catch (Exception ex) {
                ex.printStackTrace();

            }



            total.setText(String.valueOf((list.get(position).getNet())));

            msg.setText(list.get(position).getSlot_meaning());
            // Keeps only the first ten characters of the ETA, which is the date part if the text
            // uses the same YYYY-MM-DD form.
            slot_time_header.setText(list.get(position).getEta_delivery().substring(0, 10));


        }
        return view;

    }


}
