/*
 * Sends an invoice PDF through an external mail HTTP service in two calls. The first is a POST to
 * mailUrl/auth with the configured user and password, which returns a bearer token. The second is
 * a POST to mailUrl/mail with a JSON message whose attachment is the Base64 of the rendered
 * report. Both calls are recorded through LogService. Connection settings come from the mail.*
 * properties, and the configured sender is used only when the invoice carries no senderMail.
 */
package hr.selsano.invoicepreview.service.impl;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.http.exceptions.UnirestException;

import hr.selsano.invoicepreview.configuration.logging.LogService;
import hr.selsano.invoicepreview.configuration.security.OAuthRequestEntity;
import hr.selsano.invoicepreview.domain.dto.Attachment;
import hr.selsano.invoicepreview.domain.dto.RacunMailData;
import hr.selsano.invoicepreview.domain.dto.RacunWithSignature;
import hr.selsano.invoicepreview.domain.dto.SendMailStatus;
import hr.selsano.invoicepreview.service.InternalServiceCall;
import hr.selsano.invoicepreview.service.MailService;
import hr.selsano.invoicepreview.service.ReportService;

import java.io.IOException;
import java.util.Base64;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class MailServiceImpl implements MailService {

    final Logger log = LoggerFactory.getLogger(getClass().getName());

    private final ReportService reportService;
    private final InternalServiceCall internalServiceCall;
    private final LogService logService;
    private final Gson gson;
    private final String mailUrl;
    private final String user;
    private final String password;
    private final String sender;

    public MailServiceImpl(final ReportService reportService, final InternalServiceCall internalServiceCall,
                           final LogService logService, final Gson gson,
                           @Value("${mail.url}") final String mailUrl, @Value("${mail.user}") final String user,
                           @Value("${mail.password}") final String password, @Value("${mail.sender}") final String sender) {
        this.reportService = reportService;
        this.internalServiceCall = internalServiceCall;
        this.logService = logService;
        this.gson = gson;
        this.mailUrl = mailUrl;
        this.user = user;
        this.password = password;
        this.sender = sender;
    }

    /**
     * Mails the invoice's PDF to racun.getMail(); no mail address, a refused token or a refused send
     * give SendMailStatus.NEGATIVE().
     */
    @Override
    public SendMailStatus sendMail(final RacunWithSignature racun) throws UnirestException, JRException, IOException, WriterException {
        // Checked first, so an invoice without an address costs neither a token request nor a
        // report rendering.
        if (racun.getMail() == null) {
            return SendMailStatus.NEGATIVE();
        }
        final String token = getToken();
        if (token == null) {
            return SendMailStatus.NEGATIVE();
        }
        final JasperPrint jasperPrint = reportService.getRacun(racun);
        final String pdf = Base64.getEncoder().encodeToString(JasperExportManager.exportReportToPdf(jasperPrint));
        // The attachment name reuses the report name, which ReportServiceImpl sets to rbr, so rbr
        // 1-51 gives racun1-51.pdf; the subject and body text also embed rbr.
        final RacunMailData racunMailData = new RacunMailData(
                List.of(new Attachment(pdf, null, "application/pdf", "racun" + jasperPrint.getName() + ".pdf")),
                racun.getSenderMail() != null ? racun.getSenderMail() : sender,
                "Račun " + racun.getRbr(),
                "U privitku je Vaš račun " + racun.getRbr() + ".",
                racun.getMail());

        final String url = mailUrl + "/mail";
        // The logged message includes the Base64 PDF, while the token stays out of it.
        logService.logExternalRequest(url, "POST", racunMailData);
        final HttpResponse<String> response = Unirest.post(url)
                                                     .header("Content-Type", "application/json")
                                                     .header("Authorization", "Bearer " + token)
                                                     .body(gson.toJson(racunMailData))
                                                     .asString();
        logService.logExternalResponse(url, "POST", response.getStatus(), response.getBody());
        // Any 2xx counts as sent, e.g. 202 / 100 == 2; a 3xx, 4xx or 5xx gives the negative
        // status.
        return response.getStatus() / 100 == 2 ? new SendMailStatus(true) : SendMailStatus.NEGATIVE();
    }

    @Override
    public String test() {
        try {
            return getToken();
        } catch (UnirestException e) {
            log.error(e.getMessage());
            return null;
        }
    }

    /**
     * A token from the mail service's auth endpoint, null when refused. The password and the token
     * stay out of the log.
     */
    private String getToken() throws UnirestException {
        final String url = mailUrl + "/auth";
        logService.logExternalRequest(url, "POST", null);
        // The credentials travel in the request body as an OAuthRequestEntity sent through
        // InternalServiceCall.
        final HttpResponse<String> response = internalServiceCall.response(url, new OAuthRequestEntity(user, password));
        logService.logExternalResponse(url, "POST", response.getStatus(), null);
        // Only exactly 200 is accepted here, unlike the any-2xx rule of the mail call, and the raw
        // response body is taken as the token.
        return response.getStatus() == 200 ? response.getBody() : null;
    }
}
