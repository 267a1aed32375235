/*
 * Gson model of one tax line with naziv, stopa, osnovica and iznos. Each @SerializedName equals
 * its field name, so the JSON keys match the Java ones. BigDecimal keeps the rate and amounts
 * exact instead of rounding them as binary floating point.
 */
package hr.selsano.invoicepreview.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Porez {
    @Expose
    @SerializedName("naziv")
    private String naziv;
    @Expose
    @SerializedName("stopa")
    private BigDecimal stopa;
    @Expose
    @SerializedName("osnovica")
    private BigDecimal osnovica;
    @Expose
    @SerializedName("iznos")
    private BigDecimal iznos;

    public String getNaziv() {
        return naziv;
    }

    public BigDecimal getStopa() {
        return stopa;
    }

    public BigDecimal getOsnovica() {
        return osnovica;
    }

    public BigDecimal getIznos() {
        return iznos;
    }
}
