package recycler_adapters;

import room.entity.menu_products;

/**
 * Rate chart rows; Rate_chart implements its click listener.
 */
public class Rate_chart_ContentAdapter {

    public interface OnItemClickListener {
        void onItemClick(menu_products menu_products, int position);

        void onLongClicked(menu_products menu_products, int position);
    }
}
