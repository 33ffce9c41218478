/*
 * Holds one claimed product row as five strings: product, requested and allocated quantity, and
 * requested and allocated price. Values come from the constructor or the setters and are stored as
 * given, with no parsing or checks. Any number the caller needs must be parsed from the text. The
 * class has no Gson annotations, so Gson would use the field names themselves as JSON keys.
 */
package retrofit.pojo;

public class claimed_set_up_product_array {

    String products, quantity, allocated_quantity, prices, allocated_prices ;

    public claimed_set_up_product_array(String products, String quantity, String allocated_quantity, String prices, String allocated_prices) {
        this.products = products;
        this.quantity = quantity;
        this.allocated_quantity = allocated_quantity;
        this.prices = prices;
        this.allocated_prices = allocated_prices;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAllocated_quantity() {
        return allocated_quantity;
    }

    public void setAllocated_quantity(String allocated_quantity) {
        this.allocated_quantity = allocated_quantity;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public String getAllocated_prices() {
        return allocated_prices;
    }

    public void setAllocated_prices(String allocated_prices) {
        this.allocated_prices = allocated_prices;
    }
}
