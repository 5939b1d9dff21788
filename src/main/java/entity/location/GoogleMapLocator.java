/*
 * A locator subtype holding an embed snippet and a link for a map page, both mapped to unbounded
 * text columns so long markup is not cut to the default string length.
 */
package entity.location;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity
public class GoogleMapLocator extends Locator {

    private static final long serialVersionUID = 1L;

    private String iframe;
    private String url;

    @Column(columnDefinition = "text")
    public String getIframe() {
        return iframe;
    }

    public void setIframe(String iframe) {
        this.iframe = iframe;
    }

    @Column(columnDefinition = "text")
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
