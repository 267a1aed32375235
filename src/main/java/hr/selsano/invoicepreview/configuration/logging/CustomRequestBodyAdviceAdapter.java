/*
 * Hooks into Spring MVC's request body reading so that each body converted for a controller
 * parameter is handed to LogService together with the current request, then passed on unchanged.
 */
package hr.selsano.invoicepreview.configuration.logging;

import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.MethodParameter;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.RequestBodyAdviceAdapter;

@ControllerAdvice
public class CustomRequestBodyAdviceAdapter extends RequestBodyAdviceAdapter {

    final LogService loggingService;
    final HttpServletRequest httpServletRequest;

    public CustomRequestBodyAdviceAdapter(final LogService loggingService, final HttpServletRequest httpServletRequest) {
        this.loggingService = loggingService;
        this.httpServletRequest = httpServletRequest;
    }

    @Override
    public boolean supports(final MethodParameter methodParameter, final Type targetType,
                            final Class<? extends HttpMessageConverter<?>> converterType) {
        // Returning true applies the advice to every request body parameter, whatever its type or
        // converter.
        return true;
    }

    @Override
    public Object afterBodyRead(final Object body, final HttpInputMessage inputMessage, final MethodParameter parameter,
                                final Type targetType, final Class<? extends HttpMessageConverter<?>> converterType) {
        // Runs after conversion, so the logged body is the converted object, not the raw bytes;
        // returning it unchanged leaves the controller's argument as it was.
        loggingService.logRequest(httpServletRequest, body);
        return body;
    }
}
