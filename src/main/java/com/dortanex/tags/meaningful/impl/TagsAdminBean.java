/*
 * Stateless EJB implementing the TagsAdmin operations on tag definitions: define, remove and
 * update. Each operation first runs Bean Validation on its request. On any violation it throws
 * javax.validation.ConstraintViolationException, not the module's own exception of that name.
 * Definitions are then loaded, changed and merged through the container-managed EntityManager.
 * Role names in requests are resolved to Role entities by the shared helper setVisibleToRoles.
 */
package com.dortanex.tags.meaningful.impl;

import com.dortanex.tags.meaningful.ConstraintViolationException;
import com.dortanex.tags.meaningful.DefineTagRequest;
import com.dortanex.tags.meaningful.DefineTagResponse;
import com.dortanex.tags.meaningful.DuplicateTagDefinitionException;
import com.dortanex.tags.meaningful.NoSuchTagDefinedException;
import com.dortanex.tags.meaningful.RemoveTagDefinitionRequest;
import com.dortanex.tags.meaningful.RemoveTagDefinitionResponse;
import com.dortanex.tags.meaningful.TagsAdmin;
import com.dortanex.tags.meaningful.UpdateTagDefinitionRequest;
import com.dortanex.tags.meaningful.UpdateTagDefinitionResponse;

import entity.Role;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;

/**
 * The TagAdminBean provides the implementation of {@code TagsAdmin} interface. Check the interface documentation for further reference
 */
@Stateless
@Local(TagsAdmin.class)
public class TagsAdminBean implements TagsAdmin {
    /**
     * Container-injected persistence context shared by all three operations.
     */
    @PersistenceContext
    private EntityManager entityManager;

    @Inject
    private Validator validator;

    /**
     * {@inheritDoc}
     */
    @Override
    public DefineTagResponse defineTag(DefineTagRequest defineTagRequest) throws ConstraintViolationException, DuplicateTagDefinitionException {
        logger.info("Addition of new tag definition requested: " + defineTagRequest.getPredicate());

        // The violations are copied into a HashSet typed for the exception's constructor.
        Set<javax.validation.ConstraintViolation<DefineTagRequest>> violations = validator.validate(defineTagRequest);
        if (!violations.isEmpty())
            throw new javax.validation.ConstraintViolationException("Constraints violated", new HashSet<javax.validation.ConstraintViolation<?>>(violations));

        // find() looks up by primary key and, unlike findByPredicate, also returns disabled rows.
        // That gives three cases: an enabled row is a duplicate, no row means a new definition,
        // and a disabled row is revived.
        TagDefinition tagDefinition = entityManager.find(TagDefinition.class, defineTagRequest.getPredicate());
        if (tagDefinition != null && !tagDefinition.isDisabled()) {
            throw new DuplicateTagDefinitionException(defineTagRequest.getPredicate());
        } else if (tagDefinition == null) {
            tagDefinition = new TagDefinition();
        } else {
            // Reviving reuses the stored row. The fields below are overwritten, but roles from
            // before the removal stay, because visibleTo is only added to.
            tagDefinition.setDisabled(false);
        }
        tagDefinition.setPredicateUri(defineTagRequest.getPredicate());
        tagDefinition.setDomainUri(defineTagRequest.getDomain());
        tagDefinition.setOrganisationUri(defineTagRequest.getOrganisation());
        tagDefinition.setValueConstraintType(defineTagRequest.getValueConstraintType());
        tagDefinition.setValueConstraint(defineTagRequest.getValueConstraint());
        // Adds roles; roles already on the definition are never removed here.
        tagDefinition.getVisibleTo().addAll(setVisibleToRoles(defineTagRequest.getVisibleTo()));
        // merge covers both the new and the revived definition.
        entityManager.merge(tagDefinition);

        DefineTagResponse response = new DefineTagResponse();
        response.setPredicate(tagDefinition.getPredicateUri());
        return response;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RemoveTagDefinitionResponse removeTagDefinition(RemoveTagDefinitionRequest removeTagDefinitionRequest)
            throws ConstraintViolationException, NoSuchTagDefinedException {
        logger.info("Removal of tag requested: " + removeTagDefinitionRequest.getPredicate());

        Set<javax.validation.ConstraintViolation<RemoveTagDefinitionRequest>> violations = validator.validate(removeTagDefinitionRequest);
        if (!violations.isEmpty()) {
            throw new javax.validation.ConstraintViolationException("Constraints violated", new HashSet<javax.validation.ConstraintViolation<?>>(violations));
        }

        RemoveTagDefinitionResponse response = new RemoveTagDefinitionResponse();
        // A null or empty predicate skips the lookup and returns an empty response without raising
        // an error.
        if ((removeTagDefinitionRequest.getPredicate() != null) && !removeTagDefinitionRequest.getPredicate().equals("")) {
            Query findTagDefinitionByPredicateQuery = entityManager
                    .createNamedQuery("TagDefinition.findByPredicate");
            findTagDefinitionByPredicateQuery.setParameter("predicateUri", removeTagDefinitionRequest.getPredicate());
            TagDefinition tagDefinition;
            try {
                // findByPredicate ignores disabled rows, so removing an already removed definition
                // raises NoSuchTagDefinedException.
                tagDefinition = (TagDefinition) findTagDefinitionByPredicateQuery.getSingleResult();
            } catch (NoResultException e) {
                tagDefinition = null;
            }
            if (tagDefinition == null) {
                throw new NoSuchTagDefinedException();
            } else {
                // Soft delete: the row and any StoredTag rows pointing at it stay in the database.
                tagDefinition.setDisabled(true);
                entityManager.merge(tagDefinition);
                response.setTagDefinition(tagDefinition);
            }
        }
        return response;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UpdateTagDefinitionResponse updateTagDefinition(UpdateTagDefinitionRequest updateTagDefinitionRequest)
            throws ConstraintViolationException, NoSuchTagDefinedException {
        // Unlike the other two operations, update does not log the request.
        Set<ConstraintViolation<UpdateTagDefinitionRequest>> violations = validator.validate(updateTagDefinitionRequest);
        if (!violations.isEmpty())
            throw new javax.validation.ConstraintViolationException("Constraints violated", new HashSet<javax.validation.ConstraintViolation<?>>(violations));

        UpdateTagDefinitionResponse response = new UpdateTagDefinitionResponse();
        if ((updateTagDefinitionRequest.getPredicate() != null) && !updateTagDefinitionRequest.getPredicate().equals("")) {
            Query findTagDefinitionByPredicateQuery = entityManager
                    .createNamedQuery("TagDefinition.findByPredicate");
            findTagDefinitionByPredicateQuery.setParameter("predicateUri", updateTagDefinitionRequest.getPredicate());
            TagDefinition tagDefinition;
            try {
                tagDefinition = (TagDefinition) findTagDefinitionByPredicateQuery.getSingleResult();
            } catch (NoResultException e) {
                tagDefinition = null;
            }
            if (tagDefinition == null) {
                throw new NoSuchTagDefinedException();
            } else {
                // Replaces domain, organisation and both constraint fields with the request's
                // values, nulls included. The predicate cannot change, and disabled definitions
                // are unreachable here.
                tagDefinition.setDomainUri(updateTagDefinitionRequest.getDomain());
                tagDefinition.setOrganisationUri(updateTagDefinitionRequest.getOrganisation());
                tagDefinition.setValueConstraintType(updateTagDefinitionRequest.getValueConstraintType());
                tagDefinition.setValueConstraint(updateTagDefinitionRequest.getValueConstraint());
                // As in defineTag, roles accumulate and are never removed on update.
                tagDefinition.getVisibleTo().addAll(setVisibleToRoles(updateTagDefinitionRequest.getVisibleTo()));
                entityManager.merge(tagDefinition);

                response.setPredicateUri(tagDefinition.getPredicateUri());
            }
        }
        return response;
    }

    /**
     * Resolves each role name through the "Role.findByName" query, rebinding positional parameter
     * 1 on the one query object. Any failure, such as no matching role, is logged at SEVERE and
     * that name is skipped. So {"admin", "ghost"} with only admin stored yields just the admin
     * Role. An empty set returns at once without querying; a null set throws NullPointerException.
     */
    private Collection<? extends Role> setVisibleToRoles(Set<String> visibleTo) {
        if (visibleTo.isEmpty()) {
            return new HashSet<Role>();
        } else {
            Set<Role> visibleToRoles = new HashSet<Role>();
            Query findRoleByName = entityManager.createNamedQuery("Role.findByName");
            for (String visibleRole : visibleTo) {
                try {
                    visibleToRoles.add((Role) findRoleByName.setParameter(1, visibleRole).getSingleResult());
                } catch (Exception e) {
                    logger.log(Level.SEVERE, "Role " + visibleRole + " can't be added to visible to list, because it doesn't exist.");
                }
            }
            return visibleToRoles;
        }
    }

    /**
     * One logger shared by all bean instances.
     */
    private static final Logger logger = Logger.getLogger(TagsAdminBean.class.getName());
}
