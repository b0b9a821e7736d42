// Stand-in for the billing library's purchase history record (the app only counts them).
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
}
