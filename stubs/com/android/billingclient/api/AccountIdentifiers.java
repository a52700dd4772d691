/* Stand-in for Play Billing's account identifiers; the stand-in's flows set none. */
package com.android.billingclient.api;

public class AccountIdentifiers {
}
