/*
 * Persists a code with its description under an identity key, as a simple lookup list.
 */
package entity.carRental;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class AvisMiscellanousCodes implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String description;
    /**
     * The code is not the key and is not unique here, so two rows can hold the same code.
     */
    private String code;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
