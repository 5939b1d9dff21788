/*
 * Runs two named JPA queries and returns their raw result lists: a member's traveller loyalty
 * programs and all supplier meals. The member id is bound to positional parameter 1, so the named
 * query must declare that position.
 */
package session.service;

import entity.SupplierMeal;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.naming.Context;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@Local(TravellerProfileServiceLocal.class)
public class TravellerProfileServiceBean implements TravellerProfileServiceLocal {

	@PersistenceContext
	EntityManager entityManager;

	Context context = null;

	MemberServiceLocal memberService = null;

	@Override
	public List getTravellerProfiles(Long memberId) throws Exception {
		Query queryToRunToGetTravellerProfilesWithMemberId = entityManager.createNamedQuery("TravellerLoyaltyProgram.findByMemberId");
		queryToRunToGetTravellerProfilesWithMemberId.setParameter(1, memberId);
		// getResultList gives an empty list, not null, when the member has no loyalty programs.
		return queryToRunToGetTravellerProfilesWithMemberId.getResultList();
	}

	@Override
	public List<SupplierMeal> getSupplierMeals() throws Exception {
		Query queryToRunToGetContactByMemberId = entityManager.createNamedQuery("SupplierMeal.findAll");
		return queryToRunToGetContactByMemberId.getResultList();
	}

}
