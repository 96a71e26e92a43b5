/*
 * Gson model for the detail of a merchandise order, shaped like the event purchase detail. Each
 * ordered item leads through "merchandise" and "product" to a product name and also carries an
 * item type. Amounts, quantities and the timestamp are kept as strings.
 */
package com.allelio.rest.model;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.response.SuccessResponse;

import java.util.ArrayList;

public class MarchandisePurchaseDetailResponse extends SuccessResponse {

    @SerializedName("response_data")
    Data data;

    public Data getData() {
        return data;
    }

    public class Data{

        @SerializedName("total_amount")
        String totalPrice;
        @SerializedName("order_status")
        String orderStatus;
        /**
         * Filled from the JSON key "cc_name".
         */
        @SerializedName("cc_name")
        String creditcCardNumber;
        @SerializedName("date_time")
        String purchasedDate;
        @SerializedName("order_items")
        ArrayList<OrderItem>orderItemArrayList;

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getCreditcCardNumber() {
            return creditcCardNumber;
        }

        public ArrayList<OrderItem> getOrderItemArrayList() {
            return orderItemArrayList;
        }

        public String getPurchasedDate() {
            return purchasedDate;
        }
    }
    public class OrderItem{
        /**
         * The field and its getter are spelled mercandise. Merchandise, product or name may each
         * be null when absent, and no null-safe helper like the event model's getTicketTitle
         * exists, so callers must check each step.
         */
        @SerializedName("merchandise")
        Merchandise mercandise;
        @SerializedName("quantity")
        String quantity;
        @SerializedName("item_type")
        String itemType;
        @SerializedName("price")
        String price;

        public String getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }

        public Merchandise getMercandise() {
            return mercandise;
        }

        public String getItemType() {
            return itemType;
        }
    }

    public class Merchandise{
        @SerializedName("product")
        Product product;

        public Product getProduct() {
            return product;
        }
    }
    /**
     * Maps only the "name" key; Gson ignores any other keys under "product".
     */
    public class Product {
        @SerializedName("name")
        String name;

        public String getName() {
            return name;
        }
    }
}
