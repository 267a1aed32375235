/*
 * Renders a RacunWithSignature into a filled JasperReports print. The items become the main data
 * source, and the header, totals and fiscal codes become report parameters. The taxes feed the
 * subreport at POREZ_SUBREPORT_LOCATION, and the QR text and the optional signature are turned
 * into images. Both report locations are inherited from ReportService.
 */
package hr.selsano.invoicepreview.service.impl;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import hr.selsano.invoicepreview.beans.StavkaRacuna;
import hr.selsano.invoicepreview.domain.dto.RacunWithSignature;
import hr.selsano.invoicepreview.domain.dto.Stavka;
import hr.selsano.invoicepreview.service.ReportService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.stereotype.Service;

@Service
public class ReportServiceImpl implements ReportService {

    /**
     * Fills REPORT_LOCATION with the invoice; a tip above zero adds a "Napojnica" line and raises the total.
     */
    @Override
    public JasperPrint getRacun(final RacunWithSignature racun) throws IOException, JRException, WriterException {
        // Mutates the caller's racun: napojnica 3 on a total of 10 adds a tip item and sets the
        // total to 13, while napojnica 0 changes nothing; a null napojnica throws
        // NullPointerException.
        if (racun.getNapojnica().compareTo(BigDecimal.ZERO) > 0) {
            racun.addNapojnica(racun.getNapojnica());
            racun.setTotal(racun.getTotal().add(racun.getNapojnica()));
        }
        // Items are read after the tip step, so the tip line is printed as an item.
        final List<StavkaRacuna> stavkeRacuna = racun.getStavke().stream().map(this::createFromStavka).collect(Collectors.toList());

        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("racunHeader", racun.getRacunHeader());
        parameters.put("racunFooter", racun.getRacunFooter());
        parameters.put("rbr", racun.getRbr());
        parameters.put("kasa", racun.getKasa());
        parameters.put("datum", racun.getDatum());
        parameters.put("vrijemeIspisa", racun.getVrijemeIspisa());
        parameters.put("konobar", racun.getKonobar());
        parameters.put("total", racun.getTotal());
        parameters.put("zki", racun.getZki());
        parameters.put("jir", racun.getJir());
        // The QR image is 200 by 200 pixels; an empty qrCode makes the encoder throw
        // IllegalArgumentException.
        parameters.put("qrCode", MatrixToImageWriter.toBufferedImage(
                new QRCodeWriter().encode(racun.getQrCode(), BarcodeFormat.QR_CODE, 200, 200)));
        if (racun.getPotpis() != null) {
            // The signature is Base64 image data; ImageIO.read returns null for bytes it cannot
            // decode, which leaves the parameter null rather than failing.
            parameters.put("potpis", ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(racun.getPotpis()))));
        }
        parameters.put("porezi", new JRBeanCollectionDataSource(racun.getPorezi()));
        parameters.put("porezReport", POREZ_SUBREPORT_LOCATION);

        final JasperPrint jasperPrint = JasperFillManager.fillReport(REPORT_LOCATION, parameters,
                new JRBeanCollectionDataSource(stavkeRacuna));
        // The print is named after rbr, which MailServiceImpl reuses for the attachment file name.
        jasperPrint.setName(racun.getRbr());
        return jasperPrint;
    }

    private StavkaRacuna createFromStavka(final Stavka stavka) {
        return new StavkaRacuna(stavka.getNaziv(), stavka.getKolicina(), stavka.getCijena(), stavka.getPopust(), stavka.getIznos());
    }
}
