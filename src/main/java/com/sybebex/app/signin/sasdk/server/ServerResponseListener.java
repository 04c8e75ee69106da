/*
 * Common failure handling for requests sent through HttpRestClient. A caller registers the
 * expected error-body format for each request id and records the id of the active request.
 * onRequestFail then turns a failure into an ErrorResultVO. A transport exception takes precedence
 * over any response body, and a body is only parsed when its request id has a registered format.
 */
package com.sybebex.app.signin.sasdk.server;

import android.text.TextUtils;
import android.util.Log;

import com.sybebex.app.signin.sasdk.http.HttpRestClient;
import com.sybebex.app.signin.sasdk.http.RequestManager;
import com.sybebex.app.signin.sasdk.http.RequestResult;

import java.util.HashMap;

/**
 * {@link HttpRestClient}를 통해서 response를 받았을 때 공통으로 처리할 로직을 담당하는 클래스
 */
public class ServerResponseListener implements HttpRestClient.RequestListener {
    /**
     * Error 발생시 에러 메시지 정보를 가지는 객체.
     */
    private ErrorResultVO errorResult = null;
    
    /**
     * Error 메시지의 Content Type을 담는 자료구조 - JSON, XML ...
     */
    private HashMap<Long, String> errorContentTypes;
    
    /**
     * HTTP 통신중에 응답으로 받은 오류 메시지를 파싱한다.
     * @param requestId 요청 id
     * @param errorContent 오류 메시지
     */
    private void parseErrorResponse(long requestId, String errorContent) {
    	// Without a registered format for this id, nothing is parsed and errorResult keeps
    	// whatever it held before.
    	if (errorContentTypes != null) {
	        String errorContentType = errorContentTypes.get(requestId);
	        
	        if (!TextUtils.isEmpty(errorContentType)) {
	            errorResult = new ErrorResultVO();
	            
	            // Only an unrecognised format type clears the result. A recognised type whose
	            // parse fails still leaves a non-null ErrorResultVO with empty fields.
	            if (!errorResult.parseFailErrorResult(errorContentType, errorContent)) {
	                errorResult = null;
	            }
	        }
    	}
    }
    
    /**
     * 진행중인 요청을 중단하는 함수
     */
    protected void cancelCurrentRequest() {
        // -1 marks no active request, and ids of 0 or less are never cancelled. The id is reset so
        // that a second call does nothing.
        if (currentRequestId > 0) {
            RequestManager.getInstance().cancelRequest(currentRequestId);
            
            currentRequestId = -1;
        }
    }
    
    public void setErrorContentType(long requestId, String contentType) {
    	// The map is created on the first registration; registering the same id again replaces the
    	// earlier type.
    	if (errorContentTypes == null) {
    		errorContentTypes = new HashMap<Long, String>();
    	}
    	
        errorContentTypes.put(requestId, contentType);
    }

    /**
     * 현재 서버에 요청중인 request에 대한 요청 id
     */
    private long currentRequestId = -1;
    
    public void setCurrentRequestId(long requestId) {
        currentRequestId = requestId;
    }
    
	@Override
	public void onRequestSuccess(RequestResult data) {

	}

	@Override
	public void onRequestCancelled(RequestResult data) {

	}

	@Override
	public void onRequestFail(RequestResult data) {
		if (null == data) {
            return;
        }
		
		long requestId = data.getRequestId();
		Exception exception = data.getException();
		String rawResult = data.getRawResult();
		
		// When a failure carries both an exception and a raw body, it is described from the
		// exception alone.
		if (exception != null) {
			errorResult = new ErrorResultVO(exception);
			
			// Replaces the raw "No peer certificate" text with a readable message and the code
			// NPC.
			if (errorResult.isSSLError()) {
				errorResult.setMessage("Error occurred while connecting to SSL.");
				errorResult.setCode("NPC");
			}
		} else if (rawResult != null) {
			parseErrorResponse(requestId, rawResult);
			Log.i("[SA_SDK]BaseSDKTask", "Server request error occured");
		}
	}
}
