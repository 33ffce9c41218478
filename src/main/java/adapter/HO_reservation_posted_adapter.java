/*
 * Builds one ListView row per reservation using the same row layout as the posted-order list. The
 * day, month and year come from fixed positions in order_date. A status code is turned into a
 * fixed English label. The row also shows the reservation total, the slot label, and the first ten
 * characters of the delivery ETA. getView reuses a recycled row view when one is passed in and
 * looks up its child views on every call.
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

public class HO_reservation_posted_adapter extends ArrayAdapter {
    String TAG = "products_adapter";
    TextView product_name, typem, price, quantity, total, msg;
    RelativeLayout ord_background;
    Context c;
    ImageView imageView;
    RelativeLayout color_value_for_customer;
    boolean includeYear = true;

    TextView dt_day, dt_year, dt_month,slot_time_header;

    private  List<Show_shop_orders.orders_result> list, Full_list;

    public HO_reservation_posted_adapter(Context context, List _products) {
        super(context, 0, _products);
        this.c = context;
        // The displayed list is the caller's own list, and Full_list is a separate copy taken now.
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
            // These offsets expect order_date to begin in YYYY-MM-DD form. Characters 0–3 give the
            // year, 5–6 the month and 8–9 the day. A null or shorter value throws here, outside
            // any try block.
            String year = list.get(position).order_date.substring(0, 4);
            String month = list.get(position).order_date.substring(5, 7);
            String day = list.get(position).order_date.substring(8, 10);

            dt_month.setText(month);
            dt_year.setText(year);
            dt_day.setText(day);

            try {
                // The getByHQ result is not used. If that call throws, the switch below is skipped
                // and the type label keeps its old text from the recycled view.
                list.get(position).getByHQ();
                // status codes of a reservation
                switch (list.get(position).status){
                    // For example, status 4 shows "Merged", while any code outside 1–5, such as 0
                    // or 6, falls to "Unknown".
                    case 1:
                        typem.setText("Placed");
                        break;
                    case 2:
                        typem.setText("Accepted & Processing");
                        break;
                    case 3:
                        typem.setText("Cancelled by franchise");
                        break;
                    case 4:
                        typem.setText("Merged");
                        break;
                    case 5:
                        typem.setText("Cancelled by Vendor");
                        break;
                    default:
                        typem.setText("Unknown");

                }
            }catch (Exception ex){ex.printStackTrace();}


            // The total field is shown directly, not the value from a getter, so it is printed
            // exactly as String.valueOf renders it.
            total.setText(String.valueOf((list.get(position).total)));

            msg.setText(list.get(position).getSlot_meaning());
            // Takes the date portion of the ETA. The ETA must be at least ten characters long, or
            // this line throws.
            slot_time_header.setText(list.get(position).getEta_delivery().substring(0, 10));


        }
        return view;

    }


}
