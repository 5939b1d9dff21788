/*
 * Lookup table of provinces with a name and description under an integer identity key. Named
 * queries list all provinces by name, fetch one by key and match one by exact name.
 */
package entity;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@NamedQueries({
    // findById returns the same row as a primary-key find, but as JPQL. Its ?1 must be an Integer
    // to match province_id.
    @NamedQuery(name = "Province.findAll", query = "select o from Province o order by o.name"),
    @NamedQuery(name = "Province.findById", query = "select o from Province o where o.province_id = ?1"),
    @NamedQuery(name = "Province.findByName", query = "select o from Province o where o.name = ?1")
})
@Entity
public class Province implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer province_id;
    private String description;
    private String name;

    // Identity key, null until the insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getProvince_id() {
        return province_id;
    }

    public void setProvince_id(Integer province_id) {
        this.province_id = province_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
