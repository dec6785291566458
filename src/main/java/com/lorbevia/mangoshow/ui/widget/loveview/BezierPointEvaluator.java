/*
 * Interpolates a PointF along a cubic Bezier curve for a ValueAnimator, using the two control
 * points fixed at construction and the animator's start and end values as the curve's endpoints.
 */
package com.lorbevia.mangoshow.ui.widget.loveview;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierPointEvaluator implements TypeEvaluator<PointF> {
    private PointF point1;
    private PointF point2;

    public BezierPointEvaluator(PointF point1, PointF point2) {
        this.point1 = point1;
        this.point2 = point2;
    }

    @Override
    public PointF evaluate(float time, PointF startPoint, PointF endPoint) {
        // Cubic Bezier weights are (1-t)^3, 3(1-t)^2 t, 3(1-t) t^2 and t^3; at time 0.5 each outer
        // point gets 0.125 and each control point 0.375.
        float timeLeft = 1.0f - time;

        //参数方程的结果点
        PointF ret = new PointF();
        ret.x = timeLeft * timeLeft * timeLeft * (startPoint.x)
                + 3 * timeLeft * timeLeft * time * (point1.x)
                + 3 * timeLeft * time * time * (point2.x)
                + time * time * time * (endPoint.x);
        ret.y = timeLeft * timeLeft * timeLeft * (startPoint.y)
                + 3 * timeLeft * timeLeft * time * (point1.y)
                + 3 * timeLeft * time * time * (point2.y)
                + time * time * time * (endPoint.y);

        return ret;
    }
}
