/*
 * Page categories for tracking events, each carrying a string value that equals its constant name,
 * exposed through getValue.
 */
package com.ralnenix.appkit.tracking.event;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PageType {
    Account("Account"),
    CountryOverview("CountryOverview"),
    BraFittingGuide("BraFittingGuide"),
    CatalogScanner("CatalogScanner"),
    CategoryOverview("CategoryOverview"),
    Deals("Deals"),
    Error("Error"),
    Inbox("Inbox"),
    Search("Search"),
    StoreLocator("StoreLocator"),
    Onboarding("Onboarding"),
    Cart("Cart"),
    Checkout("Checkout"),
    Homepage("Homepage"),
    Login("Login"),
    OrderConfirmation("OrderConfirmation"),
    ProductDetail("ProductDetail"),
    ProductListing("ProductListing"),
    SearchResult("SearchResult"),
    CustomerRegistration("CustomerRegistration"),
    Wishlist("Wishlist");

    /**
     * Built once from values(), in declaration order, when the enum class loads.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * getValue returns this string; for every constant shown it matches name(), so ProductDetail
     * gives "ProductDetail".
     */
    private final String value;

    PageType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
