/*
 * Holds one entry of a receipt's stavke list, with five values set by the constructor and read
 * through getters.
 */
package hr.selsano.invoicepreview.domain.dto;

import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

public class Stavka {

	@Expose
	private String naziv;

	@Expose
	private BigDecimal kolicina;

	@Expose
	private BigDecimal cijena;

	@Expose
	private BigDecimal popust;

	@Expose
	private BigDecimal iznos;

	/**
	 * The empty constructor lets Gson create instances and fill the fields by reflection, since
	 * there are no setters.
	 */
	public Stavka() {
	}

	public Stavka(String naziv, BigDecimal kolicina, BigDecimal cijena, BigDecimal popust, BigDecimal iznos) {
		this.naziv = naziv;
		this.kolicina = kolicina;
		this.cijena = cijena;
		this.popust = popust;
		this.iznos = iznos;
	}

	public String getNaziv() {
		return naziv;
	}

	public BigDecimal getKolicina() {
		return kolicina;
	}

	public BigDecimal getCijena() {
		return cijena;
	}

	public BigDecimal getPopust() {
		return popust;
	}

	public BigDecimal getIznos() {
		return iznos;
	}

}
