// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

/** Stand-in for the installer runtime's bean-tree iterator (another maker's host program). */
public class WizardTreeIterator {
    private final WizardTree tree;
    private final WizardBean end = new WizardBean();

    public WizardTreeIterator(WizardTree tree) {
        this.tree = tree;
    }

    public WizardBean end() {
        return end;
    }

    public WizardBean getNext(WizardBean b) {
        int i = tree.getBeans().indexOf(b);
        return i >= 0 && i + 1 < tree.getBeans().size() ? tree.getBeans().get(i + 1) : end;
    }
}
