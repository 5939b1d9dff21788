package session.service;

import javax.ejb.Remote;

/**
 * Remote EJB business interface that declares no methods, so it offers remote callers nothing to
 * invoke.
 */
@Remote
public interface ContactServiceRemote {


}
