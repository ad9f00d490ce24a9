// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product.i18n;

import java.util.ListResourceBundle;

/** Stand-in for the installer runtime's product texts (another maker's host program). */
public class ProductResources extends ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] {
            {"WelcomePanel.message", "This wizard installs {0} {1} on this computer. Select Next to go on."},
            {"UninstallWelcomePanel.message", "This wizard removes {0} from this computer. Select Next to go on."},
            {"UninstallAssemblyCheckPanel.errorMessage", "Other products need {0}; it cannot be removed."},
            {"FeaturePanel.oteTitle", "Feature {0}"},
            {"FeaturePanel.oteDoc", "Whether {0} is installed (bean {1}): true or false."},
        };
    }
}
