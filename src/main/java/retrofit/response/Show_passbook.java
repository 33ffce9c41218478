/*
 * Passbook response with a status code, message, cause and a list of passbook rows under
 * "passbookTemp". Each row holds invoice, type, date, time, total and flow as strings, so callers
 * must parse totals before doing arithmetic on them.
 */
package retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Show_passbook
{
    @SerializedName("statusCode")
    int statusCode;

    public int getStatusCode()
    {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getCause() {
        return cause;
    }

    @SerializedName("msg")
    String message;

    @SerializedName("cause")
    public String cause;

    /**
     * Null when the JSON omits "passbookTemp", so callers should check it before looping.
     */
    @Expose
    @SerializedName("passbookTemp")
    private List<passbook> passbookTemp = null;

    public List<passbook> getPassbookTemp() {
        return passbookTemp;
    }

    public class passbook
    {
        @SerializedName("invoice")
        public String invoice;

        public String getInvoice() {
            return invoice;
        }

        public String getType() {
            return type;
        }

        public String getTotal() {
            return total;
        }

        public String getFlow() {
            return flow;
        }

        public String getDated() {
            return dated;
        }

        public String getTime() {
            return time;
        }

        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("dated")
        private String dated;

        /**
         * total arrives as a string, not a number, unlike the double totals in the order
         * responses.
         */
        @Expose
        @SerializedName("total")
        private String total;

        @Expose
        @SerializedName("flow")
        private String flow;

        /**
         * The JSON key is "timed"; getTime returns it.
         */
        @Expose
        @SerializedName("timed")
        private String time;

    }
}
