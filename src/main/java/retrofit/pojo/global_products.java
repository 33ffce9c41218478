package retrofit.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One billed product as read back from a cached bill's items_for_billing, the JSON that Menu
 * writes from its menu_products (keys are menu_products' field names).
 */
public class global_products {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    String name;

    @SerializedName("price")
    Double price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }
}
