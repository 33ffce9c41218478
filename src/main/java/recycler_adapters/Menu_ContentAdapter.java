package recycler_adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import room.entity.menu_products;

/**
 * The shop's menu: the rows of ContentAdapter with the stock left of each product. The listener
 * is given after construction, through onclickList.
 */
public class Menu_ContentAdapter extends ContentAdapter {

    public Menu_ContentAdapter(List<menu_products> list, Context context) {
        super(list, null);
    }

    public void onclickList(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.stock.setText("In stock: " + list.get(position).getQuantity_remains_in_stock());
    }
}
