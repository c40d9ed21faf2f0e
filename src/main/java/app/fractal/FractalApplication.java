/*
 * Application subclass holding one static CipherStrings instance, created when the class loads;
 * the static getter and the Companion getter both return that same instance.
 */
package app.fractal;

import android.app.Application;

public class FractalApplication extends Application {
  public static final Companion Companion = new Companion();
  private static CipherStrings strings = new CipherStrings();

  public static final CipherStrings getStrings() {
    return strings;
  }

  public static final class Companion {
    private Companion() {
    }

    public final CipherStrings getStrings() {
      return FractalApplication.getStrings();
    }
  }
}
