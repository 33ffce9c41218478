package recycler_adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import names_codes.names_codes_2;

import online.weldarel.bakeindia.R;

import room.entity.menu_products;

/**
 * Menu products as rows with add and remove buttons. A tap on add reports action 1 and a tap on
 * remove action 2 through OnItemClickListener.onItemClick; a long press on a row reports its
 * position through onLongClicked. The filter keeps the rows whose name or category contains the
 * text, so it serves the category names and free text alike. The list passed in is never changed
 * by filtering: the rows shown are a copy of it.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> implements Filterable {

    List<menu_products> Full_list;
    List<menu_products> list;
    OnItemClickListener mListener;

    public ContentAdapter(List<menu_products> list, OnItemClickListener listener) {
        this.Full_list = list;
        this.list = new ArrayList<>(list);
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_menu_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        menu_products product = list.get(position);
        holder.product_name.setText(product.getName());
        holder.category_name.setText(product.getCategory());
        holder.price.setText(String.valueOf(product.getPrice()));
        holder.quantity.setText(String.valueOf(product.getQuantity()));
        Glide.with(holder.itemView.getContext()).load(names_codes_2.hard_image_url + product.getId()).into(holder.menu_item_image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence keyword) {
                List<menu_products> filteredList = new ArrayList<>();
                if (keyword == null || keyword.length() == 0) {
                    filteredList.addAll(Full_list);
                } else {
                    String filterPattern = keyword.toString().trim().toLowerCase();
                    for (menu_products item : Full_list) {
                        if (item.getName().toLowerCase().contains(filterPattern) || item.getCategory().toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence keyword, FilterResults filterResults) {
                list.clear();
                list.addAll((List<menu_products>) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView product_name, category_name, price, quantity, stock;
        ImageView menu_item_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            product_name = itemView.findViewById(R.id.product_name);
            category_name = itemView.findViewById(R.id.category_name);
            price = itemView.findViewById(R.id.price);
            quantity = itemView.findViewById(R.id.quantity);
            stock = itemView.findViewById(R.id.stock);
            menu_item_image = itemView.findViewById(R.id.menu_item_image);

            itemView.findViewById(R.id.add_one).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(list.get(getAdapterPosition()), 1);
                }
            });
            itemView.findViewById(R.id.remove_one).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(list.get(getAdapterPosition()), 2);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mListener.onLongClicked(list.get(getAdapterPosition()), getAdapterPosition());
                    return true;
                }
            });
        }
    }

    /**
     * Implemented by the screen that holds the quantities: action 1 adds one, 2 removes one.
     */
    public interface OnItemClickListener {
        void onItemClick(menu_products product_details, int action);

        void onLongClicked(menu_products product_details, int position);
    }
}
