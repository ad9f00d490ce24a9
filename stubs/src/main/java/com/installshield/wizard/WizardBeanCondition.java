// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

/**
 * Stand-in for the installer runtime's bean condition (another maker's host program): decides
 * whether the wizard visits the bean it is attached to.
 */
public abstract class WizardBeanCondition {
    private WizardBean bean;
    private int evaluate = 1;

    public WizardBean getWizardBean() {
        return bean;
    }

    public void setWizardBean(WizardBean b) {
        bean = b;
    }

    /** The value the condition must have for the bean to be visited. */
    public int getEvaluate() {
        return evaluate;
    }

    /** 1: the bean is visited when the condition holds; 0: when it does not. */
    public void setEvaluate(int e) {
        evaluate = e;
    }

    protected abstract boolean evaluateTrueCondition();

    public boolean evaluate() {
        return evaluateTrueCondition() == (evaluate == 1);
    }

    public void logEvent(Object source, String type, Object message) {
        com.installshield.util.LogUtils.getLog().logEvent(source, type, message);
    }

    public void build(WizardBuilderSupport support) {
    }
}
