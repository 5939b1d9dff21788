package com.dortanex.transit._2012a.metadata;

import com.dortanex.transit._2008a.EqualityAssertion;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2012A schema type RolePlayerPredicateValueAssertion: the entity playing the role (a URI)
 * holds the predicate with a value that equals, or when valueIsRegex is set matches, the value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RolePlayerPredicateValueAssertion", propOrder = {"role", "predicate", "value", "valueIsRegex"})
public class RolePlayerPredicateValueAssertion extends EqualityAssertion {

    protected String role;
    protected String predicate;
    protected String value;
    protected Boolean valueIsRegex;

    public String getRole() {
        return role;
    }

    public void setRole(String value) {
        this.role = value;
    }

    public String getPredicate() {
        return predicate;
    }

    public void setPredicate(String value) {
        this.predicate = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Null when the flag was not given.
     */
    public Boolean getValueIsRegex() {
        return valueIsRegex;
    }

    /**
     * The flag with its schema default: false when it was not given.
     */
    public boolean isValueIsRegex() {
        return valueIsRegex != null && valueIsRegex;
    }

    public void setValueIsRegex(Boolean value) {
        this.valueIsRegex = value;
    }
}
