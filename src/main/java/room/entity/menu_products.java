/*
 * Holds one menu item and serves two roles. It is a row in the Room table menu_products, and it is
 * the element type of the product list that menu_VIEW_MODEL receives from the server and posts to
 * its LiveData. The key is the triple id, weight and flavour_id, so one product id can have
 * several rows, one for each weight and flavour pair. The class carries no logic; Room and the
 * view model use it only through its getters and setters.
 */
package room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/* menu_products defines the structure of the database table used for holding the menu locally*/

@Entity(primaryKeys = {"id", "weight","flavour_id"}, tableName = "menu_products")
public class menu_products {

    // Room requires every primary-key column to be non-null, which is why this String key carries
    // @NonNull. Inserting a row with a null id fails the NOT NULL constraint.
    @NonNull
    String id;
    String name;
    String veg;
    String category;
    // price is a nullable Double, while price_bill and billPrice are text, so values cannot move
    // between them without parsing.
    Double price;
    // int columns such as active, quantity, type and quantity_remains_in_stock are NOT NULL and
    // read 0 when never set.
    int active;
    String hq_id;
    String create_moment;
    String update_moment;
    String hq_user_id;
    String price_bill;
    int quantity;
    String billPrice;
    // weight is part of the key, so rows are told apart by exact float equality. A 0.5 and a 0.25
    // weight with the same id and flavour_id are two separate rows. The @NonNull adds nothing
    // here, because a primitive can never be null.
    @NonNull
    float weight;
    String retailId;
    String flavour_name;
    // flavour_id completes the key. Together with weight, it lets the same id appear in several
    // rows, and an insert that repeats all three values collides with the existing row.
    @NonNull
    int flavour_id;


    int category_id;
    // These fields are stored as given. category_id sits alongside the category text, and nothing
    // here keeps the two in step.
    int type;
    String cgst_ptg;
    String sgst_ptg;
    int quantity_remains_in_stock;

    String hsn;

    // The accept date, shelf life and the grn and gvn start and end values are plain text columns.
    // Any date logic happens in the callers, using whatever format the values were written in.
    String accept_date;
    String shelf_life;
    String order_id;
    String grn_start;
    String grn_end;
    String gvn_start;
    String gvn_end;

    public String getGvn_start() {
        return gvn_start;
    }

    public void setGvn_start(String gvn_start) {
        this.gvn_start = gvn_start;
    }

    public String getGvn_end() {
        return gvn_end;
    }

    public void setGvn_end(String gvn_end) {
        this.gvn_end = gvn_end;
    }

    public String getGrn_start() {
        return grn_start;
    }

    public void setGrn_start(String grn_start) {
        this.grn_start = grn_start;
    }

    public String getGrn_end() {
        return grn_end;
    }

    public void setGrn_end(String grn_end) {
        this.grn_end = grn_end;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getShelf_life() {
        return shelf_life;
    }

    public void setShelf_life(String shelf_life) {
        this.shelf_life = shelf_life;
    }

    public String getAccept_date() {
        return accept_date;
    }

    public void setAccept_date(String accept_date) {
        this.accept_date = accept_date;
    }

    public String getHsn() {
        return hsn;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }

    public int getQuantity_remains_in_stock() {
        return quantity_remains_in_stock;
    }

    public void setQuantity_remains_in_stock(int quantity_remains_in_stock) {
        this.quantity_remains_in_stock = quantity_remains_in_stock;
    }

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

    public String getBillPrice() {
        return billPrice;
    }

    public void setBillPrice(String billPrice) {
        this.billPrice = billPrice;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getRetailId() {
        return retailId;
    }

    public void setRetailId(String retailId) {
        this.retailId = retailId;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getFlavour_name() {
        return flavour_name;
    }

    public void setFlavour_name(String flavour_name) {
        this.flavour_name = flavour_name;
    }

    public int getFlavour_id() {
        return flavour_id;
    }

    public void setFlavour_id(int flavour_id) {
        this.flavour_id = flavour_id;
    }
}
