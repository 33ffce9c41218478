/*
 * Request body for new orders, built by one of three constructors that each fill a different
 * subset of fields, so unset fields keep null or zero. The first sets the estimated total and
 * products, the second an order id, type and products, the third a purpose and products.
 */
package retrofit.request;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit.pojo.HO_new_order_products;

public class add_new_order_HO
{
    public add_new_order_HO(double eTotal, List<HO_new_order_products> products)
    {
        // eTotal is stored under the "estimatedTotal" key, not "total", which no constructor sets.
        this.estimateTotal = eTotal;
        this.products = products;
        // Logs each product name, so products must be non-null here; the other two constructors
        // store the list without reading it.
        for(int i=0;i<products.size();i++)
            Log.d("created","add_new_order_HO:list is created:: "+products.get(i).name);
    }

    @SerializedName("purpose")
    String purpose;

    @SerializedName("orderId")
    String orderId;

    @SerializedName("type")
    int type;


    @Expose
    @SerializedName("products")
    private List<HO_new_order_products> products;
    @SerializedName("total")
    double total;
    @SerializedName("estimatedTotal")
    double estimateTotal;


    public add_new_order_HO(String order_id,int type,List<HO_new_order_products> ho_products)
    {
        this.orderId = order_id;
        this.type = type;
        this.products = ho_products;
    }

    public add_new_order_HO(String purpose,List<HO_new_order_products> ho_products)
    {
        this.purpose = purpose;
        this.products = ho_products;
    }
}
