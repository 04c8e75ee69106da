/*
 * Parses two JSON server responses, the entry-point reply and the whoareyou reply, and copies the
 * fields each one contains into the shared NodeInfo singleton, logging most of them. Keys absent
 * from a response leave the earlier NodeInfo values untouched. Malformed JSON reaches the caller
 * as an exception. The handler has no fields, so its single lazily created instance carries no
 * state between calls.
 */
package com.sybebex.app.signin.sasdk.server;

import android.util.Log;

import sdk.internal.account.auth.common.core.NodeInfo;

import org.json.JSONObject;

public class HttpResponseHandler {
	/**
	 * class instance.
     */
	private static HttpResponseHandler instance = null;

	/**
	 * private constructor.
     */
	private HttpResponseHandler() {
	}

	/**
	 * get instance.
	 *
	 * @return HttpResponseHandler instance
     */
	public static HttpResponseHandler getInstance() {
		// Created on the first call and reused afterwards.
		if (instance != null) {
			return instance;
		}
		instance = new HttpResponseHandler();
		return instance;
	}

	/**
	 * 서버 EntryPoint API 호출 후 실제 호출할 Auth API서버로 URL정보를 업데이트하기 위해 nodeinfo 객체로 데이터를 저장하는 함수이다.
	 *
	 * @param ressponseMessage
	 *             entrypoint api 응답 메세지
	 * @throws Exception
     */
	public void parseGetEntryPointOfIdmFromJSON(String ressponseMessage) throws Exception {
		// The raw body is logged before parsing, so it appears in the log even when it is not
		// valid JSON.
		Log.i("[SA-SDK]HttpRespHandler", ressponseMessage);

		// Invalid JSON throws here, before any NodeInfo setter has run.
		JSONObject jsonBuilder = new JSONObject(ressponseMessage);
		NodeInfo nodeinfo = NodeInfo.getInstance();
		// Each key is handled in its own block, so a response carrying only some of them updates
		// only those NodeInfo entries.
		if (jsonBuilder.m("signInURI")) {
			nodeinfo.setSignInUri(jsonBuilder.l("signInURI"));
			Log.i("[SA-SDK]HttpRespHandler", "signInURI : " + jsonBuilder.l("signInURI"));
		}
		if (jsonBuilder.m("signUpURI")) {
			nodeinfo.setSignUpUri(jsonBuilder.l("signUpURI"));
			Log.i("[SA-SDK]HttpRespHandler", "signUpURI : " + jsonBuilder.l("signUpURI"));
		}
		if (jsonBuilder.m("confirmPasswordURI")) {
			nodeinfo.setConfirmPasswordUri(jsonBuilder.l("confirmPasswordURI"));
			Log.i("[SA-SDK]HttpRespHandler", "confirmPasswordURI : " + jsonBuilder.l("confirmPasswordURI"));
		}
		if (jsonBuilder.m("signOutURI")) {
			nodeinfo.setSignOutUri(jsonBuilder.l("signOutURI"));
			Log.i("[SA-SDK]HttpRespHandler", "signOutURI : " + jsonBuilder.l("signOutURI"));
		}
		if (jsonBuilder.m("changePasswordURI")) {
			nodeinfo.setChangePasswordUri(jsonBuilder.l("changePasswordURI"));
			Log.i("[SA-SDK]HttpRespHandler", "changePasswordURI : " + jsonBuilder.l("changePasswordURI"));
		}
		if (jsonBuilder.m("chkDoNum")) {
			nodeinfo.setChkDoNum(jsonBuilder.l("chkDoNum"));
		}
		if (jsonBuilder.m("pkiPublicKey")) {
			nodeinfo.setPkiPublicKey(jsonBuilder.l("pkiPublicKey"));
			Log.d("[SA-SDK]HttpRespHandler", "pkiPublicKey : " + jsonBuilder.l("pkiPublicKey"));
		}
		if (jsonBuilder.m("pbeKySpcIters")) {
			nodeinfo.setPbeKeySpecIterations(jsonBuilder.l("pbeKySpcIters"));
			Log.d("[SA-SDK]HttpRespHandler", "pbeKySpcIters : " + jsonBuilder.l("pbeKySpcIters"));
		}
	}

	/**
	 * whoareyou API로 부터 서버 노드Url 정보를 파싱하는 함수이다.
	 *
	 * @param ressponseMessage
	 *             whoareyou api 응답 메세지
	 * @throws Exception
     */
	public void parseWhoAreYouFromJSON(String ressponseMessage) throws Exception {
		// As in the entry-point parser, invalid JSON throws before NodeInfo is touched, and
		// missing keys keep their previous URLs.
		JSONObject jsonBuilder = new JSONObject(ressponseMessage);
		NodeInfo nodeinfo = NodeInfo.getInstance();

		if (jsonBuilder.m("api_server_url")) {
			nodeinfo.setApiServerUrl(jsonBuilder.l("api_server_url"));
			Log.i("[SA-SDK]HttpRespHandler", "api_server_url : " + jsonBuilder.l("api_server_url"));
		}
		if (jsonBuilder.m("auth_server_url")) {
			nodeinfo.setAuthServerUrl(jsonBuilder.l("auth_server_url"));
			Log.i("[SA-SDK]HttpRespHandler", "auth_server_url : " + jsonBuilder.l("auth_server_url"));
		}
		if (jsonBuilder.m("idm_server_url")) {
			nodeinfo.setIdmServerUrl(jsonBuilder.l("idm_server_url"));
			Log.i("[SA-SDK]HttpRespHandler", "idm_server_url : " + jsonBuilder.l("idm_server_url"));
		}
	}
}
