/*
 * Exposes REST endpoints under api/document and hands each request to InvoiceService,
 * PublishService or MailService. Each endpoint returns what the service gives back as JSON,
 * returns a fixed status string, or streams a PDF. The two PDF endpoints share one pattern: they
 * get a filled JasperPrint from the service and set the response to application/pdf with an inline
 * Content-Disposition name built from the print's name. They then export straight into the servlet
 * output stream. The three collaborators arrive through the constructor, and the only other state
 * is the logger.
 */
package hr.selsano.invoicepreview.controller;

import com.google.zxing.WriterException;
import com.mashape.unirest.http.exceptions.UnirestException;

import hr.selsano.invoicepreview.domain.dto.Racun;
import hr.selsano.invoicepreview.domain.dto.RacunResponseDTO;
import hr.selsano.invoicepreview.domain.dto.RacunWithSignature;
import hr.selsano.invoicepreview.domain.dto.SendMailStatus;
import hr.selsano.invoicepreview.service.InvoiceService;
import hr.selsano.invoicepreview.service.MailService;
import hr.selsano.invoicepreview.service.PublishService;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "api/document")
public class InvoiceController {

    private InvoiceService invoiceService;
    private PublishService publishService;
    private final MailService mailService;

    final Logger log = LoggerFactory.getLogger(this.getClass().getName());

    public InvoiceController(InvoiceService invoiceService, PublishService publishService, MailService mailService) {
        this.invoiceService = invoiceService;
        this.publishService = publishService;
        this.mailService = mailService;
    }

    /**
     * The racun_id path segment is converted to a Long before the method runs, so a non-numeric id
     * is rejected by Spring and never reaches getRacun.
     */
    @GetMapping(value = "/print/{racun_id}", produces = "application/json")
    public void createPdfInvoice(HttpServletResponse response, @PathVariable("racun_id") Long uuid)
            throws IOException, JRException, WriterException {
        JasperPrint jasperPrint = invoiceService.getRacun(uuid);
        response.setContentType("application/pdf");
        // The header must be added before the export writes to the output stream, since writing
        // the body can commit the response. For a print named 12 the value becomes inline;
        // filename=racun12.pdf; and inline tells the browser to display the file rather than
        // download it.
        response.addHeader("Content-Disposition", "inline; filename=" + "racun" + jasperPrint.getName() + ".pdf;");
        JasperExportManager.exportReportToPdfStream(jasperPrint, response.getOutputStream());

        // Written only after the export returns, so a failing fill or export leaves no success
        // entry in the log.
        log.info(String.format("Račun %1$s, rbr %2$s is created successfully", uuid, jasperPrint.getName()));
    }

    @PostMapping
    public String saveSignature(@RequestBody RacunWithSignature racun) throws JRException, IOException, UnirestException, WriterException {
        invoiceService.addSignature(racun);
        return "success";
    }

    @PostMapping("/preview")
    public Racun publishInvoicePreview(@RequestBody Racun racun) {
        // The same instance passed to publish is returned as the response body.
        publishService.publish(racun);
        return racun;
    }

    @DeleteMapping("preview/{racun_id}")
    public String removeInvoicePreview(@PathVariable(name = "racun_id") Long racunId) {
        invoiceService.removeInvoicePreview(racunId);
        return "deleted";
    }


    @PostMapping("/send")
    public SendMailStatus naplataRacuna(@RequestBody RacunWithSignature racun) throws UnirestException {
        return invoiceService.potrebanJePotpisGosta(racun);
    }

    @GetMapping("/charges")
    public List<RacunWithSignature> getAllRacuni() {
        return invoiceService.getAllRacuni();
    }

    @GetMapping("/racun/{id}/send")
    public String send(@PathVariable(name = "id") Long id) throws JRException, UnirestException, IOException, WriterException {
        invoiceService.sendMail(id);
        return "poslano";
    }

    @GetMapping(value = "/test")
    public String testJWT() {
        return mailService.test();
    }

    @GetMapping("guests/{guest_id}/charges")
    public List<RacunResponseDTO> getAllRacuniForGuest(@PathVariable(name = "guest_id") String guestId) {
        return invoiceService.getAllRacuniForGuest(guestId);
    }

    /**
     * Same path as the JSON list endpoint plus a charge id. It looks the invoice up by both charge
     * id and guest id and streams it as an inline PDF, with the same header steps as
     * createPdfInvoice.
     */
    @GetMapping("guests/{guest_id}/charges/{charge_id}")
    public void getAllRacuniForGuest(HttpServletResponse response, @PathVariable(name = "guest_id") String guestId, @PathVariable(name = "charge_id") Long chargeId) throws IOException, JRException, WriterException {

        JasperPrint jasperPrint = invoiceService.getRacun(chargeId, guestId);

        response.setContentType("application/pdf");
        response.addHeader("Content-Disposition", "inline; filename=" + "racun" + jasperPrint.getName() + ".pdf;");
        JasperExportManager.exportReportToPdfStream(jasperPrint, response.getOutputStream());
    }
}
