/*
 * Fills list rows for the products of a shop order, typed as
 * Show_shop_orders.orders_result.product_result. Each row shows the name, the quantity in the view
 * with id price, the allocated amount in the view with id items, and an image loaded by Glide from
 * names_codes_2.hard_image_url plus the product id. Any exception while filling a row is printed,
 * and that row is returned partly filled.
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

import com.bumptech.glide.Glide;

import java.util.List;

import names_codes.names_codes_2;

import online.weldarel.bakeindia.R;

import retrofit.response.Show_shop_orders;

public class single_ho_order_details extends ArrayAdapter
{
    String TAG = "products_adapter";
    Context c;
    TextView product_name;
    TextView price;
    TextView items;
    RelativeLayout color_value_for_customer;
    RelativeLayout prd_background;
    ImageView imageView;
    TextView amt;
    /**
     * Typed handle on the same list given to ArrayAdapter, so the adapter's row count and these
     * lookups by position agree.
     */
    private List<Show_shop_orders.orders_result.product_result>list;

    public single_ho_order_details (Context context, List list)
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
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_single_item_ho_order_preview,parent,false);
        }

        product_name = convertView.findViewById(R.id.name);
        price = convertView.findViewById(R.id.price);
        imageView =convertView.findViewById(R.id.img_product);
        items = convertView.findViewById(R.id.items);
        prd_background=convertView.findViewById(R.id.prd_background);

        if(list!=null)
        {
            // One try block covers all of a row's setters. If one record throws, that row's later
            // fields keep whatever the reused view showed before, while other rows are unaffected.
            try
            {
                product_name.setText(list.get(position).getName());
                price.setText(String.valueOf(list.get(position).getQuantity()));
                Glide.with(c).load(names_codes_2.hard_image_url+list.get(position).getId()).into(imageView);
                items.setText(String.valueOf(list.get(position).getAllocated()));


                // A getByHQ value of 1 tints the row with pink_light, marking products added by
                // the head office side; any other row takes the layout's plain background back, as
                // its view may be one that showed such a product.
                if(list.get(position).getByHQ()==1)
                {
                    prd_background.setBackgroundColor(c.getResources().getColor(R.color.pink_light));

                }
                else
                {
                    prd_background.setBackground(null);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        return convertView;
    }

}
