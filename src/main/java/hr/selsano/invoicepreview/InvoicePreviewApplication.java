/*
 * Starts the Spring Boot application, whose component scan picks up the configuration, WebSocket,
 * logging and security beans in subpackages.
 */
package hr.selsano.invoicepreview;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class InvoicePreviewApplication {

	public static void main(final String[] args) {
		SpringApplication.run(InvoicePreviewApplication.class, args);
	}
}
