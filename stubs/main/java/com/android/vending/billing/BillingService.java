package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Play Store's in-app billing service, which can't be had here. There is no
 * store to pay, so a purchase is never paid: only code among the tests may set {@code paid}
 * (package-private, no setter). A paid purchase is owned until it is consumed.
 */
public class BillingService {

	static boolean paid = false;
	private static final Set<String> owned = new HashSet<String>();

	/** Returns whether the product is paid for (bought now or owned from before). */
	public static synchronized boolean purchase(String sku) {
		if (paid)
			owned.add(sku);
		return owned.contains(sku);
	}

	/** Uses up an owned product, so that it has to be bought again. */
	public static synchronized void consume(String sku) {
		owned.remove(sku);
	}
}
