/*
 * Stores the start and end timestamps of the period that one statement covers.
 */
package entity.statement;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class StatementPeriod implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Statement statement;
    private Date startDate;
    private Date endDate;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * This is the inverse side: Statement.statementPeriod holds the key, so setting the statement
     * here alone stores no link; set the period on the statement.
     */
    @OneToOne(mappedBy = "statementPeriod")
    public Statement getStatement() {
        return statement;
    }

    public void setStatement(Statement statement) {
        this.statement = statement;
    }

    /**
     * TIMESTAMP keeps the time of day as well as the date, and nothing here checks that the start
     * comes before the end.
     */
    @Temporal(TemporalType.TIMESTAMP)
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
