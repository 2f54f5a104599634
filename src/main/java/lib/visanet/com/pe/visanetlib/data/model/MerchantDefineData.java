/*
 * Holds five optional string values named MDD1, MDD2, MDD3, MDD10 and MDD11, each with a plain
 * getter and setter, and prints them quoted in toString. It implements Serializable so that
 * Merchant can carry it inside a Parcel through writeSerializable. Because no serialVersionUID is
 * declared, Java computes one from the class structure, so changing its fields changes the
 * serialized form.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import java.io.Serializable;

public class MerchantDefineData implements Serializable {

  private String MDD1;
  private String MDD2;
  private String MDD3;
  private String MDD10;
  private String MDD11;

  public String getMDD1() {
    return MDD1;
  }

  public void setMDD1(String MDD1) {
    this.MDD1 = MDD1;
  }

  public String getMDD2() {
    return MDD2;
  }

  public void setMDD2(String MDD2) {
    this.MDD2 = MDD2;
  }

  public String getMDD3() {
    return MDD3;
  }

  public void setMDD3(String MDD3) {
    this.MDD3 = MDD3;
  }

  public String getMDD10() {
    return MDD10;
  }

  public void setMDD10(String MDD10) {
    this.MDD10 = MDD10;
  }

  public String getMDD11() {
    return MDD11;
  }

  public void setMDD11(String MDD11) {
    this.MDD11 = MDD11;
  }

  @Override public String toString() {
    return "MerchantDefineData{"
        + "MDD1='"
        + MDD1
        + '\''
        + ", MDD2='"
        + MDD2
        + '\''
        + ", MDD3='"
        + MDD3
        + '\''
        + ", MDD10='"
        + MDD10
        + '\''
        + ", MDD11='"
        + MDD11
        + '\''
        + '}';
  }
}
