/*
 * Carries one card statement line as plain fields: an item id, a second id, its statement's id,
 * dates, description, reference and amount kept as strings, plus a reconcile flag, a match status
 * and an order number. Getters and setters only store and return values. The matches method lets a
 * caller test any declared field, chosen by a case-insensitive name, against a search string using
 * a two-letter operator code, by reflection over the class's own fields.
 */
package session.statement.utilities;

import java.io.Serializable;
import java.lang.reflect.Field;

public class AmexStatementItemDAO implements Serializable
{

    private static final long serialVersionUID = 1L;
    private Long statementItemId;
    private Long id;
    private Long statementId;
    private String transDate;
    private String processDate;
    private String description;
    private String reference;
    private String transAmount;

    private boolean reconcile;

    private String matchedStatus;

    private String orderNumber;



    public String getOrderNumber()
    {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    public String getMatchedStatus()
    {
        return matchedStatus;
    }

    public void setMatchedStatus(String matchedStatus)
    {
        this.matchedStatus = matchedStatus;
    }

    public boolean isReconcile()
    {
        return reconcile;
    }

    public void setReconcile(boolean reconcile)
    {
        this.reconcile = reconcile;
    }

    public Long getStatementItemId()
    {
        return statementItemId;
    }

    public void setStatementItemId(Long statementItemId)
    {
        this.statementItemId = statementItemId;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Long getStatementId()
    {
        return statementId;
    }

    public void setStatementId(Long statementId)
    {
        this.statementId = statementId;
    }

    public String getTransDate()
    {
        return transDate;
    }

    public void setTransDate(String transDate)
    {
        this.transDate = transDate;
    }

    public String getProcessDate()
    {
        return processDate;
    }

    public void setProcessDate(String processDate)
    {
        this.processDate = processDate;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getReference()
    {
        return reference;
    }

    public void setReference(String reference)
    {
        this.reference = reference;
    }

    public String getTransAmount()
    {
        return transAmount;
    }

    public void setTransAmount(String transAmount)
    {
        this.transAmount = transAmount;

    }

    /**
     * Checks if a property of the Object matches a search condition
     *
     * @param searchField String name of the field to apply search for
     * @param searchOperand String name of the search Operand to apply
     * @param searchString String name of the search String to apply
     * @return boolean true|false depending on the search
     */
    public boolean matches(String searchField, String searchOperand, String searchString)
    {
        // found is never set to true, so reaching the end always yields false. That covers a field
        // name that matches nothing, an unknown operator, and a field whose value is null.
        boolean found = false;
        // Blank field names or operators and a null search string give false before any
        // reflection. An empty search string is let through, so "bw" or "cn" with "" is true for
        // any non-null field.
        if (searchField == null || searchField.trim().equals("")) {
            return false;
        }
        if (searchOperand == null || searchOperand.trim().equals("")) {
            return false;
        }
        if (searchString == null) {
            return false;
        }

        // getDeclaredFields lists this class's own fields, the static serialVersionUID included,
        // but none inherited. The name test ignores case, so "transdate" selects transDate.
        Field[] fields = this.getClass().getDeclaredFields();

        for (Field field : fields) {
            if (field.getName().equalsIgnoreCase(searchField)) {
                try {
                    // Each value is turned into text with toString, so a Long id or the boolean
                    // reconcile compares as "42" or "true". A null field throws inside the try and
                    // is skipped.
                    Object value = field.get(this);
                    // Equality, begins-with, ends-with and contains, and their negations, ignore
                    // case on both sides: "bw" with "ref" matches "REF-001".
                    if (searchOperand.equalsIgnoreCase("eq")) {
                        return value.toString().equalsIgnoreCase(searchString);
                    } else if (searchOperand.equalsIgnoreCase("ne")) {
                        return !value.toString().equalsIgnoreCase(searchString);
                    } else if (searchOperand.equalsIgnoreCase("bw")) {
                        return value.toString().toLowerCase().startsWith(searchString.toLowerCase());
                    } else if (searchOperand.equalsIgnoreCase("bn")) {
                        return !value.toString().toLowerCase().startsWith(searchString.toLowerCase());
                    } else if (searchOperand.equalsIgnoreCase("ew")) {
                        return value.toString().toLowerCase().endsWith(searchString.toLowerCase());
                    } else if (searchOperand.equalsIgnoreCase("en")) {
                        return !value.toString().toLowerCase().endsWith(searchString.toLowerCase());
                    } else if (searchOperand.equalsIgnoreCase("cn")) {
                        return value.toString().toLowerCase().contains(searchString.toLowerCase());
                    } else if (searchOperand.equalsIgnoreCase("nc")) {
                        return !value.toString().toLowerCase().contains(searchString.toLowerCase());
                    } else if (searchOperand.equalsIgnoreCase("gt")) {
                        // The ordering operators compare the text case-sensitively, character by
                        // character, not as numbers or dates. A transAmount of "100.00" is not
                        // "gt" "9", because '1' sorts before '9'.
                        return value.toString().compareTo(searchString) > 0;
                    } else if (searchOperand.equalsIgnoreCase("ge")) {
                        return value.toString().compareTo(searchString) >= 0;
                    } else if (searchOperand.equalsIgnoreCase("lt")) {
                        return value.toString().compareTo(searchString) < 0;
                    } else if (searchOperand.equalsIgnoreCase("le")) {
                        return value.toString().compareTo(searchString) <= 0;
                    }

                } catch (Exception e) {
                    continue;
                }
            }
        }
        return found;

    }
}
