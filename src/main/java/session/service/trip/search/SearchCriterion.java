/*
 * Common base for search-tree nodes; SearchingUtility picks its handling by the concrete subclass.
 */
package session.service.trip.search;

public abstract class SearchCriterion {
}
