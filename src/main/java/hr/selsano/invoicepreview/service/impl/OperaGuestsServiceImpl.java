/*
 * Looks up a guest's current data in the guest system with a JSON POST to guestsUrl/guests, and
 * maps a 200 answer to Gost with Gson. The request body is built by hand as a JsonObject and sent
 * as a string through InternalServiceCallString, and both request and response are logged.
 */
package hr.selsano.invoicepreview.service.impl;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.exceptions.UnirestException;

import hr.selsano.invoicepreview.configuration.logging.LogService;
import hr.selsano.invoicepreview.domain.dto.Gost;
import hr.selsano.invoicepreview.service.InternalServiceCallString;
import hr.selsano.invoicepreview.service.OperaGuestsService;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class OperaGuestsServiceImpl implements OperaGuestsService {

    private final InternalServiceCallString internalServiceCallString;
    private final LogService logService;
    private final Gson gson;
    private final String guestsUrl;

    public OperaGuestsServiceImpl(final InternalServiceCallString internalServiceCallString, final LogService logService,
                                  final Gson gson, @Value("${guests.url}") final String guestsUrl) {
        this.internalServiceCallString = internalServiceCallString;
        this.logService = logService;
        this.gson = gson;
        this.guestsUrl = guestsUrl;
    }

    /**
     * Asks the guest system for a guest by confirmation number and guest id; an unknown guest gives
     * Gost.DUMMY().
     */
    @Override
    public Gost getGostPodaci(final String confirmationNumber, final String gostId) throws UnirestException {
        // The guest is identified by the body, not by the path.
        final String url = guestsUrl + "/guests";
        final JsonObject body = new JsonObject();
        body.addProperty("confirmationNumber", confirmationNumber);
        body.addProperty("gostId", gostId);
        // The request is logged before sending, so a call that throws still leaves its request in
        // the log.
        logService.logExternalRequest(url, "POST", body);
        final HttpResponse<String> response = internalServiceCallString.response(url, body.toString());
        logService.logExternalResponse(url, "POST", response.getStatus(), response.getBody());
        // Only status 200 is parsed; any other status, e.g. 404 for an unknown guest, gives
        // Gost.DUMMY() instead of an exception.
        return response.getStatus() == 200 ? gson.fromJson(response.getBody(), Gost.class) : Gost.DUMMY();
    }
}
