/*
 * Local EJB contract for managing cost centres, which are represented by the Lob entity. It covers
 * lookup by id or by name, search, creation, update, disabling, reassigning a trip's cost centre
 * and listing a client's cost centres.
 */
package com.dortanex.costCentre;

import entity.Lob;

import java.util.List;

import javax.ejb.Local;

import session.service.CompanyDoesNotExistException;
import session.service.CostCentreAlreadyExistException;
import session.service.CostCentreDoesNotExist;
import session.service.CreateCostCentreRequest;
import session.service.CreateCostCentreResponse;
import session.service.UnkownCostCentre;

@Local
public interface CostCentreService {

	public Lob getLob(Integer id) throws Exception;

	public Lob getLobByNameAndCompanyId(String name, Long companyId) throws Exception;

	public Lob getLobByNameAndCompany(String name, String companyName) throws CompanyDoesNotExistException;

	/**
	 * In these search overloads the company id is a String, while getLobByNameAndCompanyId and
	 * createCostCentre take it as a Long.
	 */
	public List<Lob> searchLobByNameAndCompanyId(String name, String companyId);

	/**
	 * This overload adds resultLimit to cap the number of Lob entries returned.
	 */
	public List<Lob> searchLobByNameAndCompanyId(String name, String companyId, int resultLimit);

	public String getLobByName(String name) throws Exception;

	public void updateTripCostCentre(Long tripId, Integer costCentreId) throws Exception;

	/**
	 * Creates a cost centre from a name and a company given both by name and by id. The overload
	 * below does the same through request and response objects.
	 */
	public Lob createCostCentre(String name,String companyName,
			Long companyId) throws CompanyDoesNotExistException,
			CostCentreAlreadyExistException;

	public CreateCostCentreResponse createCostCentre(CreateCostCentreRequest createCostCentreRequest) throws CostCentreAlreadyExistException, CompanyDoesNotExistException;

	public void updateCostCentre(Lob costCentre) throws UnkownCostCentre, CompanyDoesNotExistException;

	public void markAsDisabled(Integer costCentreId) throws CostCentreDoesNotExist;

	public FindAllCostCentresForClientResponse findAllCostCentresForClient(FindAllCostCentresForClientRequest request);
}
