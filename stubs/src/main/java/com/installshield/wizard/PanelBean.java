// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

import com.installshield.event.EventContext;
import com.installshield.ui.controls.ISPanel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the installer runtime's event-driven panel bean (another maker's host program). The
 * panel id names the handler methods (consoleInteraction&lt;id&gt;, queryExit&lt;id&gt;,
 * initializeUI&lt;id&gt;, silentExecute&lt;id&gt;, generateOptionsEntries&lt;id&gt;) in the
 * handler classes com.installshield.essetup.event.dialog.{console,swing,silent}.Panel&lt;id&gt;...
 */
public class PanelBean extends WizardBean {
    public static final String HANDLER_PACKAGE = "com.installshield.essetup.event.dialog.";
    private String panelId;
    private String frame = "Main";
    private String title = "";
    private final ISPanel panel = new ISPanel();

    public String getPanelId() {
        return panelId;
    }

    public void setPanelId(String id) {
        panelId = id;
        panel.setName(id);
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String f) {
        frame = f;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String t) {
        title = t;
    }

    /**
     * The panel's controls for the Swing UI: a list of type:id[:label[:value]], separated by ";",
     * with type text, password, browse, check, radio, button, html or label; the label and the
     * starting value of a text, password or browse field are resolved when the panel is shown.
     */
    public void setControls(String spec) {
        panel.clear();
        labels.clear();
        values.clear();
        javax.swing.ButtonGroup radios = new javax.swing.ButtonGroup();
        for (String c : spec.split(";")) {
            String[] p = c.trim().split(":", 4);
            if (p.length < 2)
                continue;
            String id = p[1];
            String label = p.length > 2 && p[2].length() > 0 ? p[2] : null;
            if (p.length > 3)
                values.put(id, p[3]);
            com.installshield.ui.controls.ISControl ctl;
            if (p[0].equals("text"))
                ctl = new com.installshield.ui.controls.ISTextField(id);
            else if (p[0].equals("password"))
                ctl = new com.installshield.ui.controls.ISPasswordControl(id);
            else if (p[0].equals("browse"))
                ctl = new com.installshield.ui.controls.ISBrowseControl(id);
            else if (p[0].equals("check"))
                ctl = new com.installshield.ui.controls.ISCheckBox(id, label == null ? id : label);
            else if (p[0].equals("radio"))
                ctl = new com.installshield.ui.controls.ISRadioButton(id, label == null ? id : label);
            else if (p[0].equals("button"))
                ctl = new com.installshield.ui.controls.ISButton(id, label == null ? id : label);
            else if (p[0].equals("html"))
                ctl = new com.installshield.ui.controls.ISHtmlControl(id);
            else
                ctl = new com.installshield.ui.controls.ISFlowLabel(id, label == null ? "" : label);
            if (p[0].equals("radio"))
                radios.add((javax.swing.AbstractButton) ctl.getComponent());
            labels.put(id, label);
            panel.add(ctl);
        }
    }

    private final java.util.Map<String, String> labels = new java.util.HashMap<String, String>();

    private final java.util.Map<String, String> values = new java.util.HashMap<String, String>();

    /** The starting value (unresolved) of a field, or null. */
    public String getValue(String id) {
        return values.get(id);
    }

    public String getLabel(String id) {
        return labels.get(id);
    }

    public ISPanel getISPanel() {
        return panel;
    }

    /** The handler class of this panel for one mode: "console", "swing" or "silent". */
    public Object handler(String mode) {
        String[] names = "console".equals(mode)
            ? new String[] {"console.Panel" + panelId + "ConsoleImpl"}
            : "silent".equals(mode)
                ? new String[] {"silent.Panel" + panelId + "SilentImpl", "console.Panel" + panelId + "ConsoleImpl"}
                : new String[] {"swing.Panel" + panelId};
        for (String n : names) {
            try {
                return Class.forName(HANDLER_PACKAGE + n).getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // next name
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** Calls method &lt;event&gt;&lt;id&gt; of the handler if it has one; returns false if not. */
    public static boolean fire(Object handler, String method, EventContext context) {
        if (handler == null)
            return false;
        for (Method m : handler.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == 1
                && m.getParameterTypes()[0].isInstance(context)) {
                try {
                    m.invoke(handler, context);
                } catch (InvocationTargetException e) {
                    Throwable t = e.getCause();
                    if (t instanceof RuntimeException)
                        throw (RuntimeException) t;
                    if (t instanceof Error)
                        throw (Error) t;
                    throw new IllegalStateException(t);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }
}
