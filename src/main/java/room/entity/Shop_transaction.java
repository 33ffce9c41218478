/*
 * Maps one row of the Room table shop_transaction, holding a transaction's amounts, times, user
 * and consumer ids, payment-gateway references, coin figures, coupon and sync state. Room reads
 * and writes each column through the getter and setter pairs, so the class has no logic of its
 * own. A row is tied to its line items only by the transaction_id text, which
 * Shop_transaction_product_map also stores. No foreign key is declared, so Room never checks that
 * the two sides match.
 */
package room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "shop_transaction")
public class   Shop_transaction {

    /**
     * Room fills this key on insert when it is left at 0, so new rows are built without setting
     * it. The value it gets belongs to this local table and is separate from transaction_id.
     */
    @PrimaryKey(autoGenerate = true)
    int room_trn_ID;
    String shop_id;
    String transaction_id;
    /**
     * Primitive fields such as total, status and synched become NOT NULL columns and read 0 when
     * never set, while String fields may hold null.
     */
    double total;
    /**
     * Times are kept as plain text, so Room does no date conversion, and any ordering or
     * comparison depends on the format the writer used.
     */
    String start_moment;
    String end_moment;
    String shop_user_id;
    int status;
    int shop_initiated;
    String consumer_id;
    double coin_used;
    double coin_reward;
    String coupon;
    String pgw_order_id;
    String pgw_transaction_id;
    int payment_method;
    String dated;
    int synched;
    String cached_time;
    String TOKEN;
    /**
     * Stored as a single text column; whatever structure it carries is opaque to Room and has to
     * be built and parsed by the callers.
     */
    String items_for_billing;
    String hsn;

    public int getRoom_trn_ID() {
        return room_trn_ID;
    }

    public void setRoom_trn_ID(int room_trn_ID) {
        this.room_trn_ID = room_trn_ID;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getStart_moment() {
        return start_moment;
    }

    public void setStart_moment(String start_moment) {
        this.start_moment = start_moment;
    }

    public String getEnd_moment() {
        return end_moment;
    }

    public void setEnd_moment(String end_moment) {
        this.end_moment = end_moment;
    }

    public String getShop_user_id() {
        return shop_user_id;
    }

    public void setShop_user_id(String shop_user_id) {
        this.shop_user_id = shop_user_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShop_initiated() {
        return shop_initiated;
    }

    public void setShop_initiated(int shop_initiated) {
        this.shop_initiated = shop_initiated;
    }

    public String getConsumer_id() {
        return consumer_id;
    }

    public void setConsumer_id(String consumer_id) {
        this.consumer_id = consumer_id;
    }

    public double getCoin_used() {
        return coin_used;
    }

    public void setCoin_used(double coin_used) {
        this.coin_used = coin_used;
    }

    public double getCoin_reward() {
        return coin_reward;
    }

    public void setCoin_reward(double coin_reward) {
        this.coin_reward = coin_reward;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getPgw_order_id() {
        return pgw_order_id;
    }

    public void setPgw_order_id(String pgw_order_id) {
        this.pgw_order_id = pgw_order_id;
    }

    public String getPgw_transaction_id() {
        return pgw_transaction_id;
    }

    public void setPgw_transaction_id(String pgw_transaction_id) {
        this.pgw_transaction_id = pgw_transaction_id;
    }

    public int getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(int payment_method) {
        this.payment_method = payment_method;
    }

    public String getDated() {
        return dated;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }

    public int getSynched() {
        return synched;
    }

    public void setSynched(int synched) {
        this.synched = synched;
    }

    public String getCached_time() {
        return cached_time;
    }

    public void setCached_time(String cached_time) {
        this.cached_time = cached_time;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getItems_for_billing() {
        return items_for_billing;
    }

    public void setItems_for_billing(String items_for_billing) {
        this.items_for_billing = items_for_billing;
    }

    public String getHsn() {
        return hsn;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }
}
