/*
 * Names one part of a company and links it to the part it belongs to, forming a chain upward.
 * Metadata statements can be attached to any part of that chain.
 */
package com.dortanex.transit._2008a.corporate;

import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CompanyComponentInfo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompanyComponentInfo", propOrder = {"name", "belongsTo", "meta"})
public class CompanyComponentInfo {

    protected String name;
    // Points to another instance of the same type. A null value ends the chain, so a walk upward
    // stops at the first part with no parent.
    protected CompanyComponentInfo belongsTo;
    protected List<EmbeddedAtomicStatement> meta;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public CompanyComponentInfo getBelongsTo() {
        return belongsTo;
    }

    public void setBelongsTo(CompanyComponentInfo value) {
        this.belongsTo = value;
    }

    // Created on first call and never null; callers add statements to the returned list.
    public List<EmbeddedAtomicStatement> getMeta() {
        if (meta == null) {
            meta = new ArrayList<EmbeddedAtomicStatement>();
        }
        return this.meta;
    }

}
