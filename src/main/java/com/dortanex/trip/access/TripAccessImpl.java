/*
 * Decides whether a member may access a trip by running four checks against the trip loaded from
 * the trip service: requester, traveller, linked-agency consultant and system admin. Each passing
 * check sets access granted and tags the reason, and no check ever clears a grant. All four checks
 * run on every call, even after one has passed. The consultant and admin checks ask the role
 * manager, and the consultant check also looks up the agent and its agency's corporate links. A
 * missing trip surfaces as UnknownTripException and a member unknown to the role manager as
 * UnknownMemberException.
 */
package com.dortanex.trip.access;

import com.dortanex.administration.roles.HasRoleRequest;
import com.dortanex.administration.roles.MemberDoesNotExistException;
import com.dortanex.administration.roles.RoleManager;

import entity.AgencyCorporateLink;
import entity.TravelAgent;
import entity.Trip;
import entity.TripTravellerMap;

import java.util.List;

import javax.ejb.Stateless;
import javax.inject.Inject;

import session.service.MemberIsNotAnAgentException;
import session.service.TravelAgencyServiceLocal;
import session.service.TravelAgentServiceLocal;
import session.service.TripServiceLocal;
import session.service.UnknownTrip;

@Stateless
public class TripAccessImpl implements TripAccess {

	@Inject
	TravelAgencyServiceLocal travelAgencyService;
	@Inject
	TravelAgentServiceLocal travelAgentService;
	@Inject
	RoleManager roleManager;
	@Inject
	TripServiceLocal tripService;

	@Override
	public HasTripAccessResponse hasTripAccess(
			HasTripAccessRequest hasTripAccessRequest) throws UnknownTripException, UnknownMemberException {

		try {
			Trip trip = tripService.getTrip(hasTripAccessRequest.getTripId());

			// Starts as denied with an empty reason, and each passing check below flips the flag
			// and edits the reason.
			HasTripAccessResponse hasTripAccessResponse = new HasTripAccessResponse(Boolean.FALSE, "");

			if (hasRequesterAccess(trip, hasTripAccessRequest.getMemberId())) {
				hasTripAccessResponse.setAccessGranted(Boolean.TRUE);
				// Requester and traveller append to the reason, so a member who is both gets
				// "Requester-Traveller-".
				hasTripAccessResponse.setReason(hasTripAccessResponse.getReason().concat("Requester-"));
			}

			if (hasTravellerAccess(trip, hasTripAccessRequest.getMemberId())) {
				hasTripAccessResponse.setAccessGranted(Boolean.TRUE);
				hasTripAccessResponse.setReason(hasTripAccessResponse.getReason().concat("Traveller-"));
			}

			// This check runs even when access is already granted and always queries the role
			// manager, so a member unknown there raises UnknownMemberException here.
			if (hasConsultantAccess(trip,
					hasTripAccessRequest.getMemberId())) {
				hasTripAccessResponse.setAccessGranted(Boolean.TRUE);
				// Consultant and admin set the reason rather than append, so a member passing the
				// requester and admin checks ends with just "Admin-".
				hasTripAccessResponse.setReason("Consultant-");
			}

			if (hasAdminAccess(hasTripAccessRequest.getMemberId())) {
				hasTripAccessResponse.setAccessGranted(Boolean.TRUE);
				hasTripAccessResponse.setReason("Admin-");
			}

			return hasTripAccessResponse;
		} catch (UnknownTrip unknownTrip) {
			throw new UnknownTripException(hasTripAccessRequest.getTripId());
		}
	}

	/**
	 * Looks only at the first personal-details entry of the requester, which must have a member; a
	 * null memberId gives false because equals(null) is false.
	 */
	private Boolean hasRequesterAccess(Trip trip, Long memberId) {
		if (trip.getRequester() != null
				&& !trip.getRequester().getPersonalDetails().isEmpty()
				&& trip.getRequester().getPersonalDetails().get(0)
						.getMember() != null
				&& trip.getRequester().getPersonalDetails().get(0).getMember()
						.getMember_id().equals(memberId)) {
			return true;
		}
		return false;

	}

	/**
	 * Loads the trip's traveller mappings through the trip service and returns true on the first
	 * traveller whose first personal-details entry belongs to the member.
	 */
	private Boolean hasTravellerAccess(Trip trip, Long memberId) throws UnknownTrip {

		List<TripTravellerMap> travellers = tripService.getTripTravellerMap(trip.getTrip_id());

		for (TripTravellerMap traveller : travellers) {
			if (traveller.getPerson() != null
					&& !traveller.getPerson().getPersonalDetails().isEmpty()
					&& traveller.getPerson().getPersonalDetails().get(0)
							.getMember() != null
					&& traveller.getPerson().getPersonalDetails().get(0)
							.getMember().getMember_id().equals(memberId)) {
				return Boolean.TRUE;
			}
		}

		return Boolean.FALSE;
	}

	/**
	 * Asks the role manager about the "systemadmin" role and turns a missing member into
	 * UnknownMemberException.
	 */
	private Boolean hasAdminAccess(Long memberId)
			throws UnknownTrip, UnknownMemberException {
		try {
			return roleManager.determineIfMemberHasRole(
					new HasRoleRequest(memberId, "systemadmin")).getHasRole();
		} catch (MemberDoesNotExistException e) {
			throw new UnknownMemberException(memberId);
		}
	}

	/**
	 * A consultant needs the "travel agent" role and an agency with a corporate link whose
	 * merchant id equals the trip company's merchant id.
	 */
	private Boolean hasConsultantAccess(Trip trip, Long memberId)
			throws UnknownTrip, UnknownMemberException {

		try {
			Boolean hasAgentRole = roleManager.determineIfMemberHasRole(
					new HasRoleRequest(memberId, "travel agent")).getHasRole();

			if (hasAgentRole) {
				try {
					TravelAgent travelAgent = travelAgentService
							.findAgentByMemberId(memberId);
					// An agent with no agency cannot be linked to any company, so it falls through
					// to false.
					if (travelAgent.getTravelAgency() != null) {

						List<AgencyCorporateLink> linkedCompanies = travelAgencyService
								.findAllAgencyCorporateLinksForAgency(travelAgent.getTravelAgency().getAgencyID());
						
						for(AgencyCorporateLink linkedAgency: linkedCompanies) {
							// A trip without a company never matches, and an empty link list also
							// ends in false.
							if (trip.getCompany() != null && trip.getCompany().getMerchant_id().equals(linkedAgency.getMerchant_id())) {
								return Boolean.TRUE;
							}
						}
					}
				} catch (MemberIsNotAnAgentException e) {
					// The agent lookup found no agent for this member, which counts as no
					// consultant access rather than an error.
					return Boolean.FALSE;
				}
			}
		} catch (MemberDoesNotExistException e) {
			throw new UnknownMemberException(memberId);
		}

		return Boolean.FALSE;
	}
}
