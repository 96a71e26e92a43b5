/*
 * Gson model for the detail of an event order. Its response_data holds the total, status, card
 * field, timestamp and a list of ordered items. Each item points to a ticket, which points to its
 * event and that event's address. Prices, quantities and the timestamp stay as strings, so any
 * arithmetic or date handling is left to the caller.
 */
package com.allelio.rest.model;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.response.SuccessResponse;
import com.allelio.rest.model.response.common.Address;

import java.util.ArrayList;

public class EventPurchaseDetailResponse extends SuccessResponse {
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
        @SerializedName("event_ticket")
        EventTicket eventTicket;
        @SerializedName("quantity")
        String quantity;
        @SerializedName("price")
        String price;

        /**
         * Null-safe shortcut through the ticket: returns "" when "event_ticket" was absent, but
         * returns null if the ticket exists without a "name".
         */
        public String getTicketTitle(){
            if(eventTicket!=null){
                return eventTicket.getTicketTitle();
            }
            return "";
        }

        public String getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }

        public EventTicket getEventTicket() {
            return eventTicket;
        }
    }

    /**
     * EventTicket and Event both read the JSON key "name", each at its own level: the ticket's
     * name here and the event's name below.
     */
    public class EventTicket{
        @SerializedName("name")
        String ticketTitle;
        @SerializedName("product")
        Event event;

        public Event getEvent() {
            return event;
        }

        public String getTicketTitle() {
            return ticketTitle;
        }
    }
    public class Event{
        @SerializedName("name")
        String eventTitle;

        @SerializedName("address")
        Address address;


        public String getEventTitle() {
            return eventTitle;
        }

        public Address getAddress() {
            return address;
        }
    }
}
