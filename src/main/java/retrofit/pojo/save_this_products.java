/*
 * Pairs a product id with a quantity, sent as the JSON keys id and quantity. Both are fixed in the
 * constructor.
 */
package retrofit.pojo;

import com.google.gson.annotations.SerializedName;

public class save_this_products {

    @SerializedName("quantity")
    public int quantity;

    @SerializedName("id")
    public String id ;


    public save_this_products(int quantity, String id ){
        this.quantity = quantity;
        this.id = id ;
    }
}
