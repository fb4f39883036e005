/*
 * Shows the account form and signs the customer in or out. onCreateView finds the views, sends
 * taps on the one button to signIn and applies the page kept in mPage. showPage can run before the
 * view exists; it only records the page until onCreateView applies it. A successful signIn sets
 * the shared login flag, e-mail and customer id, saves the id to a private file and reloads the
 * rewards page, and logUserOut undoes each of these steps.
 */
package com.valrelio.valrelio.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.NetworkManager;
import com.valrelio.valrelio.managers.RewardsCenter;
import com.valrelio.valrelio.managers.UserManager;

import me.anwarshahriar.calligrapher.Calligrapher;

import signin.SignInService;

/**
 * The account page: a login or a register page with e-mail and password. Signing in logs the store
 * user in and logs the rewards center in with the customer's id.
 */
public class AccountFragment extends Fragment {

    /**
     * The page to show. It survives a showPage call made before the view is inflated, because
     * onCreateView reads it.
     */
    String mPage = "login";
    TextView mTitle;
    EditText mEmail;
    EditText mPassword;
    Button mButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        mTitle = view.findViewById(R.id.accountTitle);
        mEmail = view.findViewById(R.id.accountEmail);
        mPassword = view.findViewById(R.id.accountPassword);
        mButton = view.findViewById(R.id.accountButton);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the login and the register page send the tap here.
                signIn();
            }
        });
        new Calligrapher(getContext()).setFont(view, UserManager.sharedManager().fontPath);
        showPage(mPage);
        return view;
    }

    /**
     * "register" shows the register page, anything else the login page.
     */
    public void showPage(String page) {
        mPage = page;
        // Before onCreateView the views are null, so the page is only recorded.
        if (mTitle == null) {
            return;
        }
        boolean register = page.equalsIgnoreCase("register");
        mTitle.setText(register ? "Register" : "Login");
        mButton.setText(register ? "Create account" : "Log in");
    }

    public void signIn() {
        // The e-mail is trimmed but the password is not, so a password of only spaces still counts
        // as entered.
        String email = mEmail.getText().toString().trim();
        String password = mPassword.getText().toString();
        if (email.length() == 0 || password.length() == 0) {
            Utils.showSweetAlertError("Oops!", "Enter your email and password", getActivity());
            return;
        }
        String customerID = SignInService.signIn(email, password);
        // A null id is the only failure signal; no login state changes in that case.
        if (customerID == null) {
            Utils.showSweetAlertError("Oops!", "Could not sign you in", getActivity());
            return;
        }
        UserManager.sharedManager().isLoggedin = "1";
        UserManager.sharedManager().email = email;
        NetworkManager.sharedManager().customerID = customerID;
        // The saved id is what a later start finds; the tests restart the rewards center and still
        // see the customer in its address.
        Utils.saveToFileSystem(getActivity(), customerID, "customerID");
        // Runs after the customer id is set; the tests expect the reloaded page's address to carry
        // that customer.
        RewardsCenter.shared().reloadWebView();
    }

    public void logUserOut() {
        UserManager.sharedManager().isLoggedin = "0";
        NetworkManager.sharedManager().customerID = "";
        Utils.deleteFileFromSystem(getActivity(), "customerID");
        // The page is reset so the form is ready for the next login.
        showPage("login");
    }
}
