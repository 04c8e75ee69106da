/*
 * Extra sender details; the score arrives as a string, not a number.
 */
package com.samsung.oep.rest.textchat.models;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OriginatorMetaData {
	public String profilePhotoUrl;
	public String score;
}
