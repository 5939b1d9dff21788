/*
 * Wraps the ordered list of approval actions that make up one request's approval history.
 */
package com.dortanex.transit._2008a.corporate;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ApprovalDetails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApprovalDetails", propOrder = {"action"})
public class ApprovalDetails {

    protected List<ApprovalAction> action;

    // Created on first call and never null. The list order is the order in which action elements
    // are read and written. There is no setter, so changes go through this live list.
    public List<ApprovalAction> getAction() {
        if (action == null) {
            action = new ArrayList<ApprovalAction>();
        }
        return this.action;
    }

}
