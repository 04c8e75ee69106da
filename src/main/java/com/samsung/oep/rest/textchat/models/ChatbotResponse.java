/*
 * Jackson-bound envelope of one chatbot message; unknown JSON keys are dropped and the payload
 * sits in params.
 */
package com.samsung.oep.rest.textchat.models;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatbotResponse implements Serializable{
	public String method;
    public Params params;
    public String session;
    public String reference_msg_id;
    public String timestamp;
    public int id;
    
}
