/*
 * JPA entity keyed by predicate URI that describes one kind of tag. It holds the domain, an
 * optional owning organisation, how values are constrained, a disabled flag and the roles it is
 * visible to. The disabled flag works as a soft delete: every named query here filters out
 * disabled rows, and TagsAdminBean disables definitions instead of deleting them. A lookup by
 * primary key still finds disabled rows. equals and hashCode compare every scalar property but
 * leave out visibleTo.
 */
package com.dortanex.tags.meaningful.impl;

import entity.Role;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The TagDefinition class is used to model the tag taxonomy. It defines the type (predicate) of tag (e.g. hotel name, hotel type), the associated domain (e.g. hotel),
 * the associated organisation (i.e. the organisation that "owns" the tagging convention - this can be null if the predicate is generic) and the form of tags (how they can be created).
 *
 */
@Entity
@Table(name = "TagDefinition")
@NamedQueries({
    // findByDomainAndOrganisation and its count return the organisation's own definitions plus
    // generic ones whose organisationUri is null. findByPredicate matches the primary key, so it
    // yields at most one row, and none if that row is disabled.
    @NamedQuery(
                name = "TagDefinition.findByDomainAndOrganisation",
                query = "select n from TagDefinition n where n.domainUri = :domainUri and (n.organisationUri = :organisationUri or n.organisationUri is null) and n.disabled = false order by n.domainUri desc"),
    @NamedQuery(
                name = "TagDefinition.countTagsForADomainAndOrganisation",
                query = "select count(n) from TagDefinition n where n.domainUri = :domainUri and (n.organisationUri = :organisationUri or n.organisationUri is null) and n.disabled = false"),
    @NamedQuery(
                name = "TagDefinition.countTagsForADomain",
                query = "select count(n) from TagDefinition n where n.domainUri = :domainUri and n.disabled = false"),
    @NamedQuery(
                name = "TagDefinition.findByOrganisation",
                query = "select n from TagDefinition n where n.organisationUri = :organisationUri and n.disabled = false order by n.domainUri desc"),
    @NamedQuery(
                name = "TagDefinition.findByPredicate",
                query = "select n from TagDefinition n where n.predicateUri = :predicateUri and n.disabled = false"),
})
public class TagDefinition {

    // The predicate URI is the primary key, so two definitions can never share a predicate, even
    // when one is disabled.
    @Id
    public String getPredicateUri() {
        return predicateUri;
    }

    public void setPredicateUri(String predicateUri) {
        this.predicateUri = predicateUri;
    }

    public String getDomainUri() {
        return domainUri;
    }

    public void setDomainUri(String domainUri) {
        this.domainUri = domainUri;
    }

    // Null marks a generic definition, which the "is null" branch of the organisation queries
    // picks up for every organisation.
    public String getOrganisationUri() {
        return organisationUri;
    }

    public void setOrganisationUri(String organisationUri) {
        this.organisationUri = organisationUri;
    }

    // The enum is stored by constant name, so reordering constants is harmless but renaming one
    // leaves stored rows that no longer map.
    @Enumerated(EnumType.STRING)
    public ValueConstraintType getValueConstraintType() {
        return valueConstraintType;
    }

    public void setValueConstraintType(ValueConstraintType valueConstraintType) {
        this.valueConstraintType = valueConstraintType;
    }

    // The column is sized for up to 2048 characters of constraint text.
    @Column(length = 2048)
    public String getValueConstraint() {
        return valueConstraint;
    }

    public void setValueConstraint(String valueConstraint) {
        this.valueConstraint = valueConstraint;
    }

    // True once the definition has been removed through the admin bean; the named queries then
    // skip it.
    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    // Two definitions are equal only when both are exactly this class and every scalar property
    // matches, null matching only null. The role sets are ignored, so definitions that differ only
    // in visibility compare equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TagDefinition that = (TagDefinition) o;

        if (disabled != that.disabled) {
            return false;
        }
        if (domainUri != null ? !domainUri.equals(that.domainUri) : that.domainUri != null) {
            return false;
        }
        if (organisationUri != null ? !organisationUri.equals(that.organisationUri) : that.organisationUri != null) {
            return false;
        }
        if (predicateUri != null ? !predicateUri.equals(that.predicateUri) : that.predicateUri != null) {
            return false;
        }
        if (valueConstraint != null ? !valueConstraint.equals(that.valueConstraint) : that.valueConstraint != null) {
            return false;
        }
        if (valueConstraintType != that.valueConstraintType) {
            return false;
        }

        return true;
    }

    // Folds the same six properties into the hash with multiplier 31, matching equals. For
    // example, all properties null and disabled false gives 0, and the same with disabled true
    // gives 1.
    @Override

    public int hashCode() {
        int result = predicateUri != null ? predicateUri.hashCode() : 0;
        result = 31 * result + (domainUri != null ? domainUri.hashCode() : 0);
        result = 31 * result + (organisationUri != null ? organisationUri.hashCode() : 0);
        result = 31 * result + (valueConstraintType != null ? valueConstraintType.hashCode() : 0);
        result = 31 * result + (valueConstraint != null ? valueConstraint.hashCode() : 0);
        result = 31 * result + (disabled ? 1 : 0);
        return result;
    }

    // Many-to-many link to existing Role rows. Only REFRESH cascades, so roles are never created
    // or merged through a definition.
    @ManyToMany(cascade = CascadeType.REFRESH, targetEntity = Role.class)
    public Set<Role> getVisibleTo() {
        return visibleTo;
    }

    public void setVisibleTo(Set<Role> visibleTo) {
        this.visibleTo = visibleTo;
    }

    private String predicateUri;
    private String domainUri;
    private String organisationUri;
    private ValueConstraintType valueConstraintType;
    private String valueConstraint;
    // New definitions start enabled. The set starts empty so callers can addAll without a null
    // check.
    private boolean disabled = false;
    private Set<Role> visibleTo = new HashSet<Role>();
}
