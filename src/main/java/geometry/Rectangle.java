package geometry;

/**
 * An axis-aligned rectangle: its top-left corner (x, y) and its size.
 */
public class Rectangle {
  /**
   * Nothing checks these fields, so width and height may be negative. All four start at 0.
   */
  public int x;
  public int y;
  public int width;
  public int height;

  public Rectangle() {
  }
}
