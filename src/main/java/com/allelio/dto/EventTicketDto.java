/*
 * Builds display rows of title, quantity and amount from purchase order items. Two static convert
 * overloads each walk an order-item list and produce one row per item, in list order. The first
 * overload reads event ticket items, and the second reads merchandise purchase items.
 */
package com.allelio.dto;

import com.allelio.core.common.AppLog;
import com.allelio.rest.model.EventPurchaseDetailResponse;
import com.allelio.rest.model.MarchandisePurchaseDetailResponse;

import java.util.ArrayList;

public class EventTicketDto {
    String ticketTitle;
    String qty;
    String amt;

    public EventTicketDto() {
    }

    public EventTicketDto(String ticketTitle, String qty, String amt) {
        this.ticketTitle = ticketTitle;
        this.qty = qty;
        this.amt = amt;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public String getQty() {
        return qty;
    }

    public String getAmt() {
        return amt;
    }

    public static ArrayList<EventTicketDto> convert(ArrayList<EventPurchaseDetailResponse.OrderItem> orderItems) {
        ArrayList<EventTicketDto> eventTicketDtos = new ArrayList<>();
        for (int i = 0; i < orderItems.size(); i++) {
            // The quantity gets a "pcs" suffix by concatenation, so a quantity of 2 becomes
            // "2pcs".
            eventTicketDtos.add(new EventTicketDto(
                    orderItems.get(i).getTicketTitle(),
                    orderItems.get(i).getQuantity() + "pcs",
                    orderItems.get(i).getPrice()));
        }

        return eventTicketDtos;
    }
    public static ArrayList<EventTicketDto> convert(ArrayList<MarchandisePurchaseDetailResponse.OrderItem> orderItems,
                                                    int qty) {
        ArrayList<EventTicketDto> eventTicketDtos = new ArrayList<>();
        for (int i = 0; i < orderItems.size(); i++) {
            // Both strings start empty. A row whose type lookup fails, or whose type is not
            // "merchandise", keeps an empty title and quantity but still gets the item's price.
            String type = "";
            String qtys = "";
            try {
                type = orderItems.get(i).getItemType();
            } catch (Exception e) {
                AppLog.printStackStrace(e);
            }

            // Constant-first equals copes with a null type. For merchandise the title becomes the
            // product name; if that chain throws, the title falls back to empty and any quantity
            // already read is kept.
            if ("merchandise".equals(type)) {
                try {
                    qtys = orderItems.get(i).getQuantity();
                    type = orderItems.get(i).getMercandise().getProduct().getName();
                } catch (Exception e) {
                    AppLog.printStackStrace(e);
                    type = "";
                }
            }
            eventTicketDtos.add(new EventTicketDto(
                    type,
                    qtys,
                    orderItems.get(i).getPrice()));
        }

        return eventTicketDtos;
    }
}
