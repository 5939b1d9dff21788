/*
 * Stateless EJB serving the Tags interface, which keeps subject/predicate/value tags as StoredTag
 * entities, each linked to a TagDefinition whose primary key is the predicate URI. All lookups,
 * searches, counts and migrations run through named JPA queries on the container-managed
 * EntityManager. Tags that are read back go through createTagFromStoredTag, which blanks the value
 * when the requester's roles miss the definition's visibleTo roles; definition lists are filtered
 * by removeTagDefinitionsNotVisibleByRole. setTag and removeTag first run Bean Validation on the
 * request, then the role check, and setTag also checks the value against the definition's Enum or
 * Regex constraint before storing.
 */
package com.dortanex.tags.meaningful.impl;

import com.dortanex.tags.meaningful.CheckIfTagDefinitionsExistForDomainRequest;
import com.dortanex.tags.meaningful.CheckIfTagDefinitionsExistForDomainResponse;
import com.dortanex.tags.meaningful.ConstraintViolationException;
import com.dortanex.tags.meaningful.FindTagDefinitionsRequest;
import com.dortanex.tags.meaningful.FindTagDefinitionsResponse;
import com.dortanex.tags.meaningful.GetNumberOfTagsRequest;
import com.dortanex.tags.meaningful.GetNumberOfTagsResponse;
import com.dortanex.tags.meaningful.GetTagDefinitionRequest;
import com.dortanex.tags.meaningful.GetTagDefinitionResponse;
import com.dortanex.tags.meaningful.GetTagsRequest;
import com.dortanex.tags.meaningful.GetTagsResponse;
import com.dortanex.tags.meaningful.InsufficientRoleException;
import com.dortanex.tags.meaningful.MigrateTagRequest;
import com.dortanex.tags.meaningful.MigrateTagResponse;
import com.dortanex.tags.meaningful.NoSuchPredicateDefinedException;
import com.dortanex.tags.meaningful.NoSuchTagDefinedException;
import com.dortanex.tags.meaningful.NoSuchTagException;
import com.dortanex.tags.meaningful.RemoveTagRequest;
import com.dortanex.tags.meaningful.RemoveTagResponse;
import com.dortanex.tags.meaningful.SearchTagsByPredicateRequest;
import com.dortanex.tags.meaningful.SearchTagsByPredicateResponse;
import com.dortanex.tags.meaningful.SetTagRequest;
import com.dortanex.tags.meaningful.SetTagResponse;
import com.dortanex.tags.meaningful.Tag;
import com.dortanex.tags.meaningful.Tags;

import entity.Role;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.apache.commons.lang.StringUtils;

@Stateless
@Local(Tags.class)
public class TagsBean implements Tags {

	@PersistenceContext
	private EntityManager entityManager;
	
	@Inject
	private Validator validator;
	
	@Override
	public GetTagsResponse getTags(GetTagsRequest getTagsRequest) {
		
		// If subject and predicate are both non-empty, the query filters on both; otherwise it
		// filters on subject alone. A request with subject "s" and predicate "" therefore returns
		// every tag of "s".
		Query findTagsByQuery = null;
		if(getTagsRequest.getSubject() != null && !getTagsRequest.getSubject().equals("") 
				&& getTagsRequest.getPredicate() != null && !getTagsRequest.getPredicate().equals("") ){
			
			findTagsByQuery = entityManager.createNamedQuery("StoredTag.findBySubjectAndPredicate");
			findTagsByQuery.setParameter("subjectUri", getTagsRequest.getSubject());
			findTagsByQuery.setParameter("predicateUri", getTagsRequest.getPredicate());
		}
		else{
			findTagsByQuery = entityManager.createNamedQuery("StoredTag.findBySubject");
			findTagsByQuery.setParameter("subjectUri", getTagsRequest.getSubject());
		}
		
		List<StoredTag> tags = findTagsByQuery.getResultList();
		
		GetTagsResponse getTagsResponse = new GetTagsResponse();
		
		for( StoredTag storedTag:tags){
			// Each tag is built with the requester's roles, so a tag the requester may not see
			// still appears, but with no value.
			getTagsResponse.getTags().add(createTagFromStoredTag(storedTag, getTagsRequest.getRequesterRoles()));
		}
		
		return getTagsResponse;
	}

	@Override
	public FindTagDefinitionsResponse findTagDefinitions(
			FindTagDefinitionsRequest findPredicatesForADomainRequest) {
		
		FindTagDefinitionsResponse findTagDefinitionsResponse = new FindTagDefinitionsResponse();
		
		Query findTagDefinition = null;
		// The four branches cover every combination of null and non-null organisation and domain.
		// Only organisation alone, or organisation with domain, run a query, so findTagDefinition
		// is never null past this chain.
		if(findPredicatesForADomainRequest.getOrganisation() == null && findPredicatesForADomainRequest.getDomain() == null){
			throw new RuntimeException("Search for all tags not implemented yet");
		}
		else if( findPredicatesForADomainRequest.getOrganisation() != null && findPredicatesForADomainRequest.getDomain() == null){
			
				findTagDefinition = entityManager.createNamedQuery("TagDefinition.findByOrganisation");
				findTagDefinition.setParameter("organisationUri", findPredicatesForADomainRequest.getOrganisation());
				
		}
		else if( findPredicatesForADomainRequest.getOrganisation() != null && findPredicatesForADomainRequest.getDomain() != null ){
 
			findTagDefinition = entityManager.createNamedQuery("TagDefinition.findByDomainAndOrganisation");
			findTagDefinition.setParameter("domainUri", findPredicatesForADomainRequest.getDomain());
			findTagDefinition.setParameter("organisationUri", findPredicatesForADomainRequest.getOrganisation());
		}
		else if( findPredicatesForADomainRequest.getOrganisation() == null && findPredicatesForADomainRequest.getDomain() != null ){
			throw new RuntimeException("Search for global tags for a particular domain not yet supported");
		}
		
		@SuppressWarnings("unchecked")
		List<TagDefinition> tagDefinitions = findTagDefinition.getResultList();

		// Filtering comes before alphabetiseEnums, so only definitions visible to the requester
		// have their enum constants reordered.
		tagDefinitions = removeTagDefinitionsNotVisibleByRole(tagDefinitions,
				findPredicatesForADomainRequest.getRequesterRoles());
		
		// The TagDefinition objects in the list are changed in place, not copied.
		alphabetiseEnums(tagDefinitions);
		
		findTagDefinitionsResponse.setTagDefinitions(tagDefinitions);
		
		
		return findTagDefinitionsResponse;
	}
	
	/**
	 * Some enums containt multiple constants which are separated by
	 * '/'. Alphabetise these constants.
	 * 
	 * If tag is not an enum then do nothing.
	 * 
	 * @param tagDefinitions
	 */
	@SuppressWarnings("unchecked")
	void alphabetiseEnums( List<TagDefinition> tagDefinitions ){
		
		if( tagDefinitions != null){

			for( TagDefinition tagDef:tagDefinitions){
				
				if( ValueConstraintType.Enum.equals(tagDef.getValueConstraintType()) && tagDef.getValueConstraint() != null ){
					// Arrays.asList gives a fixed-size list backed by the split array, which
					// Collections.sort can still reorder. For example, "red/blue/green" becomes
					// "blue/green/red". The order is case-sensitive, so "b/A" becomes "A/b".
					List<String> enumConstants = Arrays.asList( tagDef.getValueConstraint().split("/"));
					
					Collections.sort(enumConstants);
					
					tagDef.setValueConstraint( StringUtils.join(enumConstants, "/"));
				}
			}
		}
	}
	

	@Override
	public GetTagDefinitionResponse getTagDefinition(
			GetTagDefinitionRequest request) throws NoSuchTagDefinedException {
		
		// The predicate URI is the TagDefinition primary key, so this is a direct lookup by key
		// rather than a query.
		TagDefinition fromStorage = entityManager.find(TagDefinition.class, request.getPredicateUri());
		
		if( fromStorage != null ){			
			return new GetTagDefinitionResponse(fromStorage);
		}
		else{
			throw new NoSuchTagDefinedException();
		}
		
	}
	
	@Override
	public SearchTagsByPredicateResponse searchTagsByPredicateAndSearchString( SearchTagsByPredicateRequest searchValuesByPredicateRequest ){
		
		// An empty search string is rejected just like a null one. The organisation URI is
		// optional and only picks which query runs.
		if( searchValuesByPredicateRequest.getPredicate() == null || 
				searchValuesByPredicateRequest.getSearchSting() == null ||
				searchValuesByPredicateRequest.getSearchSting().length() == 0 
				){
			throw new RuntimeException("Invalidate request both the predicate and the search value must be specified");
		}
		
		Query searchTagsByPredicateAndSearchString =  null;
		
		if( searchValuesByPredicateRequest.getOrganisationUri() != null ){
			
			searchTagsByPredicateAndSearchString = entityManager.createNamedQuery("StoredTag.searchTagsByPredicateAndSearchStringAndOrganisation");
			searchTagsByPredicateAndSearchString.setParameter("organisationUri", searchValuesByPredicateRequest.getOrganisationUri());
		}
		else{

			searchTagsByPredicateAndSearchString = entityManager.createNamedQuery("StoredTag.searchTagsByPredicateAndSearchString");
		}
		
		// The search string is wrapped in % on both sides. For example, "abc" is bound as "%abc%",
		// so the query matches values that contain it anywhere.
		searchTagsByPredicateAndSearchString.setParameter("value", "%"+searchValuesByPredicateRequest.getSearchSting()+"%");
		searchTagsByPredicateAndSearchString.setParameter("predicateUri", searchValuesByPredicateRequest.getPredicate());
		
		List<StoredTag> tags = searchTagsByPredicateAndSearchString.getResultList();
		
		SearchTagsByPredicateResponse searchTagsByPredicateResponse = new SearchTagsByPredicateResponse();
		
		for( StoredTag storedTag:tags){
			searchTagsByPredicateResponse.getTags().add(createTagFromStoredTag(storedTag, searchValuesByPredicateRequest.getRequesterRoles()));
		}
		
		return searchTagsByPredicateResponse;
	}
	
	@Override
	public SetTagResponse setTag(SetTagRequest setTagRequest)
			throws ConstraintViolationException,
			NoSuchPredicateDefinedException, InsufficientRoleException {
		
		// First validation leg - is basic request validation
		Set<ConstraintViolation<SetTagRequest>> violations = validator.validate(setTagRequest, new Class[0]);

		if (!violations.isEmpty()) {
			// Bean Validation failures surface as the unchecked javax.validation exception, not
			// the checked ConstraintViolationException declared by this method.
			throw new javax.validation.ConstraintViolationException("Constraints violated",
					new HashSet<ConstraintViolation<?>>(violations));
		}
		
		// Second validation leg. Check the persistence context to see if there is an entry for the particular
		// predicate.
		
		TagDefinition tagDefinition = entityManager.find(TagDefinition.class, setTagRequest.getTag().getPredicate());
		if( tagDefinition == null ){
			throw new NoSuchPredicateDefinedException();
		}
		else{
			// Anyone may tag against a definition whose visibleTo set is empty. Otherwise the
			// requester needs at least one matching role name.
			if( !checkIfRoleIsAllowedToViewTagDefinition( setTagRequest.getRequesterRoles(), tagDefinition.getVisibleTo() ) ){
				throw new InsufficientRoleException( retrieveAllowedRoles(tagDefinition.getVisibleTo()));
			}
			
			// Third validation leg - performs more expensive validation of values against regex or enum
			validateTag(setTagRequest.getTag(), tagDefinition);
			
			StoredTag storedTag = null;
			
			// At most one StoredTag exists per subject and predicate, so setting a tag again
			// updates that row instead of adding a second one. If several rows matched, the
			// NonUniqueResultException from getSingleResult would not be caught.
			try{
				Query query = entityManager.createNamedQuery("StoredTag.findBySubjectAndPredicate");
				query.setParameter("subjectUri", setTagRequest.getTag().getSubject());
				query.setParameter("predicateUri", setTagRequest.getTag().getPredicate());
				
				storedTag = (StoredTag) query.getSingleResult();
				
			}catch (NoResultException e) {
				// fine - not a problem
				storedTag = new StoredTag();
				// firstPublishedAt is set only when the entity is created, so an update keeps the
				// original time while lastUpdatedAt is refreshed below.
				storedTag.setFirstPublishedAt(new GregorianCalendar());
			}
			
			storedTag.setLastUpdatedAt(new GregorianCalendar());
			storedTag.setSubjectUri(setTagRequest.getTag().getSubject());
			storedTag.setTagDefinition(tagDefinition);
			storedTag.setValue(setTagRequest.getTag().getValue());
			storedTag.setTagger(setTagRequest.getPerformedBy());
			
			logger.fine("Persisting: "+storedTag);
			
			// For a StoredTag that came from the query, the entity is already managed, so the
			// field changes above are what update it. A new StoredTag is inserted.
			entityManager.persist(storedTag);
			
			Tag tag = setTagRequest.getTag();
			// The caller's Tag object is reused in the response, with the stored entity's id
			// copied onto it.
			tag.setId( storedTag.getId());
			SetTagResponse response = new SetTagResponse(tag);
			
			logger.fine("Persisted new tag with ID: "+response.getTag().getId());
			return response;
		}
	}
	
	@Override
	public RemoveTagResponse removeTag(RemoveTagRequest removeTagRequest)
			throws NoSuchTagException, InsufficientRoleException {
		
		logger.fine("Removing tag with ID "+removeTagRequest.getId());
		
		Set<ConstraintViolation<RemoveTagRequest>> violations = validator.validate(removeTagRequest, new Class[0]);
		
		if( ! violations.isEmpty() ) {
			throw new javax.validation.ConstraintViolationException("Constraints violated", new HashSet<ConstraintViolation<?>>(violations));
		}
		
		StoredTag storedTag = entityManager.find(StoredTag.class, removeTagRequest.getId());
		
		if(storedTag == null ){
			throw new NoSuchTagException();
		}
		else{
			// A stored tag with no TagDefinition skips the role check and can be removed by any
			// requester.
			if( storedTag.getTagDefinition() != null &&
					! checkIfRoleIsAllowedToViewTagDefinition( removeTagRequest.getRequesterRoles(), storedTag.getTagDefinition().getVisibleTo()) ){
				throw new InsufficientRoleException( retrieveAllowedRoles( storedTag.getTagDefinition().getVisibleTo()));
			}
		}
		
		entityManager.remove(storedTag);
		
		RemoveTagResponse response = new RemoveTagResponse();
		response.setTagId( removeTagRequest.getId());
		return response;
	}
	
	@Override
	public CheckIfTagDefinitionsExistForDomainResponse checkIfTagDefinitionsExistForADomain(
			CheckIfTagDefinitionsExistForDomainRequest checkIfTagDefintionsForDomainRequest) {
		
		// The organisation decides whether the count is limited to that organisation or covers the
		// domain as a whole. In both branches the answer is true exactly when the count is greater
		// than zero.
		if( checkIfTagDefintionsForDomainRequest.getOrganisation() != null ){
			
			Query countTagDefForDomain = entityManager.createNamedQuery("TagDefinition.countTagsForADomainAndOrganisation");
			countTagDefForDomain.setParameter("domainUri", checkIfTagDefintionsForDomainRequest.getDomainUri());
			countTagDefForDomain.setParameter("organisationUri", checkIfTagDefintionsForDomainRequest.getOrganisation());
			Long numberOfTagDefinitions = (Long) countTagDefForDomain.getSingleResult();
 
			return new CheckIfTagDefinitionsExistForDomainResponse( numberOfTagDefinitions > 0L );				
		}
		else{
			
			Query countTagDefForDomain = entityManager.createNamedQuery("TagDefinition.countTagsForADomain");
			countTagDefForDomain.setParameter("domainUri", checkIfTagDefintionsForDomainRequest.getDomainUri());
			Long numberOfTagDefinitions = (Long) countTagDefForDomain.getSingleResult();
 
			return new CheckIfTagDefinitionsExistForDomainResponse( numberOfTagDefinitions > 0L );
		}		
	}
	
	@Override
	public GetNumberOfTagsResponse getNumberOfTagsForASubject(
			GetNumberOfTagsRequest getNumberOfTagsRequest) {
		
		Query getNumberTags = entityManager.createNamedQuery("StoredTag.countTagsBySubject");
		getNumberTags.setParameter("subjectUri", getNumberOfTagsRequest.getSubjectUri());
		
		// The count query result is cast to Long, and the subject URI is echoed back along with
		// it.
		return new GetNumberOfTagsResponse(getNumberOfTagsRequest.getSubjectUri(), (Long)getNumberTags.getSingleResult());
	}

	@SuppressWarnings("unchecked")
	@Override
	public MigrateTagResponse migrateTagsToAnotherSubject(
			MigrateTagRequest migrateTagRequest) {
		
		Query query = entityManager.createNamedQuery("StoredTag.findBySubject");
		query.setParameter("subjectUri", migrateTagRequest.getFromTagSubjectURI());
		
		List<StoredTag> storedTags = query.getResultList();
		
		// Each tag of the source subject is moved unless the target subject already has a tag with
		// the same predicate. For example, if the source holds p1 and p2 and the target holds p2,
		// only p1 moves and p2 stays on the source. An existing target value is never overwritten.
		for (StoredTag storedTag : storedTags) {
			
			Query existing = entityManager.createNamedQuery("StoredTag.findBySubjectAndPredicate");
			existing.setParameter("subjectUri", migrateTagRequest.getToTagSubjectURI());
			existing.setParameter("predicateUri", storedTag.getTagDefinition().getPredicateUri());
			if (!existing.getResultList().isEmpty()) {
				// target subject already holds a tag for this predicate
				continue;
			}
			
			storedTag.setSubjectUri(migrateTagRequest.getToTagSubjectURI());
			
			// The entities come from the query above, so merge works on an already-managed
			// instance and the changed subject URI is written back.
			entityManager.merge(storedTag);
		}
		
		return new MigrateTagResponse();
	}
	
	/**
	 * Collects the role names in the set's iteration order; they are passed to
	 * InsufficientRoleException to report which roles would have been accepted.
	 */
	private List<String> retrieveAllowedRoles(Set<Role> visibleTo) {
		
		List<String> allowedRoles = new ArrayList<String>();
		
		for(Iterator<Role> tagRoles = visibleTo.iterator() ; tagRoles.hasNext() ;){
			allowedRoles.add( tagRoles.next().getName() );
		}
		return allowedRoles ;
	}

	public void validateTag(Tag tag, TagDefinition tagDefinition) throws ConstraintViolationException {
		
		// A definition with no constraint, or no constraint type, accepts any value.
		if( tagDefinition.getValueConstraint() != null && tagDefinition.getValueConstraintType() != null ){
			if( tagDefinition.getValueConstraintType().equals(ValueConstraintType.Enum)  ){
				// Split the values
				List<String> enumList = Arrays.asList( tagDefinition.getValueConstraint().split("/"));
				// Enum membership is an exact, case-sensitive match against the '/'-separated
				// list. With the constraint "high/low", the value "low" passes and "Low" throws.
				if( ! enumList.contains(tag.getValue())){
					throw new ConstraintViolationException();
				}
			}
			else if ( tagDefinition.getValueConstraintType().equals(ValueConstraintType.Regex) ){
				// matches() requires the whole value to fit the pattern. With "[0-9]+", the value
				// "42" passes and "42a" throws. The pattern is compiled again on every call.
				Pattern valuePattern = Pattern.compile(tagDefinition.getValueConstraint());
				Matcher m = valuePattern.matcher(tag.getValue());
				
				if( ! m.matches() ){
					throw new ConstraintViolationException();
				}
			}
		}
		
	}
	
	public Tag createTagFromStoredTag( StoredTag storedTag, Set<String> requesterRoles ){
		
		Tag tag = new Tag();
		tag.setPredicate( storedTag.getTagDefinition().getPredicateUri());
		tag.setSubject(storedTag.getSubjectUri());
		
		// Check that the role can see this tag value
		if (requesterRoles != null && !requesterRoles.isEmpty() && storedTag.getTagDefinition() != null ) {
			if(checkIfRoleIsAllowedToViewTagDefinition(requesterRoles,
					storedTag.getTagDefinition().getVisibleTo())) {
				tag.setValue( storedTag.getValue());
			}	
		} else {
			// Always set the value if no roles was specified.
			tag.setValue( storedTag.getValue());
		}
		
		// Value private if value is null
		tag.setValuePrivate( tag.getValue() == null ? Boolean.TRUE : Boolean.FALSE );
		// valuePrivate is derived from the value being null, so a stored tag whose own value is
		// null is also reported as private.
		tag.setId(storedTag.getId());
		
		return tag;			
	}
	
	public List<TagDefinition> removeTagDefinitionsNotVisibleByRole(
			List<TagDefinition> tagDefinitions, Set<String> requesterRoles) {
		
		// An empty role set turns filtering off, and the same list is returned unchanged.
		if (requesterRoles.isEmpty()) {
			return tagDefinitions;
		}
		
		List<TagDefinition> visibleTagDefinitions = new ArrayList<TagDefinition>();

		for (TagDefinition tagDefinition : tagDefinitions) {
			if (checkIfRoleIsAllowedToViewTagDefinition(requesterRoles,
					tagDefinition.getVisibleTo())) {
				visibleTagDefinitions.add(tagDefinition);
			}
		}
		return visibleTagDefinitions;
	}
	
	/**
	 * Method returns true if visibleTo is empty or holds at least
	 * one role of the requesting user
	 * 
	 * @param requesterRoles
	 * @param visibleTo
	 * @return
	 */
	private Boolean checkIfRoleIsAllowedToViewTagDefinition(Set<String> requesterRoles, Set<Role> visibleTo){
		
		// Roles are compared by name. For example, visibleTo {admin, editor} with requester roles
		// {editor} gives true, and requester roles {viewer} give false. Null entries in visibleTo
		// are skipped.
		if (visibleTo.isEmpty()) {
			return true;
		}

		// if the role of the requester is one of the elements in visibleTo then the tag should be shown
		for( Role visibleRole:visibleTo){
			if( visibleRole != null &&  requesterRoles.contains(visibleRole.getName())){
				return true;
			}
		}
		return false;
	}

	/**
	 * Used only at FINE level, to trace persisting and removing tags.
	 */
	private static final Logger logger = Logger.getLogger(TagsBean.class.getName());
}
