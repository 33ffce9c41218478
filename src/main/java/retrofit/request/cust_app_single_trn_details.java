/*
 * Request body carrying one transaction id under the JSON key "trn_id".
 */
package retrofit.request;

import com.google.gson.annotations.SerializedName;

public class cust_app_single_trn_details
{
    @SerializedName("trn_id")
    String trn_id;

    public cust_app_single_trn_details(String trn_id)
    {
        this.trn_id = trn_id;
    }
}
