/*
 * Keeps groups of linked identifiers, each an id, type and realm. Every member of a group is
 * stored as a RealmIdentifierMapping row that carries the group's shared linking GUID.
 * associateIds checks the request, takes a GUID from any identifier already stored (or makes a new
 * one), and persists one row per identifier with it. getLinkedIds goes from an identifier's rows
 * to every row sharing their GUIDs. removeIAllLinks deletes an identifier's own rows. All three
 * locate an identifier with the same named query on id, type and realm.
 */
package com.dortanex.identification.impl;

import com.dortanex.transit._2015a.object.identification.AssociateIdentifiersRequest;
import com.dortanex.transit._2015a.object.identification.AssociateIdentifiersResponse;
import com.dortanex.transit._2015a.object.identification.GetLinkedIdsRequest;
import com.dortanex.transit._2015a.object.identification.GetLinkedIdsResponse;
import com.dortanex.transit._2015a.object.identification.RealmObjectIdentifier;
import com.dortanex.transit._2015a.object.identification.RemoveAllLinksRequest;
import com.dortanex.transit._2015a.object.identification.RemoveAllLinksResponse;
import com.dortanex.transit._2015a.object.identification.service.soap.IdentifierMapping;
import com.dortanex.transit._2015a.object.identification.service.soap.IncompatibleObjectTypes;
import com.dortanex.transit._2015a.object.identification.service.soap.InsufficientNumberOfIdentifiers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * A stateless bean exposed both as a local EJB and as the SOAP endpoint; its fields hold no
 * per-request data, only the injected entity manager and a logger.
 */
@Stateless
@Local(IdentifierMapping.class)
@WebService(endpointInterface = "com.dortanex.transit._2015a.object.identification.service.soap.IdentifierMapping")
public class IdentifierMappingImpl implements IdentifierMapping {

    /**
     * Injected by the container. As a stateless bean's business methods run by default in a
     * container transaction, the rows persisted by one associateIds call are committed together.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * Returns an empty response; success is signalled only by the absence of an exception. For
     * example, ids A and B of type T, with A already stored under GUID g, give one new row each
     * under g, so A then has two rows.
     */
    @Override
    public AssociateIdentifiersResponse associateIds(@WebParam(name = "associateIdentifiersRequest", targetNamespace = "http://dortanex.com/transIT/2015A/object/identification", partName = "associateIdentifiersRequest") AssociateIdentifiersRequest associateIdentifiersRequest) throws IncompatibleObjectTypes, InsufficientNumberOfIdentifiers {
        // Do some preliminary validation.
        if (associateIdentifiersRequest.getId().isEmpty() || associateIdentifiersRequest.getId().size() < 2) {
            // Thrown for zero or one id, with the count in the message, before any query is run.
            throw new InsufficientNumberOfIdentifiers(
                    "There were an insufficient number of id's specified, number of id's specified is: " +
                            associateIdentifiersRequest.getId().size(),
                    new com.dortanex.transit._2015a.object.identification.service.InsufficientNumberOfIdentifiers());
        }

        // Chosen before any row is written, so that each row persisted below gets the same GUID.
        String uuid = determineUUID(associateIdentifiersRequest);

        // Every identifier must be of the same type as the first one.
        for (RealmObjectIdentifier roid : associateIdentifiersRequest.getId()) {
            // Every identifier is compared with the first one, which also passes against itself. A
            // mismatch is caught before any identifier is persisted.
            if (!associateIdentifiersRequest.getId().get(0).getType().equals(roid.getType())) {
                throw new IncompatibleObjectTypes("You are trying map type: " + roid.getType() + " to " +
                        associateIdentifiersRequest.getId().get(0).getType() + ", this is not possible.",
                        new com.dortanex.transit._2015a.object.identification.service.IncompatibleObjectTypes());
            }
        }

        // One row per request entry, in request order; an identifier listed twice, or already
        // stored, gets a further row.
        for (RealmObjectIdentifier roid : associateIdentifiersRequest.getId()) {
            RealmIdentifierMapping realmIdentifierMapping = new RealmIdentifierMapping();
            // A fresh RealmObject per row; the cascade on the mapping's roid persists it together
            // with the mapping.
            realmIdentifierMapping.setRoid(createRealmObject(roid));
            realmIdentifierMapping.setLinkingGUID(uuid);
            entityManager.persist(realmIdentifierMapping);
        }

        return new AssociateIdentifiersResponse();
    }

    /**
     * Walks the ids in request order, and the first one that already has a row supplies the GUID.
     * For ids A, B and C, where A is unstored, B is in group g1 and C is in group g2, g1 is
     * returned. C then joins g1 but keeps its g2 row, so the two groups are not merged.
     */
    private String determineUUID(AssociateIdentifiersRequest associateIdentifiersRequest) {
        String uuid = null;

        for (RealmObjectIdentifier roid : associateIdentifiersRequest.getId()) {
            Query query = entityManager.createNamedQuery("RealmIdentifierMapping.findByFromIdAndToRealm");
            query.setParameter(1, roid.getId());
            query.setParameter(2, roid.getType());
            query.setParameter(3, roid.getRealm());
            List<RealmIdentifierMapping> initialMatchingROIDs = query.getResultList();

            if (!initialMatchingROIDs.isEmpty()) {
                // An identifier with several rows may sit in several groups; the named query has
                // no ordering, so which GUID comes first is up to the database.
                uuid = initialMatchingROIDs.get(0).getLinkingGUID();
                break;
            }
        }

        // No id had a row, so a new random UUID string starts a new group.
        return uuid != null ? uuid : UUID.randomUUID().toString();
    }

    /**
     * Finds every row for the requested identifier, then every other row sharing its group,
     * optionally limited to one realm. Each other identifier is returned once, however many rows
     * it or the requested identifier has.
     */
    @Override
    public GetLinkedIdsResponse getLinkedIds(@WebParam(name = "getLinkedIdsRequest", targetNamespace = "http://dortanex.com/transIT/2015A/object/identification", partName = "getLinkedIdsRequest") GetLinkedIdsRequest getLinkedIdsRequest) {

        // The requested identifier may have several rows, each possibly under a different GUID.
        Query query = entityManager.createNamedQuery("RealmIdentifierMapping.findByFromIdAndToRealm");
        query.setParameter(1, getLinkedIdsRequest.getId().getId());
        query.setParameter(2, getLinkedIdsRequest.getId().getType());
        query.setParameter(3, getLinkedIdsRequest.getId().getRealm());
        List<RealmIdentifierMapping> initialMatchingROIDs = query.getResultList();

        GetLinkedIdsResponse response = new GetLinkedIdsResponse();
        // Arrays.asList lists compare element by element, so equal id, type and realm values
        // collide. Seeding the set with the requested identifier keeps it out of the result.
        Set<List<String>> seenIds = new HashSet<List<String>>();
        seenIds.add(Arrays.asList(getLinkedIdsRequest.getId().getId(), getLinkedIdsRequest.getId().getType(), getLinkedIdsRequest.getId().getRealm()));

        // A GUID shared by several initial rows is queried again for each of them; seenIds stops
        // the repeats from reaching the response.
        for (RealmIdentifierMapping initialMapping : initialMatchingROIDs) {
            List<RealmIdentifierMapping> matchingRoids = entityManager.createNamedQuery("RealmIdentifierMapping.findByUUID")
                    .setParameter(1, initialMapping.getLinkingGUID()).getResultList();

            for (RealmIdentifierMapping matchingRealmIdentifierMapping : matchingRoids) {
                // Rows are compared by identifier, so the requested identifier and those already
                // met are skipped.
                RealmObject linked = matchingRealmIdentifierMapping.getRoid();
                if (seenIds.add(Arrays.asList(linked.getRoidId(), linked.getType(), linked.getRealm()))) {
                    // With no realm requested, every unseen linked identifier is returned.
                    // Otherwise only those whose realm equals it are returned: with realm X, a
                    // group holding B in X and C in Y yields only B.
                    if (getLinkedIdsRequest.getRealm() == null) {
                        response.getOtherId().add(mapToRoid(matchingRealmIdentifierMapping.getRoid()));
                    } else if (getLinkedIdsRequest.getRealm() != null && getLinkedIdsRequest.getRealm().equals(matchingRealmIdentifierMapping.getRoid().getRealm())) {
                        response.getOtherId().add(mapToRoid(matchingRealmIdentifierMapping.getRoid()));
                    }
                }
            }
        }

        // Empty when the identifier has no rows or no other members.
        return response;
    }

    /**
     * Copies the three fields back into the wire type, the reverse of createRealmObject.
     */
    private RealmObjectIdentifier mapToRoid(RealmObject to) {
        RealmObjectIdentifier roid = new RealmObjectIdentifier();
        roid.setId(to.getRoidId());
        roid.setType(to.getType());
        roid.setRealm(to.getRealm());
        return roid;
    }

    /**
     * Deletes every row of the requested identifier, so that it is linked to nothing; the other
     * identifiers of its group stay linked to each other.
     */
    @Override
    public RemoveAllLinksResponse removeIAllLinks(@WebParam(name = "removeAllLinksRequest", targetNamespace = "http://dortanex.com/transIT/2015A/object/identification", partName = "removeAllLinksRequest") RemoveAllLinksRequest removeAllLinksRequest) {
        Query query = entityManager.createNamedQuery("RealmIdentifierMapping.findByFromIdAndToRealm");
        query.setParameter(1, removeAllLinksRequest.getId().getId());
        query.setParameter(2, removeAllLinksRequest.getId().getType());
        query.setParameter(3, removeAllLinksRequest.getId().getRealm());
        // Removing a mapping cascades, through CascadeType.ALL, to its own RealmObject. Rows of
        // other identifiers under the same GUID are not touched.
        for (RealmIdentifierMapping mapping : (List<RealmIdentifierMapping>) query.getResultList()) {
            entityManager.remove(mapping);
        }
        // Returned even when no row matched.
        return new RemoveAllLinksResponse();
    }

    /**
     * A null identifier gives a null RealmObject; otherwise the three fields are copied into a
     * new, unsaved object.
     */
    private RealmObject createRealmObject(RealmObjectIdentifier roid) {
        if (roid == null) {
            return null;
        }

        RealmObject realmObject = new RealmObject();
        realmObject.setRoidId(roid.getId());
        realmObject.setType(roid.getType());
        realmObject.setRealm(roid.getRealm());

        return realmObject;
    }

    Logger logger = Logger.getLogger(IdentifierMappingImpl.class.getName());
}
