/*
 * Fills list rows for the products of one sale, typed as shop_transaction.product_result. Each row
 * shows the name, quantity, unit price and a line total computed from them. Rows are inflated from
 * custom_single_sale_product_item_layout only when no recycled view is supplied. Any exception
 * while filling a row is printed rather than thrown.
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

import retrofit.pojo.shop_transaction;

public class single_sale_products_adapter extends ArrayAdapter
{
    String TAG = "products_adapter";
    Context c;
    TextView product_name;
    TextView price;
    List<shop_transaction.product_result> list;
    TextView quantity;
    TextView unit_price;

    public single_sale_products_adapter (Context context, List list)
    {
        super(context,0,list);

        this.c=context;
        this.list=list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_single_sale_product_item_layout,parent,false);
        }

        product_name = convertView.findViewById(R.id.bill_id);
        price = convertView.findViewById(R.id.price);
        quantity = convertView.findViewById(R.id.time_icon_sales);
        unit_price = convertView.findViewById(R.id.qnty);

        if(list!=null)
        {
            try
            {
                // String.valueOf turns a null name into the text "null" instead of throwing.
                product_name.setText(String.valueOf(list.get(position).name));
                // The line total is quantity times price, e.g. 3 at 20 shows 60. The unit price
                // goes to the view with the id qnty.
                price.setText(String.valueOf(list.get(position).quantity * list.get(position).price));
                // The quantity is written to the view with the id time_icon_sales.
                quantity.setText(String.valueOf(list.get(position).quantity));
                unit_price.setText(String.valueOf(list.get(position).price));


            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        return convertView;
    }

}
