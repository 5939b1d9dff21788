/*
 * Persists a bank account by its number and exposes the statement items that point back to it,
 * with a named query to look an account up by that number.
 */
package entity.statement;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@NamedQueries({
    // Exact match on accountNumber bound through the :accountNumber parameter; a number with no
    // account gives an empty result.
    @NamedQuery(name = "BankAccount.findByAccountNumber", query = "select o from BankAccount o where o.accountNumber = :accountNumber")
})
@Entity
public class BankAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String accountNumber;
    private List<StatementItem> statementItem;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    // mappedBy makes StatementItem.bankAccount the owning side, so adding items to this list alone
    // stores nothing; set each item's bankAccount instead. The list is null until it is set or
    // loaded.
    @OneToMany(mappedBy = "bankAccount")
    public List<StatementItem> getStatementItem() {
        return statementItem;
    }

    public void setStatementItem(List<StatementItem> statementItem) {
        this.statementItem = statementItem;
    }
}
