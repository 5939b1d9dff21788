/*
 * Local business interface through which callers reach the other-item operations; create,
 * retrieve, update and delete each take a request object and return a response, while listing by
 * trip returns DTOs directly. Callers must handle the checked exceptions each method declares.
 */
package com.dortanex.services.other;

import java.util.List;

import javax.ejb.Local;

import session.service.otherItem.OtherItemDTO;

@Local
public interface OtherItemServiceLocal {
	public CreateOtherItemResponse createOtherItem(CreateOtherItemRequest createOtherItemRequest) throws UnknownTripException, UnknownMemberException;
	public RetrieveOtherItemResponse retrieveOtherItem(RetrieveOtherItemRequest retrieveOtherItemRequest) throws UnknownOtherItemException;
	public UpdateOtherItemResponse updateOtherItem(UpdateOtherItemRequest updateOtherItemRequest) throws UnknownTripException, UnknownOtherItemException;
	public DeleteOtherItemResponse deleteOtherItem(DeleteOtherItemRequest deleteOtherItemRequest) throws UnknownOtherItemException;
	
	public List<OtherItemDTO> findOtherItemsByTripId(Long tripId);
}
