/*
 * Stores a support message body as text, linked through a many-to-one company property to one
 * Merchants row, under an identity key.
 */
package entity;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class SupportMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String message;
    private Merchants company;
    private Long messageId;

    /**
     * The text column keeps long messages from being cut to a varchar limit.
     */
    @Column(columnDefinition = "text")
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The property is named company but is typed Merchants, and the foreign key column name comes
     * from the property name. No cascade is set, so the Merchants row must already exist.
     */
    @ManyToOne
    public Merchants getCompany() {
        return company;
    }

    public void setCompany(Merchants company) {
        this.company = company;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }
}
