/*
 * Arquillian test deployed in travel.war that drives the cost centre, role, tag, note and picture
 * beans directly. It seeds only companies, members and trips through the entity manager. Every
 * name, URN and URI carries one eight-character random key taken for each test instance, so data
 * from other runs or other methods does not match the searches. Where a test checks what a bean
 * stored, it clears the entity manager before find, so nothing held in its context is returned.
 * Pictures are made in memory as blank PNGs of a chosen size, and the tests read their widths
 * back.
 */
package com.dortanex.administration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.imageio.ImageIO;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.administration.roles.AddRoleRequest;
import com.dortanex.administration.roles.EditRoleRequest;
import com.dortanex.administration.roles.RoleDoesNotExistException;
import com.dortanex.administration.roles.RoleManager;
import com.dortanex.administration.roles.RoleResult;
import com.dortanex.administration.roles.SetMemberRolesRequest;
import com.dortanex.administration.roles.ViewRolesRequest;
import com.dortanex.costCentre.CostCentreService;
import com.dortanex.notes.GetNoteRequest;
import com.dortanex.notes.NoSuchNoteException;
import com.dortanex.notes.Notes;
import com.dortanex.notes.PublishNoteRequest;
import com.dortanex.notes.RemoveNoteRequest;
import com.dortanex.notes.UpdateNoteRequest;
import com.dortanex.pictures.FindPicturesRequest;
import com.dortanex.pictures.NoSuchPictureException;
import com.dortanex.pictures.PictureData;
import com.dortanex.pictures.PictureMeta;
import com.dortanex.pictures.Pictures;
import com.dortanex.pictures.PicturesManagement;
import com.dortanex.pictures.PublishPictureRequest;
import com.dortanex.pictures.UnsupportedPictureTypeException;
import com.dortanex.pictures.UpdatePictureRequest;
import com.dortanex.tags.meaningful.CheckIfTagDefinitionsExistForDomainRequest;
import com.dortanex.tags.meaningful.DefineTagRequest;
import com.dortanex.tags.meaningful.FindTagDefinitionsRequest;
import com.dortanex.tags.meaningful.GetNumberOfTagsRequest;
import com.dortanex.tags.meaningful.GetTagDefinitionRequest;
import com.dortanex.tags.meaningful.MigrateTagRequest;
import com.dortanex.tags.meaningful.NoSuchTagDefinedException;
import com.dortanex.tags.meaningful.RemoveTagDefinitionRequest;
import com.dortanex.tags.meaningful.SearchTagsByPredicateRequest;
import com.dortanex.tags.meaningful.SetTagRequest;
import com.dortanex.tags.meaningful.Tag;
import com.dortanex.tags.meaningful.Tags;
import com.dortanex.tags.meaningful.TagsAdmin;
import com.dortanex.tags.meaningful.UpdateTagDefinitionRequest;
import com.dortanex.tags.meaningful.impl.TagDefinition;
import com.dortanex.tags.meaningful.impl.ValueConstraintType;

import entity.Lob;
import entity.Members;
import entity.Merchants;
import entity.Role;
import entity.Trip;
import session.service.CompanyDoesNotExistException;
import session.service.CreateCostCentreRequest;
import session.service.UnkownCostCentre;

/**
 * What a company keeps up to date once it is set up: its cost centres, roles, tags and their
 * definitions, notes and pictures, each found, changed and removed.
 */
@RunWith(Arquillian.class)
public class CompanyRecordsUpkeepTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @Inject
    private CostCentreService costCentres;
    @Inject
    private RoleManager roles;
    @Inject
    private Tags tags;
    @Inject
    private TagsAdmin tagsAdmin;
    @Inject
    private Notes notes;
    @Inject
    private Pictures pictures;
    @Inject
    private PicturesManagement picturesManagement;

    @PersistenceContext
    private EntityManager em;
    @Resource
    private UserTransaction tx;

    /**
     * JUnit makes a new instance for each test method, so each method has its own key.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Persists in a transaction of its own and returns the same object, which now carries its
     * generated id.
     */
    private <T> T persist(T entity) throws Exception {
        tx.begin();
        em.persist(entity);
        tx.commit();
        return entity;
    }

    /**
     * Cost centres are searched by name or description within a company given by id or URI, or in
     * every company; one is updated, refused for an unknown company or id, and set on a trip.
     */
    @Test
    public void costCentresAreSearchedUpdatedAndSetOnTrips() throws Exception {
        Merchants company = new Merchants();
        company.setCompany_name("Company " + key);
        company.setUrl("http://company/" + key);
        persist(company);
        // Two cost centres whose names both contain the key; only the first one's id is kept for
        // the later steps.
        Integer sales = costCentres.createCostCentre(new CreateCostCentreRequest("Sales " + key, "Field sales", company.getUrl())).getId();
        costCentres.createCostCentre(new CreateCostCentreRequest("Support " + key, "Sales support", company.getUrl()));

        // % is the SQL LIKE wildcard, so %key% matches both names. Here the company is given by
        // its numeric id as a string.
        assertEquals(2, costCentres.searchLobByNameAndCompanyId("%" + key + "%", company.getMerchant_id().toString()).size());
        // The company may also be given as its URL inside square brackets. The results are
        // expected in name order, Sales before Support.
        assertEquals(Arrays.asList("Sales " + key, "Support " + key), costCentres.searchLobByNameAndCompanyId("%" + key + "%",
                "[" + company.getUrl() + "]").stream().map(Lob::getName).collect(Collectors.toList()));
        // An empty company string searches every company, and the third argument caps the results,
        // here at 5. The lower-case name still matches Sales.
        assertEquals(1, costCentres.searchLobByNameAndCompanyId("sales " + key, "", 5).size());
        // A cap of 1 cuts the two matches down to one.
        assertEquals(1, costCentres.searchLobByNameAndCompanyId("%" + key + "%", company.getMerchant_id().toString(), 1).size());
        // getLobByName returns the name itself when a centre of that name exists, and null
        // otherwise.
        assertEquals("Sales " + key, costCentres.getLobByName("Sales " + key));
        assertNull(costCentres.getLobByName("None " + key));

        Lob lob = costCentres.getLob(sales);
        lob.setDescription("Inside sales");
        // The changed description on the fetched Lob is written back to the stored centre.
        costCentres.updateCostCentre(lob);
        assertEquals("Inside sales", costCentres.getLob(sales).getDescription());
        // An id of -1 matches no stored centre and gives UnkownCostCentre.
        lob.setLobid(-1);
        try {
            costCentres.updateCostCentre(lob);
            fail("an unknown cost centre was updated");
        } catch (UnkownCostCentre expected) {
        }
        // The id is still -1 here, yet the error is CompanyDoesNotExistException, so a missing
        // company is refused before an unknown id is.
        lob.setCompany(null);
        try {
            costCentres.updateCostCentre(lob);
            fail("a cost centre without a company was updated");
        } catch (CompanyDoesNotExistException expected) {
        }

        // A bare trip; updateTripCostCentre must reach the trip's item for the check below to find
        // the centre.
        Trip trip = persist(new Trip());
        costCentres.updateTripCostCentre(trip.getTrip_id(), sales);
        em.clear();
        // The centre is read through the trip's item.
        assertEquals(sales, em.find(Trip.class, trip.getTrip_id()).getItem().getCostCentre().getLobid());
        try {
            // An unknown trip id only has to throw; the type of the exception is not checked.
            costCentres.updateTripCostCentre(-1L, sales);
            fail("an unknown trip was given a cost centre");
        } catch (Exception expected) {
        }
    }

    /** Every role is listed with its number of members; a role's description is edited. */
    @Test
    public void rolesAreListedWithTheirMembersAndTheirDescriptionEdited() throws Exception {
        String name = "Booker " + key;
        Role role = new Role();
        role.setName(name);
        roles.addRole(new AddRoleRequest(role));
        // Two members, each committed before its role is set, so the count below is 2.
        for (int i = 0; i < 2; i++) {
            Members member = new Members();
            member.setUsername("member-" + i + key);
            persist(member);
            roles.setMemberRoles(new SetMemberRolesRequest(member.getMember_id(), Arrays.asList(name)));
        }

        // The listing holds every role, so the role made here is picked out by its name.
        RoleResult listed = roles.viewRoles(new ViewRolesRequest()).getRoleResults().stream()
                .filter(r -> name.equals(r.getRole().getName())).findFirst().get();
        assertEquals(Long.valueOf(2), listed.getNumberOfMembers());

        // A new Role object with only a name and a description and no id, so editRole has to find
        // the stored role by name.
        Role edited = new Role();
        edited.setName(name);
        edited.setDescription("Books for the team");
        roles.editRole(new EditRoleRequest(edited));
        em.clear();
        // The stored role is read back by the id that viewRoles reported.
        assertEquals("Books for the team", em.find(Role.class, listed.getRole().getId()).getDescription());
        // Renaming the request's role to an unknown name makes editRole fail.
        edited.setName("None " + key);
        try {
            roles.editRole(new EditRoleRequest(edited));
            fail("an unknown role was edited");
        } catch (RoleDoesNotExistException expected) {
        }
    }

    /**
     * An organisation's tag definitions are found with their enumerations sorted; tags are counted,
     * searched by value and moved to another subject; a definition is updated, then removed and no
     * longer found.
     */
    @Test
    public void tagDefinitionsAreFoundUpdatedAndRemovedAndTagsMigrated() throws Exception {
        String organisation = "urn:organisation:" + key;
        String domain = "urn:domain:" + key;
        DefineTagRequest definition = new DefineTagRequest();
        definition.setPredicate("urn:predicate:" + key);
        definition.setDomain(domain);
        definition.setOrganisation(organisation);
        definition.setValueConstraintType(ValueConstraintType.Enum);
        // The enumeration is given as values separated by slashes.
        definition.setValueConstraint("silver/gold/bronze");
        tagsAdmin.defineTag(definition);
        String predicate = definition.getPredicate();

        List<TagDefinition> found = tags.findTagDefinitions(new FindTagDefinitionsRequest(organisation, domain)).getTagDefinitions();
        assertEquals(1, found.size());
        // Stored values come back sorted: silver/gold/bronze reads as bronze/gold/silver.
        assertEquals("bronze/gold/silver", found.get(0).getValueConstraint());
        assertEquals(domain, tags.getTagDefinition(new GetTagDefinitionRequest(predicate)).getTagDefinition().getDomainUri());
        assertTrue(tags.checkIfTagDefinitionsExistForADomain(new CheckIfTagDefinitionsExistForDomainRequest(domain, organisation)).getDefinitionsExist());
        // An unknown domain with a null organisation reports no definitions rather than throwing.
        assertFalse(tags.checkIfTagDefinitionsExistForADomain(new CheckIfTagDefinitionsExistForDomainRequest(domain + ":none", null)).getDefinitionsExist());

        // Three subjects; the key follows the digit so that each subject is unique to this run.
        String first = "urn:traveller:1" + key, second = "urn:traveller:2" + key, merged = "urn:traveller:3" + key;
        // gold and bronze are both among the defined values.
        tags.setTag(new SetTagRequest(new Tag(first, predicate, "gold"), "agent"));
        tags.setTag(new SetTagRequest(new Tag(second, predicate, "bronze"), "agent"));
        SearchTagsByPredicateRequest search = new SearchTagsByPredicateRequest();
        search.setPredicate(predicate);
        // The search string is matched inside values: o is in both gold and bronze, while ld is
        // only in gold.
        search.setSearchSting("o");
        assertEquals(2, tags.searchTagsByPredicateAndSearchString(search).getTags().size());
        search.setSearchSting("ld");
        assertEquals(first, tags.searchTagsByPredicateAndSearchString(search).getTags().get(0).getSubject());

        // Moving every tag from first to merged leaves first with none and merged with the one
        // gold tag.
        tags.migrateTagsToAnotherSubject(new MigrateTagRequest(first, merged, "agent"));
        assertEquals(0, tags.getNumberOfTagsForASubject(new GetNumberOfTagsRequest(first)).getNumberOfTags());
        assertEquals(1, tags.getNumberOfTagsForASubject(new GetNumberOfTagsRequest(merged)).getNumberOfTags());

        UpdateTagDefinitionRequest update = new UpdateTagDefinitionRequest();
        update.setPredicate(predicate);
        update.setDomain(domain);
        update.setOrganisation(organisation);
        update.setValueConstraintType(ValueConstraintType.Enum);
        // The update replaces the value list with gold/platinum. platinum, which the first list
        // did not contain, is then accepted.
        update.setValueConstraint("gold/platinum");
        tagsAdmin.updateTagDefinition(update);
        assertEquals("platinum", tags.setTag(new SetTagRequest(new Tag(merged, predicate, "platinum"), "agent")).getTag().getValue());

        // Once removed, the definition is gone from the organisation and domain lookup, and a
        // second removal fails.
        tagsAdmin.removeTagDefinition(new RemoveTagDefinitionRequest(predicate));
        assertTrue(tags.findTagDefinitions(new FindTagDefinitionsRequest(organisation, domain)).getTagDefinitions().isEmpty());
        try {
            tagsAdmin.removeTagDefinition(new RemoveTagDefinitionRequest(predicate));
            fail("a removed definition was removed again");
        } catch (NoSuchTagDefinedException expected) {
        }
        try {
            // An unknown predicate is refused with an exception, not answered with null.
            tags.getTagDefinition(new GetTagDefinitionRequest(predicate + ":none"));
            fail("an unknown definition was found");
        } catch (NoSuchTagDefinedException expected) {
        }
    }

    /** Two tag definitions are visible to one role, a requester of that role sets both tags, and another role's search sees no value. */
    @Test
    public void twoTagDefinitionsAreVisibleToOneRole() throws Exception {
        String name = "Viewer " + key;
        Role role = new Role();
        role.setName(name);
        roles.addRole(new AddRoleRequest(role));
        for (String predicate : Arrays.asList("urn:predicate:a" + key, "urn:predicate:b" + key)) {
            DefineTagRequest definition = new DefineTagRequest();
            definition.setPredicate(predicate);
            definition.setDomain("urn:domain:" + key);
            definition.setOrganisation("urn:organisation:" + key);
            // Each definition lists the new role among those allowed to see its values.
            definition.getVisibleTo().add(name);
            tagsAdmin.defineTag(definition);
            // The tag is set with the viewer role as the requester's roles, and its value comes
            // back.
            assertEquals("seen", tags.setTag(new SetTagRequest(new Tag("urn:traveller:" + key, predicate, "seen"), "agent", Arrays.asList(name))).getTag().getValue());
        }
        // a search by a requester of another role finds the tag without its value
        SearchTagsByPredicateRequest search = new SearchTagsByPredicateRequest();
        search.setPredicate("urn:predicate:b" + key);
        search.setSearchSting("seen");
        search.getRequesterRoles().add("Other " + key);
        assertNull(tags.searchTagsByPredicateAndSearchString(search).getTags().get(0).getValue());
    }

    /** A tag moved onto a subject that already holds its predicate leaves that subject one tag, still settable. */
    @Test
    public void tagMigratedOntoASubjectHoldingItsPredicateLeavesOneTag() throws Exception {
        DefineTagRequest definition = new DefineTagRequest();
        definition.setPredicate("urn:predicate:moved:" + key);
        definition.setDomain("urn:domain:moved:" + key);
        definition.setOrganisation("urn:organisation:" + key);
        tagsAdmin.defineTag(definition);
        String from = "urn:traveller:4" + key, to = "urn:traveller:5" + key;
        tags.setTag(new SetTagRequest(new Tag(from, definition.getPredicate(), "gold"), "agent"));
        // Both subjects now hold a tag with the same predicate.
        tags.setTag(new SetTagRequest(new Tag(to, definition.getPredicate(), "bronze"), "agent"));

        tags.migrateTagsToAnotherSubject(new MigrateTagRequest(from, to, "agent"));
        // Which of gold and bronze remains is not checked, only the count.
        assertEquals(1, tags.getNumberOfTagsForASubject(new GetNumberOfTagsRequest(to)).getNumberOfTags());
        assertEquals("silver", tags.setTag(new SetTagRequest(new Tag(to, definition.getPredicate(), "silver"), "agent")).getTag().getValue());
    }

    /** A note's content is replaced, then the note is removed, and an unknown one is refused. */
    @Test
    public void noteIsUpdatedThenRemoved() throws Exception {
        String subject = "urn:traveller:" + key;
        // publishNote returns the new note's URI, which every later call uses.
        String uri = notes.publishNote(new PublishNoteRequest(subject, "Aisle seat", null, "agent")).getNoteUri();

        // The update repeats the subject and names a different publisher, desk.
        UpdateNoteRequest update = new UpdateNoteRequest();
        update.setNoteUri(uri);
        update.setSubjectUri(subject);
        update.setContent("Window seat");
        update.setPublisher("desk");
        notes.updateNote(update);
        assertEquals("Window seat", notes.getNote(new GetNoteRequest(uri)).getNote().getContent());

        notes.removeNote(new RemoveNoteRequest(uri));
        try {
            // A removed note is gone, so removing it again and updating it both throw
            // NoSuchNoteException.
            notes.removeNote(new RemoveNoteRequest(uri));
            fail("a removed note was removed again");
        } catch (NoSuchNoteException expected) {
        }
        try {
            notes.updateNote(update);
            fail("a removed note was updated");
        } catch (NoSuchNoteException expected) {
        }
    }

    /**
     * A null rank in the update leaves the picture at rank 1 while its image is replaced, so it
     * stays first of the two pictures.
     */
    @Test
    public void pictureUpdatedWithoutARankKeepsItsRank() throws Exception {
        String subject = "urn:hotel:" + key + ":unranked";
        // publishPicture returns the picture's identifier string; the last argument is its rank.
        String picture = picturesManagement.publishPicture(new PublishPictureRequest(new PictureData("image/png", png(40, 20)), subject, 1)).getPicture();
        picturesManagement.publishPicture(new PublishPictureRequest(new PictureData("image/png", png(30, 30)), subject, 2));
        picturesManagement.updatePicture(new UpdatePictureRequest(picture, new PictureData("image/png", png(50, 20)), null));
        // Results come in rank order, so index 0 is the picture of rank 1.
        PictureMeta updated = pictures.findPictures(new FindPicturesRequest(subject)).getResults().get(0);
        assertEquals(picture, updated.getPicture());
        // No size is passed with the image, so the width of 50 shows the dimensions were read from
        // the new image.
        assertEquals(Integer.valueOf(50), updated.getDimension().getWidth());
        assertEquals(Integer.valueOf(1), updated.getRank());
    }

    /**
     * A black PNG of the given size; the tests read back only its dimensions.
     */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * A subject's pictures are found in rank order; one gets a new image and rank; an unknown
     * picture or an image that is neither JPEG nor PNG is refused.
     */
    @Test
    public void picturesOfASubjectAreFoundAndUpdated() throws Exception {
        String subject = "urn:hotel:" + key;
        String first = picturesManagement.publishPicture(new PublishPictureRequest(new PictureData("image/png", png(40, 20)), subject, 1)).getPicture();
        String second = picturesManagement.publishPicture(new PublishPictureRequest(new PictureData("image/png", png(30, 30)), subject, 2)).getPicture();

        List<PictureMeta> found = pictures.findPictures(new FindPicturesRequest(subject)).getResults();
        assertEquals(Arrays.asList(first, second), found.stream().map(PictureMeta::getPicture).collect(Collectors.toList()));
        assertEquals(Integer.valueOf(40), found.get(0).getDimension().getWidth());

        // The new rank of 3 puts the first picture behind the second, so below it is found by
        // identifier and not by position.
        picturesManagement.updatePicture(new UpdatePictureRequest(first, new PictureData("image/png", png(60, 10)), 3));
        found = pictures.findPictures(new FindPicturesRequest(subject)).getResults();
        PictureMeta updated = found.stream().filter(p -> p.getPicture().equals(first)).findFirst().get();
        assertEquals(Integer.valueOf(60), updated.getDimension().getWidth());
        assertEquals(Integer.valueOf(3), updated.getRank());
        try {
            // The bytes are a PNG, but they are declared as image/gif; the declared type alone is
            // enough for the image to be refused.
            picturesManagement.updatePicture(new UpdatePictureRequest(first, new PictureData("image/gif", png(10, 10)), 1));
            fail("a GIF replaced a picture");
        } catch (UnsupportedPictureTypeException expected) {
        }
        try {
            // Replacing the trailing digits of the identifier with 0 gives one that names no
            // picture; an identifier ending in 17, for example, would end in 0. No image data is
            // sent, so the unknown identifier is what fails.
            picturesManagement.updatePicture(new UpdatePictureRequest(first.replaceAll("\\d+$", "0"), null, 1));
            fail("an unknown picture was updated");
        } catch (NoSuchPictureException expected) {
        }
    }
}
