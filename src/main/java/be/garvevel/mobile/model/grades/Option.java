/*
 * A serializable option with a description and an option code. Visibility is stored as an int.
 */
package be.garvevel.mobile.model.grades;

import java.io.Serializable;

public class Option implements Serializable {

	private String descr;
	private String opt;
	/**
	 * Defaults to 1, so a new Option counts as visible until setVisible(false) stores 0.
	 */
	private int visible = 1;

	public Option() {}

	public String getDescription() {
		return this.descr;
	}

	public String getOption() {
		return this.opt;
	}

	public boolean isVisible() {
		return this.visible == 1;
	}

	public void setDescription(String descr) {
		this.descr = descr;
	}

	public void setOption(String opt) {
		this.opt = opt;
	}

	public void setVisible(boolean visible) {
		this.visible = visible ? 1 : 0;
	}

}
