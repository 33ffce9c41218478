/*
 * Shows a row of colour swatches in a RecyclerView and reports taps back through
 * OnColorClickListener. onCreateViewHolder inflates custom_color_layout and hands the listener
 * given at construction to each ViewHolder, which registers itself as the row's click handler.
 * onBindViewHolder paints the row's color_container by its position rather than by the string at
 * that position, which is only logged. The row count comes straight from the list size.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import online.weldarel.bakeindia.R;

public class recycler_adapter extends RecyclerView.Adapter <recycler_adapter.ViewHolder>
{

    String TAG = "recycler_adapter";
    private List<String> list;
    int selectedPosition;
    RelativeLayout color_value_for_customer;
    Context context;
    /**
     * The one listener passed to the constructor is shared by every ViewHolder this adapter
     * creates, so taps on any row reach the same callback.
     */
    private OnColorClickListener mOncolor_listener;

    public recycler_adapter ( Context context, List list, OnColorClickListener oncolor_listener)
    {
        this.context = context;
        this.list = list ;
        this.mOncolor_listener=oncolor_listener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_color_layout,parent,false);
        return new ViewHolder(view,mOncolor_listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // colour the container of the holder being bound, not the last one created
        color_value_for_customer = holder.itemView.findViewById(R.id.color_container);

        if(list!=null)
        {
            // Only positions 1 to 10 get a colour here. Position 0 and anything past 10 are
            // left clear, as a new container is.
            switch (position)
            {
                case 1:
                    color_value_for_customer.setBackgroundColor(Color.parseColor("#cc0000"));
                    break;
                case 2:
                    color_value_for_customer.setBackgroundColor(Color.parseColor("#FFA500"));
                    break;
                case 3:
                    color_value_for_customer.setBackgroundColor(Color.parseColor("#0000FF"));
                    break;
                case 4:
                    color_value_for_customer.setBackgroundColor(Color.parseColor("#008000"));
                    break;
                case 5:
                    color_value_for_customer.setBackgroundColor(Color.parseColor("#f5f2d0"));
                    break;
                case 6:
                    color_value_for_customer.setBackgroundColor(Color.parseColor("#000000"));
                    break;
                case 7:
                    color_value_for_customer.setBackgroundColor(Color.parseColor("#FFC0CB"));
                    break;
                case 8:
                    color_value_for_customer.setBackgroundColor(Color.parseColor("#FFFF00"));
                    break;
                case 9:
                    color_value_for_customer.setBackgroundColor(Color.parseColor("#ffffff"));
                    break;
                case 10:
                    color_value_for_customer.setBackgroundColor(Color.parseColor("#EE82EE"));
                    break;
                default:
                    color_value_for_customer.setBackground(null);
                    break;


            }
            // The logged value is the list string at the bound position; it plays no part in
            // choosing the colour.
            Log.d(TAG, "color view position getting: "+list.get(position));

    }
        else
        {
            Toast.makeText(context,"list is null in adapter",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The row count is the list size, so the positions passed to onBindViewHolder run from 0 to
     * size minus one. Positions past 10 fall to the default branch.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The whole row view is its own click target, and each tap is forwarded with the holder's
     * adapter position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        OnColorClickListener onColorClickListener;
        public ViewHolder(@NonNull View itemView, OnColorClickListener onColorClickListener)
        {
            super(itemView);
            color_value_for_customer = itemView.findViewById(R.id.color_container);
            this.onColorClickListener = onColorClickListener;

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the position at the time of the tap, so the callback gets
            // the current index even after items move. It is RecyclerView.NO_POSITION, which is
            // -1, if the holder was detached before the click was delivered.
            onColorClickListener.on_color_listener(getAdapterPosition());
        }
    }


    /**
     * Callback that receives the tapped row's position, supplied by whoever constructs the
     * adapter.
     */
    public interface OnColorClickListener
    {
         void on_color_listener(int position);
    }
}
