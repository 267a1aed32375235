/*
 * Ties the invoice flows together around PosDAO rows that hold the whole RacunWithSignature as
 * Gson JSON plus the signature as raw bytes. save writes that form and toRacun reads it back, and
 * both use the one injected Gson. Incoming charges are first enriched from the guest system
 * through RequestService. They are then either published to the panel through PublishService, or
 * saved and mailed through MailService. Single lookups accept only rows whose brojIspisa is 0 or
 * 1, and they turn a missing row into HTTP 404.
 */
package hr.selsano.invoicepreview.service.impl;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.mashape.unirest.http.exceptions.UnirestException;

import hr.selsano.invoicepreview.domain.PosDAO;
import hr.selsano.invoicepreview.domain.dto.Gost;
import hr.selsano.invoicepreview.domain.dto.GuestMailRequest;
import hr.selsano.invoicepreview.domain.dto.Racun;
import hr.selsano.invoicepreview.domain.dto.RacunResponseDTO;
import hr.selsano.invoicepreview.domain.dto.RacunWithSignature;
import hr.selsano.invoicepreview.domain.dto.SendMailStatus;
import hr.selsano.invoicepreview.repository.PosDAORepository;
import hr.selsano.invoicepreview.service.InvoiceService;
import hr.selsano.invoicepreview.service.MailService;
import hr.selsano.invoicepreview.service.OperaGuestsService;
import hr.selsano.invoicepreview.service.PublishService;
import hr.selsano.invoicepreview.service.ReportService;
import hr.selsano.invoicepreview.service.RequestService;

import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.server.ResponseStatusException;

@Service
public class InvoiceServiceImpl implements InvoiceService {

    final Logger log = LoggerFactory.getLogger(getClass().getName());

    private final PosDAORepository posDAORepository;
    private final ReportService reportService;
    private final MailService mailService;
    private final PublishService publishService;
    private final RequestService requestService;
    private final OperaGuestsService operaGuestsService;
    private final Gson gson;

    public InvoiceServiceImpl(final PosDAORepository posDAORepository, final ReportService reportService,
                              final MailService mailService, final PublishService publishService,
                              final RequestService requestService, final OperaGuestsService operaGuestsService,
                              final Gson gson) {
        this.posDAORepository = posDAORepository;
        this.reportService = reportService;
        this.mailService = mailService;
        this.publishService = publishService;
        this.requestService = requestService;
        this.operaGuestsService = operaGuestsService;
        this.gson = gson;
    }

    @Override
    public JasperPrint getRacun(final Long idRacuna, final String gostId) throws IOException, JRException, WriterException {
        // The guest variant also matches gostId, so asking for another guest's invoice gives 404
        // rather than the document.
        return reportService.getRacun(toRacun(posDAORepository.findByIdRacunaAndGostIdAndBrojIspisaIn(idRacuna, gostId, 0, 1)));
    }

    @Override
    public JasperPrint getRacun(final Long idRacuna) throws IOException, JRException, WriterException {
        return reportService.getRacun(findRacun(idRacuna));
    }

    @Override
    public void addSignature(final RacunWithSignature racun) throws JRException, IOException, UnirestException, WriterException {
        // The save comes before mailing, so the signed invoice stays stored even when the mail
        // step throws; the returned mail status is dropped.
        save(racun);
        mailService.sendMail(racun);
    }

    @Override
    public RacunWithSignature showNaplaceniRacun(final RacunWithSignature racun) {
        // Clears predracun before publishing, so both the panel and the caller, who gets the same
        // object back, see it false.
        racun.setPredracun(false);
        publishService.publish(racun);
        return racun;
    }

    /**
     * Fills the guest's data from the guest system; an invoice the guest has to sign goes to the panel,
     * any other is stored and mailed when the guest wants a digital invoice.
     */
    @Override
    public SendMailStatus potrebanJePotpisGosta(final RacunWithSignature racun) throws UnirestException {
        // An unknown reservation yields Gost.DUMMY() rather than an exception, and its values
        // still overwrite the invoice's fields below.
        final Gost gost = requestService.getGuestsData(racun.getReservationId(),
                new GuestMailRequest(racun.getBrojKartice(), racun.getReservationId()));
        racun.setMail(gost.getEmail());
        racun.setIme(gost.getIme());
        racun.setSenderMail(gost.getSenderMail());
        racun.setConfirmationNumber(gost.getConfirmationNumber());
        // Boolean.TRUE.equals turns a missing (null) flag into false, so such guests are stored
        // but not mailed.
        racun.setDigitalniRacunEnabled(Boolean.TRUE.equals(gost.getDigitalniRacun()));

        // A charge that needs a signature is only shown on the panel: here it is neither saved nor
        // mailed, and the caller gets a negative status.
        if (racun.isPotpisRequired()) {
            showNaplaceniRacun(racun);
            return SendMailStatus.NEGATIVE();
        }
        save(racun);
        if (!racun.isDigitalniRacunEnabled()) {
            return SendMailStatus.NEGATIVE();
        }
        // Report and PDF failures are logged and answered as not mailed, so the charge stays
        // saved; a UnirestException still propagates.
        try {
            return mailService.sendMail(racun);
        } catch (JRException | IOException | WriterException e) {
            log.error("Racun {} not mailed: {}", racun.getIdRacuna(), e.getMessage());
            return SendMailStatus.NEGATIVE();
        }
    }

    @Override
    public List<RacunWithSignature> getAllRacuni() {
        // Loads every row with no brojIspisa filter, unlike the single lookups.
        return posDAORepository.findAll().stream().map(this::toRacun).collect(Collectors.toList());
    }

    @Override
    public List<RacunResponseDTO> getAllRacuniForGuest(final String gostId) {
        return posDAORepository.findAllByGostId(gostId).stream()
                               .map(this::toRacun)
                               .map(RacunResponseDTO::new)
                               .collect(Collectors.toList());
    }

    @Override
    public void removeInvoicePreview(final Long idRacuna) {
        // Publishes a bare Racun with only its id set; all other fields stay unset, e.g.
        // redniBrojRacuna reaches the panel as null.
        final Racun racun = new Racun();
        racun.setId(idRacuna);
        publishService.publish(racun);
    }

    /**
     * Mails a stored invoice to the guest's current mail address in the guest system.
     */
    @Override
    public void sendMail(final Long idRacuna) throws JRException, IOException, UnirestException, WriterException {
        final RacunWithSignature racun = findRacun(idRacuna);
        // The address stored with the invoice is not used; a fresh lookup by the stored
        // confirmationNumber and reservationId supplies it, and the mail status is dropped.
        racun.setMail(operaGuestsService.getGostPodaci(racun.getConfirmationNumber(), racun.getReservationId()).getEmail());
        mailService.sendMail(racun);
    }

    private RacunWithSignature findRacun(final Long idRacuna) {
        // A row with a brojIspisa other than 0 or 1 is reported as 404, like a missing one.
        return toRacun(posDAORepository.findByIdRacunaAndBrojIspisaIn(idRacuna, 0, 1));
    }

    private void save(final RacunWithSignature racun) {
        // The Base64 signature is decoded into raw bytes for storage; a malformed string throws
        // IllegalArgumentException before anything is saved.
        posDAORepository.save(new PosDAO(racun.getIdRacuna(), racun.getNapojnica(),
                racun.getPotpis() == null ? null : Base64.getDecoder().decode(racun.getPotpis()),
                racun.getBrojIspisa(), gson.toJson(racun), racun.getReservationId()));
    }

    private RacunWithSignature toRacun(final Optional<PosDAO> posDAO) {
        return toRacun(posDAO.orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND)));
    }

    private RacunWithSignature toRacun(final PosDAO posDAO) {
        // Rebuilds the DTO from its stored JSON, then overrides the signature from the bytes
        // column and sets potpisExists; a row without bytes keeps what the JSON held.
        final RacunWithSignature racun = gson.fromJson(posDAO.getRacun(), RacunWithSignature.class);
        if (posDAO.getPotpis() != null) {
            racun.setPotpis(Base64.getEncoder().encodeToString(posDAO.getPotpis()));
            racun.setPotpisExists(true);
        }
        return racun;
    }
}
