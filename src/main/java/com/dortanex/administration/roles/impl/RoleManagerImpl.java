/*
 * Manages roles and their assignment to members through JPA, as a stateless EJB exposed through
 * the local RoleManager interface. Roles are found by name with the Role.findByName named query,
 * and in removeRole, editRole and setMemberRoles a missing role becomes RoleDoesNotExistException.
 * The link between a member and a role is a MemberRole entity, which these methods create, remove
 * or count per request. setMemberRoles makes a member's links match a list of role names and, for
 * the travel agent role, calls createTravelAgent to add a TravelAgent tied to the agency of the
 * member's employer. getSubordinateRoles walks the assignable-role graph recursively into the
 * finalAssignableRoleSet field, which it clears first, and then keeps one role per name.
 */
package com.dortanex.administration.roles.impl;

import com.dortanex.administration.roles.AddRoleRequest;
import com.dortanex.administration.roles.AddRoleResponse;
import com.dortanex.administration.roles.AgencyDoesNotExistException;
import com.dortanex.administration.roles.DuplicateRoleException;
import com.dortanex.administration.roles.EditRoleRequest;
import com.dortanex.administration.roles.EditRoleResponse;
import com.dortanex.administration.roles.GetSubordinateRolesRequest;
import com.dortanex.administration.roles.GetSubordinateRolesResponse;
import com.dortanex.administration.roles.HasRoleRequest;
import com.dortanex.administration.roles.HasRoleResponse;
import com.dortanex.administration.roles.MemberDoesNotExistException;
import com.dortanex.administration.roles.RemoveRoleRequest;
import com.dortanex.administration.roles.RemoveRoleResponse;
import com.dortanex.administration.roles.RoleDoesNotExistException;
import com.dortanex.administration.roles.RoleManager;
import com.dortanex.administration.roles.RoleResult;
import com.dortanex.administration.roles.SetMemberRolesRequest;
import com.dortanex.administration.roles.SetMemberRolesResponse;
import com.dortanex.administration.roles.ViewRolesAssignedToMemberRequest;
import com.dortanex.administration.roles.ViewRolesAssignedToMemberResponse;
import com.dortanex.administration.roles.ViewRolesRequest;
import com.dortanex.administration.roles.ViewRolesResponse;

import entity.Employee;
import entity.MemberRole;
import entity.Members;
import entity.Role;
import entity.TravelAgency;
import entity.TravelAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

@Stateless
@Local(RoleManager.class)
public class RoleManagerImpl implements RoleManager
{
	/**
	 * Only a NoResultException from Role.findByName clears the duplicate flag, so any match leads
	 * to DuplicateRoleException. More than one match makes getSingleResult throw
	 * NonUniqueResultException, which is not caught here. Only the name and description are copied
	 * from the request into a new Role before it is persisted.
	 */
	@Override
	public AddRoleResponse addRole(AddRoleRequest addRoleRequest) throws DuplicateRoleException
	{
		// check for duplicate roles
		boolean duplicate = true;
		try
		{
			entityManager.createNamedQuery("Role.findByName").setParameter(1, addRoleRequest.getRole().getName()).getSingleResult();
		}
		catch (NoResultException e)
		{
			duplicate = false;
		}
		if (duplicate)
		{
			// throw fault
			logger.info("Could not add a role with the same name as an exisitng role.  Role name: " + addRoleRequest.getRole().getName());
			throw new DuplicateRoleException();
		}
		else
		{
			Role role = new Role();
			role.setName(addRoleRequest.getRole().getName());
			role.setDescription(addRoleRequest.getRole().getDescription());
			entityManager.persist(role);
			logger.info("Added a new user role.  Role name: " +  addRoleRequest.getRole().getName());
			return new AddRoleResponse();
		}
	}

	/**
	 * Returns one RoleResult per role from Role.findAll, each paired with the number of MemberRole
	 * rows that reference that role's id. A role with no members gets 0. One count query runs per
	 * role.
	 */
	@Override
	public ViewRolesResponse viewRoles(ViewRolesRequest viewRolesRequest)
	{
		logger.debug("Viewing all roles");
		ViewRolesResponse viewRolesResponse = new ViewRolesResponse();
		List<Role> roles = entityManager.createNamedQuery("Role.findAll").getResultList();
		for (Role role : roles)
		{
			RoleResult roleResult = new RoleResult();
			roleResult.setRole(role);


			Query query = entityManager.createQuery("SELECT COUNT (r) FROM MemberRole r WHERE r.role.id = :idRole");
			query.setParameter("idRole", role.getId());
			// JPQL COUNT yields a Long, so this cast holds.
			Long numberOfMembers = (Long) query.getSingleResult();
			roleResult.setNumberOfMembers(numberOfMembers);

			viewRolesResponse.getRoleResults().add(roleResult);
		}

		return viewRolesResponse;
	}


	/**
	 * Deletes the named role together with every MemberRole link to it. Only the Role.findByName
	 * lookup can raise NoResultException. An empty link list just means that only the role is
	 * removed.
	 */
	@Override
	public RemoveRoleResponse removeRole(RemoveRoleRequest removeRole) throws RoleDoesNotExistException
	{

		try
		{
			Query queryFindRole = entityManager.createNamedQuery("Role.findByName");
			queryFindRole.setParameter(1, removeRole.getRoleName());
			Role role = (Role) queryFindRole.getSingleResult();


			Query findMemberByRole = entityManager.createQuery("select o from MemberRole o where o.role.name= :nameRole");
			findMemberByRole.setParameter("nameRole",removeRole.getRoleName());
			List<MemberRole> memberRoles = findMemberByRole.getResultList();

			// The links are removed before the role, so no MemberRole row is left referring to the
			// removed role.
			for(MemberRole memberR: memberRoles) {
				entityManager.remove(memberR);
			}
			entityManager.remove(role);
		}
		catch (NoResultException e)
		{
			throw new RoleDoesNotExistException();
		}



		return new RemoveRoleResponse();
	}

    /**
     * Names the member lacks get a new MemberRole, and existing links whose role name is absent
     * from the request are removed. For example, existing links A and B with a request of B and C
     * add C, keep B and remove A. An empty request list removes every link. A requested name that
     * matches no role surfaces as RoleDoesNotExistException through the outer catch.
     * AgencyDoesNotExistException from createTravelAgent passes through unchanged.
     */
    @Override
    public SetMemberRolesResponse setMemberRoles(SetMemberRolesRequest setMerchantRolesRequest) throws MemberDoesNotExistException, RoleDoesNotExistException, AgencyDoesNotExistException {

        try {
            Members member = entityManager.find(Members.class, setMerchantRolesRequest.getMemberId());

            if (member == null) {
                throw new MemberDoesNotExistException();
            }

            // get the existing assigned roles of the member
            Query existingRolesQuery = entityManager.createNamedQuery("MemberRole.findByMemberIdCorrect");
            existingRolesQuery.setParameter(1, member.getMember_id());
            List<MemberRole> existingMemberRoles = existingRolesQuery.getResultList();

            List<MemberRole> removeRoles = new ArrayList<MemberRole>();
            // existingMemberRoles is not updated as links are added. Each requested name,
            // including a repeated one, is therefore checked only against the links loaded before
            // this loop.
            for (String roleToAdd : setMerchantRolesRequest.getRoles()) {
                // if the member does not already have this role assigned
                if (!checkIfRoleAlreadyAssigned(roleToAdd, existingMemberRoles)) {
                    Query findRole = entityManager.createNamedQuery("Role.findByName");
                    findRole.setParameter(1, roleToAdd);
                    Role role = (Role) findRole.getSingleResult();

                    MemberRole memberRole = new MemberRole();
                    memberRole.setMember(member);
                    memberRole.setRole(role);
                    entityManager.persist(memberRole);
                    // A TravelAgent record is created only when this role is newly assigned and the
                    // member has none yet. This check ignores case, but matching against existing
                    // roles does not.
                    if (roleToAdd.equalsIgnoreCase("travel agent")) {
                        createTravelAgent(member);
                    }
                }

            }


            // Names are compared exactly, as in checkIfRoleAlreadyAssigned. Links persisted above
            // are not in this list, so this loop never removes them.
            for (MemberRole memberRole : existingMemberRoles) {
                boolean pleaseRemove = true;
                for (String roleToAdd : setMerchantRolesRequest.getRoles()) {
                    if (roleToAdd.equals(memberRole.getRole().getName())) {
                        pleaseRemove = false;
                    }
                }
                if (pleaseRemove) {
                    entityManager.remove(memberRole);
                }

            }
        } catch (NoResultException e) {
            throw new RoleDoesNotExistException();
        }

        return new SetMemberRolesResponse();
    }


    /**
     * Throws MemberDoesNotExistException when no Members entity has the id. Otherwise it adds the
     * Role of each link from MemberRole.findByMemberIdCorrect in query order, and adds nothing
     * when the member has no links.
     */
    @Override
    public ViewRolesAssignedToMemberResponse viewRolesAssignedToMember(ViewRolesAssignedToMemberRequest viewRolesAssignedToMemberRequest) throws MemberDoesNotExistException
	{
		ViewRolesAssignedToMemberResponse response = new ViewRolesAssignedToMemberResponse();
		Members member = entityManager.find(Members.class, viewRolesAssignedToMemberRequest.getMemberId());
		if (member == null)
		{
			throw new MemberDoesNotExistException();
		}
		// get the existing assigned roles of the member
		Query existingRolesQuery = entityManager.createNamedQuery("MemberRole.findByMemberIdCorrect");
		existingRolesQuery.setParameter(1, viewRolesAssignedToMemberRequest.getMemberId());
		List<MemberRole> existingMemberRoles = (List<MemberRole>) existingRolesQuery.getResultList();
		for (MemberRole memberRole : existingMemberRoles)
		{
			response.getRoles().add(memberRole.getRole());
		}
		return response;
	}

    /**
     * Reuses viewRolesAssignedToMember, so an unknown member raises MemberDoesNotExistException.
     * Returns TRUE at the first role whose name equals the requested name exactly, case included,
     * and FALSE otherwise.
     */
    @Override
    public HasRoleResponse determineIfMemberHasRole(HasRoleRequest hasRoleRequest) throws MemberDoesNotExistException {
        ViewRolesAssignedToMemberResponse viewRolesAssignedToMemberResponse = viewRolesAssignedToMember(new ViewRolesAssignedToMemberRequest(hasRoleRequest.getMemberId().longValue()));
        for(Role role : viewRolesAssignedToMemberResponse.getRoles()){
            if(role.getName().equals(hasRoleRequest.getRoleName())){
                return new HasRoleResponse(Boolean.TRUE);
            }
        }
        return new HasRoleResponse(Boolean.FALSE);

    }

    /**
     * Only the description can change, because the name is the lookup key. The role returned by
     * the query is managed, so the new description is written when the container transaction
     * commits, with no persist or merge call.
     */
    @Override
    public EditRoleResponse editRole(EditRoleRequest request) throws RoleDoesNotExistException {
        Query query = entityManager.createNamedQuery("Role.findByName");
        query.setParameter(1, request.getRole().getName());
        try
        {
            Role role = (Role) query.getSingleResult();
            role.setDescription(request.getRole().getDescription());
        }
        catch (NoResultException e)
        {
            throw new RoleDoesNotExistException();
        }
        return new EditRoleResponse();
    }

    /**
     * Resolves the member to its Employee record and then to the TravelAgency whose merchant id is
     * that of the employee's company. A missing employee and a missing agency both raise
     * AgencyDoesNotExistException before this method persists anything.
     */
    private void createTravelAgent(Members member) throws AgencyDoesNotExistException {
        Query existingAgentQry = entityManager.createQuery("SELECT COUNT (t) FROM TravelAgent t WHERE t.member = :member");
        existingAgentQry.setParameter("member", member);
        if ((Long) existingAgentQry.getSingleResult() > 0) {
            return;
        }
        Query empQry = entityManager.createNamedQuery("Employee.findByMemberId");
        empQry.setParameter(1, member.getMember_id());
        Employee employee = null;
        try {
            employee = (Employee) empQry.getSingleResult();
        } catch (NoResultException e) {
            throw new AgencyDoesNotExistException();
        }


        Query agencyQry = entityManager.createNamedQuery("TravelAgency.findByMerchantId");
        agencyQry.setParameter(1, employee.getCompany().getMerchant_id());
        TravelAgency agency = null;
        try {
            agency = (TravelAgency) agencyQry.getSingleResult();
        } catch (NoResultException e) {
            throw new AgencyDoesNotExistException();
        }

        TravelAgent travelAgent = new TravelAgent();
        travelAgent.setTravelAgency(agency);
        travelAgent.setMember(member);
        travelAgent.setAccessFlightsModule(false);
        travelAgent.setBot(false);

        entityManager.persist(travelAgent);
    }

    /**
     * Compares role names exactly, case included. Returns false for an empty list.
     */
    private boolean checkIfRoleAlreadyAssigned(String roleToAdd, List<MemberRole> existingRoles)
	{
		for (MemberRole existingMemberRole : existingRoles)
		{
			if (existingMemberRole.getRole().getName().equals(roleToAdd))
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * Collects every role reachable through assignable-role links, not just the direct ones. For
	 * example, say the member holds Manager, Manager can assign Clerk, and Clerk can assign Intern
	 * and Manager. The result is then Clerk, Intern and Manager, and the walk stops at Manager's
	 * link back to Clerk because Clerk is already collected. Uses MemberRole.findByMemberId, a
	 * different query from the one setMemberRoles uses.
	 */
	@Override
	public GetSubordinateRolesResponse getSubordinateRoles(GetSubordinateRolesRequest getSubordinateRolesRequest)
	{

		Query findByMemberId = entityManager.createNamedQuery("MemberRole.findByMemberId");
		findByMemberId.setParameter(1, getSubordinateRolesRequest.getMemberId());
		List<MemberRole> memberRoles = (List<MemberRole>) findByMemberId.getResultList();

		// The field keeps its contents between calls, so it must be emptied before each walk.
		// Otherwise roles from an earlier request would be returned too.
		this.finalAssignableRoleSet.clear();

		for (MemberRole memberRole : memberRoles)
		{
				addSubordinatesToSet(memberRole.getRole().getAssignableRoles());
		}

		GetSubordinateRolesResponse response = new GetSubordinateRolesResponse();
		response.getAssignableRoles().addAll(removeDuplicates(this.finalAssignableRoleSet));
		return response;
	}

	/**
	 * Recurses only into assignable roles not already collected, so cycles in the assignable-role
	 * graph end the recursion. The returned set is not used by the caller.
	 */
	private Set<Role> addSubordinatesToSet(Set<Role> assignableRoles)
	{
		Set<Role> newRoles = new HashSet<Role>(assignableRoles);
		newRoles.removeAll(this.finalAssignableRoleSet);
		this.finalAssignableRoleSet.addAll(newRoles);
		for (Role assignableRole : newRoles)
		{
			addSubordinatesToSet(assignableRole.getAssignableRoles());
		}
		return this.finalAssignableRoleSet;
	}

	/**
	 * Keeps one Role per name, the first met while iterating a HashSet, whose order is
	 * unspecified. When two distinct Role objects share a name, which one survives is not fixed.
	 * Returns a new set and leaves the argument unchanged.
	 */
	private Set<Role> removeDuplicates(Set<Role> assignableRoles)
	{
		HashMap<String, Role> rolesMap = new HashMap<String, Role>();
		for (Role assignableRole : assignableRoles)
		{
			if (!rolesMap.containsKey(assignableRole.getName()))
			{
				rolesMap.put(assignableRole.getName(), assignableRole);
			}
		}
		Set<Role> removedDuplicateRoles = new HashSet<Role>(rolesMap.values());
		return removedDuplicateRoles;
	}

	/**
	 * Injected by the container. Every query, persist and remove in the class goes through it.
	 */
	@PersistenceContext
	EntityManager entityManager;

	Logger logger = Logger.getLogger(RoleManagerImpl.class);

	/**
	 * Working set shared by getSubordinateRoles and addSubordinatesToSet. It lives on the bean
	 * instance, so it holds the last call's roles until the next call clears it.
	 */
	private Set<Role> finalAssignableRoleSet = new HashSet<Role>();
}
