/*
 * Persists one upload configuration per row, tying a merchant to an issuer, two path strings and a
 * statement name. The issuer is stored as its enum constant name, and the database assigns the id
 * on insert. Mapping is read from the getters, not the fields, because @Id sits on a getter.
 */
package entity.statement;

import com.dortanex.reconcilliation.Issuer;

import entity.Merchants;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class ReconciliationStatementUploadProperties implements Serializable {

    private Issuer issuer;
    private static final long serialVersionUID = 1875438L;
    private Long id;
    private Merchants merchant;
    private String filePath;
    private String dumpPath;
    private String reconciliationStatementName;

    @Id
    @GeneratedValue(strategy=GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDumpPath() {
        return dumpPath;
    }

    public void setDumpPath(String dumpPath) {
        this.dumpPath = dumpPath;
    }

    /**
     * No cascade is declared, so saving this entity does not save the merchant; the merchant must
     * already be persisted.
     */
    @OneToOne
    public Merchants getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchants merchant) {
        this.merchant = merchant;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * The column holds the constant's name, so renaming an Issuer constant leaves old rows
     * unreadable, while reordering constants is harmless.
     */
    @Enumerated(EnumType.STRING)
    public Issuer getIssuer() {
        return issuer;
    }

    public void setIssuer(Issuer issuer) {
        this.issuer = issuer;
    }

    public String getReconciliationStatementName() {
        return reconciliationStatementName;
    }

    public void setReconciliationStatementName(String reconciliationStatementName) {
        this.reconciliationStatementName = reconciliationStatementName;
    }
}
