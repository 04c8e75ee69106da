/*
 * Wraps the registration result data and gives null-safe reads of its invoke-API flag and details.
 * Each getter returns null when data or invokeApiDetails is missing.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.Map;

public class KryptonRegisterEppUserResponseResult {
    public KryptonRegisterEppUserResponseResultData data;

    /**
     * Clears the flag so that requiresInvokeApi returns false afterwards; it does nothing when
     * data is null.
     */
    public void disableInvokeApi(){
        if(data != null){
            data.invokeApi = false;
        }
    }

    public Map<String,String>  getInvokeApiBody(){
        if(data != null){
            if(data.invokeApiDetails != null){
                return data.invokeApiDetails.params;
            }
        }

        return null;
    }

    public Map<String,String> getInvokeApiHeaders(){
        if(data != null){
            if(data.invokeApiDetails != null){
                return data.invokeApiDetails.header;
            }
        }

        return null;
    }

    public String getInvokeApiPostUrl(){
        if(data != null){
            if(data.invokeApiDetails != null){
                return data.invokeApiDetails.url;
            }
        }

        return null;
    }

    public boolean requiresInvokeApi(){
        // Requires data to be present and invokeApi to be exactly Boolean true. A null flag counts
        // as false, which avoids an unboxing NullPointerException.
        return (data != null && data.invokeApi != null && data.invokeApi);
    }
}
