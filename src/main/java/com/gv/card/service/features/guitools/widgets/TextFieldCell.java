package com.gv.card.service.features.guitools.widgets;

import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * A text field that edits one parameter of the card. Its update value is the
 * last value that the card sent.
 */
public class TextFieldCell extends JTextField {

	private static final long serialVersionUID = 1L;

	/** How long an applied value waits for the card's answer */
	private static final int RESPONSE_TIMEOUT = 3000;

	private String updateValue;

	private final Timer responseTimer = new Timer(RESPONSE_TIMEOUT, e -> cancel());

	public TextFieldCell(String defaultValue, String keyName) {
		super(defaultValue);
		this.updateValue = defaultValue;
		setName(keyName);
		setFont(GuiUtils.FONT_PLAIN);
		responseTimer.setRepeats(false);
	}

	public String getCurrentValue() {
		return getText();
	}

	public String getUpdateValue() {
		return updateValue;
	}

	public void setUpdateValue(String updateValue) {
		this.updateValue = updateValue;
		cancel();
	}

	/**
	 * Waits for the card's answer: when none comes in time, the update value
	 * is shown again.
	 */
	public void startTimer() {
		responseTimer.restart();
	}

	/**
	 * Stops waiting and shows the update value.
	 */
	public void cancel() {
		responseTimer.stop();
		setText(updateValue);
	}

}
