package room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/* all_products_of_HQ holds the products of HQ locally, keyed by id alone */

@Entity(tableName = "all_global_products_of_HQ")
public class all_products_of_HQ {

    @PrimaryKey
    @NonNull
    String id;
    String name;
    String veg;
    String category;
    Double price;
    int active;
    String hq_id;
    String create_moment;
    String update_moment;
    String hq_user_id;
    // The column is spelled retail_id here, retailId in menu_products.
    String retail_id;
    String price_bill;
    int quantity;
    String hsn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVeg() {
        return veg;
    }

    public void setVeg(String veg) {
        this.veg = veg;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getHq_id() {
        return hq_id;
    }

    public void setHq_id(String hq_id) {
        this.hq_id = hq_id;
    }

    public String getCreate_moment() {
        return create_moment;
    }

    public void setCreate_moment(String create_moment) {
        this.create_moment = create_moment;
    }

    public String getUpdate_moment() {
        return update_moment;
    }

    public void setUpdate_moment(String update_moment) {
        this.update_moment = update_moment;
    }

    public String getHq_user_id() {
        return hq_user_id;
    }

    public void setHq_user_id(String hq_user_id) {
        this.hq_user_id = hq_user_id;
    }

    public String getRetail_id() {
        return retail_id;
    }

    public void setRetail_id(String retail_id) {
        this.retail_id = retail_id;
    }

    public String getPrice_bill() {
        return price_bill;
    }

    public void setPrice_bill(String price_bill) {
        this.price_bill = price_bill;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getHsn() {
        return hsn;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }
}
