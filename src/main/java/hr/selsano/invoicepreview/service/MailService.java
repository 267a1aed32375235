/*
 * Sends a receipt by mail and reports the outcome as a SendMailStatus; test returns a string.
 */
package hr.selsano.invoicepreview.service;

import com.google.zxing.WriterException;
import com.mashape.unirest.http.exceptions.UnirestException;

import hr.selsano.invoicepreview.domain.dto.RacunWithSignature;
import hr.selsano.invoicepreview.domain.dto.SendMailStatus;

import java.io.IOException;

import net.sf.jasperreports.engine.JRException;

public interface MailService {
	
	/**
	 * Can fail through HTTP, report rendering, IO or barcode encoding.
	 */
	SendMailStatus sendMail(RacunWithSignature racun) throws UnirestException, JRException, IOException, WriterException;

	String test();

}
