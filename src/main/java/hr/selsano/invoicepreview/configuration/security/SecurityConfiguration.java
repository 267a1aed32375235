package hr.selsano.invoicepreview.configuration.security;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.SecurityFilterChain;

@Configuration
public class SecurityConfiguration {

    /**
     * The till, the back office and the guest portal sign in with HTTP Basic under /api;
     * the panel (/panel and its SockJS paths) and /login stay open.
     */
    @Bean
    public SecurityFilterChain securityFilterChain(final HttpSecurity http) throws Exception {
        return http.csrf().disable()
                   .authorizeRequests()
                   .antMatchers("/api/**").authenticated()
                   .anyRequest().permitAll()
                   .and()
                   .httpBasic()
                   .and()
                   .build();
    }
}
