/*
 * Stateless session bean for the empty local interface, holding a class logger and a
 * container-injected entity manager.
 */
package entity.utility;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

@Stateless
public class TransItToCoreUtilityImpl implements TransItToCoreUtility {

	private static final Logger logger = Logger.getLogger(TransItToCoreUtilityImpl.class);

	@PersistenceContext
	EntityManager entityManager;
}
