/*
 * Maps one row of the Room table shop_transaction_product_map: a product line filed under a
 * transaction_id, with its quantity, price, tax percentages, hsn and name stored on the row. Rows
 * link to Shop_transaction only through equal transaction_id text and no foreign key, so deleting
 * a transaction leaves its rows in place unless callers remove them too.
 */
package room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "shop_transaction_product_map")
public class Shop_transaction_product_map {

    @PrimaryKey(autoGenerate = true)
    int room_prd_ID;
    String product_id;
    String transaction_id;
    int quantity;
    /**
     * The boxed Double makes this column nullable, unlike quantity, which as an int is NOT NULL
     * and reads 0 when never set.
     */
    Double price;
    String cached_time;

    /**
     * The percentages are stored as text, so callers must parse them before doing any tax
     * arithmetic.
     */
    String cgst_ptg;
    String sgst_ptg;
    String hsn;
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoom_prd_ID() {
        return room_prd_ID;
    }

    public void setRoom_prd_ID(int room_prd_ID) {
        this.room_prd_ID = room_prd_ID;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getCached_time() {
        return cached_time;
    }

    public void setCached_time(String cached_time) {
        this.cached_time = cached_time;
    }

    public String getCgst_ptg() {
        return cgst_ptg;
    }

    public void setCgst_ptg(String cgst_ptg) {
        this.cgst_ptg = cgst_ptg;
    }

    public String getSgst_ptg() {
        return sgst_ptg;
    }

    public void setSgst_ptg(String sgst_ptg) {
        this.sgst_ptg = sgst_ptg;
    }


    public String getHsn() {
        return hsn;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }
}
