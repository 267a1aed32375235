/*
 * JPA entity for table P_VS_WPR holding idRacuna, napojnica, the potpis bytes, brojIspisa, gostId
 * and the racun data in a @Lob text column. The id is generated when the entity is persisted, so
 * the six-argument constructor leaves it null until save. Only potpis and racun have getters.
 */
package hr.selsano.invoicepreview.domain;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "P_VS_WPR")
public class PosDAO {

    @Column(name = "ID", nullable = false)
    @Id
    @GeneratedValue
    private Long id;

    @Column(name = "ID_RACUNA")
    private Long idRacuna;

    @Column(name = "NAPOJNICA_IZNOS")
    private BigDecimal napojnica;

    @Column(name = "POTPIS")
    private byte[] potpis;

    @Column(name = "BROJ_ISPISA")
    private int brojIspisa;

    @Lob
    @Column(name = "RACUN_PODACI")
    private String racun;

    @Column(name = "GOST_ID")
    private String gostId;

    /**
     * JPA needs this no-argument constructor to create instances when loading rows.
     */
    public PosDAO() {
    }

    public byte[] getPotpis() {
        return potpis;
    }

    public String getRacun() {
        return racun;
    }

    public PosDAO(Long idRacuna, BigDecimal napojnica, byte[] potpis, int brojIspisa, String racun, String gostId) {
        this.idRacuna = idRacuna;
        this.napojnica = napojnica;
        this.potpis = potpis;
        this.brojIspisa = brojIspisa;
        this.racun = racun;
        this.gostId = gostId;
    }
}
