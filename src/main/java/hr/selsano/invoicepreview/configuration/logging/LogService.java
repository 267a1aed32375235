/*
 * Declares logging for inbound requests and responses, taken from servlet objects. It also covers
 * external calls, given as plain url, method, status and body values.
 */
package hr.selsano.invoicepreview.configuration.logging;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface LogService {

    void logRequest(final HttpServletRequest request, final Object body);
    void logExternalRequest(final String url, final String method, final Object body);
    void logResponse(final HttpServletRequest request, final HttpServletResponse response, final Object body);
    void logExternalResponse(final String url, final String method, final Integer status, final Object body);
}
