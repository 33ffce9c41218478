/*
 * Request body carrying a single mode string under the JSON key "mode".
 */
package retrofit.request;

import com.google.gson.annotations.SerializedName;

public class stock_menu_request
{
    public stock_menu_request(String mode)
    {
        this.mode = mode;
    }

    @SerializedName("mode")
    String mode;

}
