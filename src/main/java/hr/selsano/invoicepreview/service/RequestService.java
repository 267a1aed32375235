/*
 * Fetches guest data for a reservation using the given mail request parameters, through Unirest.
 */
package hr.selsano.invoicepreview.service;

import com.mashape.unirest.http.exceptions.UnirestException;

import hr.selsano.invoicepreview.domain.dto.Gost;
import hr.selsano.invoicepreview.domain.dto.GuestMailRequest;

public interface RequestService {
	
	Gost getGuestsData(String reservationId, GuestMailRequest requestParams) throws UnirestException;

}
