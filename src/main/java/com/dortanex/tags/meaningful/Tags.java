package com.dortanex.tags.meaningful;

/**
 * API for retrieving associations between a given subject and a tag (predicate
 * and object).
 * 
 */
public interface Tags {

	/**
	 * Get the tags associated with a given subject.
	 * 
	 * @param request
	 *            a request object containing the tag request, must be provided
	 * @return the results
	 */
	GetTagsResponse getTags(GetTagsRequest request);

	/**
	 * Find tag definitions for a given set of criteria.
	 * 
	 * @param request
	 *            a request object containing the find tag definition request,
	 *            must be provided
	 * @return the results
	 */
	FindTagDefinitionsResponse findTagDefinitions(FindTagDefinitionsRequest request);

	/**
	 * Get a tag definition for a given predicate.
	 * 
	 * @param request
	 *            a request object containing the get tag definition request,
	 *            must be provided
	 * @return the results
	 * @throws NoSuchTagDefinedException
	 *             if the tag definition has not been defined or cannot be found
	 */
	GetTagDefinitionResponse getTagDefinition(GetTagDefinitionRequest request)
			throws NoSuchTagDefinedException;

	/**
	 * Search for tags associated with a given predicate and search string.
	 * 
	 * @param request
	 *            a request object containing the search tag request, must be
	 *            provided
	 * @return the results
	 */
	SearchTagsByPredicateResponse searchTagsByPredicateAndSearchString(SearchTagsByPredicateRequest request);

	/**
	 * Set a tag with the provided name and value to a subject.
	 * 
	 * @param request
	 *            a request object containing the set tag request, must be
	 *            provided
	 * @return the results
	 * @throws ConstraintViolationException
	 *             if the resulting tag didn't meet the bean constraint
	 *             validation (as defined by the JSR303 spec)
	 * @throws NoSuchPredicateDefinedException
	 *             if the predicate do not exist
	 * @throws ValueNotAllowedException
	 *             if a tag definition has a constraint on the allowed tag values
	 * @throws InsufficientRoleException
	 *             if the role provider by the requester is insufficient
	 */
	SetTagResponse setTag(SetTagRequest request)
			throws ConstraintViolationException, NoSuchPredicateDefinedException, ValueNotAllowedException, InsufficientRoleException;

	/**
	 * Remove a tag associated with a subject for a given predicate.
	 * 
	 * @param request
	 *            a request object containing the remove tag request, must be
	 *            provided
	 * @return the results
	 * @throws NoSuchTagException
	 *             if the tag cannot be found for removal
	 * @throws InsufficientRoleException
	 *             if the role provider by the requester is insufficient
	 */
	RemoveTagResponse removeTag(RemoveTagRequest request)
			throws NoSuchTagException, InsufficientRoleException;

	/**
	 * Check whether any tag definitions exist for the provided domain.
	 * 
	 * @param request
	 *            a request object containing the check if tag definitions exist
	 *            for domain request, must be provided
	 * @return the results, telling whether tag definitions exist for the
	 *         provided domain
	 */
	CheckIfTagDefinitionsExistForDomainResponse checkIfTagDefinitionsExistForADomain(
			CheckIfTagDefinitionsExistForDomainRequest request);

	/**
	 * Get the number of tags for a subject.
	 * 
	 * @param request
	 *            a request object containing the number of tags for a subject
	 * @return the results
	 */
	GetNumberOfTagsResponse getNumberOfTagsForASubject(GetNumberOfTagsRequest request);

	/**
	 * Move tag and associated tag data from one subject to another.
	 * 
	 * @param request
	 *            a request object containing the tag to move to a subject of
	 *            interest, must be provided
	 * @return the results of the request
	 */
	MigrateTagResponse migrateTagsToAnotherSubject(MigrateTagRequest request);

}
