package com.dortanex.tags.meaningful;

/**
 * API for defining the meaning of a tag---tags are enumerated as pairs
 * definining the predicate and object.
 * 
 */
public interface TagsAdmin {

	/**
	 * Define a tag.
	 * 
	 * @param request
	 *            a request object containing the define tag request, must be
	 *            provided
	 * @return the results
	 * @throws ConstraintViolationException
	 *             if the resulting tag definition didn't meet the bean
	 *             constraint validation (as defined by the JSR303 spec)
	 * @throws DuplicateTagDefinitionException
	 *             if a duplicate tag definition exists
	 */
	DefineTagResponse defineTag(DefineTagRequest request)
			throws ConstraintViolationException, DuplicateTagDefinitionException;

	/**
	 * Remove a tag definition.
	 * 
	 * @param request
	 *            a request object containing the remove tag definition request,
	 *            must be provided
	 * @return the results
	 * @throws ConstraintViolationException
	 *             if the resulting tag definition didn't meet the bean
	 *             constraint validation (as defined by the JSR303 spec)
	 * @throws NoSuchTagDefinedException
	 *             if the tag has not been defined
	 */
	RemoveTagDefinitionResponse removeTagDefinition(RemoveTagDefinitionRequest request)
			throws ConstraintViolationException, NoSuchTagDefinedException;

	/**
	 * Update a tag definition.
	 * 
	 * @param request
	 *            a request object containing the update tag definition request,
	 *            must be provided
	 * @return the results
	 * @throws ConstraintViolationException
	 *             if the resulting tag definition didn't meet the bean
	 *             constraint validation (as defined by the JSR303 spec)
	 * @throws NoSuchTagDefinedException
	 *             if the tag has not been defined
	 */
	UpdateTagDefinitionResponse updateTagDefinition(UpdateTagDefinitionRequest request)
			throws ConstraintViolationException, NoSuchTagDefinedException;

}
