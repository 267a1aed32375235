/*
 * Unchecked exception for user lookup failures, built from either a message or a cause.
 */
package hr.selsano.invoicepreview.configuration.security;

public class UserException extends RuntimeException {

    public UserException(final Throwable cause) {
        super(cause);
    }

    public UserException(final String message) {
        super(message);
    }
}
