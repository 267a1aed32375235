/*
 * Extends Racun with a tip amount, a signature string, mail and name fields, a confirmation number
 * and three flags, each mapped for Gson.
 */
package hr.selsano.invoicepreview.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class RacunWithSignature extends Racun {

	/**
	 * Starts at zero and this class has no setter for it. Gson runs the no-argument constructor,
	 * which keeps this default, so the value stays zero unless the JSON supplies it.
	 */
	@Expose
	private BigDecimal napojnica = BigDecimal.ZERO;

	/**
	 * Read and written under the JSON key signature, not potpis.
	 */
	@SerializedName("signature")
	@Expose
	private String potpis;
	
	/**
	 * No setter exists, so only deserialization changes it from false.
	 */
	@Expose
	private boolean potpisRequired;

	@Expose
	private boolean potpisExists;
	
	@Expose
	private String mail;
	
	@Expose
	private String senderMail;
	
	@Expose
	private String ime;

	@Expose
	private String confirmationNumber;
	
	/**
	 * Written as digitalniRacunEnabled; incoming JSON may also use DigitalniRacun.
	 */
	@Expose
	@SerializedName(value = "digitalniRacunEnabled", alternate="DigitalniRacun")
	private boolean digitalniRacunEnabled;

	public RacunWithSignature() {
		super();
	}

	public BigDecimal getNapojnica() {
		return napojnica;
	}

	public String getPotpis() {
		return potpis;
	}

	public void setPotpis(String potpis) {
		this.potpis = potpis;
	}

	public boolean isPotpisRequired() {
		return potpisRequired;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getIme() {
		return ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
	}

	public void setSenderMail(String senderMail) {
		this.senderMail = senderMail;
	}

	public String getSenderMail() {
		return senderMail;
	}

	public boolean isPotpisExists() {
		return potpisExists;
	}

	public void setPotpisExists(boolean potpisExists) {
		this.potpisExists = potpisExists;
	}

	public String getConfirmationNumber() {
		return confirmationNumber;
	}

	public void setConfirmationNumber(String confirmationNumber) {
		this.confirmationNumber = confirmationNumber;
	}

	public boolean isDigitalniRacunEnabled() {
		return digitalniRacunEnabled;
	}

	public void setDigitalniRacunEnabled(boolean digitalniRacunEnabled) {
		this.digitalniRacunEnabled = digitalniRacunEnabled;
	}
}
