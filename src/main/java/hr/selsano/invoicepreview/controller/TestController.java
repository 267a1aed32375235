/*
 * Fills the compiled SimplifiedRacun report from one default SampleBean and fixed parameters, then
 * streams it as a PDF. Other handlers publish posted invoices through PublishService or read
 * signed invoices by UUID from an in-memory map. Several handlers return fixed values and ignore
 * their input.
 */
package hr.selsano.invoicepreview.controller;

import hr.selsano.invoicepreview.beans.SampleBean;
import hr.selsano.invoicepreview.beans.StavkaRacuna;
import hr.selsano.invoicepreview.domain.dto.Racun;
import hr.selsano.invoicepreview.domain.dto.RacunWithSignature;
import hr.selsano.invoicepreview.domain.dto.Stavka;
import hr.selsano.invoicepreview.repository.PosDAORepository;
import hr.selsano.invoicepreview.service.PublishService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.util.ResourceUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public class TestController {
    private PublishService publishService;

    /**
     * Keyed by invoice UUID and read by simulateNaplata and printRacun. In the shown code nothing
     * puts entries into it, and HashMap.get returns null for any absent key.
     */
    private Map<UUID, RacunWithSignature> racunMap = new HashMap<>();

    public TestController(PublishService publishService, PosDAORepository posDAORepository) {
        this.publishService = publishService;
    }


    /**
     * Returns an inline PDF named jasper.pdf built from one default SampleBean and hard-coded
     * header parameters.
     */
    @GetMapping(produces = "application/pdf")
    public void getDocument(HttpServletResponse response) throws IOException, JRException {

        // ResourceUtils.getFile treats a plain location as a file path relative to the working
        // directory. The .jasper file must therefore exist on disk there; being on the classpath
        // is not enough.
        String sourceFileName = ResourceUtils.getFile("MyReports/SimplifiedRacun.jasper").getAbsolutePath();
        List<SampleBean> dataList = new ArrayList<>();
        dataList.add(new SampleBean());

        JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(dataList);
        // Raw Map passed to fillReport. The keys rbr, datum, vrijemeIspisa and konobar only take
        // effect if the report declares parameters with those exact names.
        Map parameters = new HashMap();
        parameters.put("rbr", "57-011-11050");
        parameters.put("datum", "25.01.2022");
        parameters.put("vrijemeIspisa", "25.01.2022 10:12:52");
        parameters.put("konobar", "Konobar");

        JasperPrint jasperPrint =
                JasperFillManager.fillReport(sourceFileName, parameters, beanColDataSource);

        response.setContentType("application/pdf");
        response.addHeader("Content-Disposition", "inline; filename=" + "jasper" + ".pdf;");

        JasperExportManager.exportReportToPdfStream(jasperPrint, response.getOutputStream());

    }


    @GetMapping("/test")
    public String getDocument() {
        return "test";

    }

    @PostMapping("/send")
    public Racun prikazRacuna(@RequestBody Racun racun) {
        publishService.publish(racun);
        return racun;
    }


    /**
     * Spring converts the path segment to a UUID, so a malformed value is rejected before the map
     * lookup.
     */
    @GetMapping("/naplata/{uuid}")
    public void simulateNaplata(@PathVariable UUID uuid) {
        RacunWithSignature racunWithSignature = racunMap.get(uuid);
        publishService.publish(racunWithSignature);
    }

    /**
     * Ignores the posted body and returns the same fixed UUID for every call.
     */
    @PostMapping
    public UUID setSignature(@RequestBody RacunWithSignature racun) {
        return UUID.fromString("997e15bf-0bcb-4c4b-b6c8-63bf4e64abbe");
    }

    @GetMapping("/print/{racun_uuid}")
    public void printRacun(HttpServletResponse response, @PathVariable("racun_uuid") UUID uuid) throws IOException, JRException {
        RacunWithSignature racunWithSignature = racunMap.get(uuid);
        List<StavkaRacuna> stavkeRacuna = racunWithSignature.getStavke().stream().map(this::createFromStavka).collect(Collectors.toList());
    }

    /**
     * Copies naziv, kolicina, cijena, popust and iznos positionally into the StavkaRacuna
     * constructor, so this order must match that constructor's parameter order.
     */
    private StavkaRacuna createFromStavka(Stavka stavka) {
        return new StavkaRacuna(stavka.getNaziv(), stavka.getKolicina(), stavka.getCijena(), stavka.getPopust(), stavka.getIznos());
    }

    /**
     * Binds the whole raw request body to potpis as a String and answers ok for any input.
     */
    @PostMapping("/racun")
    public String saveRacun(@RequestBody String potpis) {
        return "ok";
    }

}
