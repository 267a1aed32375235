/*
 * Answers GET requests to /panel and /login with a redirect to the root path, so neither route
 * renders a page of its own.
 */
package hr.selsano.invoicepreview.controller;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AuthController {

    @GetMapping(value = {"/panel", "/login"})
    public void test(HttpServletResponse response) throws IOException {
        response.sendRedirect("/");
    }
}
