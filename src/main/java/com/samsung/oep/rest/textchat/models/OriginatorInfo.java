/*
 * Names the sender of a chat message, with the profile photo and score nested in metaData.
 */
package com.samsung.oep.rest.textchat.models;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OriginatorInfo implements Serializable{
	public String userFullName;
	public String userNickName;
	public String userUuid;
	public OriginatorMetaData metaData;
}
