package com.dortanex.administration.roles;

import javax.ejb.Local;

/**
 * Local contract for company roles. Each operation takes one request object and returns one
 * response object. Several responses are empty, so success is signalled by the absence of an
 * exception. setMemberRoles replaces the member's whole role set rather than adding to it. Only
 * viewRoles and getSubordinateRoles declare no checked exception. viewRoles returns RoleResult
 * entries kept in a TreeSet, so they come back ordered by role.
 */
@Local
public interface RoleManager {
    /**
     * Add a role to a company.
     *
     * @param addRoleRequest AddRoleRequest.
     *
     * @return AddRoleResponse.
     *
     * @exception DuplicateRoleException When a role by the same name already exists for a company.
     */
    AddRoleResponse addRole(AddRoleRequest addRoleRequest) throws DuplicateRoleException;

    /**
     * Get all existing roles.
     *
     * @param viewRolesRequest ViewRolesRequest.
     *
     * @return ViewRolesResponse.
     */
    ViewRolesResponse viewRoles(ViewRolesRequest viewRolesRequest);

    /**
     * Removes a role.
     *
     * @param removeRoleRequest RemoveRoleRequest.
     *
     * @return RemoveRoleResponse.
     *
     * @throws RoleDoesNotExistException If the role does not exist.
     */
    RemoveRoleResponse removeRole(RemoveRoleRequest removeRoleRequest) throws RoleDoesNotExistException;

    /**
     * Sets all the roles for a member.
     *
     * @param setMemberRolesRequest SetMemberRolesRequest.
     *
     * @return SetMemberRolesResponse.
     *
     * @throws MemberDoesNotExistException    If the member does not exist.
     * @throws RoleDoesNotExistException      If the role does not exist.
     * @throws AgencyDoesNotExistException    If the company does not exist.
     */
    SetMemberRolesResponse setMemberRoles(SetMemberRolesRequest setMemberRolesRequest) throws MemberDoesNotExistException, RoleDoesNotExistException, AgencyDoesNotExistException;

    /**
     * Gets roles assigned to a member.
     *
     * @param viewRolesAssignedToMemberRequest ViewRolesAssignedToMemberRequest.
     *
     * @return ViewRolesAssignedToMemberResponse.
     *
     * @throws MemberDoesNotExistException If the member does not exist.
     */
    ViewRolesAssignedToMemberResponse viewRolesAssignedToMember(ViewRolesAssignedToMemberRequest viewRolesAssignedToMemberRequest) throws MemberDoesNotExistException;

    /**
     * Find out if a member has a particular role.
     *
     * @param hasRoleRequest HasRoleRequest.
     *
     * @return HasRoleResponse.
     *
     * @throws MemberDoesNotExistException If the member does not exist.
     */
    HasRoleResponse determineIfMemberHasRole(HasRoleRequest hasRoleRequest) throws MemberDoesNotExistException;

    /**
     * Edits a role.
     *
     * @param editRoleRequest EditRoleRequest.
     *
     * @return EditRoleResponse.
     *
     * @throws RoleDoesNotExistException If the role does not exist.
     */
    EditRoleResponse editRole(EditRoleRequest editRoleRequest) throws RoleDoesNotExistException;

    /**
     * Get the roles that are assignable by a particular role.
     *
     * @param getSubordinateRolesRequest GetSubordinateRolesRequest.
     *
     * @return GetSubordinateRolesResponse.
     */
    GetSubordinateRolesResponse getSubordinateRoles(GetSubordinateRolesRequest getSubordinateRolesRequest);
}
