/*
 * Carries one text string, set in the constructor and returned unchanged by getText.
 */
package com.cyroto.gnssserver.bus;

public class TextHolder {

	private String text;

	public TextHolder(String text) {
		super();
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
