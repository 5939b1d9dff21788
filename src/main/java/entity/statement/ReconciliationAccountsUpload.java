/*
 * Stores a report name for a merchant, linked through a merchant_merchant_id column held in this
 * table.
 */
package entity.statement;

import entity.Merchants;
import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class ReconciliationAccountsUpload implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Merchants merchant;
    private String reportName;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The join column name is given explicitly, so it must match the table as it exists; several
     * rows may point to one merchant, and with no cascade that merchant must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "merchant_merchant_id")
    public Merchants getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchants merchant) {
        this.merchant = merchant;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
}
