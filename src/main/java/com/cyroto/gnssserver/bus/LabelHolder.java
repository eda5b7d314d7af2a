/*
 * Carries one label string, fixed at construction and read through getLabel.
 */
package com.cyroto.gnssserver.bus;

/**
 * 文本注解
 *
 */
public class LabelHolder {

	private String label;

	public LabelHolder(String label) {
		super();
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

}
