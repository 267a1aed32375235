/*
 * Gson-mapped invoice holding header strings, lists of Stavka, Naplata and Porez, the zki, jir and
 * qrCode strings, currency amounts and boolean flags, all exposed through getters. Several JSON
 * keys differ from field names: redniBrojRacuna fills rbr, datumRacuna fills datum, datumIspisa
 * fills vrijemeIspisa, racunKonobar fills konobar and totalIznos fills total. Apart from the
 * setters for id, total and isPredracun, addNapojnica is the only method that changes the object,
 * and it appends to the deserialised stavke list.
 */
package hr.selsano.invoicepreview.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.awt.Image;
import java.math.BigDecimal;
import java.util.List;

public class Racun implements Cloneable {
    @Expose
    private Long id;
    @Expose
    @SerializedName("redniBrojRacuna")
    private String rbr;

    @Expose
    private String racunHeader;

    @Expose
    private String racunFooter;

    @Expose
    private String kasa;
    @Expose
    private String kasaSifra;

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
    private Image potpisImage;

    @Expose
    private Long idRacuna;

    @Expose
    private Integer brojIspisa;

    @Expose
    private Integer brojIspisaPredracuna;
    @Expose
    @SerializedName("totalIznos")
    private BigDecimal total;

    @Expose
    private String zki;

    @Expose
    private String jir;

    @Expose
    private String qrCode;
    @Expose
    private List<Stavka> stavke;

    @Expose
    private List<Naplata> naplate;

    @Expose
    private List<Porez> porezi;

    @Expose
    private BigDecimal ukupnoPorez;

    /**
     * Gson uses the field name isPredracun as the JSON key. The accessors isPredracun and
     * setPredracun instead describe a JavaBean property named predracun, so bean-based tools see
     * that name.
     */
    @Expose
    private boolean isPredracun;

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

    /**
     * A String, unlike the BigDecimal stranaValutaIznos, so the domestic amount is kept exactly as
     * sent and never parsed as a number.
     */
    @Expose
    private String domacaValutaIznos;

    /**
     * Input may use stranaValutaIznos or totalStraniIznos, and output always uses
     * stranaValutaIznos.
     */
    @Expose
    @SerializedName(value = "stranaValutaIznos", alternate = "totalStraniIznos")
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
    private BigDecimal iznosBezPrepaida;
    @Expose
    private String totalNaziv;

    /**
     * Read by two getters, getIsPrateciDokument and isPrateciDokument, which return this same
     * field.
     */
    @Expose
    private boolean isPrateciDokument;

    @Expose
    private String prepaidPreostaliIznos;

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isPredracun() {
        return isPredracun;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public String getZki() {
        return zki;
    }

    public String getJir() {
        return jir;
    }

    public String getQrCode() {
        return qrCode;
    }

    public List<Stavka> getStavke() {
        return stavke;
    }

    public List<Naplata> getNaplate() {
        return naplate;
    }

    public List<Porez> getPorezi() {
        return porezi;
    }

    public BigDecimal getUkupnoPorez() {
        return ukupnoPorez;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public void setPredracun(boolean predracun) {
        isPredracun = predracun;
    }


    /**
     * Builds a Stavka from Napojnica, BigDecimal.ONE, the amount, BigDecimal.ZERO and the amount
     * again, and appends it; for 5.00 the arguments are (Napojnica, 1, 5.00, 0, 5.00). stavke must
     * be non-null, so JSON without a stavke key makes this throw. total, porezi and ukupnoPorez
     * are left unchanged.
     */
    public void addNapojnica(BigDecimal napojnica) {
        stavke.add(new Stavka("Napojnica", BigDecimal.ONE, napojnica, BigDecimal.ZERO, napojnica));
    }

    public Long getIdRacuna() {
        return idRacuna;
    }

    public Integer getBrojIspisa() {
        return brojIspisa;
    }

    public String getBrojKartice() {
        return brojKartice;
    }

    public Long getId() {
        return id;
    }

    public String getRbr() {
        return rbr;
    }

    public String getKasa() {
        return kasa;
    }

    public String getDatum() {
        return datum;
    }

    public String getVrijemeIspisa() {
        return vrijemeIspisa;
    }

    public String getKonobar() {
        return konobar;
    }

    public Image getPotpisImage() {
        return potpisImage;
    }

    public Integer getBrojIspisaPredracuna() {
        return brojIspisaPredracuna;
    }

    public String getRacunHeader() {
        return racunHeader;
    }

    public String getRacunFooter() {
        return racunFooter;
    }

    public String getKupac() {
        return kupac;
    }

    public String getDomacaValuta() {
        return domacaValuta;
    }

    public String getStranaValuta() {
        return stranaValuta;
    }

    public String getDomacaValutaIznos() {
        return domacaValutaIznos;
    }

    public BigDecimal getStranaValutaIznos() {
        return stranaValutaIznos;
    }

    public BigDecimal getPopust() {
        return popust;
    }

    public boolean isR1() {
        return isR1;
    }

    public String getNapomena() {
        return napomena;
    }

    public String getPrepaidNaziv() {
        return prepaidNaziv;
    }

    public String getTotalNaziv() {
        return totalNaziv;
    }

    public boolean getIsPrateciDokument() {
        return isPrateciDokument;
    }

    public String getKasaSifra() {
        return kasaSifra;
    }

    public String getPrepaidPreostaliIznos() {
        return prepaidPreostaliIznos;
    }

    public String getReservationId() {
        return reservationId;
    }

    public BigDecimal getTecaj() {
        return tecaj;
    }

    public BigDecimal getIznosBezPrepaida() {
        return iznosBezPrepaida;
    }

    public boolean isPrateciDokument() {
        return isPrateciDokument;
    }
}
