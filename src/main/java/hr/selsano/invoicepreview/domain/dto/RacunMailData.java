/*
 * Outgoing mail payload serialised by Gson, with the attachment list under attachments, recipients
 * under to and the sender under from, plus subject and body. The constructor never sets pdf, name
 * or attachName, so they stay null unless assigned by other means.
 */
package hr.selsano.invoicepreview.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RacunMailData {

    @Expose
    @SerializedName("attachments")
    private List<Attachment> attachment;

    @Expose
    private String pdf;

    @Expose
    @SerializedName("to")
    private String[] mail;

    @Expose
    @SerializedName("from")
    private String senderMail;

    @Expose
    private String name;

    @Expose
    private String subject;
    @Expose
    private String body;

    @Expose
    private String attachName;

    /**
     * Recipients come last as varargs, so several addresses become the to array. A call with no
     * addresses gives an empty array, not null.
     */
    public RacunMailData(List<Attachment> attachment, String senderMail, String subject, String body, String... mail) {

        this.attachment = attachment;
        this.subject = subject;
        this.body = body;
        this.mail = mail;
        this.senderMail = senderMail;
    }
}
