package retrofit.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One contact of the phone book sent by sync_contact.
 */
public class CL_list {

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    public CL_list(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
