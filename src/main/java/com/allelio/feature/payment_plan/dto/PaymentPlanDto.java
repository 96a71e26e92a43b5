package com.allelio.feature.payment_plan.dto;

import com.allelio.core.workshop_model.response.GetPaymentPlanResponse;

/**
 * One row of an enrolled workshop's payment plan: either a section header ("Scheduled",
 * "Completed", "Declined") or one installment.
 */
public class PaymentPlanDto {

    String headerTitle;
    String amount;
    String date;
    /**
     * The raw "is_paid" value: "0" is unpaid, anything else paid.
     */
    String paymentStatus;
    String paymentMethod;
    /**
     * "Paid", "Scheduled" or "Rejected".
     */
    String status;
    boolean isHeader;

    public PaymentPlanDto(GetPaymentPlanResponse.Installments installments) {
        this.amount = installments.getInstallmentAmount();
        this.date = installments.getDate();
        this.paymentStatus = installments.getIsPaid();
        this.paymentMethod = installments.getPaymentMethod();
        this.status = installments.getStatus();
        this.isHeader = false;
    }

    public PaymentPlanDto(String headerTitle) {
        this.headerTitle = headerTitle;
        this.isHeader = true;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getStatus() {
        return status;
    }

    public boolean isHeader() {
        return isHeader;
    }
}
