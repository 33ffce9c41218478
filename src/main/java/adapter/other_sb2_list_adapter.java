/*
 * Lists menu products as name and price rows and narrows them by a text query matched against name
 * or category. The constructor keeps the given list as the live rows shared with the superclass
 * and copies it into a full snapshot. Filtering always searches that snapshot. Publishing clears
 * the live list, refills it with the matches and asks the list view to redraw.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import online.weldarel.bakeindia.R;

import room.entity.menu_products;

public class other_sb2_list_adapter extends ArrayAdapter {

    String TAG = "products_adapter";
    Context c;
    TextView product_name, price,total_sale,total_value,quantity,weight;
    RelativeLayout color_value_for_customer;
    ImageView imageView;
    /**
     * The snapshot copy is fixed at construction, so the filter can always restore every original
     * product even after the live list has been emptied.
     */
    private List<menu_products> list,Full_list;

    public other_sb2_list_adapter(Context c, List list) {
        super(c, 0, list);
        this.c = c;
        this.list = list;
        Full_list = new ArrayList<>(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_list_other_sb2, parent, false);
        }

        product_name = convertView.findViewById(R.id.name);
        price = convertView.findViewById(R.id.price);

        if (list != null) {
            try {
                product_name.setText(list.get(position).getName());
                price.setText("Rs "+list.get(position).getPrice());
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                List<menu_products> filteredList = new ArrayList<>();

                // A null or empty query brings back the whole snapshot.
                if( charSequence==null || charSequence.length()==0 )
                {
                    filteredList.addAll( Full_list);
                }
                else
                {
                    // The query is trimmed and lower-cased, and both fields are lower-cased before
                    // the substring test, so " Cake" matches a product named "Chocolate cake" or a
                    // category "Cakes".
                    String filterPattern = charSequence.toString().trim().toLowerCase();

                    // match on product name or category
                    for(menu_products product:Full_list)
                    {
                        if ( (product.getName().toLowerCase().contains(filterPattern)) ||
                                (product.getCategory().toLowerCase().contains(filterPattern)))
                        {
                            filteredList.add(product);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;

                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                if( Full_list!=null)
                {
                    // Clearing and refilling the live list, which is the superclass's list,
                    // changes the shown rows in place before the redraw.
                    list.clear();
                    list.addAll((List)filterResults.values);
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
