/*
 * Body holding a purpose and an optional vendor; the one-argument constructor leaves vendor null.
 */
package retrofit.response;

import com.google.gson.annotations.SerializedName;

public class ordering_HQ
{
    @SerializedName("purpose")
    String purpose;

    @SerializedName("vendor")
    String vendor;

    public ordering_HQ(String purpose)
    {
        this.purpose = purpose;
    }

    public ordering_HQ(String purpose, String vendor)
    {
        this.purpose = purpose;
        this.vendor  = vendor;
    }

}
