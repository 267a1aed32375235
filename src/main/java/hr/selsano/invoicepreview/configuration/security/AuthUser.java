/*
 * Carries a signed-in user's name, password and role names for Spring Security, and is built only
 * through the nested builder because the constructor is private. Each role name becomes a
 * SimpleGrantedAuthority when authorities are asked for. All four account status checks return
 * true, so no account built here is treated as expired, locked, credential-expired or disabled.
 */
package hr.selsano.invoicepreview.configuration.security;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

public class AuthUser implements UserDetails {

    private final String username;
    private final String password;
    /**
     * Role names become authorities verbatim, so a name such as ROLE_USER yields exactly that
     * authority string.
     */
    private final List<String> roles;

    private AuthUser(final String username, final String password, final List<String> roles) {
        this.username = username;
        this.password = password;
        this.roles = roles;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        // Builds a new authority list on each call; a null roles list throws NullPointerException
        // here rather than at build time.
        return roles.stream().map(SimpleGrantedAuthority::new).collect(Collectors.toList());
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public static final class AuthUserBuilder {

        private String username;
        private String password;
        private List<String> roles;

        private AuthUserBuilder() {
        }

        public static AuthUserBuilder aAuthUserBuilder() {
            return new AuthUserBuilder();
        }

        public AuthUserBuilder withUsername(final String username) {
            this.username = username;
            return this;
        }

        public AuthUserBuilder withPassword(final String password) {
            this.password = password;
            return this;
        }

        public AuthUserBuilder withRoles(final List<String> roles) {
            this.roles = roles;
            return this;
        }

        /**
         * build() does no checks, so any field not set stays null.
         */
        public AuthUser build() {
            return new AuthUser(username, password, roles);
        }
    }
}
