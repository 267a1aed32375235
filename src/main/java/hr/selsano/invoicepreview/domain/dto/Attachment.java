/*
 * Gson model of a mail attachment, with its content written under the JSON key contentBytes. All
 * four fields carry @Expose, so they are kept even when Gson excludes fields without that
 * annotation.
 */
package hr.selsano.invoicepreview.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment {

    @Expose
    @SerializedName("contentBytes")
    private String content;
    @Expose
    private String contentId;
    @Expose
    private String contentType;

    @Expose
    private String name;

    public Attachment(String content, String contentId, String contentType, String name) {
        this.content = content;
        this.contentId = contentId;
        this.contentType = contentType;
        this.name = name;
    }

}
