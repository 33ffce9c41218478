/*
 * Request body carrying a purpose tag and a date range; the dates are plain strings, so their
 * format is whatever the caller passes.
 */
package retrofit.request;

import com.google.gson.annotations.SerializedName;

public class check_reservations
{
    @SerializedName("purpose")
    String purpose;

    @SerializedName("start_date")
    String start_date;

    @SerializedName("end_date")
    String end_date;

    public check_reservations(String purpose, String start_date, String end_date)
    {
        this.purpose = purpose;
        this.start_date = start_date;
        this.end_date = end_date;
    }
}
