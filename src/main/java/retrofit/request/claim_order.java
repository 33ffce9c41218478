/*
 * Claim request body with a list of prd_data product lines, filled by two constructors that set
 * different fields, so unset ones stay null or zero. The first maps invoice, vehicle and shop
 * values onto the invoice, mode and ref keys and leaves purpose, order_id, type and shopId unset.
 * The second sends ref, purpose, order_id and type with the products.
 */
package retrofit.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class claim_order
{
    public claim_order(String invoiceNumber, String vehicleNumber, String shopId, List<prd_data> products)
    {
        this.invoiceId = invoiceNumber;
        // The vehicle number is sent under the "mode" key.
        this.mode = vehicleNumber;
        // The shop id is sent as "ref"; the shopid field itself is set by neither constructor.
        this.ref = shopId;
        this.products = products;
    }
    @SerializedName("products")
    @Expose
    private List<prd_data> products;

    @SerializedName("purpose")
    String purpose;

    @SerializedName("shopId")
    String shopid;

    @SerializedName("mode")
    String mode;

    @SerializedName("order_id")
    int order_id;

    @SerializedName("type")
    int type;

    @SerializedName("ref")
    String ref;
    @SerializedName("invoice")
    String invoiceId;


    /**
     * One product line of a claim; flavour_id has no getter or setter, so it can only be set
     * through the constructor.
     */
    public static class prd_data
    {
        @SerializedName("id")
        String id;

        @SerializedName("weight")
        String weight;

        @SerializedName("qty")
        int quantity;

        @SerializedName("cause")
        int reason;

        @SerializedName("flavour_id")
        int flavour_id;

        public String getId() { return id; }

        public void setId(String id) { this.id = id; }

        public String getWeight() { return weight; }

        public void setWeight(String weight) { this.weight = weight; }

        public int getQuantity() { return quantity; }

        public void setQuantity(int quantity) { this.quantity = quantity; }

        public int getReason() { return reason; }

        public void setReason(int reason) { this.reason = reason; }

        public prd_data(String id, String weight, int quantity, int reason, int flavour_id)
        {
            this.id = id;
            this.weight = weight;
            this.quantity = quantity;
            this.reason = reason;
            this.flavour_id = flavour_id;
        }
    }
    //for claim order
    public claim_order(String order_id, String purpose, int orderID, int claimtype,List<prd_data> products )
    {
        // Here the first string becomes ref while orderID fills order_id, so both keys carry a
        // value.
        this.ref = order_id;
        this.purpose = purpose;
        this.order_id = orderID;
        this.type = claimtype;
        this.products = products;
    }

}
