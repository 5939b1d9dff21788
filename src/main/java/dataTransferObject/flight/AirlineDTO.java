/*
 * Holds an airline's name, code and id as strings, built either empty for frameworks or all at
 * once through the three-argument constructor.
 */
package dataTransferObject.flight;

import java.io.Serializable;

/**
 * An airline by name and two-letter code.
 */
public class AirlineDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String code;
    private String id;

    public AirlineDTO() {
    }

    /**
     * All three parameters are strings, so swapping name, code or id at a call site still
     * compiles; keep the order name, code, id.
     */
    public AirlineDTO(String name, String code, String id) {
        this.name = name;
        this.code = code;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
