/*
 * Draws a recursive tree that forks in two at each branch onto a Canvas, then writes its current
 * parameters into a TextView. Once the inicializa flag is set, onDraw calls drawTree. drawTree has
 * buildBranches fill two parallel lists of segment start and end points in model coordinates,
 * finds their bounding extent, and stretches every segment to fill ancho by alto. Callers set the
 * depth, the two branch angles and the two length scales through setters, and updateLabel reports
 * them after each draw. The Cfg, Min, Max and default fields are only stored and returned here.
 */
package app.fractal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import geometry.Rectangle;

import java.util.ArrayList;
import java.util.Iterator;

public final class FractalTreeView extends View {
  /**
   * Horizontal target size in pixels: drawTree scales the tree's x extent to span exactly this
   * many pixels.
   */
  private int ancho;
  /**
   * Vertical target size in pixels; it also sets the trunk length, which drawTree takes as 0.33 of
   * this value (165 for the initial 500).
   */
  private int alto;
  /**
   * Turn added to the parent's heading for the first child; buildBranches feeds headings to
   * Math.cos and Math.sin, so this is in radians.
   */
  private float angleA;
  private float angleB;
  /**
   * Length multiplier for the first child; below 1 each generation shrinks, e.g. 0.9 turns a 165
   * trunk into a 148.5 child.
   */
  private float lengthScaleA;
  private float lengthScaleB;
  /**
   * Recursion depth handed to drawTree; depth d yields at most 2^(d+1)-1 segments, so the initial
   * 16 allows up to 131071.
   */
  private int nudLevel;
  private int angleAMin;
  private int angleAMax = 360;
  private int angleBMin;
  private int angleBMax;
  /**
   * Only printed by updateLabel, truncated to int; nothing in this class derives these from angleA
   * or angleB.
   */
  private float angleASexag;
  private float angleBSexag;
  /**
   * This Cfg, Min and Max group and the default group below are set in the constructor and exposed
   * through accessors; drawing reads none of them.
   */
  private int depthCfg;
  private int depthMin;
  private int depthMax;
  private int scaleACfg;
  private int scaleAMin;
  private int scaleAMax;
  private int scaleBCfg;
  private int scaleBMin;
  private int scaleBMax;
  private int angleACfg;
  private int angleBCfg;
  private int defaultAngleAMin;
  private int defaultAngleBMin;
  private int defaultAngleBMax;
  private int defaultDepth;
  private int defaultScaleACfg;
  private int defaultScaleBCfg;
  private int defaultAngleACfg;
  private int defaultAngleBCfg;
  private int defaultDepthMin;
  private int defaultDepthMax;
  private int defaultScaleAMin;
  private int defaultScaleAMax;
  private int defaultScaleBMin;
  private int defaultScaleBMax;
  /**
   * Gate for onDraw: while false, only the superclass draws, and the label and button are left
   * untouched.
   */
  private boolean inicializa;
  private TextView label;
  private int defaultAngleAMax;
  private Button button;

  /**
   * Label and button are stored as given, and onDraw uses both once inicializa is true, so they
   * must be non-null by then. angleA and angleB stay 0 here, so a tree drawn before they are set
   * runs in one straight line.
   */
  public FractalTreeView(Context context, Button b1, TextView texto) {
    super(context);
    this.button = b1;
    this.label = texto;
    this.lengthScaleA = 0.9F;
    this.lengthScaleB = 0.5F;
    this.nudLevel = 16;
    this.ancho = 500;
    this.alto = 500;
    this.depthCfg = 15;
    this.depthMin = 1;
    this.depthMax = 15;
    this.scaleACfg = 8;
    this.scaleAMin = 1;
    this.scaleAMax = 10;
    this.scaleBCfg = 4;
    this.scaleBMin = 1;
    this.scaleBMax = 10;
    this.angleACfg = 90;
    this.angleAMax = 360;
    this.angleBCfg = 270;
    this.angleBMax = 360;
    this.defaultDepthMin = 1;
    this.defaultDepthMax = 15;
    this.defaultScaleAMin = 1;
    this.defaultScaleAMax = 10;
    this.defaultScaleBMin = 1;
    this.defaultScaleBMax = 10;
    this.defaultAngleAMax = 360;
    this.defaultAngleBMax = 360;
    this.defaultDepth = 15;
    this.defaultScaleACfg = 8;
    this.defaultScaleBCfg = 4;
    this.defaultAngleACfg = 90;
    this.defaultAngleBCfg = 270;
  }

  /**
   * Euclidean length between two integer points; the squares are summed in int, which stays exact
   * while both differences are within 32767.
   */
  private final float distance(Point p1, Point p2) {
    int dx = (p1.x) - (p2.x);
    int dy = (p1.y) - (p2.y);

    return (float)Math.sqrt((dx * dx) + (dy * dy));
  }

  /**
   * Depth-first builder: records one segment from (xorg, yorg) along the heading, then recurses
   * twice from its tip. The first call turns by angleA and scales the length by lengthScaleA; the
   * second turns by angleB and scales by lengthScaleB. Start and end lists grow in step, so index
   * i names one segment.
   */
  private final void buildBranches(ArrayList<Point> start_points, ArrayList<Point> end_points,
                                   float xorg, float yorg, float angle, int depth, float length,
                                   float angleA, float angleB, float lengthScaleA, float lengthScaleB) {

    // Prunes branches shorter than 0.1 before recording anything; with scale 0.5 a 165 trunk falls
    // to 0.08 after eleven halvings, so that chain stops there even if depth remains.
    if (length < 0.1D) return;

    // Recorded before xorg and yorg advance, so for every child this equals the parent's stored
    // end point.
    start_points.add(new Point((int)xorg, (int)yorg));

    xorg = xorg + (float)(length * Math.cos(angle));
    yorg = yorg + (float)(length * Math.sin(angle));

    // Truncating the same floats the children start from keeps each non-root start point identical
    // to a stored end point, which the bounds scan in drawTree relies on.
    Point p0 = new Point();
    p0.x = (int)xorg;
    p0.y = (int)yorg;
    end_points.add(p0);

    // A segment at depth 0 is still recorded but gets no children.
    if (depth > 0) {
      --depth;

      // The A branch and its whole subtree are added before the B branch, so the lists are in
      // pre-order.
      buildBranches(start_points, end_points, xorg, yorg, angle + angleA, depth,
              length * lengthScaleA, angleA, angleB, lengthScaleA, lengthScaleB);

      buildBranches(start_points, end_points, xorg, yorg, angle + angleB, depth,
              length * lengthScaleB, angleA, angleB, lengthScaleA, lengthScaleB);
    }
  }

  /**
   * Builds segments from the origin, then maps their bounding box onto the ancho by alto area with
   * separate x and y scales, so the tree fills the view and its proportions can stretch. minArg
   * and maxArg are the two branch angles; min_ratio and max_ratio are the two length scales.
   */
  public final void drawTree(int xorg, int yorg, int depth, float minArg,
                             float maxArg, float min_ratio,
                             float max_ratio, Canvas canvas) {
    ArrayList<Point> start_points = new ArrayList<>();
    ArrayList<Point> end_points = new ArrayList<>();

    // The initial heading 1.5707964 is pi/2, so the trunk runs along +y, which on a Canvas points
    // down the screen.
    buildBranches(start_points, end_points, 0.0F, 0.0F, 1.5707964F,
            depth, this.alto * 0.33F, minArg, maxArg, min_ratio, max_ratio);

    // Index 0 exists when the trunk length 0.33*alto is at least 0.1, i.e. alto of 1 or more;
    // otherwise the lists are empty and get(0) throws.
    int min_x = start_points.get(0).x;
    int min_y = start_points.get(0).y;
    int max_x = min_x;
    int max_y = min_y;

    // Получить границы изображения
    int i = 0;

    // Scanning only end points is enough, because the root start seeds the extremes and every
    // other start equals some end point.
    Iterator<Point> iterator = end_points.iterator();
    while (iterator.hasNext()) {
      Point p = iterator.next();
      if (min_x > p.x) min_x = p.x;
      if (max_x < p.x) max_x = p.x;
      if (min_y > p.y) min_y = p.y;
      if (max_y < p.y) max_y = p.y;
    }

    int margin = 10;
    int left = min_x - margin;
    int top = min_y - margin;

    // Задать ограничения

    Rectangle bounds = new Rectangle();

    bounds.x = left;
    bounds.y = top;
    bounds.width = max_x + margin - left;
    bounds.height = margin + max_y - top;

    Rectangle clippingbounds = new Rectangle();
    clippingbounds.x = 4;
    clippingbounds.y = 4;
    clippingbounds.width = this.ancho - 8;
    clippingbounds.height = this.alto - 8;

    // Начертим ветки

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // This stroke width is replaced for each segment in the loop below.
    paint.setColor(Color.RED);
    paint.setStrokeWidth(2.0F);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);

    // Maps the extent onto the view: x from -100 to 150 with ancho 500 gives scl_x 2.0, putting
    // -100 at 0 and 150 at 500. The 1.0D forces double division.
    double scl_x = this.ancho / (max_x - min_x * 1.0D);
    double scl_y = this.alto / (max_y - min_y * 1.0D);

    // Both lists have the same size, so s bounds lookups in each.
    int s = start_points.size();

    while (i < s) {
      Point start = start_points.get(i);
      Point end = end_points.get(i);
      float distance = this.distance(start, end);

      // Width comes from the model-space length, not the scaled one: the 165 trunk gets about 12.7
      // px.
      paint.setStrokeWidth(distance / 13.0F);

      // Each coordinate is shifted by its axis minimum and multiplied by that axis scale, so the
      // extreme points land on 0 and on ancho or alto.
      canvas.drawLine((float)(0 + (start_points.get(i).x - min_x) * scl_x),
              (float)(0 + (start_points.get(i).y - min_y) * scl_y),
              (float)(0 + (end_points.get(i).x - min_x) * scl_x),
              (float)(0 + (end_points.get(i).y - min_y) * scl_y), paint);
      ++i;
    }
  }

  /**
   * Rebuilds the status text from current fields, e.g. " [Run] D: 16 / SA: 0.9 / AA: 0 / SB: 0.5 /
   * AB: 0" with the initial values; String.format uses the default locale, so the decimal
   * separator can vary.
   */
  public final void updateLabel() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(" [Run] D: ");
    stringBuilder.append(this.nudLevel);
    stringBuilder.append(" / SA: ");
    stringBuilder.append(String.format("%.1f", this.lengthScaleA));
    stringBuilder.append(" / AA: ");
    stringBuilder.append((int)this.angleASexag);
    stringBuilder.append(" / SB: ");
    stringBuilder.append(String.format("%.1f", this.lengthScaleB));
    stringBuilder.append(" / AB: ");
    stringBuilder.append((int)this.angleBSexag);

    this.label.setText(stringBuilder.toString());
  }

  public final int getAlto() {
    return this.alto;
  }

  public final int getAncho() {
    return this.ancho;
  }

  public final float getAngleA() {
    return this.angleA;
  }

  public final int getAngleACfg() {
    return this.angleACfg;
  }

  public final int getAngleAMax() {
    return this.angleAMax;
  }

  public final int getAngleAMin() {
    return this.angleAMin;
  }

  public final float getAngleASexag() {
    return this.angleASexag;
  }

  public final float getAngleB() {
    return this.angleB;
  }

  public final int getAngleBCfg() {
    return this.angleBCfg;
  }

  public final int getAngleBMax() {
    return this.angleBMax;
  }

  public final int getAngleBMin() {
    return this.angleBMin;
  }

  public final float getAngleBSexag() {
    return this.angleBSexag;
  }

  public final Button getBut1() {
    return this.button;
  }

  public final int getDefaultAngleACfg() {
    return this.defaultAngleACfg;
  }

  public final int getDefaultAngleAMax() {
    return this.defaultAngleAMax;
  }

  public final int getDefaultAngleAMin() {
    return this.defaultAngleAMin;
  }

  public final int getDefaultAngleBCfg() {
    return this.defaultAngleBCfg;
  }

  public final int getDefaultAngleBMax() {
    return this.defaultAngleBMax;
  }

  public final int getDefaultAngleBMin() {
    return this.defaultAngleBMin;
  }

  public final int getDefaultDepth() {
    return this.defaultDepth;
  }

  public final int getDefaultDepthMax() {
    return this.defaultDepthMax;
  }

  public final int getDefaultDepthMin() {
    return this.defaultDepthMin;
  }

  public final int getDefaultScaleACfg() {
    return this.defaultScaleACfg;
  }

  public final int getDefaultScaleAMax() {
    return this.defaultScaleAMax;
  }

  public final int getDefaultScaleAMin() {
    return this.defaultScaleAMin;
  }

  public final int getDefaultScaleBCfg() {
    return this.defaultScaleBCfg;
  }

  public final int getDefaultScaleBMax() {
    return this.defaultScaleBMax;
  }

  public final int getDefaultScaleBMin() {
    return this.defaultScaleBMin;
  }

  public final int getDepthCfg() {
    return this.depthCfg;
  }

  public final int getDepthMax() {
    return this.depthMax;
  }

  public final int getDepthMin() {
    return this.depthMin;
  }

  public final boolean getInicializa() {
    return this.inicializa;
  }

  public final float getLength_scaleA() {
    return this.lengthScaleA;
  }

  public final float getLength_scaleB() {
    return this.lengthScaleB;
  }

  public final int getNudLevel() {
    return this.nudLevel;
  }

  public final int getScaleACfg() {
    return this.scaleACfg;
  }

  public final int getScaleAMax() {
    return this.scaleAMax;
  }

  public final int getScaleAMin() {
    return this.scaleAMin;
  }

  public final int getScaleBCfg() {
    return this.scaleBCfg;
  }

  public final int getScaleBMax() {
    return this.scaleBMax;
  }

  public final int getScaleBMin() {
    return this.scaleBMin;
  }

  public final TextView getTxt1() {
    return this.label;
  }

  /**
   * Rebuilds the whole tree on every redraw, so the cost follows the segment count, at most
   * 2^(nudLevel+1)-1.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if(!this.inicializa) return;

    this.drawTree(0, 0, this.nudLevel, this.angleA, this.angleB, this.lengthScaleA, this.lengthScaleB, canvas);
    // Refreshed after drawing so the label reports the values just used.
    this.updateLabel();

    // Enabled only after a completed draw; this class never disables it.
    this.button.setEnabled(true);
  }

  /**
   * Setters store values without calling invalidate, so a change appears at the next onDraw.
   */
  public final void setAlto(int alto) {
    this.alto = alto;
  }

  public final void setAncho(int ancho) {
    this.ancho = ancho;
  }

  /**
   * Radians, since buildBranches passes headings built from it to Math.cos and Math.sin.
   */
  public final void setAngleA(float angleA) {
    this.angleA = angleA;
  }

  public final void setAngleACfg(int angleACfg) {
    this.angleACfg = angleACfg;
  }

  public final void setAngleAMax(int angleAMax) {
    this.angleAMax = angleAMax;
  }

  public final void setAngleAMin(int angleAMin) {
    this.angleAMin = angleAMin;
  }

  public final void setAngleASexag(float angleASexag) {
    this.angleASexag = angleASexag;
  }

  public final void setAngleB(float angleB) {
    this.angleB = angleB;
  }

  public final void setAngleBCfg(int angleBCfg) {
    this.angleBCfg = angleBCfg;
  }

  public final void setAngleBMax(int angleBMax) {
    this.angleBMax = angleBMax;
  }

  public final void setAngleBMin(int angleBMin) {
    this.angleBMin = angleBMin;
  }

  public final void setAngleBSexag(float angleBSexag) {
    this.angleBSexag = angleBSexag;
  }

  public final void setBut1(Button button) {
    this.button = button;
  }

  public final void setDefaultAngleACfg(int defaultAngleACfg) {
    this.defaultAngleACfg = defaultAngleACfg;
  }

  public final void setDefaultAngleAMax(int defaultAngleAMax) {
    this.defaultAngleAMax = defaultAngleAMax;
  }

  public final void setDefaultAngleAMin(int defaultAngleAMin) {
    this.defaultAngleAMin = defaultAngleAMin;
  }

  public final void setDefaultAngleBCfg(int defaultAngleBCfg) {
    this.defaultAngleBCfg = defaultAngleBCfg;
  }

  public final void setDefaultAngleBMax(int defaultAngleBMax) {
    this.defaultAngleBMax = defaultAngleBMax;
  }

  public final void setDefaultAngleBMin(int defaultAngleBMin) {
    this.defaultAngleBMin = defaultAngleBMin;
  }

  public final void setDefaultDepth(int defaultDepth) {
    this.defaultDepth = defaultDepth;
  }

  public final void setDefaultDepthMax(int defaultDepthMax) {
    this.defaultDepthMax = defaultDepthMax;
  }

  public final void setDefaultDepthMin(int defaultDepthMin) {
    this.defaultDepthMin = defaultDepthMin;
  }

  public final void setDefaultScaleACfg(int defaultScaleACfg) {
    this.defaultScaleACfg = defaultScaleACfg;
  }

  public final void setDefaultScaleAMax(int defaultScaleAMax) {
    this.defaultScaleAMax = defaultScaleAMax;
  }

  public final void setDefaultScaleAMin(int defaultScaleAMin) {
    this.defaultScaleAMin = defaultScaleAMin;
  }

  public final void setDefaultScaleBCfg(int defaultScaleBCfg) {
    this.defaultScaleBCfg = defaultScaleBCfg;
  }

  public final void setDefaultScaleBMax(int defaultScaleBMax) {
    this.defaultScaleBMax = defaultScaleBMax;
  }

  public final void setDefaultScaleBMin(int defaultScaleBMin) {
    this.defaultScaleBMin = defaultScaleBMin;
  }

  public final void setDepthCfg(int depthCfg) {
    this.depthCfg = depthCfg;
  }

  public final void setDepthMax(int depthMax) {
    this.depthMax = depthMax;
  }

  public final void setDepthMin(int depthMin) {
    this.depthMin = depthMin;
  }

  /**
   * Setting true enables drawing from the next onDraw onward; label and button must be set by
   * then.
   */
  public final void setInicializa(boolean inicializa) {
    this.inicializa = inicializa;
  }

  /**
   * Multiplies each A child's length; a value of 1 or more keeps A chains from shrinking, so only
   * depth ends them.
   */
  public final void setLength_scaleA(float lengthScaleA) {
    this.lengthScaleA = lengthScaleA;
  }

  public final void setLength_scaleB(float lengthScaleB) {
    this.lengthScaleB = lengthScaleB;
  }

  /**
   * Recursion depth for the next draw; each extra level can double the segment count.
   */
  public final void setNudLevel(int nudLevel) {
    this.nudLevel = nudLevel;
  }

  public final void setScaleACfg(int scaleACfg) {
    this.scaleACfg = scaleACfg;
  }

  public final void setScaleAMax(int scaleAMax) {
    this.scaleAMax = scaleAMax;
  }

  public final void setScaleAMin(int scaleAMin) {
    this.scaleAMin = scaleAMin;
  }

  public final void setScaleBCfg(int scaleBCfg) {
    this.scaleBCfg = scaleBCfg;
  }

  public final void setScaleBMax(int scaleBMax) {
    this.scaleBMax = scaleBMax;
  }

  public final void setScaleBMin(int scaleBMin) {
    this.scaleBMin = scaleBMin;
  }

  public final void setTxt1(TextView label) {
    this.label = label;
  }
}
