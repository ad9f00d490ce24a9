// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

import com.installshield.wizard.WizardBean;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the installer runtime's product bean (another maker's host program): an entry of
 * the product tree with named properties. */
public class ProductBean extends WizardBean {
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public Object getProperty(String name) {
        if (name.equals("active") && !properties.containsKey(name))
            return Boolean.TRUE;
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
