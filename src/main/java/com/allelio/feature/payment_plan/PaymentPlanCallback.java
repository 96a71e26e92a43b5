/*
 * Link from the payment plan children to their host: finish or start editing, and read the shared
 * plan list.
 */
package com.allelio.feature.payment_plan;

import com.allelio.feature.payment_plan.dto.PaymentPlanDto;

import java.util.ArrayList;

public interface PaymentPlanCallback {

    void onDone();

    void onEdit();

    ArrayList<PaymentPlanDto> getPaymentPlanList();
}
