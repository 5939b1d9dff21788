/*
 * Stateless JPA service for merchant records: lookups by id, name or URI, a summary DTO, a full
 * list and two creation flows. persistCompany creates a merchant with its login member, then a
 * travel agency, Galileo credentials, a contact and an agency-corporate link whose id comes from a
 * sequence. addSupplier creates a merchant and member and then, depending on supplier type, an
 * airline row or a car or transfer supplier with car groups. A miss is signalled differently per
 * method: null, UnknownCompanyException, EntityNotFoundException or UnkownCompanyException.
 */
package session.service;

import dataTransferObject.company.CompanyDTO;

import entity.AgencyCorporateLink;
import entity.AgencyType;
import entity.Contact;
import entity.GalileoCredentials;
import entity.MemberType;
import entity.Members;
import entity.MerchantType;
import entity.Merchants;
import entity.Title;
import entity.TravelAgency;
import entity.carRental.Cargroups;
import entity.carRental.Carsupplier;
import entity.flight.Airlines;

import java.util.HashMap;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import utility.CarGroupDTO;
import utility.CreateCompanyDTO;
import utility.GenerateIDs;
import utility.SupplierDTO;

@Stateless
@Local(MerchantsServiceLocal.class)
public class MerchantsServiceBean implements MerchantsServiceLocal {

	Logger logger = Logger.getLogger(MerchantsServiceBean.class);
	@PersistenceContext
	EntityManager entityManager;

	@Override
	public Merchants getCompany(Long companyId) throws Exception {
		// Returns null when no merchant has this id; per JPA, a null id makes find throw
		// IllegalArgumentException.
		return entityManager.find(Merchants.class, companyId);
	}

	@Override
	public Merchants getCompanyByName(String companyName)
			throws EntityNotFoundException {
		Merchants merchant = null;
		// One parameter is compared case-insensitively with company, store and trading names; two
		// different merchants sharing any of these names lead to the non-unique branch.
		String strSQL = "SELECT o FROM Merchants o WHERE LOWER(o.company_name) = LOWER(:companyName) OR LOWER(o.store_name) = LOWER(:companyName)  OR LOWER(o.trading_as) = LOWER(:companyName)";
		// The name is trimmed before binding, and a null name throws NullPointerException before
		// the query runs.
		Query findCompanyByNameQry = entityManager.createQuery(strSQL)
				.setParameter("companyName", companyName.trim());
		try {
			merchant = (Merchants) findCompanyByNameQry.getSingleResult();
		} catch (NonUniqueResultException ex) {
			// The new exception's message names the trimmed value; the original exception is not
			// attached.
			throw new NonUniqueResultException(
					"More than one companies have been found with name '"
							+ companyName.trim() + "'");
		} catch (NoResultException ex) {
			throw new EntityNotFoundException("Company '" + companyName
					+ "' not found.");
		}

		return merchant;
	}

	@Override
	public String getCompanyURIById(Long companyId) {
		Merchants merchant = entityManager.find(Merchants.class, companyId);
		if (merchant != null) {
			return merchant.getUrl();
		} else {
			return null;
		}
	}

	@Override
	public Merchants getCompanyByURI(String companyURI)
			throws UnkownCompanyException {
		String queryMerchantByURI = "SELECT o FROM Merchants o WHERE LOWER(o.url) = LOWER(:companyURI) ";
		// The URL match ignores case; if several merchants share a URL the first row returned
		// wins, and no ORDER BY decides which one that is.
		List<Merchants> merchants = entityManager
				.createQuery(queryMerchantByURI)
				.setParameter("companyURI", companyURI.trim()).getResultList();
		if (merchants.size() > 0) {
			return merchants.get(0);
		} else {
			throw new UnkownCompanyException(companyURI);
		}
	}

	@Override
	public void persistCompany(CreateCompanyDTO companyDTO) throws Exception {
		try {
			Merchants merchants = new Merchants();
			// One supplied name fills all three name fields, so getCompanyByName with that name
			// finds this merchant.
			merchants.setCompany_name(companyDTO.getName());
			merchants.setTrading_as(companyDTO.getName());
			merchants.setStore_name(companyDTO.getName());
			merchants.setUrl(companyDTO.getUrl());
			merchants.setReceive_email(0);
			merchants.setReceive_news(0);
			merchants.setLocation_id(0);
			merchants.setVatNumber(companyDTO.getVatNumber());

			MerchantType merchantType = entityManager.find(MerchantType.class,
					companyDTO.getCompanyType());
			merchants.setMerchantType(merchantType);

			Members members = new Members();
			// Username and password both start as the lowercased company name, and the member type
			// is looked up by id 2.
			members.setUsername(companyDTO.getName().toLowerCase());
			members.setPassword(companyDTO.getName().toLowerCase());
			members.setDisabled(Boolean.FALSE);
			MemberType memberType = entityManager.find(MemberType.class, 2);
			members.setMemberType(memberType);

			merchants.setMember(members);

			// The merchant is persisted before the travel agency that references it; the link
			// below copies getMerchant_id(), so that id must be set after this persist.
			entityManager.persist(merchants);

			Title title = entityManager.find(Title.class, 0);

			Contact contact = new Contact();
			contact.setTitle(title);
			contact.setFname(companyDTO.getName());
			contact.setWorkPhone(companyDTO.getPhoneNumber());
			contact.setEmail(companyDTO.getEmail());
			contact.setFax(companyDTO.getFaxNumber());
			contact.setAddress1(companyDTO.getAddress1());
			contact.setAddress2(companyDTO.getAddress2());
			contact.setCity(companyDTO.getCity());
			contact.setPost_code(companyDTO.getPostcode());
			contact.setMember(members);

			TravelAgency travelAgency = new TravelAgency();
			travelAgency.setCompany(merchants);
			AgencyType agencyType = entityManager.find(AgencyType.class, 0);
			travelAgency.setAgencyType(agencyType);
			travelAgency.setIsCreatePassive(0);
			travelAgency.setIsCreatePnr(0);
			travelAgency.setIsCreateTripOnPnrFail(0);
			entityManager.persist(travelAgency);

			AgencyCorporateLink agencyCorporateLink = new AgencyCorporateLink();
			agencyCorporateLink.setAgencyId(travelAgency.getAgencyID());
			agencyCorporateLink.setMerchant_id(merchants.getMerchant_id());
			// The link id is read from the GenerateIDs result map under Integer key 1; if that
			// entry is absent, the link id stays null.
			String[] idString = { "SELECT NEXTVAL('link_ids')" };
			HashMap hm = new GenerateIDs().getNextValFor(idString);
			agencyCorporateLink.setLinkId((Long) hm.get(new Integer(1)));

			GalileoCredentials galileoCredentials = new GalileoCredentials();
			galileoCredentials.setAgencyID(travelAgency.getAgencyID());
			galileoCredentials.setPseudoCityCode(companyDTO.getPseudo());
			galileoCredentials.setISOCurrency("ZAR");
			galileoCredentials.setRequestorType("21");
			galileoCredentials.setRequestorID("EXAMPLE_USER");
			galileoCredentials.setProviderName("Galileo");
			galileoCredentials.setProviderSystem("Production");
			galileoCredentials.setProviderUserID("EXAMPLE_USER");
			galileoCredentials.setProviderPassword("PROVIDER_PASSWORD_PLACEHOLDER");
			// Only the agency id and the pseudo city code come from the request; currency and
			// provider fields are fixed values.
			entityManager.merge(galileoCredentials);

			// Contact and link are persisted last; any exception from any step is printed and
			// rethrown unchanged.
			entityManager.persist(contact);
			entityManager.persist(agencyCorporateLink);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	@Override
	public void addSupplier(SupplierDTO supplierDTO) throws Exception {
		try {
			Merchants merchants = new Merchants();
			merchants.setCompany_name(supplierDTO.getSupplierName());
			merchants.setTrading_as(supplierDTO.getSupplierName());
			merchants.setStore_name(supplierDTO.getSupplierName());
			merchants.setReceive_email(0);
			merchants.setReceive_news(0);
			merchants.setLocation_id(0);
			// Suppliers get merchant type id 2 and an empty password, and the username keeps the
			// supplier name's original case.
			MerchantType merchantType = entityManager.find(
					MerchantType.class, new Long(2));
			merchants.setMerchantType(merchantType);

			Members members = new Members();
			members.setUsername(supplierDTO.getSupplierName());
			members.setPassword("");
			members.setDisabled(Boolean.FALSE);
			MemberType memberType = entityManager.find(MemberType.class, 2);
			members.setMemberType(memberType);

			merchants.setMember(members);

			entityManager.persist(merchants);

			// Supplier type is compared case-sensitively with three values; any other value, such
			// as "Airline", creates only the merchant and member, and a null type throws
			// NullPointerException.
			if (supplierDTO.getSupplierType().equals("airline")) {
				Airlines airlines = new Airlines();
				airlines.setName(supplierDTO.getSupplierName());
				airlines.setFlight_designator(supplierDTO.getAirlineCode());
				// The merchant was just persisted, so find returns that managed instance and
				// yields the same id as merchants.
				Merchants merchantsAirline = entityManager.find(
						Merchants.class, merchants.getMerchant_id());
				airlines.setMerchant_ID(merchantsAirline.getMerchant_id());
				entityManager.merge(airlines);
			} else if (supplierDTO.getSupplierType().equals("car")) {
				Carsupplier carsupplierCar = new Carsupplier();
				Merchants merchantsCar = entityManager.find(
						Merchants.class, merchants.getMerchant_id());
				carsupplierCar.setMerchantid(merchantsCar.getMerchant_id());
				entityManager.persist(carsupplierCar);

				// Each DTO entry is merged as a car group tied to the new supplier with status 1;
				// an empty list leaves the supplier with no groups.
				for (CarGroupDTO carGroupDTO : supplierDTO.getCarGroupDTOList()) {
					Cargroups cargroups = new Cargroups();
					cargroups.setId(carGroupDTO.getCarGroup());
					cargroups.setDescription(carGroupDTO
							.getCarGroupDescription());
					cargroups
							.setCarsupplierid(carsupplierCar.getCarsupplierid());
					cargroups.setStatus(1);
					entityManager.merge(cargroups);
				}
			} else if (supplierDTO.getSupplierType().equals("transfer")) {
				Carsupplier carsupplierTransfer = new Carsupplier();
				Merchants merchantsTransfer = entityManager.find(
						Merchants.class, merchants.getMerchant_id());
				carsupplierTransfer.setMerchantid(merchantsTransfer
						.getMerchant_id());
				// Transfer suppliers reuse the car supplier and car group tables, with supplier
				// type 1 set on both, and get exactly one group built from the transfer code.
				carsupplierTransfer.setCarsuppliertype(1);
				entityManager.persist(carsupplierTransfer);

				Cargroups cargroups = new Cargroups();
				cargroups.setId(supplierDTO.getTransferCode());
				cargroups.setDescription(supplierDTO.getTransferDescription());
				cargroups.setCarsupplierid(carsupplierTransfer
						.getCarsupplierid());
				cargroups.setStatus(1);
				cargroups.setCarsuppliertype(1);
				entityManager.merge(cargroups);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	@Override
	public List<Merchants> getMerchantsList() {
		List<Merchants> merchantList = null;
		try {

			Query findAllMerchants = entityManager
					.createNamedQuery("Merchants.findAll");
			// On any failure the error is logged and null is returned instead of an empty list, so
			// callers must check for null.
			merchantList = findAllMerchants.getResultList();
		} catch (Exception e) {
			logger.error("There was a problem getting all the merchants : ", e);
		}
		return merchantList;
	}

	@Override
	public CompanyDTO getCompanyDTO(Long companyId)
			throws UnknownCompanyException {
		Merchants company = entityManager.find(Merchants.class, companyId);

		// A missing id becomes UnknownCompanyException; in the DTO the numeric id is turned into a
		// string.
		if (company == null)
			throw new UnknownCompanyException();

		CompanyDTO companyDTO = new CompanyDTO();
		companyDTO.setName(company.getCompany_name());
		companyDTO.setId(company.getMerchant_id().toString());
		companyDTO.setUri(company.getUrl());
		return companyDTO;
	}

}
