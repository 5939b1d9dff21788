/*
 * Serializable response with no fields, so it carries no data back.
 */
package session.service;

import java.io.Serializable;

public class SetBindingToRequirementsResponse implements Serializable{
}
