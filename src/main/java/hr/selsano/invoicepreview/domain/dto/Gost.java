/*
 * Gson model of a guest record read from JSON. Every field carries @Expose and an explicit JSON
 * name, and several names differ from the Java ones: firstName fills ime, lastName fills prezime
 * and DigitalniRacun fills digitalniRacun. There are only getters, so values are set solely by
 * deserialisation.
 */
package hr.selsano.invoicepreview.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gost {
    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("firstName")
    private String ime;

    @Expose
    @SerializedName("lastName")
    private String prezime;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("operaResort")
    private String operaResort;
    @Expose
    @SerializedName("resortName")
    private String resortName;
    @Expose
    @SerializedName("reservationId")
    private String reservationId;
    @Expose
    @SerializedName("departure")
    private String departure;
    @Expose
    @SerializedName("timestamp")
    private String timestamp;
    @Expose
    @SerializedName("room")
    private String room;
    /**
     * Boxed Boolean, so JSON without a DigitalniRacun key leaves it null rather than false.
     * Callers must check for null before unboxing.
     */
    @Expose
    @SerializedName("DigitalniRacun")
    private Boolean digitalniRacun;


    /**
     * Input may use senderMail or SenderEmail; if both appear, Gson keeps the last one read.
     * Serialisation always writes senderMail.
     */
    @SerializedName(value = "senderMail", alternate = "SenderEmail")
    @Expose
    private String senderMail;

    /**
     * Input may use confirmationNumber or ConfirmationNo, and output always uses
     * confirmationNumber.
     */
    @SerializedName(value = "confirmationNumber", alternate = "ConfirmationNo")
    @Expose
    private String confirmationNumber;


    public String getEmail() {
        return email;
    }

    public String getIme() {
        return ime;
    }

    public String getPrezime() {
        return prezime;
    }

    public String getStatus() {
        return status;
    }

    public String getOperaResort() {
        return operaResort;
    }

    public String getResortName() {
        return resortName;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getDeparture() {
        return departure;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getRoom() {
        return room;
    }

    public Boolean getDigitalniRacun() {
        return digitalniRacun;
    }

    public String getSenderMail() {
        return senderMail;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    /**
     * Returns a Gost whose fields are all null, digitalniRacun included.
     */
    public static Gost DUMMY() {
        return new Gost();
    }
}
