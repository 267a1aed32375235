/*
 * Lists the invoice operations: rendering a receipt as a JasperPrint, handling signatures and mail
 * status, listing receipts and removing a preview.
 */
package hr.selsano.invoicepreview.service;

import com.google.zxing.WriterException;
import com.mashape.unirest.http.exceptions.UnirestException;

import hr.selsano.invoicepreview.domain.dto.RacunResponseDTO;
import hr.selsano.invoicepreview.domain.dto.RacunWithSignature;
import hr.selsano.invoicepreview.domain.dto.SendMailStatus;

import java.io.IOException;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public interface InvoiceService {
	
	/**
	 * Dohvat racuna
	 * @param idRacuna
	 * @param gostId
	 * @return
	 * @throws IOException
	 * @throws JRException
	 * @throws WriterException
	 */
	JasperPrint getRacun(Long idRacuna, String gostId) throws IOException, JRException, WriterException;
	/**
	 * Throws the same three checked exceptions as the guest-id overload, so callers handle IO,
	 * report and barcode-encoding failures the same way.
	 */
	JasperPrint getRacun(Long idRacuna) throws IOException, JRException, WriterException;

	void addSignature(RacunWithSignature racun) throws JRException, IOException, UnirestException, WriterException;
	
	RacunWithSignature showNaplaceniRacun(RacunWithSignature racun);
	
	/**
	 * Returns a SendMailStatus rather than void, so callers learn whether the invoice was mailed.
	 */
	SendMailStatus potrebanJePotpisGosta(RacunWithSignature racun) throws UnirestException;
	
	List<RacunWithSignature> getAllRacuni();
	
	/**
	 * Returns RacunResponseDTO copies, which leave out the signature and its flags, unlike
	 * getAllRacuni.
	 */
	List<RacunResponseDTO> getAllRacuniForGuest(String gostId);

	void removeInvoicePreview(Long idRacuna);

	/**
	 * Slanje racuna mailom
	 * @param idRacuna
	 * @throws JRException
	 * @throws IOException
	 * @throws UnirestException
	 * @throws WriterException
	 */
	void sendMail(Long idRacuna) throws JRException, IOException, UnirestException, WriterException;
	
}
