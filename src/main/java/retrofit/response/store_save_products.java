/*
 * Wraps a list of products as a request body, which Gson writes out under the key
 * "selectedProducts".
 */
package retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit.pojo.save_this_products;

/*
* A request body carrying the list of selected products */
public class store_save_products {

    @Expose
    @SerializedName("selectedProducts")
    public List<save_this_products> products_list       =null;

    /**
     * The given list is stored as is, and a null list leaves the key out under Gson's default
     * settings.
     */
    public store_save_products(List<save_this_products> products_list){this.products_list=products_list;}
}
