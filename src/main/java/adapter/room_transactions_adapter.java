/*
 * Fills list rows from Room Shop_transaction records, showing each transaction's total and its
 * synched value as text. Rows are inflated from custom_bill_item_layout_for_room only when no
 * recycled view is supplied. For each row it also parses the transaction's billing items from JSON
 * into a global_products list, held in a field that every getView call replaces.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import online.weldarel.bakeindia.R;

import retrofit.pojo.global_products;

import room.entity.Shop_transaction;

public class room_transactions_adapter extends ArrayAdapter
{
    Context c;
    private List<Shop_transaction>list;
    TextView product_name;
    TextView time;
    boolean includeYear=true;
    TextView price;
    TextView sync;
    List<global_products> items_for_billing;

    public room_transactions_adapter ( Context context, List list)
    {
        super(context,0,list);

        this.c = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            convertView = LayoutInflater.from(c).inflate(R.layout.custom_bill_item_layout_for_room,parent,false);

        }

        product_name = convertView.findViewById(R.id.bill_id);
        price = convertView.findViewById(R.id.price);
        sync = convertView.findViewById(R.id.sync);

        if(list!=null)
        {
            price.setText(String.valueOf(list.get(position).getTotal()));
            sync.setText(String.valueOf(list.get(position).getSynched()));

            Gson gson = new Gson();

            // The stored billing items are read as text through String.valueOf and parsed by Gson
            // as a JSON array. The TypeToken keeps the ArrayList<global_products> element type,
            // which generics alone would lose at runtime.
            String json = String.valueOf(list.get(position).getItems_for_billing());
            Type type = new TypeToken<ArrayList<global_products>>() {}.getType();
            items_for_billing = gson.fromJson(json, type);

            Log.d("room adapter trans", "getView:rooom trans adapter: "+items_for_billing);

            // Gson returns null for empty input or the JSON literal null, so an empty list takes
            // its place and the field is never left null after a row is filled.
            if(items_for_billing==null)
            {
                items_for_billing = new ArrayList<>();
            }
        }
        return convertView;
    }
}
