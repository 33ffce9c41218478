/*
 * Shows menu_products in a list view with name, price, category, quantity and a Glide-loaded
 * image, and filters the rows by a text keyword. The constructor keeps the caller's list as the
 * live data, which ArrayAdapter also holds, and copies it into Full_list. The filter searches only
 * that copy, then rewrites the live list in place. Clearing a search therefore brings back every
 * product that was present at construction.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import names_codes.names_codes_2;

import online.weldarel.bakeindia.R;

import room.entity.menu_products;

public class shop_list_adapter extends ArrayAdapter
{
    String TAG = "products_adapter";
    Context c;
    TextView product_name;
    TextView price;
    int count_pieces=0;
    TextView quantity;
    TextView category_name;
    LayoutInflater inflater;
    private List<menu_products> list;
    /**
     * Snapshot taken once in the constructor. Items added to the caller's list later are not in
     * it, so the next filtering pass drops them from the rows.
     */
    private List<menu_products> Full_list;
    ImageView item_image;
    int lastIndex;

    public shop_list_adapter(Context context, List list)
    {
        super(context,0,list);

        this.c=context;
        this.list=list;
        Full_list = new ArrayList<>(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_menu_item_layout,parent,false);
        }

        product_name = convertView.findViewById(R.id.product_name);
        price = convertView.findViewById(R.id.price);
        quantity = convertView.findViewById(R.id.quantity);
        category_name = convertView.findViewById(R.id.category_name);
        item_image = convertView.findViewById(R.id.menu_item_image);


        if(list!=null)
        {

            product_name.setText(list.get(position).getName());
            price.setText(String.valueOf(list.get(position).getPrice()));
            category_name.setText(list.get(position).getCategory());


            Log.d(TAG, "getView: image url: "+ names_codes_2.hard_image_url + list.get(position).getName());
            // The log line prints the base address joined with the product name, but the image
            // Glide actually loads uses the product id.
            Glide.with(c).load(names_codes_2.hard_image_url + list.get(position).getId()).into(item_image);

            quantity.setText(String.valueOf(list.get(position).getQuantity()));

        }
        return convertView;
    }
    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence keyword)
            {
                List<menu_products> filteredList = new ArrayList<>();
                // A null or empty keyword returns a copy of every item in Full_list, which undoes
                // any earlier filtering.
                if(keyword==null || keyword.length()==0)
                {
                    filteredList.addAll(Full_list);
                }
                else
                {
                    // Matching is a case-insensitive substring test of the trimmed keyword against
                    // name or category. For example, " CAKE" becomes "cake" and matches a product
                    // named "Plum Cake" or one in the category "Cakes".
                    String filterPattern = keyword.toString().trim().toLowerCase();
                    for (menu_products item: Full_list)
                    {
                        if(item.getName().toLowerCase().contains(filterPattern) || item.getCategory().toLowerCase().contains(filterPattern))
                        {
                            filteredList.add(item);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;

                return filterResults;

            }
            @Override
            protected void publishResults(CharSequence keyword, FilterResults filterResults)
            {
                // publishResults runs on the UI thread. It empties the live list and refills it
                // with the matches, which changes the adapter's count, and notifyDataSetChanged
                // then redraws the rows.
                if(Full_list!=null)
                {
                    list.clear();
                    list.addAll((List<menu_products>)filterResults.values);
                    notifyDataSetChanged();

                }
                else
                {
                    Log.d(TAG, "publishResults: null list ");
                }
            }
        };
    }

}
