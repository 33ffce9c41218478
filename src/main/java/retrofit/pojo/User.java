package retrofit.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user, as login's reply carries it under data.user.
 */
public class User
{
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("role")
    public int role;
}
