package names_codes;

/**
 * Names shared by the screens: SharedPreferences files, keys, extras and the server's links.
 * Every address comes from one setting, the system property "hq.url" (the HQ server's base URL,
 * ending in "/"), which defaults to a server on this machine.
 */
public class names_codes_2 {

    public static final String HQ_URL = System.getProperty("hq.url", "http://localhost:8080/");

    public static final String Login_credentials = "Login_credentials";
    public static final String Last_sales_fetched_time = "Last_sales_fetched_time";
    public static final String timing_sale = "timing_sale";
    public static final String new_order_request = "new_order_request";

    /** The saved login token, set by whoever reads it from Login_credentials. */
    public static String TOKEN;

    public static final String VIEW_INVOICE_LINK = HQ_URL + "view-invoice?invoice=";
    public static final String VIEW_CLAIM_LINK = HQ_URL + "view-claim?claim=";
    public static final String VIEW_OPENING_STOCK = HQ_URL + "opening-stock/";
    public static final String PUBLIC_SHAREABLE_LINK = HQ_URL + "bill/";
    public static final String hard_image_url = HQ_URL + "images/";

    /** Base URLs of the customer-app server and the customer database server. */
    public static final String CUSTOMER_APP_URL = HQ_URL + "customer-app/";
    public static final String CUSTOMER_DB_URL = HQ_URL + "customer-db/";
}
