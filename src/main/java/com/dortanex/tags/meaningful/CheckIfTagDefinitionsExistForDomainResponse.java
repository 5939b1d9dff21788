package com.dortanex.tags.meaningful;

/**
 * A response to check whether tag definitions exist for a given domain.
 */
public class CheckIfTagDefinitionsExistForDomainResponse {

	/**
	 * Leaves definitionsExist false until it is set.
	 */
	public CheckIfTagDefinitionsExistForDomainResponse() {
	}

	public CheckIfTagDefinitionsExistForDomainResponse(boolean definitionExists) {
		this.definitionsExist = definitionExists;
	}

	private boolean definitionsExist;

	/**
	 * Named get rather than is. JavaBeans introspection accepts either for a primitive boolean.
	 */
	public boolean getDefinitionsExist() {
		return definitionsExist;
	}

	public void setDefinitionsExist(boolean definitionsExist) {
		this.definitionsExist = definitionsExist;
	}

}
