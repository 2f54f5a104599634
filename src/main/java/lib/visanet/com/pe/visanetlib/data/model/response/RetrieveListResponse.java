/*
 * Holds the reply to a card retrieval: an int response code that reads 0 when unset, a message,
 * and the list of CardRetrieve entries.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

import java.util.List;

import lib.visanet.com.pe.visanetlib.data.model.CardRetrieve;

public class RetrieveListResponse {

	private int responseCode;

	private String responseMessage;

	/**
	 * Stored by reference, so the getter returns this same list and a caller's changes to it show
	 * here; it is null when never set, which callers must tell apart from an empty list.
	 */
	private List<CardRetrieve> cards;

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public List<CardRetrieve> getCards() {
		return cards;
	}

	public void setCards(List<CardRetrieve> cards) {
		this.cards = cards;
	}

	@Override
	public String toString() {
		return "RetrieveListResponse{" +
				"responseCode=" + responseCode +
				", responseMessage='" + responseMessage + '\'' +
				", cards=" + cards +
				'}';
	}
}
