/*
 * Intercepts every controller response body just before it is written, logs it through LogService,
 * and returns it unchanged. Because supports returns true for every converter type, the advice
 * covers every response body written by a message converter. Logging happens only when the request
 * and response are servlet-based, so the underlying HttpServletRequest and HttpServletResponse can
 * be unwrapped.
 */
package hr.selsano.invoicepreview.configuration.logging;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.http.server.ServletServerHttpResponse;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

@ControllerAdvice
public class CustomResponseBodyAdviceAdapter implements ResponseBodyAdvice<Object> {

    final LogService loggingService;

    public CustomResponseBodyAdviceAdapter(final LogService loggingService) {

        this.loggingService = loggingService;
    }

    @Override
    public boolean supports(final MethodParameter methodParameter,
                            final Class<? extends HttpMessageConverter<?>> converterType) {
        return true;
    }

    @Override
    public Object beforeBodyWrite(final Object body,
                                  final MethodParameter methodParameter,
                                  final MediaType mediaType,
                                  final Class<? extends HttpMessageConverter<?>> converterType,
                                  final ServerHttpRequest serverHttpRequest,
                                  final ServerHttpResponse serverHttpResponse) {
        // For any other ServerHttpRequest or ServerHttpResponse type, the body passes through
        // without a log entry.
        if (serverHttpRequest instanceof ServletServerHttpRequest
                && serverHttpResponse instanceof ServletServerHttpResponse) {

            final HttpServletRequest servletRequest
                    = ((ServletServerHttpRequest) serverHttpRequest).getServletRequest();

            final HttpServletResponse servletResponse
                    = ((ServletServerHttpResponse) serverHttpResponse).getServletResponse();

            // This runs before the converter writes the body, so the logged status is whatever the
            // response holds at this point.
            loggingService.logResponse(servletRequest, servletResponse, body);
        }

        // Returning the same object leaves the response intact; any other value returned here
        // would replace the body sent to the client.
        return body;
    }
}
