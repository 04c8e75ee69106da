package com.samsung.ecom.net.util.retro.jsonrpc.request;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base class for JSON-RPC messages. It holds the id that is echoed back and, for signed requests,
 * fed into the signature.
 */
public abstract class JsonRpc {

    /**
     * JSON-RPC id.
     */
    @Expose
    @SerializedName("id")
    protected int mId = -1;


    /**
     * Hidden no-args constructor.
     */
    JsonRpc() {
    }

    /**
     * Caller must explicitly construct a new JsonRpc
     * with the desired id.
     *
     * @param id The new id.
     */
    JsonRpc(int id) {
        mId = id;
    }


    //---------------------------------------------
    // GETTERS
    //---------------------------------------------


    public int getId() {
        return mId;
    }


    //---------------------------------------------
    // MISC
    //---------------------------------------------


    protected abstract Gson getGson();

    protected final String getJson(Object object) {
        return getGson().toJson(object);
    }


}
