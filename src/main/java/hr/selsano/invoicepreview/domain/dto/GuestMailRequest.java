/*
 * Gson request body with oznakaKartice and reservationId, the latter written under the JSON key
 * oznakaRezervacije. The no-argument constructor allows an instance with both fields null.
 */
package hr.selsano.invoicepreview.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestMailRequest {
    @SerializedName("oznakaKartice")
    @Expose
    private String oznakaKartice;
    @SerializedName("oznakaRezervacije")
    @Expose
    private String reservationId;


    public GuestMailRequest() {
    }

    public GuestMailRequest(String oznakaKartice, String reservationId) {
        this.oznakaKartice = oznakaKartice;
        this.reservationId = reservationId;
    }
}
