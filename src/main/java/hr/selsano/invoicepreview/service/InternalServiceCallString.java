/*
 * Same single-method contract as InternalServiceCall, but the payload is already a String.
 */
package hr.selsano.invoicepreview.service;

import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.exceptions.UnirestException;

public interface InternalServiceCallString {
	HttpResponse<String> response(String url, String recordToSV3) throws UnirestException;
}
