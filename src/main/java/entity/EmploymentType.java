/*
 * Three employment kinds, with fromString mapping free text onto them through the synonym arrays:
 * input is trimmed and lower-cased, then checked against the permanent, temporary and non-employee
 * lists in that order, returning null when nothing matches.
 */
package entity;

@SuppressWarnings("PMD")
public enum EmploymentType {

	NonEmployee
	,Permanent
	,Temporary;
	
	public static final String[] PERMANENT_SYNONYMS = new String[]{"permanent"};
    public static final String[] TEMPORARY_SYNONYMS = new String[]{"temporary", "contract", "contractor"};
    public static final String[] NON_EMPLOYEE_SYNONYMS = new String[]{"nonemployee"};
    
    /**
     * Deserialise from string into enum to allow for multiple synonyms.
     *
     * @param value string to parse.
     * @return the EmploymentType. Null if no match.
     */
    public static EmploymentType fromString(final String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        
        // Lower-casing here lets the permanent check use plain equals; for example " Contractor "
        // becomes "contractor" and matches the temporary list.
        String trimmedVal = value.trim().toLowerCase();
        
        for (final String appr : PERMANENT_SYNONYMS) {
            if (appr.equals(trimmedVal)) {
                return EmploymentType.Permanent;
            }
        }
        for (final String rej : TEMPORARY_SYNONYMS) {
            if (rej.equalsIgnoreCase(trimmedVal)) {
                return EmploymentType.Temporary;
            }
        }
        
        for (final String rej : NON_EMPLOYEE_SYNONYMS) {
            if (rej.equalsIgnoreCase(trimmedVal)) {
                return EmploymentType.NonEmployee;
            }
        }
        
        return null;
    }

}
