/*
 * One numbered step with text and an optional image; text starts empty, not null.
 */
package com.samsung.oep.rest.textchat.models;

import java.io.Serializable;

public class StepDetail implements Serializable{
	public int no;
	public String text="";
	public String imageUrl;
}
