package com.android.vending.billing;

/** Lets a test make the billing stand-in answer paid (or unpaid again). */
public class TestBilling {

	public static void setPaid(boolean value) {
		BillingService.paid = value;
	}
}
