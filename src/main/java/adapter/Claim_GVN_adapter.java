/*
 * Shows claim product rows in a RecyclerView and passes taps back to the screen through a
 * listener. The constructor stores the caller's list, getItemCount sizes the view from it, and
 * onBindViewHolder hands each item to ViewHolder.bind. bind fills in the text and the indicator,
 * then attaches the click handlers. The screen must call onclickList before any tap, because both
 * handlers call the stored listener directly.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import online.weldarel.bakeindia.R;

import retrofit.response.show_claim_data;

public class Claim_GVN_adapter extends RecyclerView.Adapter<Claim_GVN_adapter.ViewHolder> implements Filterable {
    String TAG = "Content adapter";
     /**
      * The context passed to this adapter.
      */
     Context cnt;
    private List<show_claim_data.orders_result.product_result> Full_list;
    private List<show_claim_data.orders_result.product_result> filteredList;
    private Claim_GVN_adapter.OnItemClickListener listener;

    /**
     * Both list fields point to the caller's own list object, not a copy. Changes the caller makes
     * to that list show up the next time the adapter is notified.
     */
    public Claim_GVN_adapter(List<show_claim_data.orders_result.product_result> list, Context cnt) {
        this.cnt = cnt;
        this.Full_list = list;

        this.filteredList = list;

    }

    @Override
    public Claim_GVN_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_claim_gvn_item_layout, parent, false);
        Claim_GVN_adapter.ViewHolder holder = new Claim_GVN_adapter.ViewHolder(v);
        // Holders are marked non-recyclable, so RecyclerView does not put them back in its pool
        // for reuse by other rows.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(Claim_GVN_adapter.ViewHolder holder, int position) {
        holder.bind(filteredList.get(position), listener);
    }

    @Override
    public int getItemCount() {

        return filteredList.size();

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id, so ids move with the rows when the list order
        // changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. A holder made for row 3 is
        // therefore never bound to row 5.
        return position;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Replaces any earlier listener. Taps on a row read the listener stored at bind time, so it
     * should be set before rows are bound.
     */
    public void onclickList(Claim_GVN_adapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * The source argument tells callers which view was tapped: 6 for the whole row and 121 for
         * the show_why icon.
         */
        void onItemClick(show_claim_data.orders_result.product_result item, int source);

        void onLongClicked(show_claim_data.orders_result.product_result item, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView indicator;
        TextView flavour;
        ImageView show_why;
        TextView product_name;
        TextView weight;
        TextView gvn;
        TextView date_only_sales;
        TextView gvn_allwd;
        public ViewHolder(View itemView) {
            super(itemView);
            product_name = itemView.findViewById(R.id.bill_id);
            date_only_sales = itemView.findViewById(R.id.date_only_sales);
            gvn_allwd = itemView.findViewById(R.id.gvn_allwd);
            indicator = itemView.findViewById(R.id.indicator);
            show_why = itemView.findViewById(R.id.show_why);
            weight = itemView.findViewById(R.id.price);
            gvn = itemView.findViewById(R.id.gvn);
            flavour = itemView.findViewById(R.id.flavour);

        }

        public void bind(final show_claim_data.orders_result.product_result item, final Claim_GVN_adapter.OnItemClickListener listener) {
            // If any setter here throws, the remaining fields keep their previous text. The click
            // handlers below are still attached, because they sit outside the try.
            try {
                product_name.setText(item.getName());
                flavour.setText(item.flavour_name);
                weight.setText(item.weight);
                gvn.setText(String.valueOf(item.getAllowance()));
                int item_type = item.getType();
                // Only type 2 items show a weight line, for example a weight of 2 gives "2 Kgs".
                // Every other type clears the text.
                if (item_type == 2) {
                    date_only_sales.setText(item.getWeight() + " Kgs");
                } else {
                    date_only_sales.setText("");
                }
                // INVISIBLE keeps the indicator's space in the layout, so rows line up whether the
                // quantity is positive or not.
                if (item.quantity > 0) {
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.INVISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item, 6);

                }
            });
            show_why.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item, 121);

                }
            });

        }
    }
}
