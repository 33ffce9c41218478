/*
 * Holds one shop's details as Gson maps them from JSON, with each field filled from the key in its
 * SerializedName. The getters just return the public fields. address and gst have no getter, and
 * gst is read from the gstin key.
 */
package retrofit.pojo;

import com.google.gson.annotations.SerializedName;

public class Shop
{
    @SerializedName("city")
    public String city ;

    public String getLocality() {
        return locality;
    }

    public String getHq() {
        return hq;
    }

    public String getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPincode() {
        return pincode;
    }

    public String getName() {
        return name;
    }

    @SerializedName("locality")
    public String locality ;

    @SerializedName("lng")
    public String lng ;

    @SerializedName("lat")
    public String lat ;

    @SerializedName("address")
    public String address ;

    @SerializedName("gstin")
    public String gst ;

    @SerializedName("name")
    public String name ;

    @SerializedName("pincode")
    public String pincode ;

    @SerializedName("hq")
    public String hq ;

    @SerializedName("id")
    public String id ;


}
