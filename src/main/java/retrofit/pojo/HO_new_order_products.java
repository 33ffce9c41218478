package retrofit.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One product line of an order to HQ.
 */
public class HO_new_order_products {

    @SerializedName("name")
    public String name;

    @SerializedName("id")
    public String id;

    @SerializedName("price")
    public float price;

    @SerializedName("qty")
    public int quantity;

    public HO_new_order_products(String name, String id, float price, int quantity) {
        this.name = name;
        this.id = id;
        this.price = price;
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
