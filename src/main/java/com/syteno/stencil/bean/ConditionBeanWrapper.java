/*
 * Adds the chosen comparison operator to the inherited choice, so a condition carries both the
 * operator and the value for its expression.
 */
package com.syteno.stencil.bean;

import java.util.List;

/**
 * One data point offered as a scene condition: the chosen value as for an action, plus the chosen
 * comparison operator. It travels between screens as fastjson text.
 */
public class ConditionBeanWrapper extends ActionBeanWrapper {

    private static final long serialVersionUID = 1L;

    /**
     * Holds one of the strings from getOperators(); null until one is picked.
     */
    private String choosedOperator;

    public ConditionBeanWrapper() {
    }

    public ConditionBeanWrapper(ConditionActionRespBean bean) {
        super(bean);
    }

    public String getChoosedOperator() {
        return choosedOperator;
    }

    public void setChoosedOperator(String choosedOperator) {
        this.choosedOperator = choosedOperator;
    }

    /**
     * Delegates like the inherited getters, so the bean must be set first or this throws
     * NullPointerException.
     */
    public List<String> getOperators() {
        return getBean().getOperators();
    }
}
