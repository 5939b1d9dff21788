/*
 * Reads Title entities by primary key, as a full list, or by name through named queries, matching
 * the name either exactly or after lowercasing it.
 */
package session.service;

import entity.Title;

import java.util.Iterator;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class TitleServiceBean implements TitleServiceLocal {

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public Title getTitle(Long titleId) throws Exception {
        // The Long ID is narrowed to int before lookup, so find uses an Integer key; a null
        // titleId throws, and an unknown ID returns null.
        return entityManager.find(Title.class, titleId.intValue());
    }

    @Override
    public List<Title> getTitles() throws Exception {
        Query queryToRunToGetTitles = entityManager.createNamedQuery("Title.findAll");
        return queryToRunToGetTitles.getResultList();
    }

    @Override
    public Title getTitleByName(String titleName) throws Exception {
        Query queryToRunToGetTitleByName = entityManager.createNamedQuery("Title.findByName");
        queryToRunToGetTitleByName.setParameter(1, titleName);
        List<Title> titleList = queryToRunToGetTitleByName.getResultList();
        Iterator titleListIterator = titleList.iterator();
        // Returns only the first match, and when the query finds nothing, next() throws
        // NoSuchElementException instead of returning null.
        return (Title) titleListIterator.next();
    }

    @Override
    public Title getTitleByNameIgnoreCase(String titleName) throws Exception {
        Query queryToRunToGetTitleByName = entityManager.createNamedQuery("Title.findByNameLowerCase");
        // The caller's name is lowercased before binding, e.g. "Dr" is passed as "dr"; a null name
        // throws.
        queryToRunToGetTitleByName.setParameter(1, titleName.toLowerCase());
        List<Title> titleList = queryToRunToGetTitleByName.getResultList();
        Iterator titleListIterator = titleList.iterator();
        return (Title) titleListIterator.next();
    }


}
