/*
 * Carries a user name and password. Both fields are marked @Expose, so the shared Gson includes
 * them when serializing.
 */
package hr.selsano.invoicepreview.configuration.security;

import com.google.gson.annotations.Expose;

public class OAuthRequestEntity {

    @Expose
    private String userName;

    @Expose
    private String password;

    public OAuthRequestEntity(final String userName, final String password) {
        this.userName = userName;
        this.password = password;
    }
}
