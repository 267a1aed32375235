/*
 * Gson model pairing a naziv with a BigDecimal iznos. Without @SerializedName, the JSON keys must
 * equal the field names exactly.
 */
package hr.selsano.invoicepreview.domain.dto;

import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

public class Naplata {
    @Expose
    private String naziv;
    @Expose
    private BigDecimal iznos;

    public String getNaziv() {
        return naziv;
    }

    public BigDecimal getIznos() {
        return iznos;
    }
}
