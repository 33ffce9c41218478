/*
 * Response model whose "items" array is read into a list of Room menu_products entities, alongside
 * a status code, message and transaction id.
 */
package retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import room.entity.menu_products;

public class Profile
{
    public int getStatusCode() {
        return statusCode;
    }

    @SerializedName("statusCode")
    int statusCode;

    /**
     * Stays null when the JSON has no "items" key, so getProducts_list can return null.
     */
    @Expose
    @SerializedName("items")
    private List<menu_products> products_list = null;

    public List<menu_products> getProducts_list() { return products_list; }

    public String getMessage() {
        return message;
    }

    @SerializedName("msg")
    String message;

    @SerializedName("transactionId")
    String transactionId;

    public String getTransactionId()
    {
        return transactionId;
    }
}
