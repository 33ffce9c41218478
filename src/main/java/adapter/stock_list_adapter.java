/*
 * Shows menu_products as stock rows with name, price, quantity, total stock value, weight and four
 * date texts, and filters the rows by a keyword. The caller's list stays the live data shared with
 * ArrayAdapter, and a copy taken in the constructor is what the filter searches. Publishing a
 * result clears and refills the live list in place. Each row is filled inside one try block, so a
 * failure part-way stops filling that row at that point.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import online.weldarel.bakeindia.R;

import room.entity.menu_products;

public class stock_list_adapter extends ArrayAdapter
{
    String TAG = "products_adapter";
    Context c;
    TextView product_name;
    TextView price;
    TextView total_sale;
    TextView quantity;
    TextView total_value;
    TextView weight;
    TextView gvn_header;
    TextView grn_header;
    TextView gvn_date;
    TextView grn_date;
    RelativeLayout color_value_for_customer;
    private List<menu_products>list;
    /**
     * Snapshot fixed at construction, so the filter never sees items added to the caller's list
     * afterwards.
     */
    private List<menu_products> Full_list;
    ImageView imageView;

    public stock_list_adapter (Context context, List list)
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
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_stock_list_item2,parent,false);
        }

        product_name = convertView.findViewById(R.id.name);
        price = convertView.findViewById(R.id.price);
        quantity = convertView.findViewById(R.id.quantity);
        total_value = convertView.findViewById(R.id.total_value);
        weight = convertView.findViewById(R.id.weight);
        gvn_header = convertView.findViewById(R.id.gvn_header);
        gvn_date = convertView.findViewById(R.id.gvn_date);
        grn_header = convertView.findViewById(R.id.grn_header);
        grn_date = convertView.findViewById(R.id.grn_date);

        if(list!=null)
        {
           try
           {
               product_name.setText(list.get(position).getName());
               // The price text is "Rs " followed by the value's plain string form, with no number
               // formatting applied.
               price.setText("Rs "+list.get(position).getPrice());
               quantity.setText(String.valueOf(list.get(position).getQuantity()));
               // The total is quantity times price, formatted with at least two integer digits and
               // exactly two fraction digits. For example, 3 at 12.5 gives "37.50", and 1 at 2
               // gives "02.00".
               DecimalFormat df = new DecimalFormat("00.00");
               total_value.setText(df.format(list.get(position).getQuantity()*list.get(position).getPrice()));
               // "Kg" is appended directly to the weight's string form, with no space between
               // them.
               weight.setText(String.valueOf(list.get(position).getWeight())+"Kg");
               // Keeps the first ten characters of each start and end text. A value shorter than
               // ten characters, or missing, throws an exception caught below, which leaves this
               // and later date fields empty.
               gvn_header.setText("");
               gvn_date.setText("");
               grn_header.setText("");
               grn_date.setText("");
               gvn_header.setText(list.get(position).getGvn_start().substring(0,10));
               gvn_date.setText(list.get(position).getGvn_end().substring(0,10));
               grn_header.setText(list.get(position).getGrn_start().substring(0,10));
               grn_date.setText(list.get(position).getGrn_end().substring(0,10));


           }

           catch (Exception e)
           {
               e.printStackTrace();
           }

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
                // A null or empty keyword returns every item of Full_list, restoring the
                // unfiltered rows.
                if(keyword==null || keyword.length()==0)
                {
                    filteredList.addAll(Full_list);
                }
                else
                {
                    // Matching is a case-insensitive substring test of the trimmed keyword against
                    // name or category. For example, "Rus " becomes "rus" and matches a product
                    // named "Rusk".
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
                // This runs on the UI thread. Refilling the shared list changes the adapter's
                // count before notifyDataSetChanged asks the list view to redraw.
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
