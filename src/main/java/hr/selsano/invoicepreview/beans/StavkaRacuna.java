/*
 * Holds one line's name, quantity, price, discount rate and amount. The constructor stores its
 * five arguments and the getters return them; no setters are declared.
 */
package hr.selsano.invoicepreview.beans;

import java.math.BigDecimal;

public class StavkaRacuna {

    private String stavka;
    private BigDecimal kolicina;
    private BigDecimal cijena;
    private BigDecimal stopaPopust;
    private BigDecimal iznos;

    /**
     * The naziv argument is stored as stavka and popust as stopaPopust. The iznos argument is kept
     * as given, not calculated from kolicina, cijena and stopaPopust.
     */
    public StavkaRacuna(final String naziv, final BigDecimal kolicina, final BigDecimal cijena,
                        final BigDecimal popust, final BigDecimal iznos) {
        stavka = naziv;
        this.kolicina = kolicina;
        this.cijena = cijena;
        stopaPopust = popust;
        this.iznos = iznos;
    }

    public String getStavka() {
        return stavka;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public BigDecimal getCijena() {
        return cijena;
    }

    public BigDecimal getStopaPopust() {
        return stopaPopust;
    }

    public BigDecimal getIznos() {
        return iznos;
    }
}
