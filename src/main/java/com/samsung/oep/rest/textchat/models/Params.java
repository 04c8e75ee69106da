/*
 * Carries the params object of a chatbot message: message ids and text, the data payload, the
 * user, sender info and a history of earlier messages. Most fields are private and reached through
 * getters and setters. history and originator_info are public fields instead. Jackson binds JSON
 * to this object and skips unknown keys.
 */
package com.samsung.oep.rest.textchat.models;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Params implements Serializable{

	private JSONObject bot;

	private String client_metadata;

	private Data data;

	private String msg;

	/**
	 * Binds the JSON key msg_id to msgId, because the field name differs from the key.
	 */
	@JsonProperty(value="msg_id")
	private String msgId;
	private String originator;
	private String text;
	private String timestamp;
	private User user;

	public JSONObject getBot() {
		return bot;
	}

	public String getClient_metadata() {
		return client_metadata;
	}

	public Data getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getOriginator() {
		return originator;
	}

	public String getText() {
		return text;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public User getUser() {
		return user;
	}

	/**
	 * Takes the bot object as a map and wraps it in a new org.json JSONObject, so getBot returns a
	 * JSONObject rather than the map.
	 */
	public void setBot(Map<String, Object> map) {
		this.bot = new JSONObject(map);
	}

	public void setClient_metadata(String client_metadata) {
		this.client_metadata = client_metadata;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public List<ChatbotResponse> history;

	public OriginatorInfo originator_info;

}
