/*
 * Local contract for looking up titles by ID or by exact or case-insensitive name, and for listing
 * all titles.
 */
package session.service;

import entity.Title;

import java.util.List;

import javax.ejb.Local;

@Local
public interface TitleServiceLocal {

    public Title getTitle(Long titleId) throws Exception;
    public Title getTitleByName(String titleName) throws Exception;
    public Title getTitleByNameIgnoreCase(final String titleName) throws Exception;
    public List<Title> getTitles() throws Exception;

}
