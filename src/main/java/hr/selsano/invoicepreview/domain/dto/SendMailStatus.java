/*
 * Wraps one flag saying whether an invoice was sent to mail, plus a shared negative instance.
 */
package hr.selsano.invoicepreview.domain.dto;

import com.google.gson.annotations.Expose;

public class SendMailStatus {

	private static SendMailStatus NEGATIVE_INSTANCE;

	@Expose
	private boolean invoiceSentToMail;
	
	public SendMailStatus(boolean invoiceSentToMail) {
		this.invoiceSentToMail = invoiceSentToMail;
	}

	/**
	 * Builds the false instance on the first call and returns that same object afterwards.
	 */
	public static SendMailStatus NEGATIVE() {
		if (NEGATIVE_INSTANCE ==  null) {
			NEGATIVE_INSTANCE = new SendMailStatus(false);
		}
		return NEGATIVE_INSTANCE;
	}
	
}
