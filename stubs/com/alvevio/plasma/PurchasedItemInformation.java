/* Stand-in for the in-app billing SDK's purchased item information; no member of it is used. */
package com.alvevio.plasma;

public class PurchasedItemInformation {
}
