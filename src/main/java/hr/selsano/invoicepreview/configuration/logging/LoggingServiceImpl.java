/*
 * Formats request and response log entries, serializes bodies with the injected Gson, and writes
 * them through SLF4J at info level. The public methods collect url, method and parameters or
 * status, then hand them to two private formatters. For inbound traffic these values come from the
 * servlet objects; for external calls they come from the arguments. Responses whose status is
 * outside 2xx are also written at error level.
 */
package hr.selsano.invoicepreview.configuration.logging;

import com.google.gson.Gson;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class LoggingServiceImpl implements LogService {

    /**
     * Passed as the parameter map for external requests. logRequest only reads it, so the
     * parameters section is skipped for them.
     */
    final Map<String, String> EMPTY_MAP = new HashMap<>();
    final Logger log = LoggerFactory.getLogger(getClass().getName());

    private final Gson gson;

    public LoggingServiceImpl(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public void logRequest(final HttpServletRequest httpServletRequest, final Object body) {
        final Map<String, String> parameters
                = buildParametersMap(httpServletRequest);

        logRequest(httpServletRequest.getRequestURI(), httpServletRequest.getMethod(), parameters, body);
    }

    @Override
    public void logExternalRequest(final String url, final String method, final Object body) {
        logRequest(url, method, EMPTY_MAP, body);
    }

    private void logRequest(final String url, final String method, final Map<String, String> parameters, final Object body) {

        final StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("\n")
                     .append("REQUEST: ");
        stringBuilder.append("[ ").append(method).append(" ] ");
        stringBuilder.append(url);

        // The parameters text follows the url with no space between them. A URI of /a with
        // parameter x=1 logs as "/aparameters=[{x=1}] ".
        if (!parameters.isEmpty()) {
            stringBuilder.append("parameters=[")
                         .append(parameters)
                         .append("] ");
        }

        if (body != null) {
            stringBuilder.append("\n").append(gson.toJson(body));
        }

        log.info(stringBuilder.toString());
    }

    @Override
    public void logResponse(final HttpServletRequest httpServletRequest,
                            final HttpServletResponse httpServletResponse,
                            final Object body) {
        logResponse(httpServletRequest.getRequestURI(),
                httpServletRequest.getMethod(),
                httpServletResponse.getStatus(),
                body);
    }

    @Override
    public void logExternalResponse(final String url, final String method, final Integer status, final Object body) {
        logResponse(url, method, status, body);
    }

    private void logResponse(final String url, final String method, final Integer status, final Object body) {
        final StringBuilder stringBuilder = new StringBuilder();

        // gson.toJson(null) yields the text null, so a response without a body still prints a body
        // line.
        final String response = gson.toJson(body);

        stringBuilder.append("\n")
                .append("RESPONSE: ");
        stringBuilder.append("[ ").append(method).append(" ] ");

        stringBuilder.append(url);
        stringBuilder.append("[").append(status).append("]\n");
        stringBuilder.append(response);

        log.info(stringBuilder.toString());

        // Integer division gives the status class. 404 / 100 = 4, so that response is also logged
        // as an error, while 201 / 100 = 2 is not. A null status from logExternalResponse throws
        // NullPointerException when unboxed here.
        if (status / 100 != 2) {
            log.error(response);
        }
    }

    private Map<String, String> buildParametersMap(final HttpServletRequest httpServletRequest) {

        final Map<String, String> resultMap = new HashMap<>();

        Enumeration<String> parameterNames = httpServletRequest.getParameterNames();

        while (parameterNames.hasMoreElements()) {

            String key = parameterNames.nextElement();
            // getParameter returns only the first value of a multi-valued parameter, so ?id=1&id=2
            // is logged as id=1.
            String value = httpServletRequest.getParameter(key);

            resultMap.put(key, value);
        }

        return resultMap;
    }
}
