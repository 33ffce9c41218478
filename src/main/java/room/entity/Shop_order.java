package room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/* Shop_order is the table shop_order; no DAO method reads or writes it */

@Entity(tableName = "shop_order")
public class Shop_order {

    @PrimaryKey(autoGenerate = true)
    public int _ID;
    public String id;
    public Double total;
    public String shop_id;
    public int status;
    public String msg;
    public String eta_delivery;
    public String placed_by;
    public int updated_by;
    public Double placed_moment;
    public Double updated_moment;
}
