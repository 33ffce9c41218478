/*
 * Response model for order calls that Gson fills from JSON: a status code, message, cause, ETA
 * date, status and order id, plus an optional list of orders_result rows. ordersResults starts as
 * null and stays null when the JSON has no "orders" key, so callers should check it before
 * iterating. orders_result is a non-static inner class whose fields are filled by parsing, since
 * it declares no constructor.
 */
package retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HO_new_order
{

    /**
     * Empty no-argument constructor that Gson can use to create the object before filling its
     * fields.
     */
    public HO_new_order() {

    }

    public int getStatusCode() {
        return statusCode;
    }

    @SerializedName("statusCode")
    int statusCode;

    @SerializedName("msg")
    String message;
    /**
     * cause is a string here, while LoginResponse reads the same key as an int.
     */
    @SerializedName("cause")
    public String cause;

    @SerializedName("etaDate")
    public String etaDate;

    @SerializedName("status")
    public String status;

    @SerializedName("orderId")
    public String orderId;
    @Expose
    @SerializedName("orders")
    private List<orders_result> ordersResults = null;

    public String getMessage() {
        return message;
    }

    public String getCause() {
        return cause;
    }

    public String getEtaDate() {
        return etaDate;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<orders_result> getOrdersResults() {
        return ordersResults;
    }

    public class orders_result
    {
        @Expose
        @SerializedName("updatedMoment")
        private String updatedMoment;

        /**
         * Amounts arrive as doubles, while the timestamps updatedMoment and placedMoment stay raw
         * strings.
         */
        @SerializedName("total")
        public double total;

        @SerializedName("id")
        public String id;

        /**
         * status in each row is an int, unlike the string status of the outer response.
         */
        @SerializedName("status")
        public int status;

        @Expose
        @SerializedName("msg")
        private String msg;
        @Expose
        @SerializedName("etaDate")
        private String etaDate;
        @Expose
        @SerializedName("placedMoment")
        private String placedMoment;

        public double getTotal()
        {
            return total;
        }

        public String getId()
        {
            return id;
        }

        public int getStatus()
        {
            return status;
        }

        public String getMsg()
        {
            return msg;
        }

        public String getEtaDate()
        {
            return etaDate;
        }

        public String getPlacedMoment()
        {
            return placedMoment;
        }

        public String getUpdatedMoment()
        {
            return updatedMoment;
        }
    }

}
