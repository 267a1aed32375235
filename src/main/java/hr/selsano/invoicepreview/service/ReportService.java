/*
 * Renders a signed receipt into a JasperPrint from compiled report files.
 */
package hr.selsano.invoicepreview.service;

import com.google.zxing.WriterException;

import hr.selsano.invoicepreview.domain.dto.RacunWithSignature;

import java.io.IOException;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public interface ReportService {
	/**
	 * Interface fields are implicitly static final. These are relative paths to the main report
	 * and its Porez subreport.
	 */
	public static final String REPORT_LOCATION = "MyReports/SimplifiedRacun.jasper";
	public static final String POREZ_SUBREPORT_LOCATION = "MyReports/RacunPorezReport.jasper";
	
	JasperPrint getRacun(RacunWithSignature racun) throws IOException, JRException, WriterException;

}
