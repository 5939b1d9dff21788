/*
 * Checked exception; the annotation makes the EJB container roll back the current transaction.
 */
package com.dortanex.administration.roles;

import javax.ejb.ApplicationException;

@ApplicationException(rollback = true)
public class AgencyDoesNotExistException extends Exception {
}
