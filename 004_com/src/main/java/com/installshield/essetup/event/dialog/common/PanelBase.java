/*
 * Shared base for installer dialog handlers. Subclasses read panel controls through getControlText
 * and getControlFile, which store each value in a static params map. validate calls the subclass's
 * validateInput, then either reports the returned message key or, on ok, writes the stored values
 * into installer variables. Around this the class offers option-template generation, focus and
 * visibility helpers, console prompts and feature-activity checks. GUI versus console mode is
 * decided once and cached in a static field shared by all instances, and control reads made inside
 * validateInput are the ones validate commits.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsConstants;
import com.installshield.database.ISDatabaseException;
import com.installshield.database.runtime.ISVariable;
import com.installshield.event.ISContext;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISBrowseControl;
import com.installshield.ui.controls.ISControl;
import com.installshield.ui.controls.ISPanel;
import com.installshield.ui.controls.ISPasswordControl;
import com.installshield.ui.controls.ISTextField;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.swing.SwingWizardUI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public abstract class PanelBase
{
    /**
     * Names a product feature; isActive resolves $P(f<name>.active), so Crawler reads
     * fCrawler.active.
     */
    protected static final class Component
    { //-- Sync with product.xml
        private final String name;
        Component(String name1) {name = name1;}
        public boolean isActive(ISContext context)
        {
            // Anything other than a case-insensitive "true", including an unresolved expression,
            // counts as inactive.
            return Boolean.valueOf(context.resolveString("$P(f" + name + ".active)")).
                booleanValue();
        }
    }

    protected static final Component COMP_SS = new Component("SearchServer");
    protected static final Component COMP_CRAWL = new Component("Crawler");
    protected static final Component COMP_CONTROL = new Component("Controller");
    protected static final Component COMP_COMMON = new Component("Common");
    protected static final Component COMP_IC = new Component("InfoCenter");

    /**
     * Resolve $V(<var>) into boolean
     * @return true if $V(<var>) == "true" (ignore case) 
     */
    protected boolean getBoolean(ISContext context, String var)
    {
        return Boolean.valueOf(context.resolveString("$V(" + var + ")")).
            booleanValue();
    }

    /**
     * Resolved once when the class loads and used as the title of every validation error.
     */
    protected static final String validationErrTitle =
    	LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE,
    	    "validation.error.title");
    
    protected static final String LOGDIR = "$V(NODE_ROOT)/logs/install"; 

    /**
     * Maps variable names to the values the control readers collected during one validate call. It
     * is static, so all panels share it, and it is cleared at the start of each validation. A
     * later read of the same variable overwrites the earlier entry.
     */
    private static HashMap params = new HashMap();
    /**
     * Null until isGUI first runs, then fixed for the class's lifetime by the first context seen.
     */
    private static Boolean isGUI = null;
    /**
     * Per-instance cache filled on first use by getLineSeparator.
     */
    private String nl;

    /**
     * The result goes back through context.setReturnValue: false keeps the user on the panel and
     * true lets the wizard proceed. When VALIDATION is not true, the subclass check is skipped and
     * valMsg stays ok. An exception is only logged, and the return value is left as it was.
     */
    protected final void validate(ISDialogQueryContext context)
    {
        try
        {
            String valMsg = "ok";
            // Clears values left from a previous validation before validateInput collects new
            // ones.
            params.clear();
            if (getBoolean(context, "VALIDATION"))
                valMsg = validateInput(context);
            if (valMsg != null && !valMsg.equalsIgnoreCase("ok"))
            {
                // valMsg is a message key; if the bundle lookup yields only whitespace, the raw
                // key is shown instead.
                String desc = context.resolveString("$L(" + EsConstants.MSG_BUNDLE +
                    ", " + valMsg + ")");
                if (desc.trim().length() == 0)
                    desc = valMsg;
                context.logEvent(this, "msg1", context.getWizard().getName() + " Validation failed on " +
                    context.getISPanel().getName() + " " + desc);
                //-- disable dialog in some validations
                StackTraceElement[] e =  ( new Throwable() ).getStackTrace();
                // Frame 0 is this method, so frame 1 is its caller. When the caller is
                // validateCeCD, the error is not displayed, so that first attempt fails silently.
                // Every other caller gets the message on the console or in a GUI dialog.
                if (e == null || e.length == 0 || !e[1].getMethodName().
                		equalsIgnoreCase("validateCeCD"))
                {
	                if (!isGUI(context))
	                {
	                	// Non-GUI mode is treated as a console UI here; the cast relies on that.
	                	TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
	                	tty.printLine(validationErrTitle);
	                	tty.printLine(desc);
	                	tty.printLine();
	                } else
	                	if (isGUI(context))
	                		context.getWizard().getServices().displayUserMessage(
	                			validationErrTitle, desc, 4);
                }
                context.setReturnValue(false);
            } else
            { //-- set variables after validation
                // Collected values are committed only on success, and a variable is written only
                // when its new value differs from the currently resolved one.
                if (params.size() > 0)
                {
                    Set entries = params.entrySet();
                    for (Iterator i = entries.iterator(); i.hasNext();)
                    {
                        Map.Entry entry = (Map.Entry) i.next();
                        String var = (String) entry.getKey();
                        String newVal = (String) entry.getValue();
                        String oldVal = context.resolveString("$V(" + var + ")");
                        if (!newVal.equals(oldVal))
                        {
                            context.logEvent(this, "dbg", var + " changed");
                            context.getServices().getISDatabase().setVariableValue(var, newVal);
                        }
                        // Re-resolved after the write so that the log line shows the new, old and
                        // stored values side by side.
                        String var1 = context.resolveString("$V(" + var + ")");
                        //-- mask possible passwords
                        if (var.toLowerCase().endsWith("pw") || var.toLowerCase().endsWith("password") ||
                        	var.toLowerCase().endsWith("confirm"))
                        {
                        	// For names ending in pw, password or confirm, every character of the
                        	// new value becomes an asterisk. The old and stored values are logged
                        	// as that same string, so only the new value's length shows.
                        	String stars = newVal.replaceAll(".", "*");
                        	var1 = stars;
                        	newVal = stars;
                        	oldVal = stars;
                        }
                        context.logEvent(this, "dbg", var + "=" + newVal + "|" + oldVal +
                            "|" + var1);
                    }
                }
                context.setReturnValue(true);
                context.logEvent(this, "msg2", context.getISPanel().getName() + " " +
                    valMsg);
            }
        } catch (Exception e)
        {
            context.logEvent(this, "msg1", "Validation failed on " + context.getISPanel().getName());
            context.logEvent(this, "err", e);
        }
    }

    /**
     * The default accepts everything; subclasses return ok or a message key from the bundle.
     */
    protected String validateInput(ISDialogQueryContext context) throws Exception
    {
        return "ok";
    }

    /**
     * Focus is set only in GUI mode, trying a browse control, then a generic control, then a text
     * field. When neither of the first two matches, every control on the panel is logged with its
     * class and id, followed by an internal error naming the requested control.
     */
    protected final void setForcus(ISDialogQueryContext context, String control)
    {
        if (isGUI(context))
        {
            if (control == null || control.length() == 0)
                return;
            ISPanel panel = context.getISPanel();
            ISBrowseControl bc = panel.getBrowseControl(control);
            if (bc != null)
                bc.setDefaultFocus(true);
            else
            {
                ISControl cc = panel.getControl(control);
                if (cc != null)
                    cc.setDefaultFocus(true);
                else
                {
                    ISTextField tf = panel.getTextField(control);
                    if (tf != null)
                        tf.setDefaultFocus(true);
                    ISControl[] c = panel.getControls();
                    for (int i = 0; i < c.length; i++)
                    {
                        context.logEvent(this, "dbg", "Control " +
                            c[i].getClass().getName() + " " +
                            c[i].getControlDefinition().getId());
                    }
                    context.logEvent(this, "err.internal", "Control not found to focus on " +
                    	control);
                }
            }
         }
    }

    /**
     * Only a dialog context whose UI is the Swing or AWT wizard UI counts as GUI, and any other
     * context caches false. Whichever context arrives first fixes the answer for all later calls.
     */
    protected boolean isGUI(ISContext context)
    {
        if (isGUI == null)
        {
            if (context instanceof ISDialogContext)
            {
                WizardUI wui = ((ISDialogContext) context).getWizardUI();
                isGUI = wui instanceof SwingWizardUI || wui instanceof AWTWizardUI;
            } else
                isGUI = Boolean.FALSE;
        }
        return isGUI.booleanValue();
    }

    /**
     * Wraps label and desc as $L(bundle, key) expressions before delegating to generateOptionsRaw.
     */
    protected void generateOptions(ISOptionsContext context,
        String var, String label, String desc)
    {
        generateOptionsRaw(context, new String[] { var },
            "$L(" + EsConstants.MSG_BUNDLE + ", " + label + ")",
            "$L(" + EsConstants.MSG_BUNDLE + ", " + desc + ")");
    }

    protected void generateOptions(ISOptionsContext context,
        String[] vars, String label, String desc)
    {
        generateOptionsRaw(context, vars,
            "$L(" + EsConstants.MSG_BUNDLE + ", " + label + ")",
            "$L(" + EsConstants.MSG_BUNDLE + ", " + desc + ")");
    }

	/**
	* Generate options file template for panel
	* @param vars string[] of variable names
	* @param label label in selected translation
	* @param desc  default translation
	*/
    protected void generateOptionsRaw(ISOptionsContext context,
        String[] vars, String label, String desc)
    {
        // Entries added to this vector become part of the generated options template.
        Vector options = context.getOptionEntries();
        String lb = context.resolveString(label);
        try
        {
            StringBuffer sb = new StringBuffer();
            String prefix = null;
            String value = null;
            for (int i = 0; i < vars.length; i++)
            {
                String var = vars[i];
                // Value type 1 writes a resource text in place of the current variable value and
                // prefixes every line after the first with ###. Example for NODE_ROOT and X: -V
                // NODE_ROOT="<text>" followed by ### -V X="<text>". Other types write each
                // variable's resolved current value.
                if (context.getValueType() == 1)
                {
                    value = LocalizedStringResolver.resolve(
                        "com.installshield.wizard.i18n.WizardResources",
                        "WizardBean.valueStr" );
                    prefix = "### ";
                } else
                    value = context.resolveString("$V(" + var + ")");
                // The prefix is added only before later lines, so the first entry never carries
                // it.
                if (sb.length() > 0)
                {
                    sb.append("\n");
                    if (prefix != null)
                        sb.append(prefix);
                }
                sb.append("-V ").append(var).append("=\"").append(value).append("\"");
            }
            options.addElement(new OptionsTemplateEntry(lb, context.resolveString(desc),
                sb.toString()));
        } catch (Exception e)
        {
            context.logEvent(this, "err", e);
        }
    }

    /**
     * Console only: prompts with the localized key text, offers the variable's current value as
     * the default, and stores whatever is entered.
     */
    protected void askAndSetTty(ISDialogContext context, String var, String key)
        throws ISDatabaseException, ServiceException
    {
        TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
        String d = tty.prompt(LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, key), context.resolveString("$V(" + var + ")"));
        tty.printLine();
        context.getServices().getISDatabase().setVariableValue(var, d);
    }

    /**
     * Return the content of the EditText
     * @param ctl EditText object
     * @param var variable of the same name
     */
    protected String getControlText(ISDialogQueryContext context, String ctl, String var)
    	throws ServiceException
    {
        // In GUI mode the lookup order is text field, then password control, then browse control,
        // and a browse control with no file raises ServiceException 315. In console mode the value
        // comes straight from the variable. Either way, the result is recorded in params under
        // var.
        String result = "";
        if (isGUI(context))
        {
            ISTextField text = context.getISPanel().getTextField(ctl);
            if (text != null)
                result = context.resolveString(text.getText());
            else
            {
            	ISControl pw = context.getISPanel().getControl(ctl);
            	if (pw != null && pw instanceof ISPasswordControl)
            		result = ((ISPasswordControl) pw).getText();
            	else
            	{
	                String file = context.getISPanel().getBrowseControl(ctl).getFile();
	                if (file == null)
	                {
	                	context.logEvent(this, "err.internal", "Text field not found " + ctl);
	                	throw new ServiceException(315);
	                }
	                result = context.resolveString(file);
            	}
            }
        } else
        //-- console mode: take the variable
            result = context.getServices().getISDatabase().getVariableValue(var);
        //-- fill potential fields
        params.put(var, result);
        return result;
    }

    /**
     * Return the content of the FileField
     * @param ctl FileField object
     * @param var variable of the same name
     */
    protected String getControlFile(ISDialogQueryContext context, String ctl, String var)
        throws ServiceException
    {
        // GUI mode reads the browse control directly. Console mode delegates to getControlText,
        // which already records params, so the put below writes the same entry again.
        String result;
        if (isGUI(context))
            result = context.resolveString(context.getISPanel().getBrowseControl(ctl).getFile());
        else
        //-- console mode: take the variable
            result = getControlText(context, ctl, var);
        context.logEvent(this, "dbg",
            context.getISPanel().getName() + " " + ctl + " " + result);
        //-- fill potential fields
        params.put(var, result);
        return result;
    }

    protected String getLineSeparator(ISContext context)
	{
    	// <br> line breaks for GUI text, the platform line separator for console output.
    	if (nl == null)
    		nl = isGUI(context) ? "<br>" : System.getProperty("line.separator");
		return nl;
    }

	/**
	 * Disable a control on the panel
	 * @param cc control name 
	 */
    protected final void disableControl(ISDialogContext context, String cc)
    {
		setVisibility(context, cc, false);
    }

	/**
	 * Enabled and visible states are always set together; a missing control is only logged.
	 */
	protected final void setVisibility(ISDialogContext context, String cc, boolean flag)
	{
		ISControl control = context.getISPanel().getControl(cc);
		if (control != null)
		{
		    control.setEnabled(flag);
		    control.setVisible(flag);
			context.logEvent(this, "dbg",
				context.getISPanel().getName() + " Change visivility " + cc + " to " +
				flag);
		} else
			context.logEvent(this, "err", "Can't change " + cc + " to " + flag);  
	}

	protected final String resolve(String key)
	{
		return LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, key);
	}

	/**
	 * Each entry is resolved as a full expression, so callers pass strings such as $V(NAME) rather
	 * than bare names.
	 */
	protected final void dumpVariable(ISContext context, String[] vars)
	{
		for (int i = 0; i < vars.length; i++)
			context.logEvent(this, "dbg", vars[i] + "=" +
				context.resolveString(vars[i]));
	}

    public void setField(ISDialogContext context, String field, String var)
    {
    	try
    	{
            // Copies a variable's value into a text or password control. An unset, null or empty
            // value or a missing control leaves the field untouched, and a ServiceException from
            // the lookup is ignored.
            ISVariable v = context.getServices().getISDatabase().getVariable(var);
            String x;
            if (v == null || (x = v.getValue()) == null)
            {
                context.logEvent(this, "dbg", "Variable was not set " + var);
                return;
            }
    		x = v.getValue();
    		ISControl control = context.getISPanel().getControl(field);
    		if (control == null)
    		{
    			context.logEvent(this, "dbg", "Control not found " + field);
    			return;
    		}
    		if (x != null && x.length() > 0)
    			if (control instanceof ISTextField)
    				((ISTextField) control).setText(x);
    			else if (control instanceof ISPasswordControl)
    				((ISPasswordControl) control).setText(x);
    			else
    				context.logEvent(this, "dbg", "Unknown class " + control.getClass().getName());
    	} catch (ServiceException e) {}
    }
}
