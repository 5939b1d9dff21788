/*
 * Persistent lookup row pairing a numeric status key with a description and a type string, found
 * by description through findByDescription. JPA uses property access because @Id is on the getter.
 */
package entity;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;

@Entity(name="ResStatusTable")
@NamedQueries
(
        {
            // Exact match of description against ?1; the result is a list, not limited to one row
            // by the query.
            @NamedQuery(name="ResStatusTable.findByDescription", query="select object(o) from ResStatusTable o where o.description=?1")
        }
)
public class ResStatusTable
{

    private Integer resStatus;
    private String description;
    private String type;

    public ResStatusTable()
    {

    }

    // Sets only the key, leaving description and type null.
    public ResStatusTable(Integer resStatus)
    {
        setResStatus(resStatus);
    }

    @Basic
    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    // The key comes from the resstatustable_ids sequence, one value per insert.
    @Id
    @SequenceGenerator(name="resstatustable_sequence",
                sequenceName="resstatustable_ids",
                allocationSize=1)
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="resstatustable_sequence")
    public Integer getResStatus()
    {
        return this.resStatus;
    }

    public void setResStatus(Integer resStatus)
    {
        this.resStatus = resStatus;
    }

    @Basic
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
