package recycler_adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import names_codes.names_codes_2;

import online.weldarel.bakeindia.R;

import retrofit.pojo.HO_new_order_products;

/**
 * The lines of an order to HQ before it is placed: name, price and quantity of each. The list
 * passed in is shown as it is, so a change to a line shows after notifyDataSetChanged. A tap on a
 * row reports action 1 through OnItemClickListener.onItemClick, a long press its position through
 * onLongClicked.
 */
public class order_preview_ContentAdapter extends RecyclerView.Adapter<order_preview_ContentAdapter.ViewHolder> {

    List<HO_new_order_products> list;
    OnItemClickListener mListener;

    public order_preview_ContentAdapter(List<HO_new_order_products> list, OnItemClickListener listener) {
        this.list = list;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_ho_order_preview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HO_new_order_products product = list.get(position);
        holder.product_name.setText(product.getName());
        holder.price.setText(String.valueOf(product.getPrice()));
        holder.items.setText(String.valueOf(product.getQuantity()));
        Glide.with(holder.itemView.getContext()).load(names_codes_2.hard_image_url + product.id).into(holder.img_product);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView product_name, price, items;
        ImageView img_product;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            product_name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            items = itemView.findViewById(R.id.items);
            img_product = itemView.findViewById(R.id.img_product);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(list.get(getAdapterPosition()), 1);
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
     * Implemented by the screen that holds the order's lines.
     */
    public interface OnItemClickListener {
        void onItemClick(HO_new_order_products my_p, int type_of_action_done);

        void onLongClicked(HO_new_order_products my_p, int position);
    }
}
