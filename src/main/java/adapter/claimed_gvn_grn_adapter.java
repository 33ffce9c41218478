/*
 * Shows one row per claim from a claims response list. Each row gives the claim id, the placement
 * date split into day, month and year, the unsigned net amount, the order invoice number, the
 * claim kind, who placed it and its status. Each row view is inflated once and recycled, and every
 * lookup and setText happens again in the view method, so text that a branch leaves unset keeps
 * the previous row's value. A separate static helper formats a millisecond timestamp with a
 * pattern the caller gives.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import online.weldarel.bakeindia.R;

import retrofit.response.show_claiming_products_response;

public class claimed_gvn_grn_adapter extends ArrayAdapter {

    String TAG = "products_adapter";
    Context c;
    boolean includeYear = true;
    TextView serial,amt_received,type_req,amt_req,status_current,dt_day,dt_month,dt_year,time_,placed_by;
    RelativeLayout color_value_for_customer;
    /**
     * Same list object given to the superclass, so positions asked for by the list view index
     * straight into it.
     */
    private List<show_claiming_products_response.Claim_data.ITEMS> list;
    ImageView imageView;



    public claimed_gvn_grn_adapter(Context c, List list) {
        super(c,0,list);
        this.c=c;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null)
        {
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_claimed_order,parent,false);
        }

        serial = convertView.findViewById(R.id.serial); // claim id
        amt_received = convertView.findViewById(R.id.total_amt_rqq);
        amt_req = convertView.findViewById(R.id.total_amt_approved);
        type_req = convertView.findViewById(R.id.type_req);
        status_current = convertView.findViewById(R.id.status_current);
        dt_day = convertView.findViewById(R.id.dt_day);
        dt_year = convertView.findViewById(R.id.dt_year);
        dt_month = convertView.findViewById(R.id.dt_month);
        placed_by = convertView.findViewById(R.id.placed_by);


        if(list!=null)
        {
            serial.setText("Claim Id: "+list.get(position).getClaim_id());

            // placed_date is read as yyyy-MM-dd...
            Log.d(TAG, "getView: claimed gvn: "+list.get(position).placed_date.substring(0,4));
            // The fixed offsets need at least ten characters; a shorter placed_date makes
            // substring throw StringIndexOutOfBoundsException.
            dt_day.setText(list.get(position).placed_date.substring(8,10));
            dt_month.setText(list.get(position).placed_date.substring(5,7));
            dt_year.setText(list.get(position).placed_date.substring(0,4));

            // The net value goes through its text form into Integer.parseInt and is shown without
            // sign, e.g. a net of -250 displays as 250; text that is not a whole number makes
            // parseInt throw NumberFormatException.
            amt_req.setText(String.valueOf(Math.abs(Integer.parseInt(String.valueOf(list.get(position).getNet())))));
            // The view looked up as the amount-received field shows the order invoice number.
            amt_received.setText(String.valueOf(list.get(position).getOrder_invoice_num()));

            // Type 1 shows GVN and type 2 shows GRM; any other type sets nothing, so a recycled
            // row keeps its earlier label.
            if(list.get(position).getType()==1)
            {
                type_req.setText("GVN");
            }else if(list.get(position).getType()==2)
            {
                type_req.setText("GRM");
            }

            // Any non-null placed_by counts as a shop placement and null as HQ; both branches use
            // the same green colour.
            if(list.get(position).placed_by!=null)
            {
                placed_by.setTextColor(c.getResources().getColor(R.color.green));
                placed_by.setText("By Shop");
            }else
            {
                placed_by.setTextColor(c.getResources().getColor(R.color.green));
                placed_by.setText("By HQ");
            }

            // Status 1 takes the plain colour of the row's type text, so a recycled row drops an
            // earlier row's colour. Statuses outside 1–4 leave both text and colour as they were.
            if(list.get(position).getStatus()==1)
            {
                status_current.setTextColor(type_req.getTextColors());
                status_current.setText("Placed");
            }else if(list.get(position).getStatus()==2)
            {
                status_current.setTextColor(c.getResources().getColor(R.color.green));
                status_current.setText("Verified");
            }else if(list.get(position).getStatus()==3)
            {
                status_current.setTextColor(c.getResources().getColor(R.color.red));
                status_current.setText("Withdrawn by shop");
            }else if(list.get(position).getStatus()==4)
            {
                status_current.setTextColor(c.getResources().getColor(R.color.red));
                status_current.setText("Rejected by HQ");
            }
        }

        return convertView;
    }

    /**
     * Formats milliseconds since the epoch with the given SimpleDateFormat pattern, using the
     * default time zone and locale that Calendar and the formatter pick up.
     */
    public static String getDate(long milliSeconds, String dateFormat)
    {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }
}
