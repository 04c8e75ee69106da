/*
 * Visitor that runs user-data JSON-RPC calls. Each visit method wraps the input's body in the
 * matching request, passes it to sendRequest, and then builds a typed response from the input id
 * and the request's error and result before handing it to sendResponse. The response is built only
 * after sendRequest returns, from whatever error and result the request then holds. A
 * StartClientEvent instead points UserDataApiHolder at the server and port found in ConfigStore.
 */
package com.sec.android.milksdk.core.net.userdata;

import com.samsung.ecom.net.userdata.api.model.UserDataTable;
import com.samsung.ecom.net.userdata.api.params.UserDataDeleteParams;
import com.samsung.ecom.net.userdata.api.params.UserDataGetParams;
import com.samsung.ecom.net.userdata.api.params.UserDataInsertParams;
import com.samsung.ecom.net.userdata.api.params.UserDataUpdateParams;
import com.samsung.ecom.net.userdata.api.request.UserDataDeleteRequest;
import com.samsung.ecom.net.userdata.api.request.UserDataGetRequest;
import com.samsung.ecom.net.userdata.api.request.UserDataInsertRequest;
import com.samsung.ecom.net.userdata.api.request.UserDataUpdateRequest;
import com.samsung.ecom.net.userdata.api.result.UserDataDeleteResult;
import com.samsung.ecom.net.userdata.api.result.UserDataGetResult;
import com.samsung.ecom.net.userdata.api.result.UserDataInsertResult;
import com.samsung.ecom.net.userdata.api.result.UserDataUpdateResult;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcRequest;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.userdata.event.UdbDeleteResponse;
import com.sec.android.milksdk.core.net.userdata.event.UdbGetRecentlyViewedResponse;
import com.sec.android.milksdk.core.net.userdata.event.UdbGetResponse;
import com.sec.android.milksdk.core.net.userdata.event.UdbGetSearchHistoryResponse;
import com.sec.android.milksdk.core.net.userdata.event.UdbInsertResponse;
import com.sec.android.milksdk.core.net.userdata.event.UdbUpdateResponse;
import com.sec.android.milksdk.core.net.userdata.event.UdiDeleteInput;
import com.sec.android.milksdk.core.net.userdata.event.UdiGetInput;
import com.sec.android.milksdk.core.net.userdata.event.UdiInsertInput;
import com.sec.android.milksdk.core.net.userdata.event.UdiUpdateInput;
import com.sec.android.milksdk.core.platform.EventProcessor;
import com.sec.android.milksdk.util.Logger;

import com.samsung.ecom.net.userdata.UserDataApiHolder;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.BusResponse;

class UserDataVisitor extends EventBusVisitor {

	protected static final String	TAG	= UserDataVisitor.class.getName();

	public UserDataVisitor(EventProcessor processor) {
		super(processor);
	}

	@Override
	protected String getNetworkCategory() {
		// Category name reported to the EventBusVisitor base for these calls.
		return "UserData";
	}

	public void visit(UdiInsertInput input){

		JsonRpcRequest<UserDataInsertParams, UserDataInsertResult> request = new UserDataInsertRequest(input.getBody());
		sendRequest(input, request);

		// The input id is carried into the response so the reply can be tied to its request.
		UdbInsertResponse response = new UdbInsertResponse(input.getId(), request.getError(), request.getResult());
		// The cast assumes each Udb*Response type is also a BusResponse; otherwise it fails at
		// runtime with a ClassCastException.
		sendResponse(input, (BusResponse) response);
	}

	public void visit(UdiGetInput input){

		JsonRpcRequest<UserDataGetParams, UserDataGetResult> request = new UserDataGetRequest(input.getBody());
		sendRequest(input, request);


		UdbGetResponse response;
		// A null table throws a NullPointerException at the switch, before any response is sent,
		// even though the request was already sent.
		UserDataTable table = input.getBody().getTable();
		// The table picks the response subtype, so HISTORY results reach recently-viewed listeners
		// and SEARCH_HISTORY results reach search-history listeners.
		switch ( table ) {
			case HISTORY:
				response = new UdbGetRecentlyViewedResponse(input.getId(), request.getError(), request.getResult());
				break;
			case SEARCH_HISTORY:
				response = new UdbGetSearchHistoryResponse(input.getId(), request.getError(), request.getResult());
				break;
			default:
				// Any other table still gets a generic response, so the caller is answered, and
				// the case is only logged at verbose level.
				response = new UdbGetResponse(input.getId(), request.getError(), request.getResult());
				Logger.v(TAG, "Unhandled Get table " + table.name());
				break;
		}

		sendResponse(input, (BusResponse) response);
	}

	public void visit(UdiUpdateInput input){

		JsonRpcRequest<UserDataUpdateParams, UserDataUpdateResult> request = new UserDataUpdateRequest(input.getBody());
		sendRequest(input, request);

		UdbUpdateResponse response = new UdbUpdateResponse(input.getId(), request.getError(), request.getResult());
		sendResponse(input, (BusResponse) response);
	}

	public void visit(UdiDeleteInput input){

		JsonRpcRequest<UserDataDeleteParams, UserDataDeleteResult> request = new UserDataDeleteRequest(input.getBody());
		sendRequest(input, request);

		UdbDeleteResponse response = new UdbDeleteResponse(input.getId(), request.getError(), request.getResult());
		sendResponse(input, (BusResponse) response);
	}
	public void visit(StartClientEvent input) {
		// Missing settings yield a null server and a port of -1, which are passed to configure
		// unchanged.
		String server = ConfigStore.getInstance().getString("user_data_server", null);
		int port 	  = ConfigStore.getInstance().getInt("user_data_port", -1);

		UserDataApiHolder.configure(server, port);
	}
}
