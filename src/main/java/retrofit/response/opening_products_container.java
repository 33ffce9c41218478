/*
 * Response whose "stock" array is read into Room menu_products entities, with a public status
 * code.
 */
package retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import room.entity.menu_products;

public class opening_products_container
{
    @SerializedName("statusCode")
    public int statusCode;

    /**
     * Null when the JSON has no "stock" key.
     */
    @Expose
    @SerializedName("stock")
    private List<menu_products> products_list = null;

    public List<menu_products> getProducts_list() { return products_list; }

}
