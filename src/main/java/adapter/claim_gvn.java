/*
 * Inflates the claim layout for each row of the given list and looks up its text views, reusing a
 * passed-in row view when one exists.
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

public class claim_gvn extends ArrayAdapter {

    String TAG = "products_adapter";
    Context c;
    boolean includeYear = true;
    TextView product_name,price,date_only_sales,time_icon_sales,gvn;
    public static double total_price;


    public claim_gvn(Context c, List list) {
        super(c,0,list);
        this.c=c;
    }

    /**
     * Only finds the row's views and sets no text on them, so every row shows whatever the layout
     * itself defines, whatever its position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null)
        {
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_claim_gvn_item_layout,parent,false);
        }

        product_name = convertView.findViewById(R.id.bill_id);
        price = convertView.findViewById(R.id.price);
        date_only_sales = convertView.findViewById(R.id.date_only_sales);
        time_icon_sales = convertView.findViewById(R.id.time_icon_sales);
        gvn = convertView.findViewById(R.id.gvn);



        return convertView;
    }

}
