/*
 * Callback that receives a class name and a method name as strings.
 */
package app.base;

public interface ResultListener {
  void onResult(String className, String method);
}
