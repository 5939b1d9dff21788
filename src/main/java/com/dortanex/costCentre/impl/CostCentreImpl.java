/*
 * Stateless bean that manages cost centres, stored as Lob entities owned by a Merchants company,
 * through the injected EntityManager and named queries. Lookups find the company either by numeric
 * id or by URI. Both create paths run those lookups first, so duplicates and unknown companies are
 * rejected before anything is written. Other methods update a cost centre, flag it disabled,
 * attach it to a trip through the trip's Item, or list a company's cost centres.
 */
package com.dortanex.costCentre.impl;

import com.dortanex.costCentre.CostCentreService;
import com.dortanex.costCentre.FindAllCostCentresForClientRequest;
import com.dortanex.costCentre.FindAllCostCentresForClientResponse;

import entity.Item;
import entity.Lob;
import entity.Merchants;
import entity.Trip;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.service.CompanyDoesNotExistException;
import session.service.CostCentreAlreadyExistException;
import session.service.CostCentreDoesNotExist;
import session.service.CreateCostCentreRequest;
import session.service.CreateCostCentreResponse;
import session.service.UnkownCostCentre;

 /**
 * @Purpose Implements the CostCentreService interface
 */
@SuppressWarnings("serial")
@Stateless
@Local(CostCentreService.class)
public class CostCentreImpl implements CostCentreService{
	
	Logger logger = Logger.getLogger(CostCentreImpl.class.getName());
	
	
	@PersistenceContext
	EntityManager entityManager;
	
	public CostCentreImpl(){}
	
	/*
	 * (non-Javadoc)
	 * @see com.dortanex.costCentre.CostCentreService#getLob(java.lang.Integer)
	 */
	@Override
	public Lob getLob(Integer lobId) throws Exception{		
		return entityManager.find(Lob.class, lobId);
	}	

	@Override
	public Lob getLobByNameAndCompanyId(String lobName,Long companyId){
		Lob lob = null;
		if((lobName==null) || (companyId==null))
			return lob;
		
		// The name is trimmed before binding and at most one row is fetched, so a duplicated name
		// within a company resolves to a single match.
		Query queryToRunToGetLobByName = entityManager.createNamedQuery("Lob.findByNameAndCompanyId")
				.setParameter(1, lobName.trim())
				.setParameter(2, companyId)
				.setMaxResults(1);
		
		// Any failure, including no match, is swallowed and yields null, which the older
		// createCostCentre reads as not found.
		try{		    
			lob = (Lob) queryToRunToGetLobByName.getSingleResult();
		}catch(Exception sqle){
			
		}
		
		return lob;
	}
	
	@Override
	public Lob getLobByNameAndCompany(String lobName,String companyURI) throws CompanyDoesNotExistException{
		Lob lob = null;
		try{
			// An unknown URI makes getSingleResult throw NoResultException, which is turned into
			// CompanyDoesNotExistException below; an unknown cost centre name just leaves the
			// result null.
			Query findCompany = entityManager.createNamedQuery("Merchants.findByURI");
			findCompany.setParameter(1, companyURI);
			Merchants company = (Merchants) findCompany.getSingleResult();
			
			Query findLob = entityManager.createNamedQuery("Lob.findByNameAndCompanyId");
			findLob.setParameter(1, lobName.trim());
			findLob.setParameter(2, company.getMerchant_id());
			List<Lob>lobList = findLob.getResultList();
			
			if(lobList.size() > 0)
				lob = lobList.get(0);
			
		}catch(NoResultException nre){
			throw new CompanyDoesNotExistException();
		}
		
		return lob;
	}
	
	/**
	 * The company argument picks the query. Null or empty searches by name in all companies, and
	 * text containing "http" is taken as a company URI. Anything else is parsed as a company id,
	 * so "42" searches company 42 while "abc" throws NumberFormatException. The name is trimmed
	 * and upper-cased in every case.
	 */
	public List<Lob> searchLobByNameAndCompanyId(String lobName,String company){
		List<Lob> lobs = null;
		if((company==null) || company.equals("")){
			Query query = entityManager.createNamedQuery("Lob.searchByName");
			query.setParameter(1, lobName.trim().toUpperCase());	
			lobs = query.getResultList();
		}
		else{
			if((!company.equals("")) && company.contains("http")){ //URI
				Query query = entityManager.createNamedQuery("Lob.searchByNameAndCompanyUri");
				query.setParameter(1, lobName.trim().toUpperCase());
				// Every square bracket is removed and the result trimmed before binding.
				query.setParameter(2,company.replace("[", "").replace("]", "").trim());
				lobs = query.getResultList();
				
			}
			else{
				Query query = entityManager.createNamedQuery("Lob.searchByNameAndCompanyId");
				query.setParameter(1, lobName.trim().toUpperCase());		
				query.setParameter(2, new Long(company.trim()));
				lobs = query.getResultList();
			}			
		}
			
		
		return lobs;
	}
	
	/**
	 * The cap is applied after the full fetch: with 10 matches and maxResults 3, the first 3 come
	 * back as a subList view, and with 2 matches the list is returned unchanged.
	 */
	public List<Lob> searchLobByNameAndCompanyId(String lobName,String companyId,int maxResults){
		List<Lob> results = searchLobByNameAndCompanyId(lobName, companyId);
		if(results.size() > Math.max(0, maxResults))
			return results.subList(0, maxResults);
		else
			return results;
	}
	
	
	
	/**
	 * Returns the first matching cost centre's name, binding lobName untrimmed. No match and query
	 * failures are both logged at SEVERE and yield null instead of an exception.
	 */
	public String getLobByName(String lobName)throws Exception{		
		String name = null;
		try{
			Query queryToRunToGetLobByName = entityManager.createNamedQuery("Lob.findByName");
			queryToRunToGetLobByName.setParameter(1, lobName);
			List<Lob> lobList = queryToRunToGetLobByName.getResultList();
			
				if(lobList.size() > 0){
					Lob lob = lobList.get(0);
					name = lob.getName();
				}else{
					throw new Exception();
				}
			
		}catch(Exception e){
			logger.log(Level.SEVERE, "An error occurred getting a cost centre",e);
		}
		
		return name; 
	}
	
	/**
	 * A trip without an Item gets a new one holding the cost centre; otherwise its Item is loaded
	 * by id and updated. Merging the trip then writes the link. Any exception, such as the
	 * NullPointerException for an unknown trip id, is logged and rethrown.
	 */
	public void updateTripCostCentre(Long tripId,Integer lobId)throws Exception{
		Trip trip = null;Lob lob= null;Item item = null;
		try{
			trip = entityManager.find(Trip.class, tripId);
			lob = entityManager.find(Lob.class, lobId);
			if(trip.getItem() == null){
				item = new Item();				
				item.setCostCentre(lob);
			}else{
				item = entityManager.find(Item.class, trip.getItem().getItemId());
				item.setCostCentre(lob);
			}
			
			
			
			trip.setItem(item);			
			entityManager.merge(trip);
		}catch(Exception e){
			logger.log(Level.SEVERE, "An error occurred updating a trip cost centre",e);
			throw e;
		}
	}


	/**
	 * An existing cost centre of this name blocks creation unless it is flagged disabled, in which
	 * case that row is reused and re-enabled. After the merge the row is re-read by name and
	 * company, and getSingleResult throws if none or several match.
	 */
	@Override
	@Deprecated
	public Lob createCostCentre(String costCentreName,String costCentreDescription,Long companyId)throws CompanyDoesNotExistException,CostCentreAlreadyExistException{
		
		Lob lob = getLobByNameAndCompanyId(costCentreName,companyId);
		
		if(lob != null){
			if(lob.getDisabled() != null && lob.getDisabled().booleanValue())
				;//Let the lob continue to be created
			else
				throw new CostCentreAlreadyExistException();
		}
		else{
			lob = new Lob();
		}
		
		Merchants company = entityManager.find(Merchants.class, companyId);
		
		if(company == null){
			throw new CompanyDoesNotExistException();
		}
		
		lob.setCompany(company);			
		lob.setName(costCentreName);		
		
		// Texts over 60 characters keep their first 59, lower-cased: a 75-character text stores 59
		// characters, while one of exactly 60 is kept whole with its case.
		if(costCentreDescription != null && costCentreDescription.length() > 60)
			costCentreDescription = costCentreDescription.substring(0, 59).toLowerCase();
		lob.setDescription(costCentreDescription);
		lob.setDisabled(Boolean.FALSE);
		
		entityManager.merge(lob);
		
		Query lobQuery = entityManager.createNamedQuery("Lob.findByNameAndCompanyId");		
		lobQuery.setParameter(1, costCentreName);
		lobQuery.setParameter(2, companyId);
		
		return (Lob) lobQuery.getSingleResult();
	}


	/**
	 * The duplicate check also throws CompanyDoesNotExistException for an unknown URI, so the
	 * company query below finds a row on the normal path. A disabled cost centre of the same name
	 * still counts as a duplicate here.
	 */
	@Override
	public CreateCostCentreResponse createCostCentre(CreateCostCentreRequest createCostCentreRequest)throws CostCentreAlreadyExistException,CompanyDoesNotExistException{
		Lob lob = getLobByNameAndCompany(createCostCentreRequest.getCostCentreName(), createCostCentreRequest.getCompanyUri());
		if(lob != null){						
			throw new CostCentreAlreadyExistException();
		}
		
		Query findCompany = entityManager.createNamedQuery("Merchants.findByURI");
		findCompany.setParameter(1, createCostCentreRequest.getCompanyUri());
		Merchants company = (Merchants) findCompany.getSingleResult();
		
		if(company == null)
			throw new CompanyDoesNotExistException();
		
		lob = new Lob();
		lob.setCompany(company);			
		lob.setDisabled(false);
		lob.setLastUpdated(new Date());
		lob.setName(createCostCentreRequest.getCostCentreName());
		
		// Same 60-character rule as the older create path, but the shortened text is also written
		// back into the request.
		if(createCostCentreRequest.getCostCentreDescription() != null && createCostCentreRequest.getCostCentreDescription().length() > 60)
			createCostCentreRequest.setCostCentreDescription(createCostCentreRequest.getCostCentreDescription().substring(0, 59).toLowerCase());
		lob.setDescription(createCostCentreRequest.getCostCentreDescription());
		
		entityManager.persist(lob);
		
		CreateCostCentreResponse createCostCentreResponse = new CreateCostCentreResponse();
		createCostCentreResponse.setId(lob.getLobid());
		createCostCentreResponse.setName(lob.getName());
		
		logger.info("Created new cost centre: " + lob);
		
		return createCostCentreResponse;
	}


	@Override
	public void updateCostCentre(Lob lob) throws UnkownCostCentre,
			CompanyDoesNotExistException {
		// The company is checked first, then the cost centre, both against the database, so the
		// merge below updates an existing row of a known company.
		if(lob.getCompany() == null || lob.getCompany().getMerchant_id() == null || entityManager.find(Merchants.class, lob.getCompany().getMerchant_id()) == null)
			throw new CompanyDoesNotExistException("Could not find an lob for a company that is not known." + ((lob.getCompany() !=  null && lob.getCompany().getMerchant_id() != null) ? " Company id is " + lob.getCompany().getMerchant_id() : ""));
		if(lob.getLobid() == null || entityManager.find(Lob.class, lob.getLobid()) == null)
			throw new UnkownCostCentre("Could not update a cost centre that does not exist" + (lob.getLobid() != null ? ". Cost centre id " + lob.getLobid() : "."));		
		entityManager.merge(lob);
	}


	@Override
	public void markAsDisabled(Integer lobId) throws CostCentreDoesNotExist {
		// The row is kept and only flagged disabled with a new lastUpdated; the older
		// createCostCentre may later reuse it by name.
		Lob lob = entityManager.find(Lob.class, lobId);
		if(lob == null)
			throw new CostCentreDoesNotExist();
		lob.setDisabled(true);
		lob.setLastUpdated(new Date());
		entityManager.merge(lob);
		
	}


	@SuppressWarnings("unchecked")
	@Override
	public FindAllCostCentresForClientResponse findAllCostCentresForClient(
			FindAllCostCentresForClientRequest findAllCostCentresForClientRequest) {
		
		// Callers get null, not an empty response, when the company has no cost centres.
		Query findAllCostCentresForClient = entityManager.createNamedQuery("Lob.searchByCompanyId");
		findAllCostCentresForClient.setParameter(1, findAllCostCentresForClientRequest.getCompanyId());
		
		List<Lob> lobList = findAllCostCentresForClient.getResultList();
		
		if(!lobList.isEmpty()){
			FindAllCostCentresForClientResponse findAllCostCentresForClientResponse = new FindAllCostCentresForClientResponse();
			findAllCostCentresForClientResponse.getCostCentres().addAll(lobList);
			return findAllCostCentresForClientResponse;
		}
		else
			return null;
	}


}
