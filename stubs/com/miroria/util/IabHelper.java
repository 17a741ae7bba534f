/*
 * Stand-in for the in-app billing service, which can't be had here. Every purchase answers
 * unpaid (billing unavailable) unless a test's own call has set it paid.
 */
package com.miroria.util;

public class IabHelper {

	private static boolean paid = false;

	/**
	 * For tests only: nothing in the app calls this.
	 */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static IabResult purchase(String product) {
		// 0 is OK, 3 billing unavailable
		return new IabResult(paid ? 0 : 3, "Purchase of " + product + ": ");
	}

	public static String getResponseDesc(int code) {
		switch (code) {
		case 0: return "OK";
		case 1: return "User canceled";
		case 2: return "Service unavailable";
		case 3: return "Billing unavailable";
		case 4: return "Item unavailable";
		case 5: return "Developer error";
		case 6: return "Error";
		case 7: return "Item already owned";
		case 8: return "Item not owned";
		default: return "Unknown";
		}
	}
}
