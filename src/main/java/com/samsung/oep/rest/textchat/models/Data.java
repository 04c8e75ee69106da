/*
 * Models the data block of a chatbot message as public fields that Jackson fills. It holds plain
 * text with a style or command, plus lists of cards, options, menus and actions built from the
 * nested types. Menu and Action nest Option and Card again, and both Data and Card point to a
 * Reference, so one payload can describe several levels of choices.
 */
package com.samsung.oep.rest.textchat.models;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Data implements Serializable{

	public String text;
	public String style;
	public String command;
	public List<Card> card;
	public List<Option> option;
	public Reference reference;
	public List<Menu> menu;
	public List<Action> action;

	public static class Option{
		/**
		 * Starts true, so an option stays animated unless the JSON sets it to false.
		 */
		public boolean animate=true;
		public String text;
		public String postback;
		public String command;
		public String label;
		public String login_success_postback;
		public String login_failure_postback;
		public String image_url;

	}

	public static class Card{
		public boolean animate=true;

		public String postback;
		public String label;
		public String imageUrl;
		public String text;
		public String type;
		public String cta_text;
		public String cta_page;

		public String order_status;
		public String line_item_id;
		public String tracking_number;
		public String tracking_url;
		public String ordered_on;
		public String order_number;

		public Reference reference;

	}

	public static class Reference{
		public String id;
		public String type;
		public String title;
		public String url;
		public String video_url;
		public String cover_image_url;
	}

	/**
	 * Has no fields, so each entry in a menu's speech list carries no data.
	 */
	public static class Speech{

	}

	public static class Menu{
		public String text;
		public List<Card> card;
		public List<Option> option;
		public List<Speech> speech;
	}

	public static class Action{
		public String postback;
		public String status;
		public String style;
		public String command;
		public String page;
		public List<Option> option;
		public long ms;
		public String text;
		public String message;
		public String login_success_postback;
		public String login_failure_postback;

	}
}
