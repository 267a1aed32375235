/*
 * Single-method contract, usable as a lambda, returning a string-bodied Unirest response for a URL
 * and an object.
 */
package hr.selsano.invoicepreview.service;

import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.exceptions.UnirestException;

public interface InternalServiceCall {
	HttpResponse<String> response(String url, Object recordToSV3) throws UnirestException;
}
