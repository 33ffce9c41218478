package retrofit.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the order calls: one order by its id, or the orders of a date range for a purpose.
 */
public class single_ho_order_detail
{
    @SerializedName("orderId")
    String orderId;

    @SerializedName("purpose")
    String purpose;

    @SerializedName("start_date")
    String start_date;

    @SerializedName("end_date")
    String end_date;

    public single_ho_order_detail(String orderId)
    {
        this.orderId = orderId;
    }

    public single_ho_order_detail(String start_date, String end_date, String purpose)
    {
        this.start_date = start_date;
        this.end_date = end_date;
        this.purpose = purpose;
    }
}
