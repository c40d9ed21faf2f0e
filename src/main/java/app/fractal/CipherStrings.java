package app.fractal;

public final class CipherStrings {
  /**
   * These values are returned verbatim; nothing here transforms them.
   */
  private String cipherA = "7JH1JKODH5G1NOM5O9BT1AM57O5G5MO";
  private String cipherB = "JwpunJVrw";
  private String cipherC = "JwpunJVj6";
  private String cipherD = "JwpunKVrw";
  private String cipherE = "JwpunKVj6";
  private String cipherF = "Op04sLn45lw";
  private String cipherG = "%omxqMMo56mx";
  private String cipherH = "%omxqNMo56mx";
  private String cipherI = "MzsxqMMo56mx";
  private String cipherJ = "MzsxqNMo56mx";

  /**
   * Only five of the ten fields have getters, so cipherF through cipherJ cannot be read from
   * outside.
   */
  public final String angleAMaxKey() {
    return this.cipherC;
  }

  public final String angleAMinKey() {
    return this.cipherB;
  }

  public final String angleBMaxKey() {
    return this.cipherE;
  }

  public final String angleBMinKey() {
    return this.cipherD;
  }

  public final String preferencesName() {
    return this.cipherA;
  }
}
