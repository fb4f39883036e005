// Stand-in for the Shopify Mobile Buy SDK (not served by any registry here): only the members this app calls.
package com.shopify.buy3;

public class Storefront {

    public static class OrderEdge {
    }
}
