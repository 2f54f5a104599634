/*
 * Carries a BIN lookup result: the BIN string, an installments flag and a list of Integer
 * installment values. The flag and the list are set independently and nothing keeps them
 * consistent, so a false flag can sit beside a non-empty list.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

import java.util.List;

public class QueryBinResponse {

    /**
     * BIN of the credit card
     */
    private String binNumber;

    /**
     * True if credit card has installments system
     */
    private boolean hasInstallments;

    /**
     * List of installments for credit card
     */
    private List<Integer> installments;

    public String getBinNumber() {
        return binNumber;
    }

    public void setBinNumber(String binNumber) {
        this.binNumber = binNumber;
    }

    /**
     * Named isHasInstallments so that the boolean field follows the JavaBean getter form with the
     * is prefix; it returns false when never set.
     */
    public boolean isHasInstallments() {
        return hasInstallments;
    }

    public void setHasInstallments(boolean hasInstallments) {
        this.hasInstallments = hasInstallments;
    }

    public List<Integer> getInstallments() {
        return installments;
    }

    public void setInstallments(List<Integer> installments) {
        this.installments = installments;
    }

    @Override
    public String toString() {
        return "QueryBinResponse{" +
                "binNumber='" + binNumber + '\'' +
                ", hasInstallments=" + hasInstallments +
                ", installments=" + installments +
                '}';
    }
}
