/*
 * Persistent role stored in the admin_type table, with a name, a description capped at 255
 * characters and a set of other roles it may assign. Roles sort by name, then by id, then by
 * identity hash, which suits sorted sets and ordered listings. getUri builds a locator from the
 * name and is @Transient, so it is never stored. Persist, merge and refresh cascade through
 * assignableRoles.
 */
package entity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="admin_type")
@NamedQueries
(
    {
            @NamedQuery(name="Role.findByName", query="SELECT o FROM Role o WHERE o.name = ?1"),            
            @NamedQuery(name="Role.findAll", query="SELECT o FROM Role o order by o.name"),
            
    }
)
public class Role implements Comparable<Role>
{
    private Integer id;
    private String name;
    private String description;
    // Starts as an empty HashSet so callers can add roles to a new Role without a null check.
    private Set<Role> assignableRoles = new HashSet<Role>();
    
    @Id
    @SequenceGenerator(name="role_sequence",
                       sequenceName="role_ids",
                       allocationSize=1)
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="role_sequence")
    @Column(name="admin_type_id")
    public Integer getId()
    {
        return id;
    }
    
    public void setId(Integer id)
    {
        this.id = id;
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    @Column(length=255)
    public String getDescription()
    {
        return description;
    }

    // Keeps the value within the @Column(length=255) limit: a 300-character description keeps only
    // its first 255 characters, and null passes through unchanged.
    public void setDescription(String description)
    {
        this.description = description;
        if(this.description != null && this.description.length() > 255)
        {
            this.description = this.description.substring(0, 255);
        }
    }
    
    // Removal is not cascaded: deleting a role leaves the roles in this set in place.
    @ManyToMany(cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH},targetEntity=Role.class)
    public Set<Role> getAssignableRoles()
    {
        return assignableRoles;
    }
    
    public void setAssignableRoles(Set<Role> assignableRoles)
    {
        this.assignableRoles = assignableRoles;
    }
    
    
    // @Transient keeps this derived value out of the table; it returns the fixed base location
    // plus the name, or null when the name is null.
    @Transient
    public String getUri()
    {
        if(name != null)
        {
            return "http://www.bookingvendor.example/corporateInterface/role/" + name;
        }
        return null;
    }
    
    // The role argument must not be null, since its fields are read directly. For example, "agent"
    // against "admin" is positive because 'g' sorts after 'd'.
    @Override
    public int compareTo(Role role)
    {
        if(name != null && role.name != null)
        { // for comparison we want the name to be favoured over other things like the id
            return name.compareTo(role.name);
        }
        // Exactly one name is null here: the named role sorts first, so a role named "admin"
        // against an unnamed one gives -1.
        if(name != null || role.name != null)
        {
            return name != null ? -1 : 1;
        }
        // Reached only when both names are null; ids 3 and 7 give a negative result.
        if(id != null && role.id != null)
        {
            return id.compareTo(role.id);
        }
        if(id != null || role.id != null)
        {
            return id != null ? -1 : 1;
        }
        
        // With no name and no id on either side, identity hash codes still order two distinct
        // in-memory instances.
        return Integer.compare(System.identityHashCode(this), System.identityHashCode(role));        
    }
}
