/*
 * Decodes one shop transaction: its ids, bill number, total, status, timestamps, coin, coupon and
 * payment-gateway details, plus the products list. Gson fills public and private fields alike from
 * the key in each field's SerializedName. The Expose marks matter only if the Gson instance is
 * built to require them. Values are read through getters. Only the two timestamps have setters, so
 * they alone can be replaced after decoding. bill_num and sequence have no getter and are read
 * directly.
 */
package retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class shop_transaction {

    @SerializedName("transaction_id")
    public String transaction_id;

    @Expose
    @SerializedName("shop_user_id")
    private String shop_user_id ;

    @Expose
    @SerializedName("shop_id")
    private String shop_id ;

    @SerializedName("bill_num")
    public String bill_num;

    /**
     * The total is kept as text, so callers parse it before doing arithmetic.
     */
    @SerializedName("total")
    public String total;

    @Expose
    @SerializedName("status")
    private int status ;

    @SerializedName("start_moment")
    public String start_moment;

    /**
     * Read from the camelCase key lastMoment, while start_moment uses snake_case.
     */
    @SerializedName("lastMoment")
    public String last_moment ;

    @Expose
    @SerializedName("consumer_id")
    private String consumer_id ;

    @Expose
    @SerializedName("coin_used")
    private String coin_used ;

    @Expose
    @SerializedName("coin_reward")
    private String coin_reward ;

    /**
     * A primitive int, so it reads 0 when payment_method is missing.
     */
    @Expose
    @SerializedName("payment_method")
    private int paymentMethod;

    @SerializedName("coupon")
    public String coupon ;

    @SerializedName("pgw_transaction_id")
    public String pgw_transaction_id ;

    @SerializedName("pgw_order_id")
    public String pgw_order_id ;

    @SerializedName("dated")
    public String dated ;



    @Expose
    @SerializedName("shop_initiated")
    private int shopInitiated ;

    /**
     * Stays null when the reply has no products key, so getOrdersResults can return null.
     */
    @Expose
    @SerializedName("products")
    private List<product_result> ordersResults = null;

    public List<product_result> getOrdersResults() {
        return ordersResults;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTotal() {
        return total;
    }

    public String getStart_moment() {
        return start_moment;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setStart_moment(String start_moment) {
        this.start_moment = start_moment;
    }

    public String getLast_moment() {
        return last_moment;
    }


    /**
     * quantities and prices are raw strings, kept apart from the products list and not split or
     * checked here.
     */
    @SerializedName("quantities")
    public String quantities ;

    @SerializedName("prices")
    public String prices ;

    @SerializedName("sequence")
    public String sequence ;

    public void setLast_moment(String last_moment) {
        this.last_moment = last_moment;
    }

    public String getShop_user_id() {
        return shop_user_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public int getStatus() {
        return status;
    }

    public int getShopInitiated() {
        return shopInitiated;
    }

    public String getConsumer_id() {
        return consumer_id;
    }

    public String getCoin_used() {
        return coin_used;
    }

    public String getCoin_reward() {
        return coin_reward;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getPgw_order_id() {
        return pgw_order_id;
    }

    public String getPgw_transaction_id() {
        return pgw_transaction_id;
    }

    public String getDated() {
        return dated;
    }

    public String getQuantities() {
        return quantities;
    }

    public String getPrices() {
        return prices;
    }

    /**
     * One product line of the transaction. price is a primitive double and defaults to 0.0. cgst
     * and sgst are boxed and stay null when their keys are missing.
     */
    public class product_result{

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        public double getPrice() {
            return price;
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

        /**
         * Returns a Double that may be null, so assigning it to a double throws
         * NullPointerException.
         */
        public Double getCgst() {
            return cgst;
        }

        public Double getSgst() {
            return sgst;
        }

        public String getCategory() {
            return category;
        }

        public String getHsn() {
            return hsn;
        }

        @SerializedName("quantity")
        public int quantity;

        @SerializedName("cgst_ptg")
        public Double cgst;

        @SerializedName("sgst_ptg")
        public Double sgst;

        @SerializedName("price")
        public double price;

        @SerializedName("hsn")
        public String hsn;

        @SerializedName("category")
        public String category;



    }

}
