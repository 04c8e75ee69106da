/*
 * Shows a full-screen overlay that takes an encrypted email through verification and enrollment.
 * It waits for the UP and SA logins, asks the server for company info tied to the encrypted email,
 * compares the signed-in account's email with what the server returns, and then registers the
 * user. The `status` enum is the shared state. EcomFlowGate callbacks set it and then post
 * refreshViews2 to the UI thread, which reads it to pick the layout, send registration, show an
 * error dialog or remove the fragment. The required order is: showEppFragment sets arguments,
 * onCreate adds the listener, onCreateView reads the email, onResume starts the check, and
 * onDestroy drops the listener.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.ecomm.CatalogCallback;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.api.krypton.event.KryptonError;
import com.samsung.ecomm.api.krypton.event.KryptonResponse;
import com.samsung.ecomm.api.krypton.model.KryptonGetCompanyInfoResponseResult;
import com.samsung.ecomm.api.krypton.model.KryptonGetCompanyInfoResponseResultData;
import com.samsung.ecomm.api.krypton.model.KryptonRegisterEppUserResponseResult;
import com.samsung.ecomm.api.krypton.model.base.KryptonEppData;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.fragment.dialog.AccountNotRecognizedDialog;
import com.samsung.ecomm.fragment.dialog.RegistrationFailedDialog;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.flow.EcomFlowGate;
import com.samsung.shop.utilities.AccountStateHelper.ActiveAccountHolder;
import com.sec.android.milksdk.auth.r.AuthTokenResultEvent;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.net.krypton.event.KryptonGetCompanyInfoResponseEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonRegisterEppUserResponseEvent;
import com.sec.android.milksdk.util.Logger;

/**
 * Acts as an EcomFlowGate listener for company-info, registration and auth-token events. Each
 * callback only changes fields and then hands view work to runOnUiThread, so views are touched on
 * the UI thread.
 */
@Deprecated
public class EppFragment extends BaseFragment2 implements EcomFlowGate.Listener{

    private final static String TAG = "EppFragment";
    /**
     * Used both when overlaying this fragment and when looking it up to remove it, so both sides
     * must use this same value.
     */
    public final static String FRAGMENT_TAG = TAG+ ".FRAGMENT_TAG";

    /**
     * Bundle key written by showEppFragment and read back in onCreateView; the two must match or
     * encryptedEmail stays null.
     */
    private final static String fragment_arg_encrypted_email_bundle_tag = "encyrpted_email";
    /**
     * This tag and the next are used to overlay the two error dialogs and later find or remove
     * them by tag.
     */
    private final static String dialog_epp_registration_failed_fragment_tag = "EppRegistrationFailedDialog.FRAGMENT_TAG";
    private final static String dialog_epp_account_not_recognized_fragment_tag = "EppAccountNotRecognizedDialog.FRAGMENT_TAG";

    public AuthMediator mediator;

    /**
     * Bound in onCreateView. showLoadingLayout keeps mainLayout and loadingLayout mutually
     * exclusive.
     */
    View rootView;
    View mainLayout;
    View loadingLayout;
    TextView welcomeText;
    TextView loginButtonText;

    /**
     * Normal path: WaitForUpLogin, WaitForSALogin, InVerification, EligibleForEpp, InRegistration,
     * RegistrationComplete, Finish. refreshViews2 branches on each value.
     */
    private enum KryptonEppUserStatus {
        WaitForUpLogin,          //start
        WaitForSALogin,          //logged in via up, but needs sa login
        InVerification,          //sent off message for verification
        EligibleForEpp,          //server says we are eligible
        NotEligibleForEpp,       //server says we are not eligible
        InRegistration,          //sent off event to server for registration
        RegistrationError,       //Krypton server returned error during registration
        RegistrationComplete,    //Krypton server registered us as EPP user
        Finish
    }

    //State Machine Data
    private KryptonEppUserStatus status = KryptonEppUserStatus.WaitForUpLogin;
    /**
     * Saved only when a company-info result is eligible and carries a decrypted email, then passed
     * unchanged to registerEppUser.
     */
    private KryptonGetCompanyInfoResponseResultData companyInfoData;
    /**
     * Serializes dialog removal and lookup with the finish sequence, so those steps do not
     * interleave with each other.
     */
    private Object lock = new Object();

    //EPP data
    private String encryptedEmail = null;//populated by the fragment args
    /**
     * Both come from the company-info result, and isEmailMatched accepts the account email if it
     * matches either one.
     */
    private String decryptedEmail = null;
    private String endsWithString = null;

    /**
     * Created once per fragment and reused across refreshes; their button actions are attached in
     * setDialogActions during onCreateView.
     */
    RegistrationFailedDialog registrationFailedDialog = new RegistrationFailedDialog();
    AccountNotRecognizedDialog accountNotRecognizedDialog = new AccountNotRecognizedDialog();


    /**
     * The fragment framework recreates fragments through this no-argument constructor, so
     * injection has to happen here and not in a factory.
     */
    public EppFragment(){
        ECommApp.getAppComponent().inject(this);
    }

    /**
     * A null or empty email returns without overlaying anything. Otherwise the email travels in
     * the arguments Bundle so it survives fragment recreation.
     */
    public static void showEppFragment(CatalogCallback catalogCallback, String email) {
        Logger.e(TAG, "Show EPP fragment");
        if(TextUtils.isEmpty(email)) {
            Logger.debug(TAG, "Email not provided. Nothing to do.");
            return;
        }

        Bundle args = new Bundle();
        args.putString(fragment_arg_encrypted_email_bundle_tag, email);

        EppFragment fragment = new EppFragment();
        fragment.setArguments(args);
        catalogCallback.overlay(fragment, FRAGMENT_TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any view exists and removed in finish2 or onDestroy. Callbacks can
        // therefore arrive before onCreateView has set encryptedEmail.
        addListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.e(TAG, "onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_epp, container, false);

        // Consuming every touch keeps taps from passing through this overlay to the views beneath
        // it.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; // to ignore touch events
            }
        });

        mainLayout = rootView.findViewById(R.id.main_layout);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        welcomeText= (TextView) mainLayout.findViewById(R.id.welcome_text);
        loginButtonText= (TextView) mainLayout.findViewById(R.id.login_button_text);

        loginButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login result is not read here; onResume and onAuthTokenResponse re-check
                // login state and carry the flow on.
                AccountMediator.getInstance().startLogin("epp_fragment");
            }
        });

        View skip= mainLayout.findViewById(R.id.skip_text);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the overlay without touching status or the listener; onDestroy later
                // drops the listener.
                removeFragment(FRAGMENT_TAG);
            }
        });

        //populate the encrypted email value
        encryptedEmail = getArguments().getString(fragment_arg_encrypted_email_bundle_tag);
        // Relies on getArguments() being set as in showEppFragment. The retry action set up here
        // sends encryptedEmail, which was read just before.
        setDialogActions();
        return rootView;
    }

    /**
     * Status is set to Finish before the resumed check, so any later refresh skips its work.
     * Listener removal, dialog dismissal and self-removal happen only while resumed; otherwise the
     * fragment stays but no longer acts.
     */
    private void finish2(){
        status = KryptonEppUserStatus.Finish;

        Logger.e(TAG, "finish()");

        synchronized(lock) {
            if (isResumed()) {
                removeListeners();
                dismissErrorDialogs();
                if(isResumed()) {
                    Logger.e(TAG, "Popping " + TAG + ".");
                    removeFragment(FRAGMENT_TAG);
                }else{
                    Logger.v(TAG, "Not resumed. Skipping " + TAG + " pop.");
                }
            } else {
                Logger.v(TAG, "Fragment not resumed. Skipping finish.");
            }
        }
    }

    /**
     * A tag with no matching fragment is a no-op. commit() is asynchronous, so the fragment is
     * still findable until the transaction runs.
     */
    private void removeFragment(String FRAGMENT_TAG){
        Fragment fragment = getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            Logger.e(TAG, "Remove fragment " + FRAGMENT_TAG);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    private void addListeners(){
        Logger.e(TAG, "Adding listener(s)");
        EcomFlowGate.getInstance().addListener(this);
    }

    private void removeListeners() {
        Logger.e(TAG, "Removing listener(s)");
        EcomFlowGate.getInstance().removeListener(this);
    }

    /**
     * Each removal is a no-op when that dialog is not showing, so this can be called at any time.
     */
    private void dismissErrorDialogs(){
        synchronized (lock) {
            removeFragment(dialog_epp_registration_failed_fragment_tag);
            removeFragment(dialog_epp_account_not_recognized_fragment_tag);
        }
    }

    /**
     * The registration-failed positive action retries. It sets InVerification and asks for company
     * info again, so a fresh response re-enters the eligibility path. Both negative actions end
     * the flow through finish2.
     */
    private void setDialogActions(){
        accountNotRecognizedDialog.setNegativeAction(new Runnable() {
            @Override
            public void run() {
                Logger.e(TAG, "account not recognized - Negative Action");
                finish2();
            }
        });
        accountNotRecognizedDialog.setPositiveAction(new Runnable() {
            @Override
            public void run() {
                Logger.e(TAG, "account not recognized - Positive Action");
                // Hands the account mismatch to FontUtils2; status is left unchanged, so the
                // fragment keeps its current state.
                FontUtils2.handleAccountMismatch(getActivity());
            }
        });

        registrationFailedDialog.setPositiveAction(new Runnable() {
            @Override
            public void run() {
                Logger.e(TAG, "Registration Failed - Positive action");
                status = KryptonEppUserStatus.InVerification;
                EcomFlowGate.getInstance().getCompanyInfo(encryptedEmail);
            }
        });
        registrationFailedDialog.setNegativeAction(new Runnable() {
            @Override
            public void run() {
                Logger.e(TAG, "Registration Failed - Negative Action");
                finish2();
            }
        });
    }

    /**
     * Besides checking, this removes whichever error dialog was not asked about, so at most the
     * requested one stays. For example, asking about registration-failed while
     * account-not-recognized is up removes the latter and returns whether registration-failed
     * already exists, which the callers use to avoid overlaying it twice.
     */
    private boolean isDialogShown(String FRAGMENT_TAG){
        synchronized (lock) {
            if (!FRAGMENT_TAG.equals(dialog_epp_registration_failed_fragment_tag))
                removeFragment(dialog_epp_registration_failed_fragment_tag);
            if (!FRAGMENT_TAG.equals(dialog_epp_account_not_recognized_fragment_tag))
                removeFragment(dialog_epp_account_not_recognized_fragment_tag);
            return (getFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null);
        }
    }

    /**
     * Returns false when the account is not SA logged in or its email is empty. The log text is
     * built up front and printed only when the debug flag is on and the check fails.
     */
    private boolean isEmailMatched(){
        boolean rval=false;
        if(isSaLoggedIn()){
            String saEmail =  ActiveAccountHolder.getEmail();
            StringBuilder sb = new StringBuilder();
            sb.append("saEmail: ");
            sb.append(saEmail);
            sb.append(", endsWith: ");
            sb.append(endsWithString);
            sb.append(", decryptedEmail: ");
            sb.append(decryptedEmail);

            if (TextUtils.isEmpty(saEmail)) {
                if(EcomFlowGate.DEBUG) {
                    Logger.e(TAG, sb.toString());
                }
                return false;
            }
            rval = (!TextUtils.isEmpty(endsWithString)) && saEmail.toLowerCase().endsWith(endsWithString.toLowerCase()) ||
                (!TextUtils.isEmpty(decryptedEmail)) && saEmail.equalsIgnoreCase(decryptedEmail);
            if( !rval && EcomFlowGate.DEBUG){
                Logger.e(TAG, sb.toString());
            }
        }else{
            Logger.e(TAG, "Not logged in. Return false for email match");
        }
        return rval;
    }

    private boolean isSaLoggedIn(){
        return ActiveAccountHolder.isLoggedIn();
    }

    /**
     * Returns early while InRegistration so a resume or token event cannot restart verification
     * mid-registration. With both logins it shows loading, sets InVerification and sends the
     * request. With only the UP login it shows the login button and waits. Without the UP login it
     * only records WaitForUpLogin and leaves the views as they are.
     */
    private void getCompanyInfoIfLoggedIn2() {

        Logger.e(TAG, "getCompanyInfoIfLoggedIn()");
        if (status == KryptonEppUserStatus.InRegistration) {
            Logger.e(TAG, "Registration pending. Skipping company info request.");
            return;
        }

        if(EcomFlowGate.getInstance().isUpLoggedIn()){
            showLoadingLayout(isSaLoggedIn());
            if(isSaLoggedIn()) {
                status = KryptonEppUserStatus.InVerification;
                EcomFlowGate.getInstance().getCompanyInfo(encryptedEmail);
            }else{
                //up logged in but not sa logged in. lets show the log in button
                status = KryptonEppUserStatus.WaitForSALogin;
                showLoadingLayout(false);
                Logger.e(TAG, "Waiting for SA Log in...");
            }
        }else{
            //consider the up account is not logged in
            Logger.e(TAG, "Waiting for UP log in...");
            status = KryptonEppUserStatus.WaitForUpLogin;
        }
    }

    /**
     * Skipped when not resumed; onResume calls getCompanyInfoIfLoggedIn2 directly, so the check
     * still runs once the fragment comes back.
     */
    private void getCompanyInfoIfLoggedInOnUiThread(){
        if(isResumed()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getCompanyInfoIfLoggedIn2();
                }
            });
        }else{
            Logger.v(TAG, "getCompanyInfoIfLoggedInOnUiThread... Not resumed!");
        }
    }

    private void showLoadingLayout(boolean shouldShow){
        if(shouldShow){
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else{
            Logger.e(TAG, "Show Save@Work with LOG IN.");
            mainLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }


    /**
     * A synchronized method, so it locks this fragment's monitor, not `lock`. It turns the current
     * status into a view state or an action. Finish does nothing, the two login waits pick a
     * layout, and every other state shows loading before its own step.
     */
    private synchronized void refreshViews2() {
        Logger.e(TAG, "refreshViews() - START with Status: " + status.name());
        if (!isResumed()) {
            Logger.e(TAG, "Refresh - Not resumed.");
            return;
        }


        if(status == KryptonEppUserStatus.Finish){
           Logger.e(TAG, "Refresh - in finishing stage. Skip refresh!");
        }else if (status == KryptonEppUserStatus.WaitForUpLogin) {
            Logger.e(TAG, "Refresh - Wait for UP Login");
            showLoadingLayout(true);

        } else if(status == KryptonEppUserStatus.WaitForSALogin){
            Logger.e(TAG, "Refresh - Wait for SA Login");
            showLoadingLayout(false);
        } else {
            showLoadingLayout(true);
            if (status == KryptonEppUserStatus.InVerification) {
                Logger.e(TAG, "Refresh - InVerfication");

            } else if (status == KryptonEppUserStatus.NotEligibleForEpp) {
                Logger.e(TAG, "Refresh - Email not eligible for EPP.");
                // Ineligible emails close the overlay silently, with no dialog.
                finish2();

            }
            else if (status == KryptonEppUserStatus.EligibleForEpp){
                if(isEmailMatched()) {
                    // An account that is already enrolled skips registration and closes.
                    if (EcomFlowGate.getInstance().isEppUser()) {

                        Logger.e(TAG, "Refresh - Registered - Already an EPP user");
                        finish2();
                    } else {
                        Logger.e(TAG, "isEligible, email matched, Registering...");
                        // Set before the request so that getCompanyInfoIfLoggedIn2 ignores resume
                        // and token events until onRegisterEppResponse replaces the status.
                        status = KryptonEppUserStatus.InRegistration;
                        EcomFlowGate.getInstance().registerEppUser(companyInfoData, ActiveAccountHolder.getEmail());
                    }
                }else{
                    Logger.v(TAG, "Email didn't match. Display dialog 'account not recognized'.");
                    // The dialog stays up until the user picks an action; until then repeated
                    // refreshes leave it in place.
                    if (!isDialogShown(dialog_epp_account_not_recognized_fragment_tag))
                        catalogCallback.overlay(accountNotRecognizedDialog, dialog_epp_account_not_recognized_fragment_tag);
                }
            }
            else if (status == KryptonEppUserStatus.InRegistration) {
                Logger.e(TAG, "Refresh - In Registration");

            } else if (status == KryptonEppUserStatus.RegistrationComplete) {
                Logger.e(TAG, "Registered as EPP user");
                finish2();
            } else if (status == KryptonEppUserStatus.RegistrationError) {
                Logger.v(TAG, "Registration Error. Display dialog.");
                // Leads to the retry dialog, whose positive action restarts at InVerification.
                if (!isDialogShown(dialog_epp_registration_failed_fragment_tag))
                    catalogCallback.overlay(registrationFailedDialog, dialog_epp_registration_failed_fragment_tag);
            } else {
                Logger.v(TAG, "Refresh - End Status: " + status.name());
            }
        }
    }

    /**
     * Same resumed guard as the company-info variant; a refresh missed while paused comes back
     * only through a later callback or onResume.
     */
    private void refreshViewsOnUiThread(){
        if(isResumed()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshViews2();
                    Logger.e(TAG, "refreshViews() DONE");
                }
            });
        }else{
            Logger.v(TAG, "refreshViewsOnUiThread... Not resumed!");
        }
    }

    /**
     * An error or a missing result gives NotEligibleForEpp. An eligible result with a non-empty
     * decrypted email gives EligibleForEpp and stores the company data; anything else is
     * NotEligibleForEpp. In every case the view refresh is posted to the UI thread.
     */
    @Override
    public void onGetCompanyInfoResponse(KryptonGetCompanyInfoResponseEvent event) {
        Logger.e(TAG, "<-- onGetCompanyInfoResponse");
        String email = event.getRequestEmail();
        // Responses for other fragments or earlier requests share the same listener; only the one
        // requested with this fragment's encrypted email may change the state. encryptedEmail is
        // set in onCreateView, so a callback arriving before the view is created is skipped.
        if (encryptedEmail == null || !encryptedEmail.equals(email))
        {
            Logger.v(TAG, "Skipping non-matching email.");
            return;
        }

        KryptonResponse response = event.response;
        // The result must be of this type, otherwise the cast throws before any status change.
        KryptonGetCompanyInfoResponseResult result = (KryptonGetCompanyInfoResponseResult)response.result;
        KryptonError error = response.error;
        boolean isEligible = false;
        if (error != null || result == null) {
            status = KryptonEppUserStatus.NotEligibleForEpp;
            if (error != null) {
                Logger.debug(TAG, "    - ERROR: " + error.code + ": " + error.message);
            } else {
                Logger.debug(TAG, "    - ERROR: Response has neither error, nor result.");
            }
        } else {
            // Decrypted email and suffix are stored even when the result turns out ineligible;
            // isEmailMatched reads them only in the EligibleForEpp state.
            decryptedEmail = result.getEmail();
            isEligible = result.isEppEligible();
            endsWithString = result.getEndsWithString();
            boolean gotEmail= !TextUtils.isEmpty(decryptedEmail);
            Logger.e(TAG, "    - IsEligible for EPP: " + isEligible + ", got decrypted email: " +gotEmail);

            // Eligibility alone is not enough: without a decrypted email the state becomes
            // NotEligibleForEpp.
            if(isEligible  && gotEmail) {
                status = KryptonEppUserStatus.EligibleForEpp;
                companyInfoData = result.data;
            }else{
                Logger.e(TAG, "    - Not Eligible OR Decrypted email absent - eligible: " +  result.isEppEligible());
                status = KryptonEppUserStatus.NotEligibleForEpp;
            }
        }
        refreshViewsOnUiThread();
    }

    /**
     * Success needs no error, a result, and data that reports eligibility. Every other combination
     * becomes RegistrationError, which refreshViews2 turns into the retry dialog.
     */
    @Override
    public void onRegisterEppResponse(KryptonRegisterEppUserResponseEvent event) {
        Logger.e(TAG, "<-- onRegisterEppResponse");
        KryptonResponse response = event.response;
        KryptonError error = response.error;
        KryptonRegisterEppUserResponseResult result = (KryptonRegisterEppUserResponseResult) response.result;
        if (error != null || result == null) {
            status = KryptonEppUserStatus.RegistrationError;
        } else {
            KryptonEppData eppData = result.data;
            if(eppData!=null && eppData.isEppEligible()) {
                status = KryptonEppUserStatus.RegistrationComplete;
            }
            else{
                status = KryptonEppUserStatus.RegistrationError;
            }
        }
        refreshViewsOnUiThread();
    }

    /**
     * Each resume re-evaluates login state and, when both logins hold, requests company info
     * again, so returning to this fragment continues the flow.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.e(TAG, "onResume()");
        getCompanyInfoIfLoggedIn2();
    }

    /**
     * Covers the paths where finish2 did not remove the listener, such as the skip button or
     * finishing while not resumed.
     */
    @Override
    public void onDestroy() {
        removeListeners();
        super.onDestroy();
    }

    /**
     * Both posted runnables run in order on the UI thread: first the login check, which may set
     * InVerification and send a request, then the refresh, which shows the layout for that new
     * status.
     */
    @Override
    public void onAuthTokenResponse(AuthTokenResultEvent e) {
        Logger.e(TAG, "<-- onAuthTokenResponse... Refreshing UI");
        getCompanyInfoIfLoggedInOnUiThread();
        refreshViewsOnUiThread();
    }

}
