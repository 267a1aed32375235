/*
 * Looks up a Gost by confirmation number and guest id, with Unirest HTTP failures passed to the
 * caller.
 */
package hr.selsano.invoicepreview.service;

import com.mashape.unirest.http.exceptions.UnirestException;

import hr.selsano.invoicepreview.domain.dto.Gost;

public interface OperaGuestsService {

	Gost getGostPodaci(String confirmationNumber, String gostId) throws UnirestException;

}
