/*
 * Request body with a mode and a date range; the Java names fromDate and toDate map to the JSON
 * keys "fromDated" and "toDated".
 */
package retrofit.request;

import com.google.gson.annotations.SerializedName;

public class single_ho_invoice_merged
{
    @SerializedName("mode")
    String mode;

    @SerializedName("fromDated")
    String fromDate;

    @SerializedName("toDated")
    String toDate;

    public single_ho_invoice_merged(String mode, String fromDate, String toDate) {
        this.mode = mode;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }
}
