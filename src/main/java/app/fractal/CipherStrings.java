/*
 * Holds fixed strings: a preferences name, minimum and maximum keys for two angles, and five
 * further cipher values. Only the first five fields have accessors, and each accessor returns its
 * stored field as is. FractalApplication keeps one static instance of this class.
 */
package app.fractal;

public final class CipherStrings {
  private String preferencesName = "7JH1JKODH5G1NOM5O9BT1AM57O5G5MO";
  private String angleAMinKey = "JwpunJVrw";
  private String angleAMaxKey = "JwpunJVj6";
  private String angleBMinKey = "JwpunKVrw";
  private String angleBMaxKey = "JwpunKVj6";
  private String cipherF = "Op04sLn45lw";
  private String cipherG = "%omxqMMo56mx";
  private String cipherH = "%omxqNMo56mx";
  private String cipherI = "MzsxqMMo56mx";
  private String cipherJ = "MzsxqNMo56mx";

  public final String angleAMaxKey() {
    return this.angleAMaxKey;
  }

  public final String angleAMinKey() {
    return this.angleAMinKey;
  }

  public final String angleBMaxKey() {
    return this.angleBMaxKey;
  }

  public final String angleBMinKey() {
    return this.angleBMinKey;
  }

  public final String preferencesName() {
    return this.preferencesName;
  }
}
