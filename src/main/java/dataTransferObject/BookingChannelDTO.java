package dataTransferObject;

import java.io.Serializable;

/**
 * The channel through which a booking was made, known by name.
 */
public class BookingChannelDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
