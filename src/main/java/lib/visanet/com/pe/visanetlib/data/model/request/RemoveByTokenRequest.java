/*
 * Holds three String fields, vault, block and attribute, with plain accessors. Its toString prints
 * each field quoted, for example RemoveByTokenRequest{vault='v', block='b', attribute='a'}, and an
 * unset field prints as 'null'.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class RemoveByTokenRequest {

    private String vault;
    private String block;
    private String attribute;

    public String getVault() {
        return vault;
    }

    public void setVault(String vault) {
        this.vault = vault;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    @Override
    public String toString() {
        return "RemoveByTokenRequest{" +
                "vault='" + vault + '\'' +
                ", block='" + block + '\'' +
                ", attribute='" + attribute + '\'' +
                '}';
    }
}
