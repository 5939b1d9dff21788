/*
 * Persists a named email template body with a description, keyed by an integer identity column.
 * The template is stored as text so long bodies fit.
 */
package entity;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class EmailTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private String template;
    private String description;
    private String name;
    private Integer templateid;

    /**
     * The column definition is database-specific DDL. It only takes effect when the schema is
     * generated from these mappings.
     */
    @Column(columnDefinition = "text")
    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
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

    /**
     * Integer key from the identity column, null until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getTemplateid() {
        return templateid;
    }

    public void setTemplateid(Integer templateid) {
        this.templateid = templateid;
    }
}
