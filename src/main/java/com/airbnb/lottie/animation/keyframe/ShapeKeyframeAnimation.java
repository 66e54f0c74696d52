/*
 * Blends a keyframe's start and end shapes at a given progress and builds the result into a Path.
 * tempShapeData and tempPath are reused on every call, so the returned Path is overwritten by the
 * next call and must be used before then. The curve list is first trimmed or padded to the smaller
 * keyframe's count. The start point and each curve's control points and vertex are then blended,
 * and the path is drawn from them. MiscUtils.pathFromDataCurrentPoint, a shared static, tracks the
 * pen position while drawing.
 */
package com.airbnb.lottie.animation.keyframe;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ShapeKeyframeAnimation extends BaseKeyframeAnimation {
  /**
   * Scratch shape shared by every frame; its curve list is resized to match the keyframes on each
   * call.
   */
  public final ShapeData tempShapeData = new ShapeData();
  public final Path tempPath = new Path();

  public ShapeKeyframeAnimation(List list) {
    super(list);
  }

  @Override
  public Object getValue(Keyframe keyframe, float progress) {
    ShapeData startShapeData = (ShapeData) keyframe.startValue;
    ShapeData endShapeData = (ShapeData) keyframe.endValue;
    ShapeData shapeData = this.tempShapeData;
    if (shapeData.initialPoint == null) {
      shapeData.initialPoint = new PointF();
    }
    // The result is closed if either end is closed, so the shape stays closed for the whole
    // transition.
    shapeData.closed = startShapeData.closed || endShapeData.closed;
    if (startShapeData.curves.size() != endShapeData.curves.size()) {
      Logger
              .warning("Curves must have the same number of control points. Shape 1: "
                       + startShapeData.curves.size()
                       + "\tShape 2: "
                       + endShapeData.curves.size());
    }
    // Surplus curves of the longer shape are ignored: with 5 and 3 curves, only 3 are blended and
    // drawn.
    int min = Math.min(startShapeData.curves.size(), endShapeData.curves.size());
    // Only missing curves are added; curves already there are reused, because their points are
    // overwritten below. For example, 1 held and min 3 adds 2.
    if (shapeData.curves.size() < min) {
      for (int i = shapeData.curves.size(); i < min; i++) {
        shapeData.curves.add(new CubicCurveData());
      }
    } else if (shapeData.curves.size() > min) {
      // Removes from the end until the size equals min.
      for (int i = shapeData.curves.size() - 1; i >= min; i--) {
        List curves = shapeData.curves;
        curves.remove(curves.size() - 1);
      }
    }
    PointF startInitialPoint = startShapeData.initialPoint;
    PointF endInitialPoint = endShapeData.initialPoint;
    float initialX = MiscUtils.lerp(startInitialPoint.x, endInitialPoint.x, progress);
    float initialY = MiscUtils.lerp(startInitialPoint.y, endInitialPoint.y, progress);
    if (shapeData.initialPoint == null) {
      shapeData.initialPoint = new PointF();
    }
    shapeData.initialPoint.set(initialX, initialY);
    // The size now equals min, so get(j) stays in range for both keyframes.
    for (int j = shapeData.curves.size() - 1; j >= 0; j--) {
      CubicCurveData startCurve = (CubicCurveData) startShapeData.curves.get(j);
      CubicCurveData endCurve = (CubicCurveData) endShapeData.curves.get(j);
      PointF startControlPoint1 = startCurve.controlPoint1;
      PointF startControlPoint2 = startCurve.controlPoint2;
      PointF startVertex = startCurve.vertex;
      PointF endControlPoint1 = endCurve.controlPoint1;
      PointF endControlPoint2 = endCurve.controlPoint2;
      PointF endVertex = endCurve.vertex;
      ((CubicCurveData) shapeData.curves.get(j))
              .controlPoint1.set(MiscUtils.lerp(startControlPoint1.x, endControlPoint1.x, progress),
                                 MiscUtils.lerp(startControlPoint1.y, endControlPoint1.y, progress));
      ((CubicCurveData) shapeData.curves.get(j))
              .controlPoint2.set(MiscUtils.lerp(startControlPoint2.x, endControlPoint2.x, progress),
                                 MiscUtils.lerp(startControlPoint2.y, endControlPoint2.y, progress));
      ((CubicCurveData) shapeData.curves.get(j))
              .vertex.set(MiscUtils.lerp(startVertex.x, endVertex.x, progress),
                          MiscUtils.lerp(startVertex.y, endVertex.y, progress));
    }

    shapeData = this.tempShapeData;
    Path path = tempPath;
    // Clears the previous frame's segments from the reused path.
    path.reset();
    PointF initialPoint = shapeData.initialPoint;
    path.moveTo(initialPoint.x, initialPoint.y);
    // The pen position starts at the start point, so the straight-line test for the first curve
    // compares against it.
    MiscUtils.pathFromDataCurrentPoint.set(initialPoint.x, initialPoint.y);
    for (int k = 0; k < shapeData.curves.size(); k++) {
      CubicCurveData curveData = (CubicCurveData) shapeData.curves.get(k);
      PointF controlPoint1 = curveData.controlPoint1;
      PointF controlPoint2 = curveData.controlPoint2;
      PointF vertex = curveData.vertex;
      // A curve whose control points coincide with its end points is a straight line
      if (controlPoint1.equals(MiscUtils.pathFromDataCurrentPoint) && controlPoint2.equals(vertex)) {
        // Example: pen at (0,0), controlPoint1 at (0,0), and controlPoint2 and vertex both at
        // (10,0) gives lineTo(10,0).
        path.lineTo(vertex.x, vertex.y);
      } else {
        path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, vertex.x, vertex.y);
      }
      // Moving the pen to this vertex makes the next curve's test use it as its start.
      MiscUtils.pathFromDataCurrentPoint.set(vertex.x, vertex.y);
    }

    if (shapeData.closed) {
      // Closing joins the last vertex back to the start point.
      path.close();
    }
    // This is the shared instance, not a copy.
    return tempPath;
  }
}
