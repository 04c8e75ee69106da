/*
 * Stores a token string alongside the inherited request flow; the shown code only sets and returns
 * it, and send is inherited unchanged.
 */
package com.samsung.ecom.net.util.retro.request;

public abstract class JwtApiRequest<RetrofitServerType, InputType, OutputType> extends RetroApiRequest<RetrofitServerType, InputType, OutputType> {
    protected String mJwToken = null;


    public JwtApiRequest(InputType input) {
        super(input);
    }


    public String getJwToken() {
        return mJwToken;
    }

    public void setJwToken(String mJwToken) {
        this.mJwToken = mJwToken;
    }
}
