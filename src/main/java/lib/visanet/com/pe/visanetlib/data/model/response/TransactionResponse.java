package lib.visanet.com.pe.visanetlib.data.model.response;

import lib.visanet.com.pe.visanetlib.data.model.request.DataMap;

public class TransactionResponse {

	/**
	 * Represents the ID of a token-card
	 */
	private String tokenId;

	/**
	 * Represents the expiration date of the token
	 */
	private long expiration;

	/**
	 * {@code true} shows 3ds validation, {@code false} otherwise
	 */
	private boolean redirectToVbV;

	private boolean mpi;

	private DataMap dataMap;

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public long getExpiration() {
		return expiration;
	}

	public void setExpiration(long expiration) {
		this.expiration = expiration;
	}

	public boolean isRedirectToVbV() {
		return redirectToVbV;
	}

	public void setRedirectToVbV(boolean redirectToVbV) {
		this.redirectToVbV = redirectToVbV;
	}

	public boolean isMpi() {
		return mpi;
	}

	public void setMpi(boolean mpi) {
		this.mpi = mpi;
	}

	public DataMap getDataMap() {
		return dataMap;
	}

	public void setDataMap(DataMap dataMap) {
		this.dataMap = dataMap;
	}
}
