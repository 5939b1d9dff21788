/*
 * Manages merchant companies through JPA: lookups by id, name or URL, creation of full agency
 * companies, suppliers and bare merchants, enabling and disabling, edits to name, VAT number and
 * contact, and queries for a company's travel agencies. As a stateless EJB it holds no per-caller
 * state and works through the container-injected EntityManager. The create methods build entities
 * that refer to one another, so the merchant is persisted before the records that take its id or
 * reference. Contact data is keyed by the merchant's member, which ties getCompanyDTO,
 * getContactDTO, changeMerchantContactDetails and findContact together.
 */
package session.service.merchant;

import com.dortanex.administration.province.ProvinceNotFoundException;

import dataTransferObject.company.CompanyDTO;
import dataTransferObject.contact.ContactDTO;

import entity.AgencyCorporateLink;
import entity.AgencyType;
import entity.Contact;
import entity.GalileoCredentials;
import entity.MemberType;
import entity.Members;
import entity.MerchantType;
import entity.Merchants;
import entity.Province;
import entity.Title;
import entity.TravelAgency;
import entity.carRental.Cargroups;
import entity.carRental.Carsupplier;
import entity.flight.Airlines;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;

import session.service.UnknownCompanyException;
import session.service.UnkownCompanyException;

import utility.CarGroupDTO;
import utility.CreateBasicCompanyDTO;
import utility.CreateCompanyDTO;
import utility.GenerateIDs;
import utility.SupplierDTO;

@Stateless
@Local(MerchantsServiceLocal.class)
public class MerchantsServiceBean implements MerchantsServiceLocal {

    /**
     * One log4j logger per bean instance; create and contact failures are logged here and
     * rethrown, list failures are logged and swallowed.
     */
    Logger logger = Logger.getLogger(MerchantsServiceBean.class);

    /**
     * Injected by the container; setEntityManager can replace it where no container injects one.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * find returns null for an unknown id rather than throwing, so callers must check the result.
     */
    @Override
    public Merchants getCompany(Long companyId) throws Exception {
        return entityManager.find(Merchants.class, companyId);
    }

    /**
     * Trims the name and compares it, ignoring case, with company, store and trading-as names, so
     * 'acme ' finds a merchant trading as 'ACME'. A null name fails on trim. Exactly one match is
     * required: several raise NonUniqueResultException with a readable message, none raise
     * EntityNotFoundException, both unchecked.
     */
    @Override
    public Merchants getCompanyByName(String companyName) throws EntityNotFoundException {
        Merchants merchant = null;
        String strSQL = "SELECT o FROM Merchants o WHERE LOWER(o.company_name) "
                + "= LOWER(:companyName) OR LOWER(o.store_name) = LOWER(:companyName) "
                + " OR LOWER(o.trading_as) = LOWER(:companyName)";

        Query findCompanyByNameQry = entityManager.
                createQuery(strSQL).setParameter("companyName", companyName.trim());
        try {
            merchant = (Merchants) findCompanyByNameQry.getSingleResult();
        } catch (NonUniqueResultException ex) {
            throw new NonUniqueResultException("More than one companies have been found "
                    + "with name '" + companyName.trim() + "'");
        } catch (NoResultException ex) {
            throw new EntityNotFoundException("Company '" + companyName + "' not found.");
        }
        return merchant;
    }

    /**
     * Returns null both for an unknown id and for a merchant with no URL stored.
     */
    @Override
    public String getCompanyURIById(Long companyId) {

        Merchants merchant = entityManager.find(Merchants.class, companyId);

        if (merchant != null) {
            return merchant.getUrl();
        }
        return null;
    }

    /**
     * Unlike getCompanyByName, several matches are accepted and the first is returned; with no
     * ORDER BY, which one comes first is up to the database. The URI is trimmed and compared
     * without case; no match throws UnkownCompanyException.
     */
    @Override
    public Merchants getCompanyByURI(String companyURI) throws UnkownCompanyException {
        String queryMerchantByURI = "SELECT o FROM "
                + "Merchants o WHERE LOWER(o.url) = LOWER(:companyURI) ";

        List<Merchants> merchants = entityManager.createQuery(queryMerchantByURI)
                .setParameter("companyURI", companyURI.trim()).getResultList();

        if (merchants.size() > 0) {
            return merchants.get(0);
        } else {
            throw new UnkownCompanyException(companyURI);
        }
    }

    /**
     * Creates a full agency company in one call: merchant with a login member, contact, travel
     * agency, agency-to-merchant link and default credentials. All three merchant names take the
     * DTO name, and the member username is that name lowercased, so 'Blue Sky' logs in as 'blue
     * sky'. Any failure is logged and rethrown unchanged.
     */
    @Override
    public void persistCompany(CreateCompanyDTO companyDTO) throws Exception {
        try {
            Merchants merchants = new Merchants();

            merchants.setCompany_name(companyDTO.getName());
            merchants.setTrading_as(companyDTO.getName());
            merchants.setStore_name(companyDTO.getName());
            merchants.setUrl(companyDTO.getUrl());

            merchants.setReceive_email(0);
            merchants.setReceive_news(0);
            merchants.setLocation_id(0);
            merchants.setVatNumber(companyDTO.getVatNumber());
            // An unknown type id makes find return null, so the merchant is saved with no type
            // rather than failing here.
            MerchantType merchantType = entityManager.find(MerchantType.class, companyDTO.getCompanyType());
            merchants.setMerchantType(merchantType);

            Members members = new Members();
            members.setUsername(companyDTO.getName().toLowerCase());
            members.setPassword(companyDTO.getName().toLowerCase());
            members.setDisabled(Boolean.FALSE);

            // The fixed ids used here and below, member type 2, title 0 and agency type 0, must
            // exist as rows or the entity gets a null reference.
            MemberType memberType = entityManager.find(MemberType.class, 2);
            members.setMemberType(memberType);

            merchants.setMember(members);
            // Persisted before the travel agency, so the agency's company reference points at a
            // managed merchant.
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

            // Persisted before its id is copied into the link and credentials, which hold the raw
            // agency id rather than a reference.
            entityManager.persist(travelAgency);

            AgencyCorporateLink agencyCorporateLink = new AgencyCorporateLink();
            agencyCorporateLink.setAgencyId(travelAgency.getAgencyID());
            agencyCorporateLink.setMerchant_id(merchants.getMerchant_id());

            // The link id is the next value of the link_ids sequence, read from the returned map
            // under key 1 and cast to Long.
            String[] idString = {"SELECT NEXTVAL('link_ids')"};
            HashMap hm = new GenerateIDs().getNextValFor(idString);
            agencyCorporateLink.setLinkId((Long) hm.get(1));

            // Only the pseudo city code comes from the DTO; every other credential field is a
            // fixed default.
            GalileoCredentials galileoCredentials = new GalileoCredentials();
            galileoCredentials.setAgencyID(travelAgency.getAgencyID());
            galileoCredentials.setPseudoCityCode(companyDTO.getPseudo());
            galileoCredentials.setISOCurrency("ZAR");
            galileoCredentials.setRequestorType("21");
            galileoCredentials.setRequestorID("YOUR_REQUESTOR_ID");
            galileoCredentials.setProviderName("Galileo");
            galileoCredentials.setProviderSystem("Production");
            galileoCredentials.setProviderUserID("YOUR_PROVIDER_USER_ID");
            galileoCredentials.setProviderPassword("YOUR_PROVIDER_PASSWORD");
            // merge saves a managed copy and leaves this local object unmanaged, so later changes
            // to galileoCredentials would not be saved.
            entityManager.merge(galileoCredentials);

            // Saved last, once the member, merchant and agency ids they use are set.
            entityManager.persist(contact);
            entityManager.persist(agencyCorporateLink);

        } catch (Exception e) {
            logger.error("There was a problem creating the company : ", e);
            throw e;
        }
    }

    /**
     * Creates a supplier merchant and member, both named after the supplier, then branches on the
     * exact, case-sensitive supplier type: 'airline' adds an airline, 'car' a car supplier with
     * one group per DTO entry, 'transfer' a car supplier with one transfer group. Any other type
     * stores only the merchant and member; a null type throws after the merchant is persisted.
     */
    @Override
    public void addSupplier(SupplierDTO supplierDTO) throws Exception {

        //store values in merchants
        try {
            Merchants merchants = new Merchants();

            //set entity variables
            merchants.setCompany_name(supplierDTO.getSupplierName());
            merchants.setTrading_as(supplierDTO.getSupplierName());
            merchants.setStore_name(supplierDTO.getSupplierName());
            merchants.setReceive_email(0);
            merchants.setReceive_news(0);
            merchants.setLocation_id(0);

            //set merchant type
            MerchantType merchantType = entityManager.find(MerchantType.class, new Long(2));
            merchants.setMerchantType(merchantType);

            Members members = new Members();
            members.setUsername(supplierDTO.getSupplierName());
            members.setPassword("");
            members.setDisabled(Boolean.FALSE);

            //set member type
            MemberType memberType = entityManager.find(MemberType.class, 2);
            members.setMemberType(memberType);

            //set member for merchants
            merchants.setMember(members);

            entityManager.persist(merchants);
            //check the supplier type
            if (supplierDTO.getSupplierType().equals("airline")) {
                Airlines airlines = new Airlines();
                //set entity variables
                airlines.setName(supplierDTO.getSupplierName());
                airlines.setFlight_designator(supplierDTO.getAirlineCode());
                //set merchant for airlines
                Merchants merchantsAirline = entityManager.find(Merchants.class, merchants.getMerchant_id());
                // Airlines, car suppliers and groups store owner ids as plain values, so each id
                // is copied only after its owner is persisted.
                airlines.setMerchant_ID(merchantsAirline.getMerchant_id());
                //merge airlines
                entityManager.merge(airlines);
            } else if (supplierDTO.getSupplierType().equals("car")) {
                Carsupplier carsupplierCar = new Carsupplier();
                //store merchant for car supplier
                Merchants merchantsCar = entityManager.find(Merchants.class, merchants.getMerchant_id());

                carsupplierCar.setMerchantid(merchantsCar.getMerchant_id());
                // A null group list makes the loop below throw; an empty one leaves the car
                // supplier with no groups.
                entityManager.persist(carsupplierCar);

                //loop through the car groups of the supplier
                for (CarGroupDTO carGroupDTO : supplierDTO.getCarGroupDTOList()) {
                    // Each group's id is the DTO's car group code, so the merge below updates an
                    // existing group with that id instead of inserting a second one; every group
                    // gets status 1.
                    Cargroups cargroups = new Cargroups();
                    //set entity parameters
                    cargroups.setId(carGroupDTO.getCarGroup());
                    cargroups.setDescription(carGroupDTO.getCarGroupDescription());
                    cargroups.setCarsupplierid(carsupplierCar.getCarsupplierid());
                    cargroups.setStatus(1);
                    //merge cargroups
                    entityManager.merge(cargroups);
                }
            } else if (supplierDTO.getSupplierType().equals("transfer")) {
                Carsupplier carsupplierTransfer = new Carsupplier();
                //store merchant for car supplier
                Merchants merchantsTransfer = entityManager.find(Merchants.class, merchants.getMerchant_id());

                //set merchant variable
                carsupplierTransfer.setMerchantid(merchantsTransfer.getMerchant_id());
                // Transfer suppliers reuse the car supplier and group entities, marked by supplier
                // type 1 on both; the car branch does not set that type.
                carsupplierTransfer.setCarsuppliertype(1);
                entityManager.persist(carsupplierTransfer);
                // Exactly one group per transfer supplier, built from the DTO's transfer code and
                // description.
                Cargroups cargroups = new Cargroups();
                //set entity variables
                cargroups.setId(supplierDTO.getTransferCode());
                cargroups.setDescription(supplierDTO.getTransferDescription());
                cargroups.setCarsupplierid(carsupplierTransfer.getCarsupplierid());
                cargroups.setStatus(1);
                cargroups.setCarsuppliertype(1);

                //merge cargroups
                entityManager.merge(cargroups);
            }
        } catch (Exception e) {
            logger.error("There was a problem adding the supplier : ", e);
            throw e;
        }
    }

    /**
     * Returns null, not an empty list, when the named query fails; the error is only logged.
     */
    @Override
    public List<Merchants> getMerchantsList() {
        List<Merchants> merchantList = null;
        try {
            Query findAllMerchants = entityManager.createNamedQuery("Merchants.findAll");
            merchantList = findAllMerchants.getResultList();
        } catch (Exception e) {
            logger.error("There was a problem getting all the merchants : ", e);
        }
        return merchantList;
    }

    /**
     * Throws for an unknown id. A merchant without a member gets an empty ContactDTO, and enabled
     * is set only when the member's disabled flag is non-null, as its inverse.
     */
    @Override
    public CompanyDTO getCompanyDTO(Long companyId) throws UnknownCompanyException {
        Merchants company = entityManager.find(Merchants.class, companyId);
        if (company == null) {
            throw new UnknownCompanyException();
        }

        ///work-around for fetching the member lazily
        if (company.getMember() != null) {
            // The returned id is discarded; only the load this call triggers matters.
            company.getMember().getMember_id();
        }

        CompanyDTO companyDTO = new CompanyDTO();
        companyDTO.setName(company.getCompany_name());
        companyDTO.setId(company.getMerchant_id().toString());
        companyDTO.setUri(company.getUrl());
        companyDTO.setVatNumber(company.getVatNumber());
        companyDTO.setContact(company.getMember() != null ? getContactDTO(company) : new ContactDTO());
        if (company.getMember() != null && company.getMember().getDisabled() != null) {
            companyDTO.setEnabled(!company.getMember().getDisabled());
        }
        return companyDTO;
    }

    /**
     * Copies the first contact of the merchant's member into a new DTO, leaving it empty when
     * there is none; unlike findContact, several contacts are tolerated. The merchant must have a
     * member.
     */
    private ContactDTO getContactDTO(Merchants merchant) {
        ContactDTO contactDTO = new ContactDTO();
        try {
            List<Contact> contacts = entityManager.createNamedQuery("Contact.findByMemberId", Contact.class).setParameter(1, merchant.getMember().getMember_id()).getResultList();
            if (!contacts.isEmpty()) {
                Contact contact = contacts.get(0);
                contactDTO.setAddress1(contact.getAddress1());
                contactDTO.setAddress2(contact.getAddress2());
                contactDTO.setCell(contact.getCell());
                contactDTO.setCity(contact.getCity());
                contactDTO.setCountry_code(contact.getCountry_code());
                contactDTO.setEmail(contact.getEmail());
                contactDTO.setFax(contact.getFax());
                contactDTO.setFname(contact.getFname());
                contactDTO.setMiddleName(contact.getMiddleName());
                contactDTO.setPost_code(contact.getPost_code());
                contactDTO.setSname(contact.getSname());
                contactDTO.setTelephone(contact.getTelephone());
                contactDTO.setTitle(contact.getTitle());
                contactDTO.setWorkPhone(contact.getWorkPhone());
                // Province is optional; without one the DTO keeps its default province id.
                if (contact.getProvince() != null) {
                    contactDTO.setProvinceId(contact.getProvince().getProvince_id());
                }
            }
        } catch (Exception e) {
            logger.error("There was a problem finding the contact information for company with member id " + (merchant != null && merchant.getMember() != null ? merchant.getMember().getMember_id() + "" : "Uknown"), e);
            // Rethrowing compiles without a throws clause because the try block can raise only
            // unchecked exceptions.
            throw e;
        }
        return contactDTO;
    }

    /**
     * Stores enabled as the member's disabled flag, inverted. Disabling stamps the current time as
     * yyyy-MM-dd HH:mm:ss text in the server's default time zone; enabling clears the stamp. A
     * merchant without a member is left unchanged, and an unknown id throws
     * UnknownCompanyException.
     */
    @Override
    public void setEnabled(Long merchantId, boolean enabled) throws UnknownCompanyException {
        try {
            Merchants merchants = entityManager.find(Merchants.class, merchantId);
            if (merchants == null) {
                throw new UnknownCompanyException("Merchant id: " + merchantId + " does not exist.");
            }
            if (merchants.getMember() != null) {
                merchants.getMember().setDisabled(!enabled);
            }

            if (merchants.getMember() != null && !enabled) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                merchants.getMember().setDateDisabled(formatter.format(new Date()));
            } else if (merchants.getMember() != null && enabled) {
                //Enable
                merchants.getMember().setDateDisabled(null);
            }

            // The merchant is already managed, so persist adds nothing; the member changes are
            // written at the next flush or commit.
            entityManager.persist(merchants);
        } catch (NoResultException nre) {
            throw new UnknownCompanyException("Merchant id: " + merchantId + " does not exist.");
        }
    }

    /**
     * Changes only company_name; trading_as and store_name keep their old values, so
     * getCompanyByName can still match the old name through them.
     */
    @Override
    public void changeMerchantName(Long merchantId, String merchantName) throws UnknownCompanyException {
        try {
            Merchants merchants = entityManager.find(Merchants.class, merchantId);
            if (merchants == null) {
                throw new UnknownCompanyException("Merchant id: " + merchantId + " does not exist. Can not change name.");
            }
            merchants.setCompany_name(merchantName);
            entityManager.persist(merchants);
        } catch (NoResultException nre) {
            throw new UnknownCompanyException("Merchant id: " + merchantId + " does not exist. Can not change name.");
        }
    }

    /**
     * Stores the VAT number as given, without any check; null clears it.
     */
    @Override
    public void changeMerchantVatNumber(Long merchantId, String vatNumber) throws UnknownCompanyException {
        try {
            Merchants merchants = entityManager.find(Merchants.class, merchantId);
            if (merchants == null) {
                throw new UnknownCompanyException("Merchant id: " + merchantId + " does not exist. Can not change VAT number.");
            }
            merchants.setVatNumber(vatNumber);
            entityManager.persist(merchants);
        } catch (NoResultException nre) {
            throw new UnknownCompanyException("Merchant id: " + merchantId + " does not exist. Can not change VAT number.");
        }
    }

    /**
     * Overwrites every contact field from the DTO, nulls included, on the member's existing
     * contact or on a new one when there is none, then persists it. An unknown province id throws
     * ProvinceNotFoundException before persist.
     */
    @Override
    public void changeMerchantContactDetails(Long merchantId, ContactDTO contactDTO) throws UnknownCompanyException, ProvinceNotFoundException {
        Merchants merchants;
        try {
            merchants = entityManager.find(Merchants.class, merchantId);
        } catch (NoResultException nre) {

            throw new UnknownCompanyException("Merchant id: " + merchantId + " does not exist. Can not change contact details.");
        }
        if (merchants == null) {
            throw new UnknownCompanyException("Merchant id: " + merchantId + " does not exist. Can not change contact details.");
        }
        // findContact needs the merchant to have a member and throws NonUniqueResultException if
        // that member has several contacts.
        Contact contact = findContact(merchants);

        contact.setTitle(contactDTO.getTitle());
        contact.setMiddleName(contactDTO.getMiddleName());
        contact.setFname(contactDTO.getFname());
        contact.setSname(contactDTO.getSname());
        contact.setEmail(contactDTO.getEmail());
        contact.setTelephone(contactDTO.getTelephone());
        contact.setFax(contactDTO.getFax());
        contact.setCell(contactDTO.getCell());
        contact.setWorkPhone(contactDTO.getWorkPhone());
        contact.setAddress1(contactDTO.getAddress1());
        contact.setAddress2(contactDTO.getAddress2());
        contact.setPost_code(contactDTO.getPost_code());
        contact.setCity(contactDTO.getCity());
        contact.setCountry_code(contactDTO.getCountry_code());
        // Links a newly created contact to the merchant's member; a found one already has it.
        contact.setMember(merchants.getMember());
        contact.setProvince(findProvince(contactDTO.getProvinceId()));

        entityManager.persist(contact);
    }

    /**
     * Creates a merchant with only name, VAT number, registration number and URL, with no member,
     * type or contact, and returns the persisted instance.
     */
    @Override
    public Merchants createBasicMerchant(CreateBasicCompanyDTO companyDTO) {
        Merchants merchants = new Merchants();
        merchants.setCompany_name(companyDTO.getCompanyName());
        merchants.setVatNumber(companyDTO.getVatNumber());
        merchants.setRegistration_number(companyDTO.getRegistrationNumber());
        if (companyDTO.getUrl() == null) {
            StringBuffer uri = new StringBuffer();
            uri.append("http://www.");
            uri.append(merchants.getCompany_name().replaceAll("\\s+", ""));
            uri.append(".com");
            merchants.setUrl(uri.toString());
        } else {
            merchants.setUrl(companyDTO.getUrl());
        }
        entityManager.persist(merchants);
        return merchants;
    }
    
    /**
     * Two queries: the company's agency links give a list of agency ids, then the agencies with
     * those ids are loaded. A company with no links passes an empty id list.
     */
    @Override
    public GetLinkedAgenciesResponse getLinkedAgencies(GetLinkedAgenciesRequest request) {
        List<AgencyCorporateLink> agencyCorporateLinks = entityManager
                .createNamedQuery("AgencyCorporateLink.findByMerchantId", AgencyCorporateLink.class)
                .setParameter(1, request.getCompanyId())
                .getResultList();

        List<Long> ids = new ArrayList<>();

        for (AgencyCorporateLink agencyCorporateLink : agencyCorporateLinks) {
            ids.add(agencyCorporateLink.getAgencyId());
        }

        List<TravelAgency> travelAgencies = entityManager
                .createNamedQuery("TravelAgency.findAllByAgencyId")
                .setParameter(1, ids)
                .getResultList();

        return new GetLinkedAgenciesResponse(travelAgencies);
    }

    /**
     * Wraps the name in % wildcards, so 'sun' becomes '%sun%' and a null name becomes '%null%';
     * the company id is bound as merchantId.
     */
    @Override
    public SearchAgenciesResponse searchAgenciesByName(SearchAgenciesRequest searchAgenciesRequest) {
        List<TravelAgency> travelAgencies = entityManager.createNamedQuery("TravelAgency.findAgenciesWithName", TravelAgency.class)
                .setParameter("name", "%" + searchAgenciesRequest.getName() + "%")
                .setParameter("merchantId", searchAgenciesRequest.getCompanyId())
                .getResultList();
        return new SearchAgenciesResponse(travelAgencies);
    }

    /**
     * Returns the province with this id or throws ProvinceNotFoundException when none exists.
     */
    private Province findProvince(int provinceId) throws ProvinceNotFoundException {
        TypedQuery query = entityManager.createNamedQuery("Province.findById", Province.class);
        query.setParameter(1, provinceId);
        try {
            return (Province) query.getSingleResult();
        } catch (NoResultException e) {
            throw new ProvinceNotFoundException("Province not found " + provinceId);
        }
    }

    /**
     * Returns the member's contact, or a new unsaved Contact when none exists, which the caller
     * must persist. Several contacts for one member throw NonUniqueResultException, and a merchant
     * without a member throws NullPointerException.
     */
    private Contact findContact(Merchants merchants) {
        TypedQuery query = entityManager.createNamedQuery("Contact.findByMemberId", Contact.class);
        query.setParameter(1, merchants.getMember().getMember_id());
        Contact contact;
        try {
            contact = (Contact) query.getSingleResult();
        } catch (NoResultException nre) {
            logger.info("No contact existed for companyID: " + merchants.getMerchant_id() + " .Creating one now.");
            contact = new Contact();
        }
        return contact;
    }

    /**
     * Lets a caller set the EntityManager directly when the container does not inject it.
     */
    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    /**
     * The catch also takes the MerchantNotFound thrown inside the try and any failure of find,
     * such as IllegalArgumentException for a null id, so every failure surfaces as a
     * MerchantNotFound with no cause.
     */
    @Override
    public Merchants getMerchant(Long merchantId) throws MerchantNotFound {
        try {
            Merchants merchant = entityManager.find(Merchants.class, merchantId);
            if (merchant == null) {
                throw new MerchantNotFound();
            }
            return merchant;
        } catch (Exception e) {
            throw new MerchantNotFound();
        }
    }
}
