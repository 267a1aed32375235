/*
 * Groups three BigDecimal values (osnovica, iznos, stopa) with a naziv string and an Integer
 * redniBroj.
 */
package hr.selsano.invoicepreview.beans;

import java.math.BigDecimal;

public class Porez {

    private BigDecimal osnovica;
    private BigDecimal iznos;
    private BigDecimal stopa;
    private String naziv;
    private Integer redniBroj;

}
