/*
 * Response model with a status code, message and a "data" list of trn_details entries.
 */
package retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class load_all_transaction_of_a_user
{
    public int getStatusCode() {
        return statusCode;
    }

    @SerializedName("statusCode")
    int statusCode;

    @Expose
    @SerializedName("data")
    private List<trn_details> trn_details = null;

    /**
     * getShop_details returns the trn_details list, which is null if "data" is missing.
     */
    public List<trn_details> getShop_details()
    {
        return trn_details;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("msg")
    String message;
}
