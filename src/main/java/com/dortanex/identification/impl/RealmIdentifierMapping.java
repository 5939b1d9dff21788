/*
 * A JPA entity in which each row puts one RealmObject into a group named by a linking GUID;
 * identifiers whose rows share a GUID count as linked. The two named queries find the rows of one
 * identifier by navigating through roid, and the rows of one group by GUID.
 */
package com.dortanex.identification.impl;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;

/**
 * The JPQL in the named queries refers to this entity name.
 */
@Entity(name = "RealmIdentifierMapping")
@NamedQueries({
        // Positional parameters are set by the service in the order id, type, realm.
        @NamedQuery(name = "RealmIdentifierMapping.findByFromIdAndToRealm",
                query = "select o from RealmIdentifierMapping o where o.roid.roidId=?1 and o.roid.type=?2 and o.roid.realm=?3"),
        @NamedQuery(name = "RealmIdentifierMapping.findByUUID",
                query = "select o from RealmIdentifierMapping o where o.linkingGUID = ?1")})
public class RealmIdentifierMapping {

    private Long id;

    private String linkingGUID;

    private RealmObject roid;

    // Mapping annotations on the getter select property access, so the provider reads and writes
    // state through these accessors.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLinkingGUID() {
        return linkingGUID;
    }

    public void setLinkingGUID(String linkingGUID) {
        this.linkingGUID = linkingGUID;
    }

    // Each mapping owns its own RealmObject, and persists and removes on the mapping carry over to
    // it.
    @OneToOne(cascade = CascadeType.ALL, targetEntity = RealmObject.class)
    public RealmObject getRoid() {
        return roid;
    }

    public void setRoid(RealmObject roid) {
        this.roid = roid;
    }
}
