package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing, a billing service that is not rebuilt here (Google's repository is
 * not reachable): it answers that nothing is owned. Only a test's own call may give it purchases.
 */
public final class BillingClient {

    private static List<String> ownedPurchases = Collections.emptyList();

    private BillingClient() {
    }

    /** The product ids the user owns. */
    public static List<String> queryOwnedPurchases() {
        return ownedPurchases;
    }

    /** For tests only. */
    public static void setOwnedPurchasesForTest(List<String> productIds) {
        ownedPurchases = productIds;
    }
}
