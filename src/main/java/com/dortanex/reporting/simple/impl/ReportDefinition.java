/*
 * JPA entity for one stored report: its role, optional organisation, parameterised input SQL,
 * description and extra output columns. A null organisation marks the generic row for a role,
 * while a non-null one marks an organisation override. The named queries list role names and fetch
 * either kind of row, which the reporting bean then merges.
 */
package com.dortanex.reporting.simple.impl;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity
@Table( name = "reportdefinition_sqltocsv" )
@NamedQueries( {
        // Distinct and ordered, so each role appears once, alphabetically; the organisation query
        // matches only rows with a non-null organisation and the generic query only rows without
        // one, so no row satisfies both.
        @NamedQuery( name = "ReportDefinition.availableRoleNames", query = "select distinct rd.role from ReportDefinition rd order by rd.role asc" ),
        @NamedQuery( name = "ReportDefinition.getForRoleAndOrganisation", query = "select rd from ReportDefinition rd where " +
                "rd.role = :role and rd.organisation = :organisation and rd.organisation is not null" ),
        @NamedQuery( name = "ReportDefinition.getGenericForRole", query = "select rd from ReportDefinition rd where " +
                "rd.role = :role and rd.organisation is null" ) } )
public class ReportDefinition implements Serializable {
    public ReportDefinition() {
    }

    @Id
    @GeneratedValue( strategy = GenerationType.AUTO )
    private long id;

    public long getId() {
        return id;
    }

    public void setId( long id ) {
        this.id = id;
    }

    @NotNull
    public String getRole() {
        return role;
    }

    public void setRole( String role ) {
        this.role = role;
    }

    // Null marks the generic definition for this role.
    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation( String organisation ) {
        this.organisation = organisation;
    }

    // SQL with embedded parameter markers, which the parameter codec parses into specs and
    // rewrites to JDBC placeholders; may be null in an organisation row that only adds columns.
    public String getInputSql() {
        return inputSql;
    }

    public void setInputSql( String inputSql ) {
        this.inputSql = inputSql;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    // Text decoded into extra-column references; when an override adds columns, the generic and
    // specific texts are joined with a newline.
    public String getAppendExternal() {
        return appendExternal;
    }

    public void setAppendExternal( String appendExternal ) {
        this.appendExternal = appendExternal;
    }

    @Override
    public String toString() {
        return "ReportDefinition{" +
                "id=" + id +
                ", role='" + role + '\'' +
                ", description='" + description + '\'' +
                ", organisation='" + organisation + '\'' +
                ", inputSql='" + inputSql + '\'' +
                ", appendExternal='" + appendExternal + '\'' +
                '}';
    }

    private String role, organisation;

    @Column( length = 512 )
    private String description;

    @Column( columnDefinition = "TEXT" )
    private String appendExternal, inputSql;
}
