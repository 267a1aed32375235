/*
 * Turns a signed receipt into the shape sent back to clients. A single constructor copies each
 * value it keeps from a RacunWithSignature, and Gson annotations set the JSON key names. The
 * signature text and the required-signature and digital-receipt flags are not carried over, so a
 * response built here never contains them.
 */
package hr.selsano.invoicepreview.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class RacunResponseDTO {
	@Expose
	private Long id;

	/**
	 * Written under the key redniBrojRacuna. Likewise, datum, vrijemeIspisa, konobar and total
	 * appear under the JSON keys their annotations give, not under their Java names.
	 */
	@Expose
	@SerializedName("redniBrojRacuna")
	private String rbr;

	@Expose
	private String kasa;

	@Expose
	@SerializedName("datumRacuna")
	private String datum;
	
	@Expose
	@SerializedName("datumIspisa")
	private String vrijemeIspisa;

	@Expose
	@SerializedName("racunKonobar")
	private String konobar;

	@Expose
	@SerializedName("totalIznos")
	private BigDecimal total;

	@Expose
	private String zki;

	@Expose
	private String jir;

	@Expose
	private List<Stavka> stavke;

	@Expose
	private List<Naplata> naplate;

	@Expose
	private List<Porez> porezi;
	
	@Expose
	private BigDecimal ukupnoPorez;

	@Expose
	private String brojKartice;

	@Expose
	private String reservationId;
	
	@Expose
	private String kupac;
	
	@Expose
	private String domacaValuta;
	
	@Expose
	private String stranaValuta;

	@Expose
	private String domacaValutaIznos;

	/**
	 * Written as stranaValutaIznos. When JSON is read, the key totalStraniIznos is also accepted
	 * and fills this same field.
	 */
	@Expose
	@SerializedName(value = "stranaValutaIznos", alternate="totalStraniIznos")
	private BigDecimal stranaValutaIznos;

	@Expose
	private BigDecimal tecaj;

	@Expose
	private BigDecimal popust;

	@Expose
	private boolean isR1;

	@Expose
	private String napomena;

	@Expose
	private String prepaidNaziv;

	@Expose
	private String totalNaziv;
	
	@Expose
	private boolean isPrateciDokument;

	@Expose
	private String prepaidPreostaliIznos;

	@Expose
	private BigDecimal napojnica;
	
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
	 * Reads each value through the source's getters, many of them inherited from Racun. A null
	 * source therefore throws NullPointerException on the first call.
	 */
	public RacunResponseDTO(RacunWithSignature racun) {
		this.id = racun.getIdRacuna();
		this.rbr = racun.getRbr();
		this.kasa = racun.getKasa();
		this.datum = racun.getDatum();
		this.vrijemeIspisa = racun.getVrijemeIspisa();
		this.konobar = racun.getKonobar();
		this.total = racun.getTotal();
		this.zki = racun.getZki();
		this.jir = racun.getJir();
		this.stavke = racun.getStavke();
		this.naplate = racun.getNaplate();
		this.porezi = racun.getPorezi();
		this.ukupnoPorez = racun.getUkupnoPorez();
		this.brojKartice = racun.getBrojKartice();
		this.reservationId = racun.getReservationId();
		this.kupac = racun.getKupac();
		this.domacaValuta = racun.getDomacaValuta();
		this.stranaValuta = racun.getStranaValuta();
		this.domacaValutaIznos = racun.getDomacaValutaIznos();
		this.stranaValutaIznos = racun.getStranaValutaIznos();
		this.tecaj = racun.getTecaj();
		this.popust = racun.getPopust();
		this.isR1 = racun.isR1();
		this.napomena = racun.getNapomena();
		this.prepaidNaziv = racun.getPrepaidNaziv();
		this.totalNaziv = racun.getTotalNaziv();
		this.isPrateciDokument = racun.getIsPrateciDokument();
		this.prepaidPreostaliIznos = racun.getPrepaidPreostaliIznos();
		this.napojnica = racun.getNapojnica();
		this.potpisExists = racun.isPotpisExists();
		this.mail = racun.getMail();
		this.senderMail = racun.getSenderMail();
		this.ime = racun.getIme();
		this.confirmationNumber = racun.getConfirmationNumber();
	}
	
}
