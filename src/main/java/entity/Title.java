/*
 * Persists a title name under a sequence-generated integer id and offers lookup by exact name, by
 * lowercased name, or of all titles.
 */
package entity;

@javax.persistence.Entity (name = "Title")
@javax.persistence.NamedQueries (
{

        @javax.persistence.NamedQuery (name = "Title.findByName", query ="SELECT o FROM Title o WHERE o.title_name=?1"),
        @javax.persistence.NamedQuery (name = "Title.findByNameLowerCase", query ="SELECT distinct o FROM Title o WHERE LOWER(o.title_name)=?1"),
        @javax.persistence.NamedQuery (name = "Title.findAll", query ="SELECT o FROM Title o"),

})

public class Title implements java.io.Serializable{

    private Integer title_id;
    private String title_name;

    @Override public String toString(){return title_id + ", " + title_name;}

    // Ids come one at a time from the title_ids sequence, since allocationSize is 1.
    @javax.persistence.Id
    @javax.persistence.SequenceGenerator(allocationSize = 1, name = "title_sequence", sequenceName = "title_ids")
    @javax.persistence.GeneratedValue(strategy = javax.persistence.GenerationType.SEQUENCE, generator = "title_sequence")
    public Integer getTitle_id() {return title_id;}
    public void setTitle_id(Integer title_id) {this.title_id = title_id;}

    public String getTitle_name() {return title_name;}
    public void setTitle_name(String name) {this.title_name = name;}

}
