package com.valrelio.valrelio.managers;

/**
 * One shared holder for the checkout's billing address, kept while the app runs.
 */
public class PurchaseManager {

    // Shared instance
    private static PurchaseManager instance = null;

    protected PurchaseManager() { }

    public static PurchaseManager sharedManager() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return(instance);
    }

    public String billinAddress = "";
    public String billingUnit = "";
    public String billingCity = "";
    public String billingState = "";
    public String billingCountry = "";
    public String billingEmail = "";
    public String billingPhone = "";
    public String billingZip = "";
    public String billingFirstName = "";
    public String billingLastName = "";
}
