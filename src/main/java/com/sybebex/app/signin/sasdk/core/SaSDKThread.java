/*
 * Runs one account request off the caller's thread as a small state machine driven by the shared
 * SavedInfo singleton. run starts with the first missing prerequisite: the domain if none is
 * saved, else the operation's IdM entry point, else the operation itself through SaSDKTask. The
 * thread passes itself as the EcomFlowGate, so each step's outcome comes back to handleResponse.
 * That method either forwards a failure to the manager's handler or starts the step SavedInfo
 * names next. Profile data (107) has no entry-point step.
 */
package com.sybebex.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import sasdk.lib.account.auth.common.util.SavedInfo;
import sasdk.lib.account.auth.common.callback.EcomFlowGate;

import java.lang.ref.WeakReference;

public class SaSDKThread extends Thread implements EcomFlowGate {

	/**
	 * Weak references, so a running request does not keep the Context or Activity reachable. get()
	 * returns null once they are collected, and that value is passed on to SaSDKTask as it is.
	 */
	private WeakReference<Context> contextRef;
	private WeakReference<Activity> activityRef;
	private int requestId;
	/**
	 * Kept for every later step, so the follow-up calls from handleResponse reuse the same
	 * parameters.
	 */
	private Bundle requestBundle;
	/**
	 * The manager's handler, used here only to post failed results.
	 */
	private Handler handler;

	public SaSDKThread(Context context, Activity activity, int reqId, Bundle bundle, Handler handler) {
		contextRef = new WeakReference<Context>(context);
		activityRef = new WeakReference<Activity>(activity);
		requestId = reqId;
		requestBundle = bundle;
		this.handler = handler;
	}


	@Override
	public void run() {

		// Every case checks the domain first, so an empty SavedInfo starts with checkDomain. For
		// example, sign in with a saved domain but no sign-in entry point calls
		// getEntryPointOfIdm; once both exist it calls SaSDKTask.signIn directly.
		switch (this.requestId) {
		case 103: // sign up
		{

		    if ( SavedInfo.getInstance().getDomain() == null)
			    SaSDKTask.checkDomain(this.requestId, this);
		    else if ( SavedInfo.getInstance().getSignUpEntryPoint() == null )
		    	SaSDKTask.getEntryPointOfIdm(contextRef.get(), this.requestId , this, requestBundle);
		    else
		    	SaSDKTask.signUp(contextRef.get(), activityRef.get(), this.requestId , this, requestBundle);

		    break;
		   
		}
		case 104: // sign up with partner account
		{

		    if ( SavedInfo.getInstance().getDomain() == null)
		    	SaSDKTask.checkDomain(this.requestId, this);
		    else if ( SavedInfo.getInstance().getSignUpEntryPoint() == null )
		   	    SaSDKTask.getEntryPointOfIdm(contextRef.get(), this.requestId, this, requestBundle);
		    else
		    	SaSDKTask.signUpWithPartnerAccount(contextRef.get(), activityRef.get(), this.requestId, this, requestBundle);
		    
		    break;
		    
		}
		case 105: // sign in
		{

			if ( SavedInfo.getInstance().getDomain() == null)
				SaSDKTask.checkDomain(this.requestId, this);
		    else if ( SavedInfo.getInstance().getSignInEntryPoint() == null )
				SaSDKTask.getEntryPointOfIdm(contextRef.get(), this.requestId, this, requestBundle);
		    else
		    	SaSDKTask.signIn(contextRef.get(), activityRef.get(), this.requestId, this, requestBundle);
		    break;
		    
		}
		// Cases are not in numeric order; each case uses the entry-point getter for its own
		// operation.
		case 109: // change password
		{
			
			if ( SavedInfo.getInstance().getDomain() == null )
		    	SaSDKTask.checkDomain(this.requestId, this);
		    else if ( SavedInfo.getInstance().getChangePasswordEntryPoint() == null )
		    	SaSDKTask.getEntryPointOfIdm(contextRef.get(), this.requestId, this, requestBundle);
		    else
		    	SaSDKTask.changePassword(contextRef.get(), activityRef.get(), this.requestId, this, requestBundle);
		    break;
		}
		case 106: // confirm password
		{

			if ( SavedInfo.getInstance().getDomain() == null )
				SaSDKTask.checkDomain(this.requestId, this);
		    else if ( SavedInfo.getInstance().getConfirmPasswordEntryPoint() == null )
		    	SaSDKTask.getEntryPointOfIdm(contextRef.get(), this.requestId, this, requestBundle);
		    else
		    	SaSDKTask.confirmPassword(contextRef.get(), activityRef.get(), this.requestId, this, requestBundle);
		    
		    break;
		    
		}
		case 108: // sign out
		{
		    
			if ( SavedInfo.getInstance().getDomain() == null )
		    	SaSDKTask.checkDomain(this.requestId, this);
		    else if ( SavedInfo.getInstance().getSignOutEntryPoint() == null)
		    	SaSDKTask.getEntryPointOfIdm(contextRef.get(), this.requestId, this, requestBundle);
		    else
		    	SaSDKTask.signOut(contextRef.get(), activityRef.get(), this.requestId, this, requestBundle);

		    break;
		} 
		// No entry-point check here: once a domain is saved, profile data is requested straight
		// away.
		case 107: // user profile data
		{
			if ( SavedInfo.getInstance().getDomain() == null )
		    	SaSDKTask.checkDomain(this.requestId, this);
		    else
		    	SaSDKTask.getUserProfileData(contextRef.get(), activityRef.get(), this.requestId, this, requestBundle);
		    break;

		}
		// Unknown ids end the thread without reporting anything to the callback.
		default:
			break;
		}
	}


	// Next step 101 fetches the IdM entry point, 102 continues with the request itself
	@Override
	public void handleResponse(Bundle resultBundle) {
		
		// Only the result status is logged at info level.
		Log.i("[SA_SDK]SaSDKThread", "Response - " + resultBundle.getString("RESULT"));
		
		// Routing uses the request code and next step stored in SavedInfo, not this thread's
		// requestId field.
		SavedInfo savedInfo = SavedInfo.getInstance();
		// A "failed" bundle goes to the manager's handler unchanged, where its "code" becomes the
		// callback's error code. No further step runs after that.
		if(resultBundle.getString("RESULT").equals("failed")) {
			Message msg = new Message();
			msg.setData(resultBundle);
			handler.sendMessage(msg);
		}
		else if (savedInfo.getRequestCode() == 103 ) {
			// Any next step other than 101 or 102 ends the chain here, with no further call.
			if(savedInfo.getNextStep() == 101 )
				SaSDKTask.getEntryPointOfIdm(contextRef.get(), savedInfo.getRequestCode(), this, requestBundle);
			else if ( savedInfo.getNextStep() == 102 )
				SaSDKTask.signUp(contextRef.get(), activityRef.get(), savedInfo.getRequestCode(), this, requestBundle);
		}  
		else if (savedInfo.getRequestCode() == 104 ) {
			if(savedInfo.getNextStep() == 101 )
				SaSDKTask.getEntryPointOfIdm(contextRef.get(), savedInfo.getRequestCode(), this, requestBundle);
			else if ( savedInfo.getNextStep() == 102 )
				SaSDKTask.signUpWithPartnerAccount(contextRef.get(), activityRef.get(), savedInfo.getRequestCode(), this, requestBundle);
		}
		else if (savedInfo.getRequestCode() == 105 ) {
			if(savedInfo.getNextStep() == 101 )
				SaSDKTask.getEntryPointOfIdm(contextRef.get(), savedInfo.getRequestCode(), this, requestBundle);
			else if ( savedInfo.getNextStep() == 102 )
				SaSDKTask.signIn(contextRef.get(), activityRef.get(), savedInfo.getRequestCode(), this, requestBundle);
		}
		else if (savedInfo.getRequestCode() == 106 ) {
			if(savedInfo.getNextStep() == 101 )
				SaSDKTask.getEntryPointOfIdm(contextRef.get(), savedInfo.getRequestCode(), this, requestBundle);
			else if ( savedInfo.getNextStep() == 102 )
				SaSDKTask.confirmPassword(contextRef.get(), activityRef.get(), savedInfo.getRequestCode(), this, requestBundle);
		}
		else if (savedInfo.getRequestCode() == 107) {
			// Step 101 for profile data leads directly to the request, matching run, which has no
			// entry-point stage for 107. Step 102 does nothing for this id.
			if(savedInfo.getNextStep() == 101 )
				SaSDKTask.getUserProfileData(contextRef.get(), activityRef.get(), savedInfo.getRequestCode(), this, requestBundle);
		}
		else if (savedInfo.getRequestCode() == 108) {
			if(savedInfo.getNextStep() == 101 )
				SaSDKTask.getEntryPointOfIdm(contextRef.get(), savedInfo.getRequestCode(), this, requestBundle);
			else if ( savedInfo.getNextStep() == 102 )
				SaSDKTask.signOut(contextRef.get(), activityRef.get(), savedInfo.getRequestCode(), this, requestBundle);
		}
		else if (savedInfo.getRequestCode() == 109) {
			if(savedInfo.getNextStep() == 101 )
				SaSDKTask.getEntryPointOfIdm(contextRef.get(), savedInfo.getRequestCode(), this, requestBundle);
			else if ( savedInfo.getNextStep() == 102 )
				SaSDKTask.changePassword(contextRef.get(), activityRef.get(), savedInfo.getRequestCode(), this, requestBundle);
		}
	}  
}
