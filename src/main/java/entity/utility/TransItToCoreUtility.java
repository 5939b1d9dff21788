/*
 * Local EJB business interface that declares no operations.
 */
package entity.utility;

import javax.ejb.Local;

@Local
public interface TransItToCoreUtility {

}
