/*
 * Carries one enrolled training as plain strings for display, including its money amounts and
 * dates. It is filled once through the ten-argument constructor and read only through getters.
 */
package com.allelio.core.model.dto;

public class MyTrainingDto {
    /**
     * Cost, paid and balance are kept as text, so any sum or comparison needs parsing first.
     * Nothing here checks that balance equals cost minus paid.
     */
    String title, workShopName, cost, paid, paymentMethod, balance, id, enrolledDate, type, registrationId;

    public MyTrainingDto() {
    }

    /**
     * All ten parameters are strings, so arguments given in the wrong order still compile; their
     * order follows the field declaration.
     */
    public MyTrainingDto(String title, String workShopName, String cost, String paid, String paymentMethod, String balance, String id, String enrolledDate, String type, String registrationId) {
        this.title = title;
        this.workShopName = workShopName;
        this.cost = cost;
        this.paid = paid;
        this.paymentMethod = paymentMethod;
        this.balance = balance;
        this.id = id;
        this.enrolledDate = enrolledDate;
        this.type = type;
        this.registrationId = registrationId;

    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getWorkShopName() {
        return workShopName;
    }

    public String getCost() {
        return cost;
    }

    public String getPaid() {
        return paid;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getBalance() {
        return balance;
    }

    public String getId() {
        return id;
    }

    public String getEnrolledDate() {
        return enrolledDate;
    }
}
