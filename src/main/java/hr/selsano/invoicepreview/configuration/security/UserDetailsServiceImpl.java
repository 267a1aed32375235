/*
 * Resolves Spring Security users from credentials.properties in the working directory and reads
 * the file again on every lookup. The username is lower-cased first, so property keys must be
 * lower-case to match. A value's first space-separated token becomes the password and the
 * remaining tokens become roles, all packed into an AuthUser. An unknown user, a missing file and
 * a read error all end in UserException.
 */
package hr.selsano.invoicepreview.configuration.security;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service
public class UserDetailsServiceImpl implements UserDetailsService {

    private final Logger log = LoggerFactory.getLogger(this.getClass().getName());

    @Override
    public AuthUser loadUserByUsername(final String username) throws UsernameNotFoundException {
        return findUserByUsername(username.toLowerCase());
    }

    private AuthUser findUserByUsername(final String username) {

        System.err.println(Paths.get(""));

        try (InputStream inputStream = Files.newInputStream(Paths.get("credentials.properties"))) {
            Properties properties = new Properties();
            properties.load(inputStream);

            // each entry: username=password role1 role2 ...
            if (properties.containsKey(username)) {
                // Example: "user1=secret ADMIN USER" gives password secret and roles [ADMIN,
                // USER]. A value holding only a password gives an empty role list.
                List<String> values = Arrays.asList(properties.getProperty(username).split(" "));
                String password = values.get(0);
                List<String> roles = values.subList(1, values.size());

                return     AuthUser.AuthUserBuilder.aAuthUserBuilder()
                                .withUsername(username)
                                .withPassword(password)
                                .withRoles(roles)
                                .build();
            }
        } catch (NoSuchFileException e) {
            log.error("File credentials.properties not found");
        } catch (IOException e) {
            log.error(e.getMessage());
        }

        // Both an unknown user and an unreadable file reach this line, so the caller sees the same
        // exception and message for either case.
        throw new UserException("Invalid username or password!");
    }
}
