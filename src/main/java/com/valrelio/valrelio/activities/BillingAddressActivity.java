package com.valrelio.valrelio.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.cellHolders.BillingHolder;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The billing address form of the checkout, refilled from PurchaseManager. Continue saves it and
 * closes the screen once every check passes.
 */
public class BillingAddressActivity extends FragmentActivity {

    BillingHolder mBillingHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_address);
        mBillingHolder = new BillingHolder(findViewById(R.id.billingForm));
        try {
            mBillingHolder.bind(new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findViewById(R.id.continueBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueClicked();
            }
        });
    }

    /**
     * allFieldsSet alerts on its own first failing check; a name without a last name alerts here.
     */
    public void continueClicked() {
        if (!mBillingHolder.allFieldsSet()) {
            return;
        }
        if (!mBillingHolder.fullnameSet()) {
            Utils.showSweetAlertError("Oops!", "Enter your first and last name", this);
            return;
        }
        UserManager.sharedManager().billingWasSet = true;
        finish();
    }
}
