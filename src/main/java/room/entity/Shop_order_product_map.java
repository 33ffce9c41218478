package room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/* Shop_order_product_map is the table shop_order_product_map; no DAO method reads or writes it */

@Entity(tableName = "shop_order_product_map")
public class Shop_order_product_map {

    @PrimaryKey(autoGenerate = true)
    public int _ID;
    public String product_id;
    public String order_id;
    public int quantity;
    public String price;
}
