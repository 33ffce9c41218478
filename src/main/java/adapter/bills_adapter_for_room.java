/*
 * Lists saved shop transactions as bill rows and filters them by payment method while keeping a
 * running total of the bills shown. The constructor keeps the given list as the live rows shared
 * with the superclass and copies it into a full snapshot. The filter always searches that
 * snapshot. Publishing clears the live list, refills it with the matches, sums their totals into a
 * static field and writes that sum to the sales screen's total text before asking the list to
 * redraw.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import online.weldarel.bakeindia.R;
import online.weldarel.bakeindia.Sales_act;

import room.entity.Shop_transaction;

public class bills_adapter_for_room  extends ArrayAdapter {

    String TAG = "products_adapter";
    Context c;
    boolean includeYear = true;
    TextView product_name,price,date_only_sales,time_icon_sales;
    List<Shop_transaction> list;
    /**
     * Snapshot taken once at construction, so transactions added to the live list afterwards never
     * appear in any filter result.
     */
    List<Shop_transaction> Full_list;
    /**
     * Static, so it is shared by every instance and holds the sum from the most recent filter
     * publish of any of them.
     */
    public static double total_price;




    public bills_adapter_for_room(Context c, List list) {
        super(c,0,list);
        this.c=c;
        this.list = list;
        Full_list = new ArrayList<>(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null)
        {
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_bill_item_layout,parent,false);
        }

        product_name = convertView.findViewById(R.id.bill_id);
        price = convertView.findViewById(R.id.price);
        date_only_sales = convertView.findViewById(R.id.date_only_sales);
        time_icon_sales = convertView.findViewById(R.id.time_icon_sales);


        if(list!=null) {

            // Both the bill id text and the date text show the transaction's start moment.
            product_name.setText(String.valueOf(list.get(position).getStart_moment()));
            // A failure while setting the date, price or serial is caught and printed, and the
            // views not yet reached keep whatever the recycled row had.
            try {
                date_only_sales.setText(String.valueOf(list.get(position).getStart_moment()));

                price.setText(String.valueOf(list.get(position).getTotal()));

                // serial number counted down from the list size
                time_icon_sales.setText(String.valueOf(list.size()+1-(position+1))+")");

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

                List<Shop_transaction> filteredList = new ArrayList<>();

                // A null or empty query restores every transaction from the snapshot, which also
                // undoes an earlier narrowing.
                if( charSequence==null || charSequence.length()==0 )
                {
                    filteredList.addAll(Full_list);
                }
                else
                {

                    String filterPattern = charSequence.toString().trim().toLowerCase();

                    for(Shop_transaction product:Full_list)
                    {
                        // Matching is a substring test of the trimmed, lower-cased query against
                        // the payment method's text form, e.g. a query of " Ca " becomes "ca" and
                        // keeps every transaction whose method text contains "ca".
                        if ( String.valueOf(product.getPayment_method()).contains(filterPattern))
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
                    // The live list is the same object handed to the superclass, so clearing and
                    // refilling it changes what the adapter shows in place.
                    list.clear();
                    list.addAll((List)filterResults.values);
                    try{
                        // The total is rebuilt from zero over the published rows only, e.g. totals
                        // of 40 and 60 give 100.0 on the sales screen.
                        total_price=0;
                        for(int i=0;i<list.size();i++)
                        {
                            total_price = total_price+ list.get(i).getTotal();

                        }

                        Sales_act.rup.setText(String.valueOf(total_price));
                        Log.d(TAG, "publishResults: is trig"+list.size()+"total:"+total_price);
                    }catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Sits outside the try, so the rows redraw even if updating the sales total
                    // fails.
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
