package retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of init_transaction: a shop's bill saved to the customer database.
 */
public class initiate_transaction {

    @SerializedName("shop_id")
    String shop_id;

    @SerializedName("moment")
    String moment;

    @SerializedName("total")
    double total;

    @SerializedName("cust_id")
    String cust_id;

    @SerializedName("date")
    String date;

    @SerializedName("mobile")
    String mobile;

    @SerializedName("items")
    List<transaction_details> items;

    public initiate_transaction(String shop_id, String moment, double total, String cust_id, String date, String mobile, List<transaction_details> items) {
        this.shop_id = shop_id;
        this.moment = moment;
        this.total = total;
        this.cust_id = cust_id;
        this.date = date;
        this.mobile = mobile;
        this.items = items;
    }

    /** One bill line. */
    public static class transaction_details {

        @SerializedName("id")
        String id;

        @SerializedName("name")
        String name;

        @SerializedName("quantity")
        int quantity;

        @SerializedName("rate")
        Double rate;

        public transaction_details(String id, String name, int quantity, Double rate) {
            this.id = id;
            this.name = name;
            this.quantity = quantity;
            this.rate = rate;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getQuantity() {
            return quantity;
        }

        public Double getRate() {
            return rate;
        }
    }
}
