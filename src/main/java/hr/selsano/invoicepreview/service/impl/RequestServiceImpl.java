/*
 * Fetches the guest of a reservation from the guest system with a POST to
 * guestsUrl/reservations/{reservationId}. The GuestMailRequest is sent as the body through
 * InternalServiceCall. Both directions are logged, and a 200 answer is mapped to Gost with Gson.
 */
package hr.selsano.invoicepreview.service.impl;

import com.google.gson.Gson;
import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.exceptions.UnirestException;

import hr.selsano.invoicepreview.configuration.logging.LogService;
import hr.selsano.invoicepreview.domain.dto.Gost;
import hr.selsano.invoicepreview.domain.dto.GuestMailRequest;
import hr.selsano.invoicepreview.service.InternalServiceCall;
import hr.selsano.invoicepreview.service.RequestService;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class RequestServiceImpl implements RequestService {

    private final InternalServiceCall internalServiceCall;
    private final LogService logService;
    private final Gson gson;
    private final String guestsUrl;

    public RequestServiceImpl(final InternalServiceCall internalServiceCall, final LogService logService,
                              final Gson gson, @Value("${guests.url}") final String guestsUrl) {
        this.internalServiceCall = internalServiceCall;
        this.logService = logService;
        this.gson = gson;
        this.guestsUrl = guestsUrl;
    }

    /**
     * Asks the guest system for the guest of a reservation; an unknown guest gives Gost.DUMMY().
     */
    @Override
    public Gost getGuestsData(final String reservationId, final GuestMailRequest requestParams) throws UnirestException {
        // reservationId is appended as is, so R-51 gives the path /reservations/R-51.
        final String url = guestsUrl + "/reservations/" + reservationId;
        logService.logExternalRequest(url, "POST", requestParams);
        final HttpResponse<String> response = internalServiceCall.response(url, requestParams);
        logService.logExternalResponse(url, "POST", response.getStatus(), response.getBody());
        // Any status other than exactly 200 yields Gost.DUMMY(), so callers such as
        // InvoiceServiceImpl carry on with it instead of failing; a transport error still throws
        // UnirestException.
        return response.getStatus() == 200 ? gson.fromJson(response.getBody(), Gost.class) : Gost.DUMMY();
    }
}
