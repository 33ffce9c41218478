/*
 * Renders passbook entries as ListView rows. Each entry's time value is read as epoch milliseconds
 * and formatted with the device's default locale into separate day, month, year and clock fields.
 * The entry's type, total and flow are shown alongside. getView reuses recycled row views and
 * looks up the child views each time, and it builds fresh formatters for every row.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import online.weldarel.bakeindia.R;

import retrofit.response.Show_passbook;

public class Ho_passbook_adapter extends ArrayAdapter {
    String TAG = "products_adapter";
    TextView product_name, typem, price, quantity, total, msg;
    RelativeLayout ord_background;
    Context c;
    ImageView imageView;
    RelativeLayout color_value_for_customer;
    TextView dt_day, dt_year, dt_month;
    boolean includeYear = true;
    private  List<Show_passbook.passbook> list, Full_list;

    public Ho_passbook_adapter(Context context, List _products) {
        super(context, 0, _products);
        this.c = context;
        // list is the caller's own list, and Full_list is a copy taken at construction.
        list = _products;
        Full_list = new ArrayList<>(_products);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {


        if (view == null)
            view = LayoutInflater.from(c).inflate(R.layout.custom_passbook, parent, false);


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

        if (list != null) {

            // getTime must hold a whole number of milliseconds since the epoch. Text like "12.5"
            // or an empty string makes parseLong throw NumberFormatException, which nothing here
            // catches.
            Date date = new Date(Long.parseLong(list.get(position).getTime()));
            // format of the date
            DateFormat jdf = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
            // "hh:mm aa" gives a 12-hour clock time with an AM/PM marker. "dd" gives the two-digit
            // day of the month, and "MMM" gives the short month name.
            DateFormat jdf_date = new SimpleDateFormat("dd", Locale.getDefault());
            DateFormat jdf_month = new SimpleDateFormat("MMM", Locale.getDefault());
            // With includeYear true, the pattern adds a space on each side of the four-digit year.
            // If it were false, the empty pattern would format to an empty string.
            DateFormat jdf_year = new SimpleDateFormat((includeYear ? " yyyy " : ""), Locale.getDefault());


            dt_month.setText(String.valueOf(jdf_month.format(date)));
            dt_year.setText(String.valueOf(jdf_year.format(date)));
            dt_day.setText(String.valueOf(jdf_date.format(date)));

            // The view with id name shows the formatted clock time, not a product name.
            product_name.setText(String.valueOf(jdf.format(date)));

            typem.setText(list.get(position).getType());

            total.setText(String.valueOf((list.get(position).getTotal())));

            msg.setText(list.get(position).getFlow());

        }
        return view;

    }
}
