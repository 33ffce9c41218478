/*
 * Stock update request holding a list of product_desc entries and an optional mode string. Each
 * product_desc constructor fills id and quantity plus at most one of mrp or weight, so an unset
 * mrp stays null and an unset weight stays 0.
 */
package retrofit.request;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class manual_stock_update
{
    /**
     * This constructor leaves mode null.
     */
    public manual_stock_update(List<product_desc> prod)
    {
        this.prod = prod;
        // Logs each product id under the same tag and text as add_new_order_HO, so prod must be
        // non-null here.
        for(int i=0;i<prod.size();i++)
            Log.d("created","add_new_order_HO:list is created:: "+prod.get(i).id);
    }

    @SerializedName("mode")
    String mode;

    @Expose
    @SerializedName("products")
    private List<product_desc> prod;

    /**
     * This constructor stores the list without reading it, so a null list is accepted.
     */
    public manual_stock_update(String mode,List<product_desc> prod)
    {
        this.mode = mode;
        this.prod = prod;
    }

    public static class product_desc
    {
        @SerializedName("id")
        public String id;

        @SerializedName("mrp")
        public String mrp;

        /**
         * weight is a primitive float, so an unset weight is 0.0 rather than absent.
         */
        @SerializedName("weight")
        public float weight;

        @Expose
        @SerializedName("qty")
        public int quantity;

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public int getQuantity()
        {
            return quantity;
        }

        public void setQuantity(int quantity)
        {
            this.quantity = quantity;
        }

        public product_desc(String id, int quantity)
        {
            this.id = id;
            this.quantity = quantity;
        }

        public product_desc(String id, String mrp, int quantity)
        {
            this.id = id;
            this.mrp = mrp;
            this.quantity = quantity;
        }

        public product_desc(String id, float weight, int quantity)
        {
            this.id = id;
            this.weight = weight;
            this.quantity = quantity;
        }

    }
}
