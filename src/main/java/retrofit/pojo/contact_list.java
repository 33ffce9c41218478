/*
 * Request body for sync_contact: the shop id, user id and shop name, plus a list of CL_list
 * entries sent under the items key. All four are set in the constructor, and the class has no
 * getters.
 */
package retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class contact_list {

    @SerializedName("shop_id")
    public String shop_id;

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("shop_name")
    public String shop_name;

    @Expose
    @SerializedName("items")
    private List<CL_list> list_of_contacts ;

    public contact_list(String shop_id, String user_id, String shop_name, List<CL_list> list_of_contacts) {
        this.shop_id = shop_id;
        this.user_id = user_id;
        this.shop_name = shop_name;
        this.list_of_contacts = list_of_contacts;
    }
}
