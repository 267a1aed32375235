/*
 * Publishes receipts and manages a socket connection and a session limit.
 */
package hr.selsano.invoicepreview.service;

import hr.selsano.invoicepreview.domain.dto.Racun;

public interface PublishService {
	boolean LICENSE_CONTROL = false;

	void publish(Racun racun);

	void initSocketConnection();

	int getMaxSessions();
}
