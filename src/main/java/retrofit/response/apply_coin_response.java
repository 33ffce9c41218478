/*
 * Coin response read by Gson with a status code, a coin percentage string and two lists: "data" as
 * detail_info id and name pairs, and "mdata" as mdetail_info entries with coins applied, coins
 * received, redeemable, balance, transaction amount and a message. Every numeric-looking value is
 * a string, so callers parse before doing arithmetic. Both lists stay null when their key is
 * absent.
 */
package retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class apply_coin_response
{
    @SerializedName("statusCode")
    int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public String getCoin_percent() {
        return coin_percent;
    }

    public List<detail_info> getObj_detailinfo() {
        return obj_detailinfo;
    }

    /**
     * coin_percent is held as a string, so getCoin_percent returns the raw text.
     */
    @SerializedName("coin_percent")
    String coin_percent;

    @SerializedName("data")
    public List<detail_info> obj_detailinfo;

    public class detail_info
    {
        @SerializedName("id")
        String id;
        @SerializedName("name")
        String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * mobj_detailinfo has no getter; callers read the public field directly.
     */
    @SerializedName("mdata")
    public List<mdetail_info> mobj_detailinfo;

    public class mdetail_info
    {
        @SerializedName("coins_applied")
        String coins_applied;
        /**
         * The mdetail_info getters return the raw strings without parsing.
         */
        public String getCoins_applied()
        {
            return coins_applied;
        }

        @SerializedName("coins_received")
        String coins_received;
        @SerializedName("message")
        String message;
        @SerializedName("redeemable")
        String redeemable;
        @SerializedName("balance")
        String balance;
        @SerializedName("trans_amt")
        String trans_amt;

        public String getBalance() {
            return balance;
        }

        public String getRedeemable() {
            return redeemable;
        }

        public String getMessage() {
            return message;
        }

        public String getCoins_received() {
            return coins_received;
        }

        public String getTrans_amt() {
            return trans_amt;
        }
    }
}
