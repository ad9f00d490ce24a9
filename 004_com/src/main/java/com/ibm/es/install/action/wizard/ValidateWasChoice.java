package com.ibm.es.install.action.wizard;

import com.ibm.es.install.EsConstants;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.util.StringTokenizer;

/**
 * This wizard bean presents the user with a continue/change dialog and
 * stores the answer as the choice.
 */
public class ValidateWasChoice extends WizardAction {
	public static final String COPYRIGHT =
		"Examplesoft ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Examplesoft Ltd. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/** The user's choice: "continue" or "goto" */
	protected String choice;
	/** The title of the information dialog */
	protected String title = "";
	/** The text which prompts the user for information */
	protected String prompt = "";

	/**
	 * Gets the dialog event on which to proceed.
	 * @return the dialog event to select
	 */
	public String getChoice() {
		return choice;
	}

	/**
	 * Sets the dialog event on which to proceed.
	 * @param e the dialog event to select
	 */
	public void setChoice(String e) {
		// Null stays null. Any value other than "goto", in any case, becomes "continue", and
		// "goto" keeps the case it was given.
		if (e != null && (e.equalsIgnoreCase("goto") == false)) {
			e = "continue";
		}
		choice = e;
	}

	/**
	 * Gets the title for the input dialog.
	 * @return the dialog title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets the title for the input dialog.
	 * @param title the dialog title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Gets the prompt for the input dialog.
	 * @return the dialog prompt
	 */
	public String getPrompt() {
		return prompt;
	}

	/**
	 * Sets the prompt for the input dialog.
	 * @param prompt the dialog prompt
	 */
	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	/**
	 * This method formats a string that is the value to a pop up Message.
	 * A fixed number of characters is displayed on each line and unless the 
	 * next word fits completely into the line, it is added to the next line
	 */
	private String formatMessage(String input) {

		// Placeholders are resolved before wrapping, so the wrap works on the final text.
		String val = resolveString(input);
		StringBuffer formattedMessage = new StringBuffer();
		// Wrap width in characters. The count ignores the joining spaces, so a line can run past
		// it by its number of words.
		final int maxline = 80;
		int currentline = 0;
		// Only spaces, tabs and form feeds split tokens, so line breaks stay inside tokens.
		StringTokenizer st = new StringTokenizer(val, " \t\f");
		while (st.hasMoreTokens()) {
			String nextToken = st.nextToken();
			if (nextToken.indexOf('\n') > 0) {
				formattedMessage.append(" " + nextToken);
				// Restarts the count at the last line break inside the token: "ab\ncd" gives 5 - 2
				// = 3.
				currentline = nextToken.length() - nextToken.lastIndexOf('\n');
			} else if (nextToken.indexOf('\r') > 0) {
				formattedMessage.append(" " + nextToken);
				currentline = nextToken.length() - nextToken.lastIndexOf('\r');
			} else if (Character.getNumericValue(nextToken.charAt(0)) < 0) {
				// token does not start with a letter or digit
				formattedMessage.append(" " + nextToken);
				currentline = nextToken.length() - nextToken.lastIndexOf('\r');
			} else if (currentline + nextToken.length() > maxline) {
				// A word that would overflow starts a new line. Every token is preceded by a space
				// or a line break, so the result never starts with the first word itself.
				formattedMessage.append("\n" + nextToken);
				currentline = nextToken.length();
			} else {
				formattedMessage.append(" " + nextToken);
				currentline += nextToken.length();
			}

		}
		// An empty message gives no tokens and an empty result.
		return formattedMessage.toString();
	}

	/**
	 * This method displays a pop up which allows a user to continue with his/her
	 * changes or go back and change his/her settings.
	 *
	 */
	protected void askUserWhatToDo() {

		// The two dialog options are continue and change, and only the choice of continue keeps
		// the current settings.
		WizardUI UI = (WizardUI) getWizard().getUI();
		UserInputRequest uir;
		uir = new UserInputRequest();
		Object[] options = new Object[2];
		// Two options will be displayed

		uir.setTitle(resolveString(getTitle()));
		uir.setPrompt(formatMessage(resolveString(getPrompt())));
		options[0] = resolveString("$L(com.installshield.wizard.i18n.WizardResources, continue)");
		options[1] = resolveString("$L("+EsConstants.MSG_BUNDLE+", popup.option.change)");
		uir.setResponseOptions(options);
		// The change option is preselected.
		uir.setDefaultResponse(options[1]);
		
		// With any other UI, such as a silent run, no dialog is shown and choice keeps whatever
		// was set before.
		if (!(UI instanceof SwingWizardUI) && !(UI instanceof AWTWizardUI)
			    && !(UI instanceof ConsoleWizardUI)) {
			logEvent(this, "msg2", "Running in Silent mode can't display pop up. Assume that they set the flag from the response file.");
		}else {
		    UserInputResponse result = UI.userInputRequested(uir);
			logEvent(this, "msg1", "User selected " + (String)result.getResponse() + " to deal with was validation");
			// The response is matched by identity against the continue option. Anything else,
			// including no response, means "goto".
			if (result.getResponse() == options[0]) {
				setChoice("continue");
				logEvent(this, "msg1", "continue");
			} else {
				setChoice("goto");
				logEvent(this, "msg1", "goto");
			}
		}
	}

	/**
	 * This method allows a user to determine whether he/she wants to continue
	 * with the panel settings made or whether he/she wants to go back and
	 * change the settings on the panel.
	 *
	 */
	public void execute(WizardBeanEvent event) {
		try {
			askUserWhatToDo();
		} catch (Exception e) {
			// Any failure is logged and leaves choice unchanged.
			logEvent(this, "err", e.getMessage());
		}
	}

	/**
	 * 
	 * @see com.installshield.wizard.AbstractWizardBean#build(WizardBuilderSupport)
	 */
	public void build(WizardBuilderSupport support) {
		try {
			// Build errors are logged rather than thrown, so packaging continues.
			super.build(support);
		} catch (Exception e) {
			support.logEvent(this, "err", "build" + e.getMessage());
		}
	}
}
