package session.statement.service;

import entity.statement.OriginalAmexLineItem;
import entity.statement.StatementItem;

import java.util.List;

import javax.ejb.Local;
import javax.persistence.EntityNotFoundException;

import session.statement.utilities.AmexStatementItemDAO;

/**
 * The interface for the OriginalAmexLineItem entity bean.
 */
@Local
public interface OriginalAmexLineItemServiceLocal {

    /**
     * Returns the OriginalAmexLineItem entity object based on the id passed.
     *
     * @param id The id of the OriginalAmexLineItem object
     *
     * @return The OriginalAmexLineItem object
     */
    public OriginalAmexLineItem getAmexLineItem(Long id) throws EntityNotFoundException;

    /**
     * Returns the OriginalAmexLineItem entity object based on the passed
     * statementItem.
     *
     * @param statementItem The statement item object within the passed
     * OriginalAmexLineItem object
     *
     * @return The OriginalAmexLineItem object whose statementItem matches the
     * passed statementItem object
     */
    OriginalAmexLineItem getAmexLineItemByStatementItem(StatementItem statementItem);

    /**
     * Updates the OriginalAmexLineItem entity object based on the passed id,
     * reference and description.
     *
     * @param id The id of the OriginalAmexLineItem object
     *
     * @param reference The reference string
     * @param description The description string
     */
    public void updateReferenceAndDescription(Long id, String reference, String description);

    /**
     * Returns the DAO list for the AmexStatementItems
     *
     * @param statementId The id of the Statement object
     *
     * @return The list of the AmexStatementItemDAO objects
     */
    public List<AmexStatementItemDAO> getAmexStatementItemDAOs(Long statementId);
}
