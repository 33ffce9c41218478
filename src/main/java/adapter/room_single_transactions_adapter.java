/*
 * Fills list rows from global_products items. Each row shows the product name and price and loads
 * a picture into a CircleImageView with Glide. Rows are inflated from
 * custom_room_single_sale_item_layout only when no recycled view is passed in.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import names_codes.names_codes_2;

import online.weldarel.bakeindia.R;

import retrofit.pojo.global_products;

public class room_single_transactions_adapter extends ArrayAdapter
{
    Context c;
    TextView product_name;
    List<global_products> items_for_billing;
    CircleImageView product_image;
    TextView price;
    TextView quantity;
    boolean includeYear=true;

    public room_single_transactions_adapter ( Context context, List items_for_billing)
    {
        super(context,0,items_for_billing);

        this.c = context;
        this.items_for_billing = items_for_billing;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_room_single_sale_item_layout,parent,false);

        }

        product_name = convertView.findViewById(R.id.bill_id);
        price = convertView.findViewById(R.id.price);
        product_image = convertView.findViewById(R.id.time_icon_sales);
        quantity = convertView.findViewById(R.id.quantity_sold);

        if(items_for_billing!=null)
        {
            product_name.setText(items_for_billing.get(position).getName());
            price.setText(String.valueOf(items_for_billing.get(position).getPrice()));
            // The image address is names_codes_2.hard_image_url with the product id appended as
            // text, so an id of 12 appends "12". Glide fetches it in the background and fills the
            // row's image view when the load completes.
            Glide.with(c).load(names_codes_2.hard_image_url+items_for_billing.get(position).getId()).into(product_image);

        }
        return convertView;
    }

}
