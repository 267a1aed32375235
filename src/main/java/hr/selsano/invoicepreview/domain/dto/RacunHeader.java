/*
 * Gson model of invoice header fields with getters only. redniBroj fills rbr and datumIspisa fills
 * vrijemeIspisa, while the remaining keys equal their field names. Unlike Racun, the keys here are
 * plain datum and konobar rather than datumRacuna and racunKonobar.
 */
package hr.selsano.invoicepreview.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.awt.Image;
import java.math.BigDecimal;

public class RacunHeader {

    @Expose
    @SerializedName("redniBroj")
    private String rbr;

    @Expose
    private String kasa;

    @Expose
    private String datum;

    @Expose
    @SerializedName("datumIspisa")
    private String vrijemeIspisa;

    @Expose
    private String konobar;

    @Expose
    private BigDecimal total;

    @Expose
    private Image potpis;

    public String getRbr() {
        return rbr;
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

    public BigDecimal getTotal() {
        return total;
    }

    public Image getPotpis() {
        return potpis;
    }

    public String getKasa() {
        return kasa;
    }
}
